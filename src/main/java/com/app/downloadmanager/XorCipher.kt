package com.app.downloadmanager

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
