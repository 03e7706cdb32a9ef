package com.app.downloadmanager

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
