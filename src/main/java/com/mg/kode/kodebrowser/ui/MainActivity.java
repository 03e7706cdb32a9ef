package com.mg.kode.kodebrowser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.application.KodeApplication;
import com.mg.kode.kodebrowser.data.local.IPreferenceManager;
import com.mg.kode.kodebrowser.managers.AbstractAppLock;
import com.mg.kode.kodebrowser.ui.files.FilesFragment;
import com.mg.kode.kodebrowser.ui.settings.passcode.PassCodeActivity;

/**
 * The launcher: shows the files screen, behind the passcode screen when an app lock is set.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Without a timeout setting, the lock shows every time the app comes back.
     */
    private static final long DEFAULT_PASSCODE_TIMEOUT_MILLIS = 0;

    private IPreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        KodeApplication application = (KodeApplication) getApplication();
        preferenceManager = application.getComponent().preferenceManager();
        // Only on a first start; after recreation the fragment manager restores the files fragment
        // itself.
        if (savedInstanceState == null) {
            // commitNow puts the fragment in the container at once, so onBackPressed can find it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new FilesFragment())
                    .commitNow();
        }
        // The first foreground event of a process carries the whole time since the epoch, so the
        // lock shows at start too.
        application.getAppForegroundEvent().observe(this, event -> {
            // Taken only once, so a recreated activity does not open the lock again for the same
            // event.
            Long timePassed = event.getContentIfNotHandled();
            // The lock needs both the setting and an installed code. With the default timeout of
            // 0, any time away is greater, so the lock shows on every return.
            if (timePassed != null && isLockSet()
                    && timePassed > preferenceManager.getPinCodeTimeout(DEFAULT_PASSCODE_TIMEOUT_MILLIS)) {
                startActivity(new Intent(this, PassCodeActivity.class)
                        .putExtra(PassCodeActivity.EXTRA_ACTION_TYPE, AbstractAppLock.UNLOCK_PIN));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The passcode screen may have set or removed the code since the menu was made.
        invalidateOptionsMenu();
    }

    /**
     * The app lock's items: set a passcode while none is installed, else change it or turn it off.
     * Each item's id is the action type the passcode screen opens with.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isLockSet()) {
            menu.add(Menu.NONE, AbstractAppLock.CHANGE_PIN, Menu.NONE, R.string.change_passcode);
            menu.add(Menu.NONE, AbstractAppLock.DISABLE_PINLOCK, Menu.NONE, R.string.turn_off_passcode);
        } else {
            menu.add(Menu.NONE, AbstractAppLock.ENABLE_PINLOCK, Menu.NONE, R.string.set_passcode);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is passed as the action, so the menu ids must stay equal to the
        // AbstractAppLock action constants.
        startActivity(new Intent(this, PassCodeActivity.class)
                .putExtra(PassCodeActivity.EXTRA_ACTION_TYPE, item.getItemId()));
        return true;
    }

    @Override
    public void onBackPressed() {
        // The cast assumes the container holds the files fragment. The fragment handles back
        // first; the activity handles it only when the fragment has nothing to leave.
        FilesFragment files = (FilesFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (files == null || !files.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * An enabled setting without an installed code counts as unlocked, so a half-finished setup
     * does not show the lock.
     */
    private boolean isLockSet() {
        return preferenceManager.isAppLockEnabled() && preferenceManager.isPinCodeActuallyInstalled();
    }
}
