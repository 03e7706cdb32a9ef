package com.app.downloadmanager

/**
 * Supplies a request's headers.
 */
interface BaseReader {
    fun read(): Map<String, String>
}
