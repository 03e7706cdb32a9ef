package com.app.downloadmanager

/**
 * Settings kept where only this library reads them.
 */
interface SecureStore {
    fun containsKey(key: String): Boolean
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getLong(key: String, defValue: Long): Long
    fun putLong(key: String, value: Long)
    fun getString(key: String, defValue: String): String
    fun putString(key: String, value: String)
}
