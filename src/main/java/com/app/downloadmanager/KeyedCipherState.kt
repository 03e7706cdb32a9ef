package com.app.downloadmanager

/**
 * Shared state of the string decoders that lock it: their loop counters and key material while
 * they run.
 */
object KeyedCipherState {
    val lock = Any()
    var key = 0
    var index = 0
}
