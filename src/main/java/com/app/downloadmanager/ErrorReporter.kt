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
        stateD = 1230085060
        stateB = -1270710317
        stateC = 100
        byteTable = byteArrayOf(-99)
    }

    private fun decodeString(arg0: Short, arg1: Byte, arg2: Int, arg3: Int, arg4: Int): String {
        return synchronized(CipherState4.lock!!) { // Synchronize access to shared state
            val sb = StringBuilder()      // Used to hold result string
            val base = stateC
            var cc = arg2 + base   // Number of chars to produce
            var fromTable = 0;         // 1 when the count is read from the table
            if (cc == -1) {
                fromTable = 1            // Set flag
            }
            if (fromTable != 0) {
                val ohl = byteTable     // Access table
                cc = if (ohl != null) (ohl[stateD + arg3] + base).toByte().toInt() // Byte table entry truncated to 8 bits
                else (shortTable!![stateD + arg3] + base).toShort().toInt() // Otherwise truncated to 16 bits
            }
            if (cc > 0) {
                CipherState4.position = arg3 + cc - 2 + stateD + fromTable // Table index of the last coded char
                CipherState4.mask = arg1.toInt()        // Store the key
                CipherState4.current = (arg4 + stateB).toChar()
                sb.append(CipherState4.current) // Write out first char
                CipherState4.previous = CipherState4.current         // Each char builds on the previous one
                CipherState4.index = 1                  // Index
                while (CipherState4.index < cc) {
                    val ohl = byteTable // Access table
                    if (ohl != null) { // If using a byte table
                        val b = ohl[CipherState4.position--] // Read coded char, walking backwards
                        CipherState4.current = (CipherState4.previous.code + ((b + arg0).toByte().toInt() xor CipherState4.mask)).toChar()
                    } else  // Otherwise reading 16 bits
                    {
                        val s2 = shortTable!![CipherState4.position--] // Get coded char
                        CipherState4.current = (CipherState4.previous.code + ((s2 + arg0).toShort().toInt() xor CipherState4.mask)).toChar()
                    }
                    sb.append(CipherState4.current)
                    CipherState4.previous = CipherState4.current // Store previous
                    CipherState4.index++
                }
            }
            sb.toString() // Return the result for the calling method
        }
    }

    private var stateA = 0
    private var stateB = 0
    private var stateC = 0
    private var stateD = 0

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
