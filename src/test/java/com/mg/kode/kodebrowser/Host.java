package com.mg.kode.kodebrowser;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.lifecycle.ViewModelProvider;

import com.mg.kode.kodebrowser.application.KodeApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Starts the app as Android does. Robolectric installs no content providers, so lifecycle-process's
 * initializer is set up here. Robolectric keeps one sandbox for many tests, each with a new
 * Application, so lifecycle's statics that hold on to an earlier test's are cleared first:
 * ProcessLifecycleOwner's counts and the AndroidViewModelFactory made for the first Application.
 */
public final class Host {
    /**
     * Holds only static helpers.
     */
    private Host() {
    }

    public static KodeApplication app() {
        return (KodeApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Order matters. The statics are reset before the initializer is installed, because installing
     * it attaches ProcessLifecycleOwner to the current Application.
     */
    public static ActivityController<? extends Activity> launch() throws Exception {
        // With the counters at zero and pause and stop marked as sent, the next activity start is
        // seen as a fresh start.
        Object owner = ProcessLifecycleOwner.get();
        set(ProcessLifecycleOwner.class, owner, "mStartedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "mResumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "mPauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "mStopSent", true);
        set(ViewModelProvider.AndroidViewModelFactory.class, null, "sInstance", null);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // The launcher is taken from the manifest, so a change of launcher activity is followed
        // here.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * Writes a private field by reflection. A null owner writes a static field. A renamed field
     * throws NoSuchFieldException.
     */
    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
