/*
 * Describes a request whose headers come from a reader and whose body is a ParamMap keyed by the
 * secret, filled from a JsonDataMap.
 */
package com.app.downloadmanager

open class HttpRequest(
    private val headerSource: BaseReader,
    final override val endpoint: String,
    private val secret: String
) : RequestSpec {

    final override val headers: Map<String, String>
        get() {
            // Read again on every access, so header changes in the source show up in later
            // requests.
            return headerSource.read()
        }

    final override fun buildBody(request: JsonDataMap): RequestParams {
        val jsonMap = request.items
        val requestMap = request.source

        return ParamMap(secret).apply {
            // Source must be non-null here or the call throws a NullPointerException.
            putAll(requestMap!!)
            // Items are only added when there are any
            if (jsonMap.isNotEmpty()) {
                put(itemsKey, jsonMap)
            }
        }
    }

}
