package com.app.downloadmanager

/**
 * A download as the retry rules see it.
 */
class DownloadRequest(val unlimited: Boolean, val type: String, val exempt: Boolean)
