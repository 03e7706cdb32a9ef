package com.mg.kode.kodebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.mg.kode.kodebrowser.application.KodeApplication;
import com.mg.kode.kodebrowser.di.AppComponent;
import com.mg.kode.kodebrowser.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Starts the real application and launcher screen, and checks the lifecycle events and the
 * dependency graph.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostStartsApplicationAndLauncherShowsEmptyFilesScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof KodeApplication);
        // Host.launch resolves the launcher activity from the manifest, as the system does.
        Activity activity = Host.launch().get();
        assertTrue(activity instanceof MainActivity);
        // Runs the posted work so the list's content is settled before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The bindings clear their tags; the empty view is the list's sibling, shown instead of it.
        View root = ((android.view.ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        View empty = ((android.view.ViewGroup) root).getChildAt(0);
        View list = ((android.view.ViewGroup) root).getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void foregroundEventCarriesTimeSinceTheAppWentToTheBackground() throws Exception {
        KodeApplication app = (KodeApplication) RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> controller = Host.launch();
        // The foreground event is already set after the first start.
        assertNotNull(app.getAppForegroundEvent().getValue());
        // Stopping the only activity sends the process lifecycle to the background.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process stops after a delay
        // Real time must pass, so the measured gap is at least these 50 ms.
        Thread.sleep(50);
        controller.start().resume();

        // peekContent reads the value without marking the event handled.
        long passed = app.getAppForegroundEvent().getValue().peekContent();
        // At least the 50 ms slept, and well under a minute, so the gap is measured from the stop
        // just made.
        assertTrue("passed " + passed, passed >= 50 && passed < Duration.ofMinutes(1).toMillis());
    }

    @Test
    public void componentProvidesEveryBindingAndSingletonsOnce() {
        AppComponent component = ((KodeApplication) RuntimeEnvironment.getApplication()).getComponent();
        // Each of these bindings must return one instance per component.
        List<Supplier<Object>> singletons = Arrays.asList(component::database, component::kodefileRepository,
                component::downloadInteractor, component::loadMediaInteractor, component::finishedFilesInteractor,
                component::firebaseAnalytics, component::firebaseAnalyticsWrapper, component::geckoRuntime,
                component::tracker, component::kodeUserManager, component::networkManager,
                component::interstitialAdHolder, component::preferenceManager, component::appLock);
        for (Supplier<Object> binding : singletons) {
            Object first = binding.get();
            assertNotNull(first);
            assertSame(first, binding.get());
        }
        // Both interactors are served by one object.
        assertSame(component.loadMediaInteractor(), component.finishedFilesInteractor());
        assertNotNull(component.historiesRepository());
        // Unscoped bindings: every call makes a new instance.
        assertNotSame(component.historiesRepository(), component.historiesRepository());
        assertNotNull(component.detailsPresenter());
        assertNotSame(component.detailsPresenter(), component.detailsPresenter());
    }
}
