package com.app.downloadmanager

/**
 * Shared state of the string decoders that lock it: their loop counters and key material while
 * they run.
 */
object CharCipherState {
    val lock = Any()
    var index = 0
}
