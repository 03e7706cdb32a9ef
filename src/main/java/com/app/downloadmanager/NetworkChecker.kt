/*
 * Decides whether the device can reach the internet, reporting connected whenever it cannot tell.
 * hasInternetAccess first checks a permission and then looks up the connectivity service, building
 * both names at run time with decodeString, and then asks the active network for its capabilities.
 * decodeString reads the shared alphabet and modulus and keeps its working values in CipherState
 * fields while holding CipherState.lock, so concurrent decodes run one at a time.
 */
package com.app.downloadmanager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewConfiguration
import android.widget.ExpandableListView

object NetworkChecker {
    // Decodes an obfuscated string by substituting character pairs from a square table.
    private fun decodeString(modulator: Byte, encodedText: String?, length: Int): String {
        val chars = encodedText?.toCharArray()
        return synchronized(CipherState.lock) {
            val alpha = alphabet
            val size = modulus

            val result = CharArray(length)
            var currentLength = length

            // With an odd length the last character has no partner, so it is only shifted down by
            // modulator, and the pair loop stops before it.
            if (currentLength % 2 != 0) {
                currentLength--
                result[currentLength] = (chars!![currentLength].code - modulator).toChar()
            }
            if (currentLength > 1) {
                CipherState.position = 0
                while (CipherState.position < currentLength) {
                    CipherState.firstChar = chars!![CipherState.position]
                    CipherState.secondChar = chars[CipherState.position + 1]

                    // Identical pairs skip the table lookup, and each character is shifted down by
                    // modulator instead.
                    if (CipherState.firstChar == CipherState.secondChar) {
                        result[CipherState.position] = (CipherState.firstChar.code - modulator).toChar()
                        result[CipherState.position + 1] = (CipherState.secondChar.code - modulator).toChar()
                    } else {
                        // A character code gives its table cell: the row is the code divided by
                        // the side length, and the column is the remainder; with side 6, code 20
                        // is row 3, column 2.
                        CipherState.firstRow = CipherState.firstChar.code / size.code
                        CipherState.firstColumn = CipherState.firstChar.code % size.code
                        CipherState.secondRow = CipherState.secondChar.code / size.code
                        CipherState.secondColumn = CipherState.secondChar.code % size.code
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            // Same column: each character takes the cell one row up, and the top
                            // row wraps to the bottom; adding size - 1 before the modulo keeps the
                            // result non-negative, e.g. row 0 becomes (0 + 5) % 6 = 5.
                            CipherState.firstRow = (CipherState.firstRow + size.code - 1) % size.code
                            CipherState.secondRow = (CipherState.secondRow + size.code - 1) % size.code
                            val idx1 = CipherState.firstRow * size.code + CipherState.firstColumn
                            val idx2 = CipherState.secondRow * size.code + CipherState.secondColumn
                            result[CipherState.position] = alpha[idx1]
                            result[CipherState.position + 1] = alpha[idx2]
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            // Same row: each character takes the cell one column to the left, and
                            // column 0 wraps to the last column.
                            CipherState.firstColumn = (CipherState.firstColumn + size.code - 1) % size.code
                            CipherState.secondColumn = (CipherState.secondColumn + size.code - 1) % size.code
                            val idx1 = CipherState.firstRow * size.code + CipherState.firstColumn
                            val idx2 = CipherState.secondRow * size.code + CipherState.secondColumn
                            result[CipherState.position] = alpha[idx1]
                            result[CipherState.position + 1] = alpha[idx2]
                        } else {
                            // Different row and column: the two characters swap columns and keep
                            // their own rows, giving the opposite corners of their rectangle.
                            val idx1 = CipherState.firstRow * size.code + CipherState.secondColumn
                            val idx2 = CipherState.secondRow * size.code + CipherState.firstColumn
                            result[CipherState.position] = alpha[idx1]
                            result[CipherState.position + 1] = alpha[idx2]
                        }
                    }

                    CipherState.position += 2
                }
            }
            String(result)
        }
    }

    // Reports connected when the permission is missing, no capabilities are known or a check fails.
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun hasInternetAccess(context: Context): Boolean {
        return try {
            if (!DownloadUtils.hasPermission(
                    context, decodeString(
                        (86 - ExpandableListView.getPackedPositionGroup(0L)).toByte(), "",
                        40 + ExpandableListView.getPackedPositionChild(0L)
                    )
                )
            ) {
                true
            } else {
                // The sign of this timeout, mapped to -1, 0 or 1, is added to the length passed to
                // decodeString.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val connectivityManager =
                    context.getSystemService(
                        decodeString(
                            (46 + Color.green(0)).toByte(), "",
                            11 + (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                        )
                    ) as ConnectivityManager
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                        ?: return true
                // Checks only that the network declares internet capability, not that access has
                // been validated.
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Table read by decodeString, with cells indexed as row * modulus + column, so it needs at
     * least modulus squared entries for lookups to stay in range.
     */
    private var alphabet: CharArray = charArrayOf()
    /**
     * Side length of the square table; only its character code is used.
     */
    private var modulus: Char = '\u0006'
}
