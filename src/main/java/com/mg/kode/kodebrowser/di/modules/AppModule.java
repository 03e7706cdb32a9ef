package com.mg.kode.kodebrowser.di.modules;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.DefaultHistoriesRepository;
import com.mg.kode.kodebrowser.data.HistoriesRepository;
import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.local.IPreferenceManager;
import com.mg.kode.kodebrowser.data.local.KodeDatabase;
import com.mg.kode.kodebrowser.interstitialads.KodeInterstitialAdHolder;
import com.mg.kode.kodebrowser.managers.FirebaseAnalyticsWrapper;
import com.mg.kode.kodebrowser.managers.IRemoteConfigManager;
import com.mg.kode.kodebrowser.managers.KodeUserManager;
import com.mg.kode.kodebrowser.managers.NetworkManager;
import com.mg.kode.kodebrowser.managers.PackageHelper;
import com.mg.kode.kodebrowser.ui.file_system.ILoadMediaInteractor;
import com.mg.kode.kodebrowser.ui.file_system.LoadMediaInteractor;
import com.mg.kode.kodebrowser.ui.files.DownloadInteractor;
import com.mg.kode.kodebrowser.ui.files.IDownloadInteractor;

import org.mozilla.geckoview.GeckoRuntime;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

@Module
public class AppModule {
    /**
     * Used only for the tracker id. The other methods take the context as a parameter.
     */
    private final Context application;

    public AppModule(Context application) {
        this.application = application;
    }

    @Provides
    @Singleton
    KodeDatabase provideDatabase(@ApplicationContext Context context) {
        return new KodeDatabase(context);
    }

    /**
     * Binds the interface to DownloadInteractor by returning the same object, so both types mean
     * one instance.
     */
    @Provides
    @Singleton
    IDownloadInteractor provideDownloadInteractor(DownloadInteractor interactor) {
        return interactor;
    }

    @Provides
    @Singleton
    ILoadMediaInteractor provideFinishedFilesInteractor(LoadMediaInteractor interactor) {
        return interactor;
    }

    @Provides
    @Singleton
    LoadMediaInteractor provideFinishedFilesInteractorImpl(@ApplicationContext Context context, KodeDatabase database,
                                                           KodefileRepository repository) {
        return new LoadMediaInteractor(context, database, repository);
    }

    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics(@ApplicationContext Context context) {
        // getInstance returns the process-wide FirebaseAnalytics, so the scope adds no second
        // instance.
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    FirebaseAnalyticsWrapper provideFirebaseAnalyticsWrapper(FirebaseAnalytics firebaseAnalytics) {
        return new FirebaseAnalyticsWrapper(firebaseAnalytics);
    }

    @Provides
    @Singleton
    GeckoRuntime provideGeckoRuntime(@ApplicationContext Context context, IPreferenceManager preferenceManager) {
        return GeckoRuntime.create(context);
    }

    @Provides
    @Singleton
    Tracker provideGoogleAnalyticsTracker(GoogleAnalytics googleAnalytics) {
        // The tracker id comes from the ga_tracking_id string resource.
        return googleAnalytics.newTracker(application.getString(R.string.ga_tracking_id));
    }

    @Provides
    HistoriesRepository provideHistoriesRepository(DefaultHistoriesRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    KodeInterstitialAdHolder provideInterstitialAdHolder(@ApplicationContext Context context, IPreferenceManager preferenceManager,
                                                         KodeUserManager kodeUserManager, FirebaseAnalytics firebaseAnalytics,
                                                         IRemoteConfigManager remoteConfigManager, PackageHelper packageHelper) {
        return new KodeInterstitialAdHolder(context, preferenceManager, kodeUserManager, firebaseAnalytics,
                remoteConfigManager, packageHelper);
    }

    @Provides
    @Singleton
    KodeUserManager provideKodeUserManager(@ApplicationContext Context context) {
        return new KodeUserManager(context);
    }

    @Provides
    @Singleton
    KodefileRepository provideKodefileRepository(KodeDatabase database) {
        return new KodefileRepository(database);
    }

    @Provides
    @Singleton
    NetworkManager provideNetworkManager(@ApplicationContext Context context) {
        return new NetworkManager(context);
    }
}
