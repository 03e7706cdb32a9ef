package com.app.downloadmanager

/**
 * Hears how an app scan or an app lookup went.
 */
interface Reporter {
    fun reportFailure()
    fun reportNotFound()
    fun fail()
    fun complete()
}
