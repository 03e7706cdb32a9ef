package com.app.downloadmanager

import org.json.JSONObject

/**
 * A JSON object's values by name; nested objects are maps too.
 */
class JsonMap : HashMap<String, Any>(), JsonItem {
    override fun toJSONObject(): JSONObject = JSONObject(this)
}
