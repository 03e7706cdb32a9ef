package com.mg.kode.kodebrowser.application;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mg.kode.kodebrowser.di.AppComponent;
import com.mg.kode.kodebrowser.ui.common.Event;

/**
 * Builds the app's component and follows the whole app going to the background and back.
 */
public class KodeApplication extends Application {
    private final MutableLiveData<Event<Long>> appForegroundEvent = new MutableLiveData<>();
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponent(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Carries the time, in milliseconds, since the app was last in the foreground.
     */
    public MutableLiveData<Event<Long>> getAppForegroundEvent() {
        return appForegroundEvent;
    }
}
