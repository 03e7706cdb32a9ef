package com.mg.kode.kodebrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app in Robolectric as the host does and prints the
 * visible views of the screen on top (the passcode screen, when the launcher opened it), with
 * their texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Host.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher may start another screen, such as the passcode screen, instead of showing
        // its own. That screen is then built and printed.
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        print(screen.findViewById(android.R.id.content), 1);
    }

    static void print(View view, int depth) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Two spaces of indent per depth level.
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }
}
