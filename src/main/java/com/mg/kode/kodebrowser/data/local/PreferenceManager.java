package com.mg.kode.kodebrowser.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.model.SearchEngine;
import com.mg.kode.kodebrowser.managers.ResourceProvider;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel.Sort;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel.SortOrder;

import dagger.hilt.android.qualifiers.ApplicationContext;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Wraps the app's SharedPreferences: every key comes from a string resource, and values that
 * aren't primitives are stored as Gson JSON strings. Most writers use apply(), so a read right
 * after a write sees the in-memory value even before it reaches disk.
 */
public class PreferenceManager implements IPreferenceManager {

    private final SharedPreferences preferences;
    private final ResourceProvider resourceProvider;
    private Context context;


    public PreferenceManager(@ApplicationContext Context context,
                             SharedPreferences preferences,
                             ResourceProvider resourceProvider) {
        this.context = context;
        this.preferences = preferences;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void forceExpireLastActiveMillis() {
        // commit() instead of apply() makes the write synchronous, so the value is on disk before
        // the method returns. -9999 sits far below any real epoch time, so any "millis since last
        // active" check sees it as long expired.
        preferences.edit().putLong(resourceProvider.getString(R.string.preference_last_active_millis), -9999).commit();
    }

    @Override
    @Nullable
    public SearchEngine getDefaultSearchEngine() {
        String defaultStr = preferences.getString(resourceProvider.getString(R.string.preference_default_search_engine), null);
        if (defaultStr == null) {
            return null;
        }
        return new Gson().fromJson(defaultStr, SearchEngine.class);
    }

    @Override
    public int getDownloadCount() {
        return preferences.getInt(resourceProvider.getString(R.string.preference_download_count), 0);
    }

    @Override
    public Pair<Sort, SortOrder> getFilesSort() {
        // Returns null when nothing is stored, because Gson gives null for a null JSON string.
        // Malformed JSON is not caught here and throws, unlike getTabOrders.
        return new Gson().fromJson(
                preferences.getString(
                        resourceProvider.getString(R.string.preference_files_screen_sort),
                        null),
                new TypeToken<Pair<Sort, SortOrder>>() {
                }.getType()
        );
    }

    @Override
    public long getLastAppActiveMillis() {
        return preferences.getLong(resourceProvider.getString(R.string.preference_last_active_millis), 0);
    }

    @Override
    public long getLastAppearedRateUsTimestamp() {
        long appearedTimestamp = preferences.getLong(resourceProvider.getString(R.string.preference_last_appeared_not_now_timestamp), 0);
        // Zero is the default and means "never stored". A real stored value of 0 would also take
        // the fallback branch.
        if (appearedTimestamp != 0) {
            return appearedTimestamp;
        } else {
            Calendar calendar = Calendar.getInstance();
            // With no stored timestamp, this reports "25 hours ago", so a check against a one-day
            // gap passes on first use without a stored value. For example, at 12:00 today the
            // method returns 11:00 yesterday.
            calendar.add(Calendar.HOUR, -25);
            return calendar.getTimeInMillis();
        }
    }

    @Override
    public int getLastShownInterstitialIndex() {
        return preferences.getInt(resourceProvider.getString(R.string.preference_last_shown_interstitial), 0);
    }

    @Override
    public int getLaunchNumberAfterSubscription() {
        // -1 marks "never set" and keeps it apart from a stored launch number of 0.
        return preferences.getInt(resourceProvider.getString(R.string.preference_one_time_yearly_offer_showed), -1);
    }

    @Override
    public String getListMode() {
        return preferences.getString(
                resourceProvider.getString(R.string.preference_files_list_mode),
                null
        );
    }

    @Override
    public String getOpenLinkInNewTabUponStartup() {
        // The default here is an empty string, not null, unlike the other string getters, so
        // callers can compare the result without a null check.
        return preferences.getString(
                resourceProvider.getString(R.string.preference_open_link_in_new_tab_upon_startup),
                ""
        );
    }

    @Override
    public String getPinCode() {
        return preferences.getString(
                resourceProvider.getString(R.string.preference_passcode),
                null
        );
    }

    @Override
    public boolean getPinCodeChallengeCancelled() {
        return preferences.getBoolean(resourceProvider.getString(R.string.preference_pin_challenge_cancelled), false);
    }

    @Override
    public String getPinCodeSalt() {
        return preferences.getString(resourceProvider.getString(R.string.preference_password_salt), null);
    }

    @Override
    public long getPinCodeTimeout(long defaultValue) {
        return preferences.getLong(resourceProvider.getString(R.string.preference_passcode_timeout_millis), defaultValue);
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public String getSavedFilter() {
        return preferences.getString(resourceProvider.getString(R.string.preference_files_screen_filter),
                null);
    }

    @Override
    public String getSecretAnswer() {
        return preferences.getString(resourceProvider.getString(R.string.preference_lock_screen_secret_question_answer),
                null);
    }

    @Override
    public String getSecretQuestionSalt() {
        return preferences.getString(resourceProvider.getString(R.string.preference_secret_question_salt), null);
    }

    @Override
    public String getSecurityQuestion() {
        return preferences.getString(
                resourceProvider.getString(R.string.preference_lock_screen_secret_question),
                null
        );
    }

    @Override
    public Map<Sort, SortOrder> getSortOrders() {
        // Same as getFilesSort: null when unset, and an exception on malformed JSON. Gson writes
        // enum map keys by name, so renaming a Sort constant breaks reading data that is already
        // stored.
        return new Gson().fromJson(preferences.getString(
                resourceProvider.getString(R.string.preference_files_screen_sort_order),
                null),
                new TypeToken<Map<Sort, SortOrder>>() {
                }.getType()
        );
    }

    @Override
    public List<Long> getTabOrders() {
        String tabsOrdersStr = preferences.getString(resourceProvider.getString(R.string.preference_tab_orders), null);
        if (tabsOrdersStr == null) {
            return null;
        }
        // Any parse failure is swallowed and yields null, so callers get the same result as "never
        // saved" and must handle null either way.
        try {
            return new Gson().fromJson(tabsOrdersStr, new TypeToken<List<Long>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public long getVideoImageViewCount() {
        return preferences.getLong(resourceProvider.getString(R.string.preference_video_images_view_count), 0);
    }

    @Override
    public boolean gottaShowExpiredScreen() {
        // Always returns false. The value written by setGottaShowExpiredScreen is never read back
        // here.
        return false;
    }

    @Override
    public void incrementVideoImageViewCount() {
        // Read-then-write with no synchronization: two concurrent calls can read the same count
        // and lose one increment.
        preferences.edit()
                .putLong(
                        resourceProvider.getString(R.string.preference_video_images_view_count),
                        getVideoImageViewCount() + 1
                ).apply();
    }

    @Override
    public boolean isAppLockEnabled() {
        // This key and the ones in isCcpaUser, isDesktopUserAgent, removePinCode and
        // setAppLockEnabled are resolved through context rather than resourceProvider. Both must
        // give the same string, or the reads and writes will hit different keys.
        return preferences.getBoolean(context.getString(R.string.preference_key_passcode_enabled), false);
    }

    @Override
    public boolean isCcpaUser() {
        return preferences.getBoolean(context.getString(R.string.preference_key_is_ccpa_user), false);
    }

    @Override
    public boolean isCookiesAllowed() {
        // Cookies default to allowed when the user has never set this preference.
        return preferences.getBoolean(
                resourceProvider.getString(R.string.preference_key_accept_cookies),
                true
        );
    }

    @Override
    public boolean isDataCollectionEnabled() {
        return preferences.getBoolean(resourceProvider.getString(R.string.preference_key_allow_data_collection), false);
    }

    @Override
    public boolean isDesktopUserAgent() {
        // With no stored value, the mobile user-agent string is used as the default, so the result
        // is false until the desktop value is stored.
        return preferences.getString(resourceProvider.getString(R.string.preference_key_user_agent), context.getString(R.string.user_agent_mobile)).equals(context.getString(R.string.user_agent_desktop));
    }

    @Override
    public boolean isFirstDownloadsClick() {
        return preferences.getBoolean(resourceProvider.getString(R.string.preference_first_download_button_click), true);
    }

    @Override
    public boolean isGDPRShown() {
        return preferences.getBoolean(resourceProvider.getString(R.string.preference_key_is_gdpr_shown), false);
    }

    @Override
    public boolean isPinCodeActuallyInstalled() {
        // Requires the key to exist and hold a non-empty string. Either an absent key or an empty
        // code counts as not installed.
        return preferences.contains(resourceProvider.getString(R.string.preference_passcode))
                && !TextUtils.isEmpty(preferences.getString(resourceProvider.getString(R.string.preference_passcode), null));
    }

    @Override
    public boolean isRateApp() {
        return preferences.getBoolean(resourceProvider.getString(R.string.preference_is_user_rate_app), false);
    }

    @Override
    public boolean isSecretQuestionSet() {
        // Checks only that both keys exist, not that their values are non-empty or that the salt
        // is set.
        return preferences.contains(resourceProvider.getString(R.string.preference_lock_screen_secret_question)) &&
                preferences.contains(resourceProvider.getString(R.string.preference_lock_screen_secret_question_answer));
    }

    @Override
    public boolean isVpnConnected() {
        return preferences.getBoolean(resourceProvider.getString(R.string.preference_is_vpn_connected), false);
    }

    @Override
    public void removePinCode(boolean commitNow) {
        // The lock flag, the code and its salt change in one editor, so they are written together.
        // commitNow picks a synchronous commit() over the asynchronous apply().
        SharedPreferences.Editor editor = preferences.edit()
                .putBoolean(context.getString(R.string.preference_key_passcode_enabled), false)
                .remove(resourceProvider.getString(R.string.preference_passcode))
                .remove(resourceProvider.getString(R.string.preference_password_salt));

        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }

    }

    @Override
    public void removeSecretQuestion() {
        // The question, its salt and its answer are removed together, so isSecretQuestionSet turns
        // false once this is applied.
        preferences.edit()
                .remove(resourceProvider.getString(R.string.preference_lock_screen_secret_question))
                .remove(resourceProvider.getString(R.string.preference_secret_question_salt))
                .remove(resourceProvider.getString(R.string.preference_lock_screen_secret_question_answer))
                .apply();
    }

    @Override
    public void setAppLockEnabled(boolean enabled) {
        preferences.edit().putBoolean(context.getString(R.string.preference_key_passcode_enabled), enabled).apply();
    }

    @Override
    public void setDefaultSearchEngine(SearchEngine defaultSearchEngine) {
        preferences.edit()
                .putString(resourceProvider.getString(R.string.preference_default_search_engine),
                        new Gson().toJson(defaultSearchEngine))
                .apply();
    }

    @Override
    public void setDownloadNumber(int number) {
        preferences.edit().putInt(resourceProvider.getString(R.string.preference_download_count), number).apply();
    }

    @Override
    public void setDownloadsWasClicked() {
        preferences.edit().putBoolean(resourceProvider.getString(R.string.preference_first_download_button_click), false).apply();
    }

    @Override
    public void setFilesScreenSettings(String search, Pair<Sort, SortOrder> selectedSort,
                                       Map<Sort, SortOrder> sortsOrders,
                                       Serializable mode) {
        Gson gson = new Gson();
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        // All four files-screen settings go in one editor, so they become visible together. mode
        // must not be null, because toString() is called on it. The list mode is stored as plain
        // text, not JSON, and getListMode returns it unparsed.
        preferencesEditor.putString(resourceProvider.getString(R.string.preference_files_screen_filter), search)
                .putString(resourceProvider.getString(R.string.preference_files_screen_sort),
                        gson.toJson(selectedSort))
                .putString(resourceProvider.getString(R.string.preference_files_screen_sort_order),
                        gson.toJson(sortsOrders))
                .putString(resourceProvider.getString(R.string.preference_files_list_mode),
                        mode.toString())
                .apply();
    }

    @Override
    public void setGottaShowExpiredScreen(boolean gottaShow) {
        preferences.edit().putBoolean(resourceProvider.getString(R.string.preference_gotta_show_expired_screen), gottaShow).apply();
    }

    @Override
    public void setIsGDPRShown(boolean isShown) {
        preferences.edit().putBoolean(resourceProvider.getString(R.string.preference_key_is_gdpr_shown), isShown).apply();
    }

    @Override
    public void setIsRate(boolean isRate) {
        preferences.edit().putBoolean(resourceProvider.getString(R.string.preference_is_user_rate_app), isRate).apply();
    }

    @Override
    public void setLastAppActiveMillis(long lastActiveMillis) {
        preferences.edit().putLong(resourceProvider.getString(R.string.preference_last_active_millis), lastActiveMillis).apply();
    }

    @Override
    public void setLastAppearedRateUsTimestamp(long lastAppearedRateUsTimestamp) {
        preferences.edit()
                .putLong(resourceProvider.getString(R.string.preference_last_appeared_not_now_timestamp),
                        lastAppearedRateUsTimestamp)
                .apply();
    }

    @Override
    public void setLastShownInterstitialIndex(int index) {
        preferences.edit().putInt(resourceProvider.getString(R.string.preference_last_shown_interstitial), index).apply();
    }

    @Override
    public void setLaunchNumberAfterSubscription(int launchNumber) {
        // Written with commit(), so the launch number is on disk before this returns, unlike most
        // setters here, which use apply().
        preferences.edit().putInt(resourceProvider.getString(R.string.preference_one_time_yearly_offer_showed), launchNumber).commit();

    }

    @Override
    public void setOpenLinkInNewTabUponStartup(String value) {
        preferences.edit()
                .putString(
                        resourceProvider.getString(R.string.preference_open_link_in_new_tab_upon_startup),
                        value
                ).apply();
    }

    @Override
    public void setPinCode(String pinCode) {
        preferences.edit().putString(resourceProvider.getString(R.string.preference_passcode), pinCode).apply();
    }

    @Override
    public void setPinCodeChallengeCancelled(boolean cancelled) {
        preferences.edit().putBoolean(resourceProvider.getString(R.string.preference_pin_challenge_cancelled), cancelled).apply();
    }

    @Override
    public void setPinCodeSalt(String salt) {
        preferences.edit().putString(resourceProvider.getString(R.string.preference_password_salt), salt).apply();
    }

    @Override
    public void setPinCodeTimeout(long millis) {
        preferences.edit().putLong(resourceProvider.getString(R.string.preference_passcode_timeout_millis), millis).apply();
    }

    /**
     * Saves the question and the answer in one edit. The salt is set separately through
     * setSecretQuestionSalt.
     */
    @Override
    public void setSecretAnswer(String securityQuestion, String answer) {
        preferences.edit()
                .putString(resourceProvider.getString(R.string.preference_lock_screen_secret_question),
                        securityQuestion)
                .putString(resourceProvider.getString(R.string.preference_lock_screen_secret_question_answer),
                        answer)
                .apply();
    }

    @Override
    public void setSecretQuestionSalt(String salt) {
        preferences.edit()
                .putString(resourceProvider.getString(R.string.preference_secret_question_salt), salt)
                .apply();
    }

    @Override
    public void setTabsOrder(List<Long> tabsOrdersList) {
        preferences.edit()
                .putString(resourceProvider.getString(R.string.preference_tab_orders),
                        new Gson().toJson(tabsOrdersList))
                .apply();
    }

    @Override
    public void setVpnConnected(boolean connected) {
        preferences.edit().putBoolean(resourceProvider.getString(R.string.preference_is_vpn_connected), connected).apply();
    }


}
