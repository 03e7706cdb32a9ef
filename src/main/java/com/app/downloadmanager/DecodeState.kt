package com.app.downloadmanager

/**
 * Shared state of the string decoders that lock it: their loop counters and key material while
 * they run.
 */
object DecodeState {
    val lock = Any()
    var index = 0
    var current = '\u0000'
    var rotation = 0
}
