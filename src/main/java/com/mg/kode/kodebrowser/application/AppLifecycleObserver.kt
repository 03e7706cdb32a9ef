/*
 * Records when the app stops and, on the next start, posts the milliseconds spent away as an Event
 * to the application's appForegroundEvent.
 */
package com.mg.kode.kodebrowser.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.mg.kode.kodebrowser.ui.common.Event

class AppLifecycleObserver(val application: KodeApplication) : LifecycleObserver {
    private var lastTimeActive: Long = 0L

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationGoesBackground() {
        lastTimeActive = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationGoesForeground() {
        // Before any stop, lastTimeActive is still 0, so the first start reports the full epoch
        // time.
        application.appForegroundEvent.value = Event(System.currentTimeMillis() - lastTimeActive)
    }
}
