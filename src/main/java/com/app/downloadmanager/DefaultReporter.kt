package com.app.downloadmanager

import android.util.Log

/**
 * Writes each outcome to the log; the scan hands the error of a failed scan to [ErrorReporter]
 * itself.
 */
class DefaultReporter : Reporter {
    override fun reportFailure() {
        Log.w(TAG, "Could not read an app's details")
    }

    override fun reportNotFound() {
        Log.w(TAG, "App not installed")
    }

    override fun fail() {
        Log.e(TAG, "App scan failed")
    }

    override fun complete() {
        Log.d(TAG, "App scan complete")
    }

    private companion object {
        const val TAG = "AppScanner"
    }
}
