package com.mg.kode.kodebrowser.ui.settings.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModelProvider;

import com.mg.kode.kodebrowser.Host;
import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.local.IPreferenceManager;
import com.mg.kode.kodebrowser.di.AppComponent;
import com.mg.kode.kodebrowser.managers.AbstractAppLock;
import com.mg.kode.kodebrowser.ui.common.Event;
import com.mg.kode.kodebrowser.ui.files.details.DetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Tests of the passcode screen in each mode, the launcher menu that opens it, biometrics, the
 * secret question, and the lock that returns after the timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class PassCodeScreenTest {
    private AppComponent component;
    private AbstractAppLock appLock;
    private IPreferenceManager preferences;

    @Before
    public void setUp() {
        component = Host.app().getComponent();
        appLock = component.appLock();
        preferences = component.preferenceManager();
    }

    private PassCodeActivity open(int actionType) {
        return open(new Intent(Host.app(), PassCodeActivity.class).putExtra(PassCodeActivity.EXTRA_ACTION_TYPE, actionType));
    }

    private PassCodeActivity open(Intent intent) {
        return Robolectric.buildActivity(PassCodeActivity.class, intent).setup().get();
    }

    /**
     * Each key is found by a tag equal to its digit. An entry completes on its fourth digit, with
     * no submit key.
     */
    private static void type(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            screen.findViewById(R.id.keys).findViewWithTag(String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Collects every EditText in the dialog in view order. The question dialog has the question
     * first and the answer second.
     */
    private static List<EditText> fields(Dialog dialog) {
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        return fields;
    }

    private static void collect(View view, List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Resumes the launcher, checks the items of its action bar's menu and picks one: the passcode
     * screen it starts.
     */
    private PassCodeActivity choose(ActivityController<? extends Activity> launcher, List<String> items, int pick) {
        // The menu depends on whether a passcode is set, so the launcher is paused and resumed
        // before its items are read.
        launcher.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) launcher.get().findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(items, titles);
        // The item only starts an intent; that intent is then built into a real passcode screen.
        menu.performIdentifierAction(menu.getItem(pick).getItemId(), 0);
        return open(shadowOf(launcher.get()).getNextStartedActivity());
    }

    @Test
    public void theLaunchersMenuSetsChangesAndTurnsOffThePasscode() throws Exception {
        ActivityController<? extends Activity> launcher = Host.launch();
        PassCodeActivity set = choose(launcher, List.of("Set passcode"), 0);
        assertEquals("Create a passcode", text(set, R.id.title));
        // Typed once to create and once to confirm.
        type(set, "1234");
        type(set, "1234");
        assertTrue(appLock.checkPassCode("1234"));

        PassCodeActivity change = choose(launcher, List.of("Change passcode", "Turn off passcode"), 0);
        assertEquals("Enter your current passcode", text(change, R.id.title));
        type(change, "1234");
        // The old code, then the new one twice.
        type(change, "5678");
        type(change, "5678");
        assertTrue(appLock.checkPassCode("5678"));

        PassCodeActivity off = choose(launcher, List.of("Change passcode", "Turn off passcode"), 1);
        assertEquals("Enter your passcode to turn it off", text(off, R.id.title));
        type(off, "5678");
        assertFalse(preferences.isAppLockEnabled());
        // With the passcode off, the menu offers setting one again.
        choose(launcher, List.of("Set passcode"), 0);
    }

    @Test
    public void createAndConfirmStoresTheCodeHashedThenAsksForTheSecretQuestion() {
        PassCodeActivity screen = open(AbstractAppLock.ENABLE_PINLOCK);
        type(screen, "1234");
        assertEquals("Confirm your passcode", text(screen, R.id.title));
        type(screen, "1234");

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(preferences.isAppLockEnabled());
        // The stored value is not the typed digits, yet the code still checks.
        assertNotEquals("1234", preferences.getPinCode());
        assertTrue(appLock.checkPassCode("1234"));

        AlertDialog question = latestDialog();
        List<EditText> fields = fields(question);
        fields.get(0).setText("First pet?");
        fields.get(1).setText("Rex");
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals("First pet?", preferences.getSecurityQuestion());
        assertNotEquals("Rex", preferences.getSecretAnswer());
        // The answer matches with different case and a leading space: " rex" against "Rex".
        assertTrue(appLock.checkSecretAnswer(" rex"));
    }

    @Test
    public void confirmingADifferentCodeStartsOver() {
        PassCodeActivity screen = open(AbstractAppLock.ENABLE_PINLOCK);
        type(screen, "1234");
        type(screen, "9999");

        // A mismatch goes back to the create step and stores nothing.
        assertEquals("Create a passcode", text(screen, R.id.title));
        assertEquals("Wrong passcode", text(screen, R.id.message));
        assertNull(preferences.getPinCode());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unlockRefusesAWrongCodeAndOpensWithTheRightOne() {
        appLock.setPassCode("1234");
        // With this foreground value, the unlock shows no interstitial; with 120_000, as in the
        // next test, it does.
        Host.app().getAppForegroundEvent().setValue(new Event<>(0L));
        PassCodeActivity screen = open(AbstractAppLock.UNLOCK_PIN);
        type(screen, "1111");
        assertTrue(shown(screen, R.id.message));
        assertFalse(screen.isFinishing());

        type(screen, "1234");
        assertTrue(screen.isFinishing());
        // Active a moment ago: inside the grace period, no interstitial.
        assertEquals(0, preferences.getLastShownInterstitialIndex());
    }

    @Test
    public void unlockAfterTheGracePeriodShowsTheInterstitialAndAPendingIntentWinsOverIt() {
        appLock.setPassCode("1234");
        Host.app().getAppForegroundEvent().setValue(new Event<>(120_000L));
        type(open(AbstractAppLock.UNLOCK_PIN), "1234");
        assertEquals(1, preferences.getLastShownInterstitialIndex());

        Intent details = new Intent(Host.app(), DetailsActivity.class);
        PassCodeActivity screen = open(new Intent(Host.app(), PassCodeActivity.class)
                .putExtra(PassCodeActivity.EXTRA_FINISHED_INTENT, details));
        type(screen, "1234");
        assertEquals(DetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, preferences.getLastShownInterstitialIndex());
    }

    @Test
    public void changeAndTurnOffOfferNoForgotPasscode() {
        appLock.setPassCode("1234");
        appLock.setSecretQuestion("Pet?", "Rex");
        assertFalse(shown(open(AbstractAppLock.CHANGE_PIN), R.id.forgot_passcode));
        assertFalse(shown(open(AbstractAppLock.DISABLE_PINLOCK), R.id.forgot_passcode));
    }

    @Test
    public void aPendingScreenStartsOnlyOnce() {
        appLock.setPassCode("1234");
        Host.app().getAppForegroundEvent().setValue(new Event<>(120_000L));
        PassCodeActivity first = open(new Intent(Host.app(), PassCodeActivity.class)
                .putExtra(PassCodeActivity.EXTRA_FINISHED_INTENT, new Intent(Host.app(), DetailsActivity.class)));
        type(first, "1234");
        assertEquals(DetailsActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        PassCodeActivity next = open(AbstractAppLock.UNLOCK_PIN);
        type(next, "1234");
        // The first screen already used the pending intent, so it is not started again.
        assertNull(shadowOf(next).getNextStartedActivity());
        assertEquals(1, preferences.getLastShownInterstitialIndex());
    }

    @Test
    public void changeChecksTheOldCodeThenTakesTheNewOneTwice() {
        appLock.setPassCode("1234");
        appLock.setSecretQuestion("Pet?", "Rex");
        PassCodeActivity screen = open(AbstractAppLock.CHANGE_PIN);
        // A wrong old code shows the message and stays on that step.
        type(screen, "5555");
        assertTrue(shown(screen, R.id.message));
        type(screen, "1234");
        type(screen, "5678");
        type(screen, "5678");

        assertTrue(screen.isFinishing());
        assertTrue(appLock.checkPassCode("5678"));
        assertFalse(appLock.checkPassCode("1234"));
    }

    @Test
    public void disableRemovesTheCodeOnlyWithTheRightOne() {
        appLock.setPassCode("1234");
        PassCodeActivity screen = open(AbstractAppLock.DISABLE_PINLOCK);
        type(screen, "4321");
        // A wrong code leaves the lock on.
        assertTrue(preferences.isAppLockEnabled());
        type(screen, "1234");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(preferences.isAppLockEnabled());
        assertNull(preferences.getPinCode());
    }

    @Test
    public void backClosesTheAppFromUnlockGoesBackFromSettingsAndIsIgnoredWhileConfirming() {
        appLock.setPassCode("1234");
        PassCodeActivity unlock = open(AbstractAppLock.UNLOCK_PIN);
        // Back on unlock finishes the screen and marks the challenge cancelled.
        unlock.onBackPressed();
        assertTrue(unlock.isFinishing());
        assertTrue(appLock.isPinChallengeCancelled());

        // In the settings modes, back finishes with RESULT_CANCELED.
        for (int type : new int[]{AbstractAppLock.CHANGE_PIN, AbstractAppLock.DISABLE_PINLOCK, AbstractAppLock.ENABLE_PINLOCK}) {
            PassCodeActivity settings = open(type);
            settings.onBackPressed();
            assertTrue(settings.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        }

        PassCodeActivity confirming = open(AbstractAppLock.ENABLE_PINLOCK);
        type(confirming, "1234");
        // At the confirm step, back is ignored.
        confirming.onBackPressed();
        assertFalse(confirming.isFinishing());
    }

    @Test
    public void backKeyRemovesTheLastDigit() {
        PassCodeActivity screen = open(AbstractAppLock.ENABLE_PINLOCK);
        type(screen, "12");
        // The delete key removes "2", so "12" becomes "1", and "345" then completes "1345".
        screen.findViewById(R.id.keys).findViewWithTag("Delete").performClick();
        type(screen, "345");
        assertEquals("Confirm your passcode", text(screen, R.id.title));
        type(screen, "1345");
        assertTrue(appLock.checkPassCode("1345"));
    }

    @Test
    public void biometricsUnlockAndReportTheirErrors() {
        ((ShadowBiometricManager) Shadow.extract(Host.app().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        appLock.setPassCode("1234");
        // Biometrics are reported as available, so the unlock shows the biometric button.
        PassCodeActivity screen = open(AbstractAppLock.UNLOCK_PIN);
        assertTrue(shown(screen, R.id.biometric));
        PassCodeViewModel viewModel = new ViewModelProvider(screen, component.viewModelFactory()).get(PassCodeViewModel.class);

        // Each error sets its own message, and a later error replaces the earlier one.
        viewModel.onBiometricAuthError(BiometricPrompt.ERROR_LOCKOUT);
        assertEquals("Too many attempts. Use your passcode.", text(screen, R.id.message));
        viewModel.onBiometricAuthError(BiometricPrompt.ERROR_NO_BIOMETRICS);
        assertEquals("No fingerprint or face is enrolled on this device.", text(screen, R.id.message));

        viewModel.onAuthSucceed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void biometricSuccessWhileDisablingRemovesTheCode() {
        ((ShadowBiometricManager) Shadow.extract(Host.app().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        appLock.setPassCode("1234");
        PassCodeActivity screen = open(AbstractAppLock.DISABLE_PINLOCK);
        // Biometric success in the disable mode removes the code, as a correct code would.
        new ViewModelProvider(screen, component.viewModelFactory()).get(PassCodeViewModel.class).onAuthSucceed();
        assertTrue(screen.isFinishing());
        assertFalse(preferences.isAppLockEnabled());
    }

    @Test
    public void noBiometricButtonWithoutHardware() {
        appLock.setPassCode("1234");
        ShadowBiometricManager biometrics = Shadow.extract(Host.app().getSystemService(BiometricManager.class));
        // With no authenticator type and no authentication, the button stays hidden.
        biometrics.setAuthenticatorType(0);
        biometrics.setCanAuthenticate(false);
        assertFalse(shown(open(AbstractAppLock.UNLOCK_PIN), R.id.biometric));
    }

    @Test
    public void forgotPasscodeRemovesTheCodeOnlyForTheRightAnswer() {
        appLock.setPassCode("1234");
        appLock.setSecretQuestion("First pet?", "Rex");
        PassCodeActivity screen = open(AbstractAppLock.UNLOCK_PIN);
        assertTrue(shown(screen, R.id.forgot_passcode));

        screen.findViewById(R.id.forgot_passcode).performClick();
        AlertDialog wrong = latestDialog();
        // The first field takes the answer.
        fields(wrong).get(0).setText("Max");
        wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong answer", text(screen, R.id.message));
        assertTrue(appLock.checkPassCode("1234"));

        screen.findViewById(R.id.forgot_passcode).performClick();
        AlertDialog right = latestDialog();
        // Lower case still matches "Rex".
        fields(right).get(0).setText("rex");
        right.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertFalse(preferences.isAppLockEnabled());
        assertNull(preferences.getPinCode());
    }

    @Test
    public void launcherShowsTheLockFirstWhenACodeIsSet() throws Exception {
        appLock.setPassCode("1234");
        Activity launcher = Host.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PassCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AbstractAppLock.UNLOCK_PIN, next.getIntExtra(PassCodeActivity.EXTRA_ACTION_TYPE, -1));
    }

    @Test
    public void lockReturnsWhenTheAppComesBackAfterTheTimeout() throws Exception {
        appLock.setPassCode("1234");
        // A one-hour timeout, so the launch right after setting the code shows no lock.
        preferences.setPinCodeTimeout(3_600_000);
        ActivityController<? extends Activity> launcher = Host.launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());

        // Then 10 ms. While the launcher is stopped, both the looper clock and wall time move past
        // it.
        preferences.setPinCodeTimeout(10);
        launcher.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(50);
        // Coming back after the timeout starts the unlock screen.
        launcher.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PassCodeActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturnWhileTheUnlockShowsAsksForTheCodeOnce() throws Exception {
        appLock.setPassCode("1234");
        preferences.setPinCodeTimeout(10);
        ActivityController<? extends Activity> launcher = Host.launch();
        shadowOf(Looper.getMainLooper()).idle();
        // The launch started the unlock screen, which is set up while the launcher is paused.
        launcher.pause();
        ActivityController<PassCodeActivity> unlock = Robolectric.buildActivity(PassCodeActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup();
        launcher.stop();

        // The unlock screen itself leaves and returns after the timeout.
        unlock.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(50);
        unlock.start().resume();
        type(unlock.get(), "1234");
        unlock.pause();
        launcher.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unlock.get().isFinishing());
        // The right code on that screen finishes it, and the launcher's return starts no second
        // unlock.
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
    }

    @Test
    public void launcherOpensTheFilesScreenDirectlyWithoutACode() throws Exception {
        // With no code set, nothing is started and the files screen stays.
        Activity launcher = Host.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
