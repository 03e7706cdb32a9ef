package com.app.downloadmanager

interface JsonConvertible {
    fun toJson(): String
}
