package com.app.downloadmanager

/*
 * Shared state of the string decoders: each decoder locks its holder and keeps its loop counters
 * and key material there while it runs.
 */

object CipherState {
    val lock = Any()
    var index = 0
    var position = 0
    var current = '\u0000'
    var first = 0
    var second = 0
    var row1 = 0
    var col1 = 0
    var row2 = 0
    var col2 = 0
    var firstChar = '\u0000'
    var secondChar = '\u0000'
    var firstRow = 0
    var firstColumn = 0
    var secondRow = 0
    var secondColumn = 0
}

object CipherLock {
    val lock = Any()
    var length = 0
    var index = 0
}

object CipherState2 {
    val lock = Any()
    var key = 0
    var index = 0
}

object CipherState3 {
    val lock = Any()
    var position = 0
    var lastValue = '\u0000'
    var index = 0
    var current = '\u0000'
}

object CipherState4 {
    val lock: Any? = Any()
    var position = 0
    var mask = 0
    var current = '\u0000'
    var previous = '\u0000'
    var index = 0
}

object DecodeState {
    val lock = Any()
    var index = 0
    var current = '\u0000'
    var rotation = 0
}

object StringCodecState {
    val lock = Any()
    var index = 0
    var current = '\u0000'
    var shift = 0
}

object ShiftCipherState {
    val lock = Any()
    var index = 0
}

object CharCipherState {
    val lock = Any()
    var index = 0
}
