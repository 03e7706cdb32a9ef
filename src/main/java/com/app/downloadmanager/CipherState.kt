package com.app.downloadmanager

/**
 * Shared state of the string decoders that lock it: their loop counters and key material while
 * they run.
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
