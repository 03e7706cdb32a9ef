package com.mg.kode.kodebrowser.ui.common

/**
 * A one-time event posted through LiveData: an observer takes its content once, so a screen
 * that is recreated does not act on it again.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * The first call returns the content and marks it handled; every later call returns null.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
