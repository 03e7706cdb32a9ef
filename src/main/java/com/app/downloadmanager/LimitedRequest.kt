/*
 * Caps how many AppItems a BaseRequest collects. add forwards an item only while its own counter
 * allows, and build trims whatever the base produces to its first 25 entries. reset clears the
 * counter before delegating, so a reused request accepts items again. The companion's decodeString
 * turns a reversed sequence of bytes, chars or int codes into text by table lookup and a fixed
 * subtraction, guarded by CipherLock's shared index.
 */
package com.app.downloadmanager

/**
 * A request that stops accepting items once its counter passes 25 and trims the built list to 25 entries.
 */
class LimitedRequest(prompt: String, props: Map<String, Any>?) : BaseRequest(prompt, props) {
    private var added = 0                                    // Number of items accepted so far

    override fun reset() {
        added = 0
        super.reset()
    }

    override fun add(item: AppItem) {
        // The check runs before the increment, so counts 0 through 25 pass. That means 26 items
        // reach the base, the 27th is dropped, and build later cuts the list back to 25.
        if (added <= 25) {
            added++
            super.add(item)
        }
    }

    override fun build(): JsonDataMap {
        val result = super.build()
        val items = result.items()
        if (items.size > 25) {                   // Keep only the first 25 entries
            result.replaceItems(JsonList(items.subList(0, 25)))
        }

        return result
    }

    companion object {
        /**
         * Output position i reads input position length-1-i, so a three-element input is read at
         * 2, 1, 0. Each entry indexes the table, and key is subtracted from the result. Byte
         * entries add offset, while char and int entries subtract it.
         */
        private fun decodeString(codes: IntArray?, offset: Int, inputChars: String?, inputBytes: String?): String {
            val byteArray = inputBytes?.toByteArray(charset(""))
            val charArray = inputChars?.toCharArray()

            synchronized(CipherLock.lock) {
                val codeTable = table
                val shift = key
                // initialize sets useBytes, so with those settings this branch is taken, and the
                // other two are reached only if the flags change.
                if (useBytes) {
                    CipherLock.length = byteArray!!.size
                    val tempArray = CharArray(CipherLock.length)
                    CipherLock.index = 0
                    while (CipherLock.index < CipherLock.length) {
                        val index = CipherLock.index
                        tempArray[index] = (codeTable[byteArray[CipherLock.length - 1 - index] + offset].code - shift).toChar()
                        CipherLock.index = index + 1
                    }
                    return String(tempArray)
                }
                if (useChars) {
                    CipherLock.length = charArray!!.size
                    val tempArray = CharArray(CipherLock.length)
                    CipherLock.index = 0
                    while (CipherLock.index < CipherLock.length) {
                        val index = CipherLock.index
                        tempArray[index] = (codeTable[charArray[CipherLock.length - 1 - index].code - offset].code - shift).toChar()
                        CipherLock.index = index + 1
                    }
                    return String(tempArray)
                }
                CipherLock.length = codes!!.size
                val tempArray = CharArray(CipherLock.length)
                CipherLock.index = 0
                while (CipherLock.index < CipherLock.length) {
                    val index = CipherLock.index
                    tempArray[index] = (codeTable[codes[CipherLock.length - 1 - index] - offset].code - shift).toChar()
                    CipherLock.index = index + 1
                }
                return String(tempArray)
            }
        }

        private var key = 0
        private lateinit var table: CharArray
        private var useBytes = false
        private var useChars = false

        private var counter = 1
        private var counterAlt = 0

        init {
            initialize()
            // counter starts at 1, so counterAlt becomes 44, which is even, and no exception is
            // thrown.
            counterAlt = counter + 43
            counterAlt %= 128
            if (counterAlt % 2 != 0) throw NullPointerException()
        }

        private fun initialize() {
            key = 226
            useBytes = true
            useChars = true
            table = charArrayOf()
        }
    }
}
