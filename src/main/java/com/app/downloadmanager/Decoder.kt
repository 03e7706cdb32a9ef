package com.app.downloadmanager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The scan's helper: its reporter, whether the full package list may be read, and a string
 * decoder like its neighbours.
 */
class Decoder {
    val reporter: Reporter = DefaultReporter()

    /**
     * Whether the package manager lists every installed package: always before Android 11, after
     * it only with the permission to query all packages.
     */
    object PackageListSupport {
        fun isEnabled(context: Context): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                context.checkSelfPermission(Manifest.permission.QUERY_ALL_PACKAGES) == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        val support = PackageListSupport

        private var table: CharArray = charArrayOf()
        private var shift = 0

        // Looks each code up in the table, from the last when reverse is set.
        @JvmStatic
        fun decode(codes: IntArray, key: String, reverse: Boolean): String {
            synchronized(CipherLock.lock) {
                CipherLock.length = codes.size
                val chars = CharArray(CipherLock.length)
                CipherLock.index = 0
                while (CipherLock.index < CipherLock.length) {
                    val index = CipherLock.index
                    val code = if (reverse) codes[CipherLock.length - 1 - index] else codes[index]
                    chars[index] = (table[code - key.length].code - shift).toChar()
                    CipherLock.index = index + 1
                }
                return String(chars)
            }
        }
    }
}
