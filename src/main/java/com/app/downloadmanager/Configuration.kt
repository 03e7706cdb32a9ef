package com.app.downloadmanager

/**
 * A configuration read from JSON, with nested configurations.
 */
interface Configuration {
    fun getJson(): String
    fun getChild(key: String): Configuration?
}

/**
 * Where the library's caught exceptions go: on to [ErrorReporter].
 */
object Diagnostics {
    @JvmStatic
    fun reporter(): Diagnostics = this

    fun report(e: Exception) {
        ErrorReporter.reportError(e)
    }
}

/**
 * A download as the retry rules see it.
 */
class DownloadRequest(val unlimited: Boolean, val type: String, val exempt: Boolean)

/**
 * Keeps the time of the last run in its store, under the key the caller names.
 */
class ConfigSource(private val store: SecureStore, private val lastRunKey: String) {
    fun lastRunTime(): Long = store.getLong(lastRunKey, 0L)

    fun settings(): SecureStore = store
}
