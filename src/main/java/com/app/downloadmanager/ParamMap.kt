package com.app.downloadmanager

/**
 * A request body of named values; the secret goes with it to the transport, not into the values.
 */
class ParamMap(val secret: String) : HashMap<String, Any>(), RequestParams {
    val itemsKey: String = "items"
}
