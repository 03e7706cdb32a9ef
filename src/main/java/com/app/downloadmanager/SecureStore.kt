package com.app.downloadmanager

/**
 * Settings kept where only this library reads them.
 */
interface SecureStore {
    fun containsKey(key: String): Boolean
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getLong(key: String, defValue: Long): Long
    fun putLong(key: String, value: Long)
    fun getString(key: String, defValue: String): String
    fun putString(key: String, value: String)
}

/**
 * Turns texts into stored form and back; the same text always gives the same stored form.
 */
interface StringCipher {
    fun encrypt(value: String): String
    fun decrypt(value: String?): String
}

/**
 * XORs the text with the key ([DownloadUtils.xorStrings]) and writes each resulting char as four hex
 * digits, so that any char survives the preferences file.
 */
class XorCipher(private val key: String) : StringCipher {
    override fun encrypt(value: String): String {
        val xored = DownloadUtils.xorStrings(value, key.take(value.length))
        return xored.map { String.format("%04x", it.code) }.joinToString("")
    }

    override fun decrypt(value: String?): String {
        requireNotNull(value) { "Nothing stored" }
        require(value.length % 4 == 0) { "Not a stored value" }
        val xored = value.chunked(4).map { it.toInt(16).toChar() }.joinToString("")
        return DownloadUtils.xorStrings(xored, key.take(xored.length))
    }
}
