/*
 * Turns a JSON object into a hash map, recursively: nested objects become further KitConfiguration
 * maps and arrays become lists, and it can turn such a tree back into JSON text. The string
 * constructor passes a JSONObject to ConfigParser, which builds a new map for each object level
 * and records that level's JSON text. The result is then copied into the receiving map.
 * toJsonString walks the tree back through toJsonValue and then edits the text with a string built
 * by decode, which reads a shared char table under CharCipherState.lock.
 */
package com.app.downloadmanager.core.config

import com.app.downloadmanager.CharCipherState
import com.app.downloadmanager.Configuration
import com.app.downloadmanager.Diagnostics
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Configuration map built from a JSON document; nested objects become
 * [KitConfiguration] instances and arrays become lists.
 */
class KitConfiguration() : HashMap<String, Any?>(), Configuration {
    /**
     * Raw JSON text for this level, set by the string constructor or by the parser; getJson needs
     * it set before it is read.
     */
    private lateinit var json: String

    companion object {
        /**
         * Source characters that decode copies slices from, selected by offset and length.
         */
        private var decodeTable: CharArray = charArrayOf()
        private var parser = ConfigParser()

        // Rebuilds an obfuscated string from the char table.
        private fun decode(reverse: Boolean, spec: IntArray, mask: String?): String {
            val bits = if (mask != null) (mask as java.lang.String).getBytes("") else null
            synchronized(CharCipherState.lock) {
                // spec is read positionally as offset, length, shift and rotation, so it needs at
                // least four entries.
                val offset = spec[0]
                val length = spec[1]
                val shift = spec[2]
                val rotation = spec[3]
                var chars = CharArray(length)
                System.arraycopy(decodeTable, offset, chars, 0, length)
                // With a mask, each char becomes twice its code, plus one where the mask byte is
                // 1, minus the previous decoded char; e.g. codes 40 then 50 with bits 0 then 1
                // give 80, then 100+1-80=21.
                if (bits != null) {
                    val decoded = CharArray(length)
                    // CharCipherState.index is shared static state, which is why the whole routine
                    // runs inside the lock.
                    CharCipherState.index = 0
                    var previous = '\u0000'
                    while (CharCipherState.index < length) {
                        val idx = CharCipherState.index
                        if (bits[idx].toInt() == 1) {
                            decoded[idx] = ((chars[idx].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[idx] = ((chars[idx].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[idx]
                        CharCipherState.index = idx + 1
                    }
                    chars = decoded
                }
                // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
                // "cdeab".
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    CharCipherState.index = 0
                    while (CharCipherState.index < length) {
                        val idx = CharCipherState.index
                        reversed[idx] = chars[length - idx - 1]
                        CharCipherState.index = idx + 1
                    }
                    chars = reversed
                }
                // Runs last, after the masking, rotation and reversal steps, and lowers every char
                // code by shift.
                if (shift > 0) {
                    CharCipherState.index = 0
                    while (CharCipherState.index < length) {
                        val idx = CharCipherState.index
                        chars[idx] = (chars[idx].code - shift).toChar()
                        CharCipherState.index = idx + 1
                    }
                }
                return String(chars)
            }
        }
    }

    /**
     * If parsing fails, the error goes to the diagnostics reporter and the map stays empty, but
     * json still holds the given text.
     */
    constructor(str: String) : this() {
        json = str
        try {
            putAll(ConfigParser.parse(parser, JSONObject(json)))
        } catch (e: Exception) {
            Diagnostics.reporter().report(e)
        }
    }

    override fun containsKey(key: String): Boolean {
        return if (key !is String)
            false
        else super.containsKey(key)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = super.entries

    override fun getJson(): String {
        return json
    }

    override fun get(key: String): Any? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: Any?): Any? {
        return super.getOrDefault(key, defaultValue)
    }

    override val keys: MutableSet<String>
        get() = super.keys

    /**
     * Returns only nested object levels; lists, scalars and missing keys all give null.
     */
    override fun getChild(key: String): Configuration? {
        val child = get(key)
        return if (child is KitConfiguration)
            child
        else null
    }

    /**
     * Serializes the rebuilt JSONObject tree, then removes every occurrence of the decoded string
     * from the text.
     */
    fun toJsonString(): String {
        val s = toJsonValue(this).toString()
        return s.replace(decode(false, intArrayOf(), "").intern(), "")
    }

    // Converts nested configurations and lists back into their JSON counterparts.
    private fun toJsonValue(value: Any?): Any? {
        // Inverse of the parser's mapping: maps become JSONObjects and lists become JSONArrays,
        // recursing into each; any other value is returned unchanged.
        if (value is KitConfiguration) {
            val jsonObject = JSONObject()
            for (key in value.keys) {
                jsonObject.put(key, toJsonValue(value[key]))
            }
            return jsonObject
        }
        if (value is List<*>) {
            val jsonArray = JSONArray()
            for (item in value) {
                jsonArray.put(toJsonValue(item))
            }
            return jsonArray
        }
        return value
    }

    override fun remove(key: String): Any? {
        return super.remove(key)
    }

    override fun remove(key: String, value: Any?): Boolean {
        return super.remove(key, value)
    }

    override val size: Int get() = super.size

    override val values: MutableCollection<Any?>
        get() = super.values

    class ConfigParser {

        companion object {
            fun parse(
                parser: ConfigParser,
                jsonObject: JSONObject
            ): KitConfiguration {
                return parser.toConfiguration(jsonObject)
            }
        }

        /**
         * Each nested object gets its own map whose json holds only that subtree's text; scalar
         * values, including JSON null markers, are stored as the library returns them.
         */
        private fun toConfiguration(jsonObject: JSONObject): KitConfiguration {
            val newMap = KitConfiguration()
            newMap.json = jsonObject.toString()
            val keyIterator = jsonObject.keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                var value: Any? = jsonObject[key]
                when (value) {
                    is JSONObject -> {
                        value = toConfiguration(value)
                    }

                    is JSONArray -> {
                        value = toList(value)
                    }
                }
                newMap[key] = value
            }
            return newMap
        }

        /**
         * Keeps element order; nested objects and arrays inside the array are converted through
         * the same recursion as object values.
         */
        @Throws(JSONException::class)
        private fun toList(jsonArray: JSONArray): List<Any> {
            val arrayList = ArrayList<Any>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                var obj: Any = jsonArray.get(i)
                when (obj) {
                    is JSONObject -> {
                        obj = toConfiguration(obj)
                    }

                    is JSONArray -> {
                        obj = toList(obj)
                    }
                }
                arrayList.add(obj)
            }
            return arrayList
        }
    }
}
