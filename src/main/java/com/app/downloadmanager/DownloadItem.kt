/*
 * Holds one download record of three strings, two longs and three flags, writes and reads it
 * through Java serialization in a fixed field order, and exposes it as a keyed map. The
 * constructor fills the fields, readObject and writeObject must stay in step with each other, and
 * equals and hashCode work over the same eight fields. Every map key and the constructor's error
 * message are built at run time by one of two decoders in the companion object. The decoders share
 * static tables and flags set once in initTables, and each one holds a shared lock object while it
 * works.
 */
package com.app.downloadmanager

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.TypeCastException

/**
 * Download item model that can be serialized and converted to a map.
 */
class DownloadItem : Serializable {

    /**
     * The constructor and readObject both reject a null name and never leave title or description
     * null, yet equals and hashCode still handle null in all three.
     */
    private var name: String?
    var title: String?
    private var description: String?
    private var totalBytes: Long
    private var timestamp: Long
    private var paused: Boolean
    private var cancelled: Boolean
    /**
     * The only flag callers can change directly; the constructor starts it as true.
     */
    var active: Boolean

    /**
     * Arguments are stored by position rather than by meaning: firstInstallTime becomes
     * totalBytes, lastUpdateTime becomes timestamp and isInstalled becomes paused, so callers must
     * pass values in this order.
     */
    constructor(
        packageName: String?,
        appName: String?,
        versionName: String?,
        firstInstallTime: Long,
        lastUpdateTime: Long,
        isInstalled: Boolean
    ) {
        // A null packageName fails before any field is set, with a message that decodePairs builds
        // at run time.
        if (packageName == null) {
            throw NullPointerException(decodePairs((111 - ExpandableListView.getPackedPositionChild(0L)).toByte(), "", 26 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern())
        }
        name = packageName
        // Missing app or version names become empty strings, not null.
        title = appName ?: ""
        description = versionName ?: ""
        totalBytes = firstInstallTime
        timestamp = lastUpdateTime
        paused = isInstalled
        // A new item always starts as not cancelled and active.
        cancelled = false
        active = true
    }

    /**
     * Java serialization calls this private hook instead of its default field reading. It must
     * read three objects, then two longs, then three booleans, in exactly the order writeObject
     * wrote them, or every later field is misread.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        // A null string in the stream throws TypeCastException, so a restored item never has a
        // null name; a value that is not a String fails at the cast with ClassCastException.
        val nameValue = inputStream.readObject()
            ?: throw TypeCastException(decodeString(null, null, Color.alpha(0) + 127, "").intern())
        name = nameValue as String
        val titleValue = inputStream.readObject()
            ?: throw TypeCastException(decodeString(null, null, 127 - Gravity.getAbsoluteGravity(0, 0), "").intern())
        title = titleValue as String
        val descriptionValue = inputStream.readObject()
            ?: throw TypeCastException(decodeString(null, null, (ViewConfiguration.getScrollBarSize() shr 8) + 127, "").intern())
        description = descriptionValue as String
        // The primitives follow the three strings in the same order that writeObject wrote them.
        totalBytes = inputStream.readLong()
        timestamp = inputStream.readLong()
        paused = inputStream.readBoolean()
        cancelled = inputStream.readBoolean()
        active = inputStream.readBoolean()
    }

    /**
     * Writes the same eight fields in the order readObject reads them; a new field must go in at
     * the matching spot in both methods.
     */
    @Throws(IOException::class)
    private fun writeObject(outputStream: ObjectOutputStream) {
        outputStream.writeObject(name)
        outputStream.writeObject(title)
        outputStream.writeObject(description)
        outputStream.writeLong(totalBytes)
        outputStream.writeLong(timestamp)
        outputStream.writeBoolean(paused)
        outputStream.writeBoolean(cancelled)
        outputStream.writeBoolean(active)
    }

    /**
     * Items are equal only when they have the same runtime class and all eight fields match. The
     * cheap primitive comparisons come first as early exits, before the nullable strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other == null || javaClass != other.javaClass) return false
            val item = other as DownloadItem
            if (totalBytes != item.totalBytes) {
                return false
            } else if (timestamp != item.timestamp) {
                return false
            } else if (paused != item.paused) {
                return false
            } else if (cancelled != item.cancelled) {
                return false
            } else if (active != item.active) {
                return false
            } else {
                // Null-aware comparison: a null field equals only another null field.
                if (name != null) {
                    if (name != item.name) return false
                } else if (item.name != null) {
                    return false
                }
                if (title != null) {
                    if (title != item.title) return false
                } else if (item.title != null) {
                    return false
                }
                return if (description != null) description == item.description else item.description == null
            }
        }
    }

    /**
     * Mixes the same eight fields as equals, multiplying by 31 at each step, so equal items always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = (result * 31) + (title?.hashCode() ?: 0)
        result = (result * 31) + (description?.hashCode() ?: 0)
        // Each long is folded into an int by xoring its high and low halves. For example, a
        // totalBytes of 0x100000001 xor 0x1 gives 0x100000000, whose low 32 bits are 0.
        result = ((result * 31) + (totalBytes xor (totalBytes ushr 32)).toInt()) * 31 + (timestamp xor (timestamp ushr 32)).toInt()
        // Each boolean adds 1 for true and 0 for false.
        result = (((result * 31) + (if (paused) 1 else 0)) * 31) + (if (cancelled) 1 else 0)
        return (result * 31) + (if (active) 1 else 0)
    }

    /**
     * Builds a new HashMap of eight entries on every call. Each key is decoded again on every
     * call, so one call takes the decoder locks several times.
     */
    fun toMap(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map[decodeString(null, null, (ViewConfiguration.getTouchSlop() shr 8) + 127, "").intern()] = title
        map[decodePairs((MotionEvent.axisFromString("") + 99).toByte(), "", View.resolveSize(0, 0) + 3).intern()] = name
        map[decodePairs((TextUtils.indexOf("", "") + 48).toByte(), "", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1).intern()] = description
        map[decodeString(null, null, 127 - Color.argb(0, 0, 0, 0), "").intern()] = cancelled
        map[decodeString(null, null, 127 - (ViewConfiguration.getDoubleTapTimeout() shr 16), "").intern()] = totalBytes
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Takes the sign of elapsedRealtime (-1, 0 or 1) to adjust a decode length; a positive
        // uptime gives 7 - 1 = 6.
        val realtimeSign = if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1
        map[decodePairs((53 - KeyEvent.normalizeMetaState(0)).toByte(), "", 7 - realtimeSign).intern()] = timestamp
        map[decodeString(null, null, 127 - (ViewConfiguration.getScrollBarSize() shr 8), "").intern()] = paused
        // Paused and cancelled go in as Boolean, but active goes in as the Int 1 or 0.
        map[decodeString(null, null, TextUtils.indexOf("", '0', 0, 0) + 128, "").intern()] = if (active) 1 else 0
        return map
    }

    companion object {

        /**
         * Shared by every instance; only initTables sets it, and the decoders read it while
         * holding their locks.
         */
        private lateinit var substitutionTable: CharArray
        private lateinit var pairTable: CharArray
        private var useReverseKey = false
        private var tableOffset = 0
        private var useFirstMode = false
        private var alphabetSize: Char = '\u0000'

        /**
         * Runs once, when the companion is first used, so the tables and flags are set before any
         * decode.
         */
        init {
            initTables()
        }

        /**
         * With useReverseKey set to true here, decodeString takes its first branch and reads its
         * byteText argument.
         */
        private fun initTables() {
            substitutionTable = charArrayOf()
            pairTable = charArrayOf()
            tableOffset = 64
            useReverseKey = true
            useFirstMode = true
            alphabetSize = '\u0005'
        }

        // Decodes a string by reading the input backwards and looking each value up in the substitution table.
        private fun decodeString(
                encoded: String?,
                codes: IntArray?,
                shift: Int,
                byteText: String?
        ): String {
            val bytesInput = byteText?.toByteArray(charset(""))
            val encodedChars = encoded?.toCharArray()

            // The loop index and length live in shared CipherLock fields, so the whole decode
            // holds this lock; without it, two threads decoding at once would overwrite each
            // other's counters.
            synchronized(CipherLock.lock) {
                val table = substitutionTable
                val charOffset = tableOffset

                // The flags are checked in order: byte input, then char input, then int codes.
                // Each call reads only one of those inputs.
                if (useReverseKey) {
                    CipherLock.length = bytesInput!!.size
                    val decodedChars = CharArray(CipherLock.length)
                    CipherLock.index = 0
                    while (CipherLock.index < CipherLock.length) {
                        val index = CipherLock.index
                        // Output position i reads input position length-1-i, so the input is
                        // reversed; for a length of 3, output 0 comes from input 2. Each input
                        // value plus shift picks a table entry, and tableOffset is subtracted from
                        // that char.
                        decodedChars[index] = table[bytesInput[CipherLock.length - 1 - index] + shift] - charOffset
                        CipherLock.index = index + 1
                    }
                    return String(decodedChars)
                }
                if (useFirstMode) {
                    CipherLock.length = encodedChars!!.size
                    val decodedChars = CharArray(CipherLock.length)
                    CipherLock.index = 0
                    while (CipherLock.index < CipherLock.length) {
                        val index = CipherLock.index
                        // This branch subtracts shift from the char code, where the byte branch
                        // adds it.
                        decodedChars[index] = table[encodedChars[CipherLock.length - 1 - index].code - shift] - charOffset
                        CipherLock.index = index + 1
                    }
                    return String(decodedChars)
                }
                CipherLock.length = codes!!.size
                val decodedChars = CharArray(CipherLock.length)
                CipherLock.index = 0
                while (CipherLock.index < CipherLock.length) {
                    val index = CipherLock.index
                    decodedChars[index] = table[codes[CipherLock.length - 1 - index] - shift] - charOffset
                    CipherLock.index = index + 1
                }
                return String(decodedChars)
            }
        }

        // Decodes a string two characters at a time using the pair table as a square grid.
        private fun decodePairs(key: Byte, input: String?, length: Int): String {
            // The output length comes from length, not from the size of input. The key is
            // subtracted from chars that pass through without a table lookup.
            val inputChars = input?.toCharArray()
            return synchronized(CipherState.lock) {
                val table = pairTable
                val size = alphabetSize.code
                val decodedChars = CharArray(length)
                var currentLength = length
                // For an odd length, the last char is decoded alone by subtracting the key, which
                // leaves an even count for the pair loop.
                if (currentLength % 2 != 0) {
                    currentLength--
                    decodedChars[currentLength] = (inputChars!![currentLength].code - key).toChar()
                }

                // With a length of 1, only the odd char above is decoded and the pair loop is
                // skipped.
                if (currentLength > 1) {
                    CipherState.index = 0
                    while (CipherState.index < currentLength) {
                        CipherState.first = inputChars!![CipherState.index].code
                        CipherState.second = inputChars[CipherState.index + 1].code
                        // When both chars of a pair are identical, each is decoded only by
                        // subtracting the key.
                        if (CipherState.first == CipherState.second) {
                            decodedChars[CipherState.index] = (CipherState.first - key).toChar()
                            decodedChars[CipherState.index + 1] =
                                    (CipherState.second - key).toChar()
                        } else {
                            // Each code is treated as a cell in a size-by-size grid: its row is
                            // code / size and its column is code % size. With a size of 5, code 7
                            // is row 1, column 2.
                            CipherState.row1 = CipherState.first / size
                            CipherState.col1 = CipherState.first % size
                            CipherState.row2 = CipherState.second / size
                            CipherState.col2 = CipherState.second % size
                            // When the two cells share a column, each moves up one row, wrapping
                            // from row 0 to the last row. For example, codes 7 and 12 (rows 1 and
                            // 2, column 2) become rows 0 and 1, which gives table[2] and table[7].
                            if (CipherState.col1 == CipherState.col2) {
                                CipherState.row1 =
                                        (CipherState.row1 + size - 1) % size
                                CipherState.row2 =
                                        (CipherState.row2 + size - 1) % size

                                decodedChars[CipherState.index] =
                                        table[CipherState.row1 * size + CipherState.col1]
                                decodedChars[CipherState.index + 1] =
                                        table[CipherState.row2 * size + CipherState.col2]
                            } else if (CipherState.row1 == CipherState.row2) {
                                // When the two cells share a row, each moves one column left,
                                // wrapping from column 0 to the last column.
                                CipherState.col1 =
                                        (CipherState.col1 + size - 1) % size
                                CipherState.col2 =
                                        (CipherState.col2 + size - 1) % size

                                decodedChars[CipherState.index] =
                                        table[CipherState.row1 * size + CipherState.col1]
                                decodedChars[CipherState.index + 1] =
                                        table[CipherState.row2 * size + CipherState.col2]
                            } else {
                                // Otherwise the two cells are corners of a rectangle: each keeps
                                // its own row and takes the other cell's column.
                                decodedChars[CipherState.index] =
                                        table[CipherState.row1 * size + CipherState.col2]
                                decodedChars[CipherState.index + 1] =
                                        table[CipherState.row2 * size + CipherState.col1]
                            }
                        }
                        // Moves on to the next pair.
                        CipherState.index += 2
                    }
                }
                String(decodedChars)
            }
        }
    }
}
