package com.app.downloadmanager

/**
 * A request body, as the transport sends it.
 */
interface RequestParams
