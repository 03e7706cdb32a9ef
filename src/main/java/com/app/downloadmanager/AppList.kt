package com.app.downloadmanager

/**
 * The apps a scan found.
 */
class AppList(val items: List<DownloadItem>)
