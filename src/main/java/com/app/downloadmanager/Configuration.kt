package com.app.downloadmanager

/**
 * A configuration read from JSON, with nested configurations.
 */
interface Configuration {
    fun getJson(): String
    fun getChild(key: String): Configuration?
}
