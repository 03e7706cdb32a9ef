/*
 * Stores booleans, longs and strings in a private SharedPreferences file, passing both keys and
 * values through the injected StringCipher. Each put turns the value into text, encrypts it and
 * writes it under the encrypted key. Each get encrypts the key, checks that it exists, then
 * decrypts and parses the stored text, falling back to the default when the key is missing or a
 * step throws. The companion sets constants once and holds two character transforms that lock
 * shared state while they run.
 */
package com.app.downloadmanager

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(
    context: Context,
    fileName: String,
    private val cipher: StringCipher
) : SecureStore {
    private val prefs: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    private val ready: Boolean = true

    /**
     * Lookups only find earlier writes if cipher.encrypt gives the same output for the same key on
     * every call, because the encrypted key is the stored name.
     */
    override fun containsKey(key: String): Boolean = prefs.contains(encodeKey(key))

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val encodedKey = encodeKey(key)
        return if (prefs.contains(encodedKey)) {
            val encoded = prefs.getString(encodedKey, defValue.toString())
            // Boolean.valueOf gives true only for "true" in any case, so decrypted text such as
            // "yes" yields false, not defValue; only an exception falls back.
            runCatching { java.lang.Boolean.valueOf(cipher.decrypt(encoded)) }.getOrElse {
                ErrorReporter.reportError(it)
                defValue
            }
        } else {
            defValue
        }
    }

    override fun putBoolean(key: String, value: Boolean) = storeEncrypted(encodeKey(key), value.toString())

    override fun getLong(key: String, defValue: Long): Long {
        val encodedKey = encodeKey(key)
        return if (prefs.contains(encodedKey)) {
            val encoded = prefs.getString(encodedKey, defValue.toString())
            // Decrypted "42" gives 42L; text like "4.2" makes toLong throw, which is reported and
            // answered with defValue.
            runCatching { cipher.decrypt(encoded).toLong() }.getOrElse {
                ErrorReporter.reportError(it)
                defValue
            }
        } else {
            defValue
        }
    }

    override fun putLong(key: String, value: Long) = storeEncrypted(encodeKey(key), value.toString())

    override fun getString(key: String, defValue: String): String {
        val encodedKey = encodeKey(key)
        return if (prefs.contains(encodedKey)) {
            val encoded = prefs.getString(encodedKey, defValue)
            runCatching<String> { cipher.decrypt(encoded) }.getOrElse {
                ErrorReporter.reportError(it)
                defValue
            }
        } else {
            defValue
        }
    }

    override fun putString(key: String, value: String) = storeEncrypted(encodeKey(key), value)

    private fun encodeKey(key: String): String = cipher.encrypt(key)

    private fun storeEncrypted(encodedKey: String, value: String) {
        val encodedValue: String = cipher.encrypt(value)
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // failed disk write does not reach this caller.
        prefs.edit().putString(encodedKey, encodedValue).apply()
    }

    companion object {
        private var xorKey: Int = 0
        private var offset: Int = 0
        private var xorSalt: Char = '\u0000'
        private var seedKey: Long = 0L

        /**
         * Runs once, when the companion is first used, and sets the shift offset and the values
         * XORed into every keystream char.
         */
        init { initConstants() }

        private fun initConstants() { offset = 25; seedKey = -6513337774503729480L; xorSalt = 0.toChar(); xorKey = 0 }

        // Shifts each char, then optionally rotates and reverses the result.
        private fun decodeText(rotate: Int, input: String, length: Int, charShift: Int, reverse: Boolean): String {
            val chars = input.toCharArray()
            return synchronized(DecodeState.lock) {
                var loop = 0
                var shifted = CharArray(length)
                DecodeState.index = loop
                while (DecodeState.index < length) {
                    DecodeState.current = chars[DecodeState.index]
                    // Each char moves up by charShift and down by offset; length must not exceed
                    // the input's size.
                    shifted[DecodeState.index] = (DecodeState.current.code + charShift).toChar()
                    shifted[DecodeState.index] = (shifted[DecodeState.index].code - offset).toChar()
                    DecodeState.index++
                }
                if (rotate > 0) {
                    DecodeState.rotation = rotate
                    val temp = CharArray(length)
                    System.arraycopy(shifted, 0, temp, 0, length)
                    // Left rotation: length 5, rotate 2 and "abcde" give "cdeab"; a rotate above
                    // length makes arraycopy throw.
                    System.arraycopy(temp, 0, shifted, length - DecodeState.rotation, DecodeState.rotation)
                    System.arraycopy(temp, DecodeState.rotation, shifted, 0, length - DecodeState.rotation)
                }
                if (reverse) {
                    val temp = CharArray(length)
                    DecodeState.index = 0
                    while (DecodeState.index < length) {
                        temp[DecodeState.index] = shifted[length - DecodeState.index - 1]
                        DecodeState.index++
                    }
                    shifted = temp
                }
                String(shifted)
            }
        }

        // XORs each char with a keystream derived from two seeded key arrays.
        private fun decodeChars(length: Int, input: String, offset: Char, keyText: String, stateText: String): String {
            val keyChars = keyText.toCharArray()
            val stateChars = stateText.toCharArray()
            val inputChars = input.toCharArray()
            return synchronized(KeystreamCipherState.lock) {
                // Copies keep the caller's text unchanged; both arrays need at least four chars,
                // since indexes run modulo 4.
                val key = keyChars.copyOf()
                var expandedKey = stateChars.copyOf()
                key[0] = (key[0].code xor offset.code).toChar()
                expandedKey[2] = (expandedKey[2].code + length.toChar().code).toChar()
                val size = inputChars.size
                val result = CharArray(size)
                KeystreamCipherState.index = 0
                while (KeystreamCipherState.index < size) {
                    KeystreamCipherState.current = ((key[KeystreamCipherState.index % 4].code * 32718 + expandedKey[(KeystreamCipherState.index + 2) % 4].code) % 65535).toChar()
                    expandedKey[(KeystreamCipherState.index + 3) % 4] = ((key[(KeystreamCipherState.index + 3) % 4].code * 32718 + expandedKey[(KeystreamCipherState.index + 2) % 4].code) / 65535).toChar()
                    key[(KeystreamCipherState.index + 3) % 4] = KeystreamCipherState.current
                    // The mask is combined as a Long, then toInt().toChar() keeps only its low 16
                    // bits for the XOR.
                    result[KeystreamCipherState.index] = (inputChars[KeystreamCipherState.index].code.toLong() xor (key[(KeystreamCipherState.index + 3) % 4].code.toLong() xor seedKey xor xorKey.toLong() xor xorSalt.code.toLong())).toInt().toChar()
                    KeystreamCipherState.index++
                }
                String(result)
            }
        }
    }
}
