package com.app.downloadmanager

/**
 * Keeps the time of the last run in its store, under the key the caller names.
 */
class ConfigSource(private val store: SecureStore, private val lastRunKey: String) {
    fun lastRunTime(): Long = store.getLong(lastRunKey, 0L)

    fun settings(): SecureStore = store
}
