/*
 * Holds a list of JsonItem values that converts to and from a JSON array string. toJson turns each
 * item into an object with toJSONObject and keeps list order. fromJson parses each array element
 * into a JsonMap, with nested objects turned into nested maps, so every entry read back is a
 * JsonMap whatever item types were written.
 */
package com.app.downloadmanager

import org.json.JSONArray
import org.json.JSONObject

class JsonList : ArrayList<JsonItem>, JsonConvertible {
    constructor()
    constructor(collection: Collection<JsonItem>) : super(collection)

    override fun remove(element: JsonItem): Boolean {
        return if (element is JsonItem) super.remove(element) else false
    }

    override fun contains(element: JsonItem): Boolean {
        return element is JsonItem && super.contains(element)
    }

    override fun indexOf(element: JsonItem): Int {
        if (element !is JsonItem) return -1

        return super.indexOf(element)
    }

    override fun lastIndexOf(element: JsonItem): Int {
        if (element !is JsonItem) return -1
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun toJson(): String {
        val jsonArray = JSONArray()

        this.forEach { item ->
            jsonArray.put(item.toJSONObject())
        }

        return jsonArray.toString()
    }

    companion object {
        /**
         * Throws JSONException if the string is not an array or any element is not an object; an
         * empty array gives an empty list.
         */
        fun fromJson(jsonString: String): JsonList {
            val list = JsonList()

            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val map = JsonMap()
                map.putAll(jsonToMap(jsonObject))
                list.add(map)
            }

            return list
        }

        /**
         * Recurses only into nested objects; arrays and JSONObject.NULL are stored unchanged.
         */
        private fun jsonToMap(jsonObject: JSONObject): MutableMap<String, Any> {
            val map = HashMap<String, Any>()
            val keys = jsonObject.keys()
            for (key in keys) {
                val value = jsonObject.get(key)

                map[key] = if (value is JSONObject) {
                    jsonToMap(value)
                } else {
                    value
                }
            }

            return map
        }
    }
}
