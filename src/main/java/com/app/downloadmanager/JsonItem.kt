package com.app.downloadmanager

import org.json.JSONObject

/**
 * One entry of a [JsonList].
 */
interface JsonItem {
    fun toJSONObject(): JSONObject
}
