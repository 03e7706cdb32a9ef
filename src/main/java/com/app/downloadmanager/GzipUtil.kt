/*
 * Compresses and decompresses byte arrays in memory with GZip by building the stream class through
 * reflection from a Class object. compress sends data through compressWith with GZIPOutputStream
 * and returns an empty array if anything throws. decompress sends data through decompressWith with
 * GZIPInputStream and returns null on failure or null input. The companion's counter and offset
 * integers are rewritten modulo 128 on each call. decryptString, a keystream routine synchronized
 * on KeystreamCipherState.lock, is called only from the two catch blocks.
 */
package com.app.downloadmanager

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Byte-level GZip compression helpers.
 */
class GzipUtil {

    companion object Codec {
        // counter stays odd and offset even, so the branches that divide by zero never run
        private var counter = 1
        private var offset = 0

        /**
         * These three values are XORed into every output char of decryptString; the result is cut
         * to 16 bits, so only their low 16 bits affect it.
         */
        private var seedKey: Long = 0L
        private var xorKey: Char = '\u0000'
        private var mixKey = 2107546552

        /**
         * Even zero input yields a GZip header and trailer, so an empty result from this method
         * comes only from the catch path.
         */
        fun compress(bytes: ByteArray): ByteArray {
            counter = (offset + 31) % 128
            try {
                return compressWith(bytes, GZIPOutputStream::class.java)
            } catch (e: Exception) {
                // PointF.length(0, 0) is 0, so the first argument chosen below is 0.
                val length = PointF.length(0.0f, 0.0f)
                decryptString(
                    if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1,
                    "",
                    (ExpandableListView.getPackedPositionGroup(0L) + 64514).toChar(),
                    "",
                    ""
                ).intern()
                val threadBits = android.os.Process.myTid() shr 22
                val elapsed = SystemClock.elapsedRealtimeNanos()
                decryptString(
                    threadBits,
                    "",
                    ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 63261).toChar(),
                    "",
                    ""
                ).intern()
                return ByteArray(0)
            }
        }

        /**
         * The stream type must have a public constructor taking one OutputStream, or
         * getDeclaredConstructor and newInstance throw to the caller.
         */
        private fun compressWith(bytes: ByteArray?, clazz: Class<out OutputStream>): ByteArray {
            val start = offset + 41
            counter = start % 128
            if (start % 2 == 0) {
                60 / 0
            }

            if (bytes == null) {
                counter = (offset + 67) % 128
                return ByteArray(0)
            }

            val byteStream = ByteArrayOutputStream()
            clazz.getDeclaredConstructor(OutputStream::class.java)
                .newInstance(byteStream)
                .use {
                    it.write(bytes)
                    it.flush()
                }
            // This read must come after the use block; reading the buffer inside it would miss the
            // trailer.
            val compressed = byteStream.toByteArray()
            offset = (counter + 29) % 128
            return compressed
        }

        /**
         * Any exception from decompressWith, such as bad GZip data, is caught here and turned into
         * a null result.
         */
        fun decompress(bytes: ByteArray?): ByteArray? {
            val step = counter + 91
            offset = step % 128
            try {
                val result = decompressWith(bytes, GZIPInputStream::class.java)
                if (step % 2 != 0) {
                    88 / 0
                }
                counter = (offset + 47) % 128
                counter = (offset + 31) % 128
                return result
            } catch (e: Exception) {
                decryptString(
                    ViewConfiguration.getKeyRepeatDelay() shr 16,
                    "",
                    ((ViewConfiguration.getTouchSlop() shr 8) + 64514).toChar(),
                    "",
                    ""
                ).intern()
                decryptString(
                    ImageFormat.getBitsPerPixel(0) - 999553563,
                    "",
                    (12382 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                    "",
                    ""
                ).intern()
                counter = (offset + 31) % 128
                return null
            }
        }

        private fun decompressWith(bytes: ByteArray?, clazz: Class<out InputStream>): ByteArray? {
            if (bytes == null) {
                val step = offset + 15
                counter = step % 128
                if (step % 2 == 0) {
                    38 / 0
                    return null
                }
                return null
            }

            val inputStream = ByteArrayInputStream(bytes)
            return clazz.getDeclaredConstructor(InputStream::class.java)
                .newInstance(inputStream)
                .use {
                    // The compressed size is only the starting capacity; the buffer grows as
                    // decompressed data is usually larger.
                    val outputStream = ByteArrayOutputStream(bytes.size)
                    val buffer = ByteArray(4096)
                    var read: Int
                    // Chunks of up to 4096 bytes are copied until read returns -1 at end of
                    // stream; for example, 10000 decompressed bytes take reads of 4096, 4096 and
                    // 1808.
                    while (it.read(buffer).also { count -> read = count } != -1) {
                        offset = (counter + 101) % 128
                        outputStream.write(buffer, 0, read)
                        offset = (counter + 55) % 128
                    }
                    outputStream.flush()
                    outputStream.toByteArray()
                }
        }

        /**
         * Works on copies of key and state, mixes seed into key[0] and adjust into state[2], then
         * makes one keystream char per input char. key and state are read at indexes 0 to 3.
         */
        private fun decryptString(adjust: Int, input: String, seed: Char, key: String, state: String): String {
            val stateSource = state.toCharArray()
            val keySource = key.toCharArray()
            val inputChars = input.toCharArray()

            // Locked because the loop position lives in shared KeystreamCipherState fields, which
            // concurrent calls would otherwise overwrite.
            synchronized(KeystreamCipherState.lock) {
                val keyArray = keySource.clone()
                val stateArray = stateSource.clone()

                keyArray[0] = (seed.code xor keyArray[0].code).toChar()
                stateArray[2] = (stateArray[2].code + adjust).toChar()

                // Prepare the result array
                val length = inputChars.size
                val result = CharArray(length)
                KeystreamCipherState.position = 0

                // Main decoding loop
                while (true) {
                    val position = KeystreamCipherState.position
                    if (position >= length) {
                        return String(result)
                    }
                    val idx2 = (position + 2) % 4
                    val idx3 = (position + 3) % 4

                    // For example, key char 2 and state char 5 give (2*32718+5) % 65535 = 65441.
                    // The division on the next line gives the carry into state, here 0.
                    val next = ((keyArray[position % 4].code * 32718 + stateArray[idx2].code) % 65535).toChar()
                    KeystreamCipherState.lastValue = next
                    stateArray[idx3] = ((keyArray[idx3].code * 32718 + stateArray[idx2].code) / 65535).toChar()
                    keyArray[idx3] = next

                    // Final processing of the char
                    val current = KeystreamCipherState.position
                    // The XOR runs in Long and is cut back to one 16-bit char. Applying the same
                    // keystream again reverses it.
                    result[current] = (inputChars[current].code.toLong() xor
                            keyArray[idx3].code.toLong() xor
                            seedKey xor
                            mixKey.toLong() xor
                            xorKey.code.toLong()).toInt().toChar()
                    KeystreamCipherState.position = current + 1
                }
            }
        }
    }
}
