package com.app.downloadmanager

/**
 * A request to a server: where it goes, its headers and how its body is made.
 */
interface RequestSpec {
    val endpoint: String
    val headers: Map<String, String>
    fun buildBody(request: JsonDataMap): RequestParams
}
