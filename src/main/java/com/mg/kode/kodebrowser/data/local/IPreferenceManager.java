package com.mg.kode.kodebrowser.data.local;

import android.content.SharedPreferences;
import android.util.Pair;

import com.mg.kode.kodebrowser.data.model.SearchEngine;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel.Sort;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel.SortOrder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The app's settings, as PreferenceManager keeps them.
 */
public interface IPreferenceManager {
    void forceExpireLastActiveMillis();

    SearchEngine getDefaultSearchEngine();

    int getDownloadCount();

    Pair<Sort, SortOrder> getFilesSort();

    long getLastAppActiveMillis();

    long getLastAppearedRateUsTimestamp();

    int getLastShownInterstitialIndex();

    int getLaunchNumberAfterSubscription();

    String getListMode();

    String getOpenLinkInNewTabUponStartup();

    String getPinCode();

    boolean getPinCodeChallengeCancelled();

    String getPinCodeSalt();

    long getPinCodeTimeout(long defaultValue);

    SharedPreferences getPreferences();

    String getSavedFilter();

    String getSecretAnswer();

    String getSecretQuestionSalt();

    String getSecurityQuestion();

    Map<Sort, SortOrder> getSortOrders();

    List<Long> getTabOrders();

    long getVideoImageViewCount();

    boolean gottaShowExpiredScreen();

    void incrementVideoImageViewCount();

    boolean isAppLockEnabled();

    boolean isCcpaUser();

    boolean isCookiesAllowed();

    boolean isDataCollectionEnabled();

    boolean isDesktopUserAgent();

    boolean isFirstDownloadsClick();

    boolean isGDPRShown();

    boolean isPinCodeActuallyInstalled();

    boolean isRateApp();

    boolean isSecretQuestionSet();

    boolean isVpnConnected();

    void removePinCode(boolean commitNow);

    void removeSecretQuestion();

    void setAppLockEnabled(boolean enabled);

    void setDefaultSearchEngine(SearchEngine defaultSearchEngine);

    void setDownloadNumber(int number);

    void setDownloadsWasClicked();

    void setFilesScreenSettings(String search, Pair<Sort, SortOrder> selectedSort, Map<Sort, SortOrder> sortsOrders, Serializable mode);

    void setGottaShowExpiredScreen(boolean gottaShow);

    void setIsGDPRShown(boolean isShown);

    void setIsRate(boolean isRate);

    void setLastAppActiveMillis(long lastActiveMillis);

    void setLastAppearedRateUsTimestamp(long lastAppearedRateUsTimestamp);

    void setLastShownInterstitialIndex(int index);

    void setLaunchNumberAfterSubscription(int launchNumber);

    void setOpenLinkInNewTabUponStartup(String value);

    void setPinCode(String pinCode);

    void setPinCodeChallengeCancelled(boolean cancelled);

    void setPinCodeSalt(String salt);

    void setPinCodeTimeout(long millis);

    void setSecretAnswer(String securityQuestion, String answer);

    void setSecretQuestionSalt(String salt);

    void setTabsOrder(List<Long> tabsOrdersList);

    void setVpnConnected(boolean connected);
}
