package com.app.downloadmanager

/**
 * Shared state of the string decoders that lock it: their loop counters and key material while
 * they run.
 */
object ChainedCipherState {
    val lock = Any()
    var position = 0
    var mask = 0
    var current = '\u0000'
    var previous = '\u0000'
    var index = 0
}
