package com.app.downloadmanager

/**
 * Turns texts into stored form and back; the same text always gives the same stored form.
 */
interface StringCipher {
    fun encrypt(value: String): String
    fun decrypt(value: String?): String
}
