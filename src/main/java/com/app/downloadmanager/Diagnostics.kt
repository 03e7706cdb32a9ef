package com.app.downloadmanager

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
