package com.app.downloadmanager

import android.os.Handler

object ErrorReporter {

    private var handler: Handler? = null

    @JvmStatic
    fun setHandler(h: Handler?) {
        stateA = counterAlt + 117
        counter = stateA % 128
        stateA %= 2
        handler = h
        stateA = counter + 59
        counterAlt = stateA % 128
        stateA %= 2
    }

    @JvmStatic
    fun reportError(t: Throwable) {
        stateA = counterAlt + 33
        counter = stateA % 128
        stateA %= 2
        val h = handler
        if (h == null) {
            stateA = counter + 111
            counterAlt = stateA % 128
            stateA %= 2
        }
        else h.sendMessage(h.obtainMessage(1, t))
    }

    private fun initialize() {            // Sets up the decoding tables
        tableBase = 1230085060
        charBase = -1270710317
        countBase = 100
        byteTable = byteArrayOf(-99)
    }

    private fun decodeString(bias: Short, mask: Byte, count: Int, tableOffset: Int, firstChar: Int): String {
        return synchronized(ChainedCipherState.lock) { // Synchronize access to shared state
            val sb = StringBuilder()      // Used to hold result string
            val base = countBase
            var charCount = count + base   // Number of chars to produce
            var fromTable = 0;         // 1 when the count is read from the table
            if (charCount == -1) {
                fromTable = 1            // Set flag
            }
            if (fromTable != 0) {
                val table = byteTable     // Access table
                charCount = if (table != null) (table[tableBase + tableOffset] + base).toByte().toInt() // Byte table entry truncated to 8 bits
                else (shortTable!![tableBase + tableOffset] + base).toShort().toInt() // Otherwise truncated to 16 bits
            }
            if (charCount > 0) {
                ChainedCipherState.position = tableOffset + charCount - 2 + tableBase + fromTable // Table index of the last coded char
                ChainedCipherState.mask = mask.toInt()        // Store the key
                ChainedCipherState.current = (firstChar + charBase).toChar()
                sb.append(ChainedCipherState.current) // Write out first char
                ChainedCipherState.previous = ChainedCipherState.current         // Each char builds on the previous one
                ChainedCipherState.index = 1                  // Index
                while (ChainedCipherState.index < charCount) {
                    val table = byteTable // Access table
                    if (table != null) { // If using a byte table
                        val b = table[ChainedCipherState.position--] // Read coded char, walking backwards
                        ChainedCipherState.current = (ChainedCipherState.previous.code + ((b + bias).toByte().toInt() xor ChainedCipherState.mask)).toChar()
                    } else  // Otherwise reading 16 bits
                    {
                        val s2 = shortTable!![ChainedCipherState.position--] // Get coded char
                        ChainedCipherState.current = (ChainedCipherState.previous.code + ((s2 + bias).toShort().toInt() xor ChainedCipherState.mask)).toChar()
                    }
                    sb.append(ChainedCipherState.current)
                    ChainedCipherState.previous = ChainedCipherState.current // Store previous
                    ChainedCipherState.index++
                }
            }
            sb.toString() // Return the result for the calling method
        }
    }

    private var stateA = 0
    private var charBase = 0
    private var countBase = 0
    private var tableBase = 0

    private var byteTable: ByteArray? = null   // Byte table, used when set
    private var shortTable: ShortArray? = null

    private var counter = 1
    private var counterAlt = 0

    init {
        counter = 1
        initialize()
        stateA = counterAlt + 93
    counter = stateA % 128
    if (stateA % 2 == 0) throw ArithmeticException()
    }

}
