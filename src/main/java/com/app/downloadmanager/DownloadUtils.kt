/*
 * Turns file names, stored run times, manifest entries and strings into download decisions and
 * text, all through one singleton object whose mutable fields every method shares.
 * isOlderThanTwoWeeks reads a millisecond timestamp from the trailing digits of a file name, and
 * computeRetryDelay works out a wait of up to one day from a stored last-run time. hasPermission
 * scans the permissions the app requests, and xorStrings combines two strings character by
 * character. Two private decoders rebuild the constants used for the request-type check, the
 * settings key and the stack-trace line prefix. The init block sets the decoder keys when the
 * object loads, before any method can run.
 */
package com.app.downloadmanager

import android.content.Context
import android.content.pm.PackageManager
import android.text.AndroidCharacter
import android.text.format.DateUtils
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Download helpers: file age and permission checks, retry delay, string XOR and the
 * string decoders they rely on.
 */
object DownloadUtils {

    // Key state used by the string decoders
    private var shiftOffset = 0
    /**
     * Folded by XOR into every character decryptString produces, together with keyInt and keyChar;
     * all three are set only in initKeys.
     */
    private var keyLong: Long = 0
    private var keyChar: Char = 0.toChar()
    private var keyInt = 0

    // Control flow tracking
    private var flowCounterA = 1
    /**
     * Both counters are shared by all methods without locking, and the % 128 on each write keeps
     * them within 0..127.
     */
    private var flowCounterB = 0

    // Check if file is older than 2 weeks
    fun isOlderThanTwoWeeks(file: File): Boolean {
        flowCounterB = (flowCounterA + 79) % 128
        val calendar = Calendar.getInstance()
        val currentTime = calendar.time
        // 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms; the cutoff is the current time minus this
        // span.
        val twoWeeksInMillis = 14 * 24 * 60 * 60 * 1000L
        val cutoffTime = currentTime.time - twoWeeksInMillis

        // Extract timestamp from the trailing digits of the name
        var name = file.name
        val lastIndex = name.lastIndex
        // Scans right to left: "dl_1700000000000" stops at '_' and keeps "1700000000000", while a
        // name made only of digits ends the loop without a break and stays whole.
        for (i in lastIndex downTo 0) {
            flowCounterA = (flowCounterB + 11) % 128
            if (flowCounterA % 2 == 0) {
                Character.isDigit(name[i])
                throw NullPointerException()
            } else {
                if (Character.isDigit(name[i])) {
                    continue
                }
                name = name.substring(i + 1)
                break
            }
        }

        // Compare
        val timeStamp = name.toLong()
        val creationTimeStamp = Date(timeStamp)

        // The comparison is strict, so a file stamped exactly at the cutoff does not count as
        // older.
        if (creationTimeStamp.time < cutoffTime) {
            flowCounterB = (flowCounterA + 115) % 128
            return true
        } else {
            return false
        }
    }

    /**
     * Returns 0 for unlimited requests and for requests whose type equals the decoded constant.
     * Otherwise the wait lasts until one day has passed since the stored last run.
     */
    fun computeRetryDelay(configSource: ConfigSource, request: DownloadRequest): Long {
        var delay = 0L
        if (!request.unlimited) {
            flowCounterA = (flowCounterB + 43) % 128
            // Kotlin's != compares contents, so the intern() call does not change which requests
            // match.
            if (request.type != decryptString(
                    -1445445888 - MotionEvent.axisFromString(""),
                    "", (63615 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                    "", ""
                ).intern()
            ) {
                flowCounterB = (flowCounterA + 93) % 128
                val f = if (flowCounterB % 2 != 0) 33 else 17
                val exempt = request.exempt
                if (f != 33) {
                    if (exempt) {
                        return delay
                    }
                } else {
                    78 / 0
                    if (exempt) {
                        return delay
                    }
                }

                val currentTimeMillis = System.currentTimeMillis()
                val lastRun = configSource.lastRunTime()
                // A last-run value of 0 or below counts as "never ran".
                return if (lastRun > 0) {
                    // If the last run was 6 hours ago, the wait is 86,400,000 − 21,600,000 =
                    // 64,800,000 ms. Gaps longer than a day clamp to 0, and a last run in the
                    // future gives more than a day.
                    Math.max(0L, DateUtils.DAY_IN_MILLIS - (currentTimeMillis - lastRun))
                } else {
                    // Writes the current time through settings().putLong under a decoded key, then
                    // waits a full day.
                    flowCounterA = (flowCounterB + 75) % 128
                    // First run: remember the current time
                    configSource.settings().putLong(unscrambleString(
                            (12 - MotionEvent.axisFromString("")), "",
                            TextUtils.indexOf("", "", 0, 0) + 16, (ViewConfiguration.getJumpTapTimeout() shr 16) + 91,
                            true).intern(), currentTimeMillis)
                    DateUtils.DAY_IN_MILLIS
                }
            }
        }
        return delay
    }

    /**
     * Checks the permissions the manifest requests, not whether they were granted.
     */
    fun hasPermission(context: Context, permissionName: String): Boolean {
        flowCounterB = (flowCounterA + 89) % 128
        return try {
            // requestedPermissions is null when the app declares none. The resulting exception,
            // like NameNotFoundException, lands in the catch and yields false.
            val requestedPermissions = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            requestedPermissions.asList().contains(permissionName).also {
                flowCounterB = (flowCounterA + 35) % 128
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Repeats text cyclically up to the key's length: text "ab" with key "wxyz" becomes "abab".
     */
    fun xorStrings(text: String, key: String): String {
        flowCounterA = (flowCounterB + 29) % 128
        // Repeat the text until it is as long as the key
        val textExpanded = if (text.length < key.length) {
            val sb = StringBuilder(text)
            for (i in text.length until key.length) {
                // An empty text with a non-empty key divides by zero here.
                sb.append(text[i % text.length])
            }
            sb.toString()
        } else {
            text
        }

        val result = StringBuffer()
        val textLength = textExpanded.length
        var i = 0
        while (i < textLength) {
            flowCounterA = (flowCounterB + 81) % 128
            if (flowCounterA % 2 == 0) {
                result.append((textExpanded[i].code and key[i shr key.length].code).toChar())
                i += 71
                continue
            } else {
                // When the text is longer than the key, the key characters repeat through i %
                // key.length.
                result.append((textExpanded[i].code xor key[i % key.length].code).toChar())
            }

            i++
        }

        return result.toString().also {
            flowCounterB = (flowCounterA + 13) % 128
            if (flowCounterB % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Runs a rolling four-slot generator over both keys and XORs each data character with its
     * output and with the object's key fields. It expects keyA to have at least three characters
     * and keyB at least four, because it reads their slots by index.
     */
    private fun decryptString(offset: Int, data: String, mask: Char, keyB: String, keyA: String): String {
        val keyAChars: CharArray = keyA.toCharArray()
        val keyBChars: CharArray = keyB.toCharArray()
        val dataChars: CharArray = data.toCharArray()

        // CipherState.index and current are shared, so the lock stops concurrent decodes from
        // corrupting each other's position.
        synchronized(CipherState.lock) {
            val keyBClone: CharArray = keyBChars.copyOf(keyBChars.size)
            val keyAClone: CharArray = keyAChars.copyOf(keyAChars.size)
            keyBClone[0] = (keyBChars[0].code xor mask.code).toChar()
            keyAClone[2] = (keyAClone[2] + offset)

            val result = CharArray(dataChars.size)

            CipherState.index = 0

            while (CipherState.index < dataChars.size) {
                val index = CipherState.index
                val next1 = (index + 2) % 4
                val next2 = (index + 3) % 4

                // Slot values combine as (keyB × 32718 + keyA) % 65535, so each generated char
                // stays below 65535.
                val current = ((keyBClone[index % 4].code * 32718 + keyAClone[next1].code) % 65535).toChar()
                CipherState.current = current
                val newKey = keyBClone[next2].code * 32718 + keyAClone[next1].code
                val newA = newKey / 65535
                keyAClone[next2] = newA.toChar()
                keyBClone[next2] = current
                val newB = dataChars[index].code.toLong() xor keyBClone[next2].code.toLong()
                // toInt().toChar() keeps only the low 16 bits of the XOR.
                result[index] = (newB xor keyLong xor keyInt.toLong() xor keyChar.code.toLong()).toInt().toChar()
                CipherState.index = index + 1
            }

            return String(result)
        }
    }

    @JvmStatic
    fun formatStackTrace(thread: Thread): String? {
        // 500 is only the starting capacity; the buffer grows for deep stacks.
        val sb = StringBuffer(500)
        val stackTraceElements = thread.stackTrace
        val length = stackTraceElements.size
        flowCounterB = (flowCounterA + 7) % 128

        // Each frame is written as the decoded prefix followed by the frame's toString, with no
        // separator added.
        for (i in 0 until length) {
            sb.append(
                "${decryptString(1294846894 - AndroidCharacter.getMirror('0').code, "", (58971 - TextUtils.indexOf("", "", 0)).toChar(), "", "").intern()}${stackTraceElements[i]}"
            )
        }

        // Never returns null, despite the nullable return type.
        return sb.toString()
    }

    /**
     * Sets the keys used by the string decoders.
     */
    private fun initKeys() {
        this.shiftOffset = 0x66
        this.keyLong = 0L
        this.keyChar = 0xD216.toChar()
        this.keyInt = 0
    }

    /**
     * Runs once, when the object is first accessed, so the keys are in place before either decoder
     * reads them.
     */
    init {
        // Initialize the decoder keys on class loading
        initKeys()
        flowCounterB = (flowCounterA + 63) % 128
    }

    /**
     * Shifts each of the first dataSize input chars by charShift − shiftOffset, rotates the result
     * left by rotate and can then reverse it. The input must have at least dataSize chars, and
     * rotate must not exceed dataSize.
     */
    private fun unscrambleString(
        rotate: Int, input: String, dataSize: Int, charShift: Int, reverse: Boolean
    ): String {
        val inputChars: CharArray = input.toCharArray()
        val result: CharArray

        synchronized(StringCodecState.lock) {
            result = CharArray(dataSize)
            StringCodecState.index = 0
            while (StringCodecState.index < dataSize) {
                StringCodecState.current = inputChars[StringCodecState.index]
                // Char arithmetic wraps within 16 bits, so shifts past 0 or 65535 wrap around
                // rather than fail.
                result[StringCodecState.index] = (StringCodecState.current + charShift).toChar()
                result[StringCodecState.index] = (result[StringCodecState.index] - shiftOffset).toChar()
                StringCodecState.index++
            }

            // Rotate left by rotate chars
            if (rotate > 0) {
                StringCodecState.shift = rotate
                val temp = CharArray(dataSize)
                System.arraycopy(result, 0, temp, 0, dataSize)
                // With shifted chars "abcd" and rotate 1, temp's first char moves to the end,
                // giving "bcda".
                System.arraycopy(temp, 0, result, dataSize - StringCodecState.shift, StringCodecState.shift)
                System.arraycopy(temp, StringCodecState.shift, result, 0, dataSize - StringCodecState.shift)
            }

            // Reversing "bcda" gives "adcb".
            if (reverse) {
                val reversed = CharArray(dataSize)
                StringCodecState.index = 0
                while (StringCodecState.index < dataSize) {
                    reversed[StringCodecState.index] = result[dataSize - StringCodecState.index - 1]
                    StringCodecState.index++
                }

                return String(reversed)
            }

            return String(result)
        }
    }
}
