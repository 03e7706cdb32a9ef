package com.app.downloadmanager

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
