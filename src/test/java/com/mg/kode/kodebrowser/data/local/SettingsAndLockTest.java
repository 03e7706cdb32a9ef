package com.mg.kode.kodebrowser.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Pair;

import com.mg.kode.kodebrowser.Host;
import com.mg.kode.kodebrowser.data.model.SearchEngine;
import com.mg.kode.kodebrowser.managers.AbstractAppLock;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel.ListMode;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel.Sort;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel.SortOrder;
import com.mg.kode.kodebrowser.utils.ShowInterstitialUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Reads and writes settings through the app's own preference manager. raw gives the stored keys
 * directly.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndLockTest {
    private IPreferenceManager settings;
    private SharedPreferences raw;

    @Before
    public void setUp() {
        // raw comes from the same manager, so direct edits are seen by its getters.
        settings = Host.app().getComponent().preferenceManager();
        raw = settings.getPreferences();
    }

    @Test
    public void storesAndReadsEverySetting() {
        settings.setDefaultSearchEngine(new SearchEngine("Search", "https://search.test/?q=%s"));
        settings.setDownloadNumber(4);
        settings.setLastAppActiveMillis(11);
        settings.setLastAppearedRateUsTimestamp(12);
        settings.setLastShownInterstitialIndex(2);
        // 0 is stored and read back as 0, which is distinct from the unset value of -1.
        settings.setLaunchNumberAfterSubscription(0);
        settings.setOpenLinkInNewTabUponStartup("https://a.test");
        settings.setPinCode("hash");
        settings.setPinCodeSalt("salt");
        settings.setPinCodeTimeout(30_000);
        settings.setPinCodeChallengeCancelled(true);
        settings.setSecretAnswer("Pet?", "answer");
        settings.setSecretQuestionSalt("qsalt");
        settings.setTabsOrder(Arrays.asList(3L, 1L));
        settings.setAppLockEnabled(true);
        settings.setIsGDPRShown(true);
        settings.setIsRate(true);
        settings.setVpnConnected(true);
        settings.setDownloadsWasClicked();
        settings.incrementVideoImageViewCount();
        settings.incrementVideoImageViewCount();

        assertEquals("https://search.test/?q=%s", settings.getDefaultSearchEngine().getUrl());
        assertEquals(4, settings.getDownloadCount());
        assertEquals(11, settings.getLastAppActiveMillis());
        assertEquals(12, settings.getLastAppearedRateUsTimestamp());
        assertEquals(2, settings.getLastShownInterstitialIndex());
        assertEquals(0, settings.getLaunchNumberAfterSubscription());
        assertEquals("https://a.test", settings.getOpenLinkInNewTabUponStartup());
        assertEquals("hash", settings.getPinCode());
        assertEquals("salt", settings.getPinCodeSalt());
        // A stored timeout wins over the default argument of 5.
        assertEquals(30_000, settings.getPinCodeTimeout(5));
        assertTrue(settings.getPinCodeChallengeCancelled());
        assertEquals("Pet?", settings.getSecurityQuestion());
        assertEquals("answer", settings.getSecretAnswer());
        assertEquals("qsalt", settings.getSecretQuestionSalt());
        assertEquals(Arrays.asList(3L, 1L), settings.getTabOrders());
        assertTrue(settings.isAppLockEnabled() && settings.isGDPRShown() && settings.isRateApp() && settings.isVpnConnected());
        assertTrue(settings.isPinCodeActuallyInstalled() && settings.isSecretQuestionSet());
        assertFalse(settings.isFirstDownloadsClick());
        assertEquals(2, settings.getVideoImageViewCount());
    }

    @Test
    public void defaultsWhenNothingIsStored() {
        assertNull(settings.getDefaultSearchEngine());
        assertEquals(-1, settings.getLaunchNumberAfterSubscription());
        assertEquals("", settings.getOpenLinkInNewTabUponStartup());
        assertEquals(5, settings.getPinCodeTimeout(5));
        assertTrue(settings.isCookiesAllowed());
        assertTrue(settings.isFirstDownloadsClick());
        assertFalse(settings.isDesktopUserAgent());
        assertFalse(settings.isPinCodeActuallyInstalled());
        assertNull(settings.getFilesSort());
        assertNull(settings.getSortOrders());
        assertNull(settings.getTabOrders());
        assertNull(settings.getListMode());
    }

    @Test
    public void rateUsTimestampFallsBackTo25HoursAgo() {
        // The default is computed at read time as 25 hours back. The 5 s tolerance covers the time
        // between the two clock reads.
        long expected = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25);
        assertTrue(Math.abs(settings.getLastAppearedRateUsTimestamp() - expected) < 5_000);
    }

    @Test
    public void filesScreenSettingsRoundTripThroughGson() {
        Map<Sort, SortOrder> orders = new EnumMap<>(Sort.class);
        orders.put(Sort.NAME, SortOrder.DESCENDING);
        orders.put(Sort.SIZE, SortOrder.ASCENDING);
        // Sort values and orders are stored as JSON through Gson. The list mode reads back as the
        // enum's name.
        settings.setFilesScreenSettings("clip", new Pair<>(Sort.NAME, SortOrder.DESCENDING), orders, ListMode.TILE);

        assertEquals("clip", settings.getSavedFilter());
        assertEquals(Sort.NAME, settings.getFilesSort().first);
        assertEquals(SortOrder.DESCENDING, settings.getFilesSort().second);
        assertEquals(orders, settings.getSortOrders());
        assertEquals("TILE", settings.getListMode());
    }

    @Test
    public void unreadableTabOrderReadsAsNone() {
        // Malformed JSON under "tab_orders" reads as null instead of throwing.
        raw.edit().putString("tab_orders", "[1, oops").commit();
        assertNull(settings.getTabOrders());
    }

    @Test
    public void desktopUserAgentOnlyWhenTheDesktopValueIsStored() {
        // Only the exact value "desktop" under "user_agent" selects the desktop agent.
        raw.edit().putString("user_agent", "desktop").commit();
        assertTrue(settings.isDesktopUserAgent());
    }

    @Test
    public void expiredScreenIsNeverReadBackAndLastActiveCanBeForcedToExpire() {
        settings.setGottaShowExpiredScreen(true);
        // The getter reads false even right after a true is set.
        assertFalse(settings.gottaShowExpiredScreen());
        settings.setLastAppActiveMillis(System.currentTimeMillis());
        settings.forceExpireLastActiveMillis();
        // Forcing expiry stores -9999 whatever the previous value was.
        assertEquals(-9999, settings.getLastAppActiveMillis());
    }

    @Test
    public void removingThePinCodeAndTheSecretQuestionClearsTheirKeys() {
        settings.setAppLockEnabled(true);
        settings.setPinCode("hash");
        settings.setPinCodeSalt("salt");
        settings.setSecretAnswer("Pet?", "answer");
        settings.setSecretQuestionSalt("qsalt");

        // removePinCode(true) also turns the lock off. Afterwards passcode_enabled = false is the
        // only key left.
        settings.removePinCode(true);
        settings.removeSecretQuestion();

        assertFalse(settings.isAppLockEnabled());
        assertFalse(settings.isPinCodeActuallyInstalled());
        assertFalse(settings.isSecretQuestionSet());
        assertEquals(Collections.singletonMap("passcode_enabled", false), raw.getAll());
    }

    @Test
    public void passCodeIsSaltedSoTheSameCodeIsStoredDifferently() {
        AbstractAppLock lock = Host.app().getComponent().appLock();
        // With no code set, every check fails.
        assertFalse(lock.checkPassCode("1234"));
        lock.setPassCode("1234");
        String first = settings.getPinCode();
        // Each set draws a new salt, so the same code is stored as a different value.
        lock.setPassCode("1234");

        assertNotEquals(first, settings.getPinCode());
        assertTrue(lock.checkPassCode("1234"));
        assertFalse(lock.checkPassCode("1235"));
        // The stored value depends on the salt, so a changed salt makes the right code fail.
        settings.setPinCodeSalt("other");
        assertFalse(lock.checkPassCode("1234"));
    }

    @Test
    public void gracePeriodEndsAfterItsSeconds() {
        // The first argument is in milliseconds and the period in seconds. 60 s ends at 60_000 ms,
        // which is already outside, and a period of 0 is never in effect.
        assertTrue(ShowInterstitialUtil.isInGracePeriod(59_999, 60));
        assertFalse(ShowInterstitialUtil.isInGracePeriod(60_000, 60));
        assertFalse(ShowInterstitialUtil.isInGracePeriod(0, 0));
    }
}
