package com.app.downloadmanager

import org.json.JSONObject

/**
 * A request to a server: where it goes, its headers and how its body is made.
 */
interface RequestSpec {
    val endpoint: String
    val headers: Map<String, String>
    fun buildBody(request: JsonDataMap): RequestParams
}

/**
 * Supplies a request's headers.
 */
interface BaseReader {
    fun read(): Map<String, String>
}

/**
 * A request body, as the transport sends it.
 */
interface RequestParams

/**
 * A request body of named values; the secret goes with it to the transport, not into the values.
 */
class ParamMap(val secret: String) : HashMap<String, Any>(), RequestParams {
    val itemsKey: String = "items"
}

/**
 * One entry of a [JsonList].
 */
interface JsonItem {
    fun toJSONObject(): JSONObject
}

interface JsonConvertible {
    fun toJson(): String
}

/**
 * A JSON object's values by name; nested objects are maps too.
 */
class JsonMap : HashMap<String, Any>(), JsonItem {
    override fun toJSONObject(): JSONObject = JSONObject(this as Map<*, *>)
}

/**
 * What a request was built into: its values ([source]) and its items.
 */
class JsonDataMap(val source: Map<String, Any>?, items: JsonList) {
    var items: JsonList = items
        private set

    fun items(): JsonList = items

    fun replaceItems(list: JsonList) {
        items = list
    }
}

/**
 * The items a request collects are JSON entries.
 */
typealias AppItem = JsonItem

/**
 * Collects items, then builds them with the prompt and the other properties into a [JsonDataMap].
 */
open class BaseRequest(private val prompt: String, private val props: Map<String, Any>?) {
    private val items = JsonList()

    open fun reset() {
        items.clear()
    }

    open fun add(item: AppItem) {
        items.add(item)
    }

    open fun build(): JsonDataMap {
        val source = HashMap<String, Any>()
        props?.let { source.putAll(it) }
        source[PROMPT_KEY] = prompt
        return JsonDataMap(source, JsonList(items))
    }

    companion object {
        const val PROMPT_KEY = "prompt"
    }
}
