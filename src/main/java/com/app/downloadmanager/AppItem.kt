package com.app.downloadmanager

/**
 * The items a request collects are JSON entries.
 */
typealias AppItem = JsonItem
