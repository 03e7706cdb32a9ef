package com.mg.kode.kodebrowser.di;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mg.kode.kodebrowser.data.DefaultHistoriesRepository;
import com.mg.kode.kodebrowser.data.HistoriesRepository;
import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.local.IPreferenceManager;
import com.mg.kode.kodebrowser.data.local.KodeDatabase;
import com.mg.kode.kodebrowser.data.local.PreferenceManager;
import com.mg.kode.kodebrowser.di.modules.AppModule;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideDatabaseFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideDownloadInteractorFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideFinishedFilesInteractorFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideFinishedFilesInteractorImplFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideFirebaseAnalyticsFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideFirebaseAnalyticsWrapperFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideGeckoRuntimeFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideGoogleAnalyticsTrackerFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideHistoriesRepositoryFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideInterstitialAdHolderFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideKodeUserManagerFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideKodefileRepositoryFactory;
import com.mg.kode.kodebrowser.di.modules.AppModule_ProvideNetworkManagerFactory;
import com.mg.kode.kodebrowser.interstitialads.KodeInterstitialAdHolder;
import com.mg.kode.kodebrowser.managers.AbstractAppLock;
import com.mg.kode.kodebrowser.managers.AppLock;
import com.mg.kode.kodebrowser.managers.FirebaseAnalyticsWrapper;
import com.mg.kode.kodebrowser.managers.IRemoteConfigManager;
import com.mg.kode.kodebrowser.managers.KodeUserManager;
import com.mg.kode.kodebrowser.managers.NetworkManager;
import com.mg.kode.kodebrowser.managers.PackageHelper;
import com.mg.kode.kodebrowser.managers.RemoteConfigManager;
import com.mg.kode.kodebrowser.managers.ResourceProvider;
import com.mg.kode.kodebrowser.managers.biometric.BiometricHelper;
import com.mg.kode.kodebrowser.managers.biometric.IBiometricHelper;
import com.mg.kode.kodebrowser.ui.file_system.ILoadMediaInteractor;
import com.mg.kode.kodebrowser.ui.file_system.LoadMediaInteractor;
import com.mg.kode.kodebrowser.ui.files.DownloadInteractor;
import com.mg.kode.kodebrowser.ui.files.FilesViewModel;
import com.mg.kode.kodebrowser.ui.files.IDownloadInteractor;
import com.mg.kode.kodebrowser.ui.files.details.DetailsContract;
import com.mg.kode.kodebrowser.ui.files.details.DetailsPresenter;
import com.mg.kode.kodebrowser.ui.files.details.DetailsPresenter_Factory;
import com.mg.kode.kodebrowser.ui.settings.passcode.PassCodeViewModel;
import com.mg.kode.kodebrowser.utils.StorageHelper;

import org.mozilla.geckoview.GeckoRuntime;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import remoteconfig.RemoteConfigServer;

/**
 * The app's object graph, joined by hand the way Dagger joins it: AppModule's factories, each
 * javax.inject.Singleton one behind DoubleCheck so that it provides one instance, and the
 * constructor-made classes. The application is the Context.
 */
public class AppComponent {
    private final Provider<Context> contextProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<IPreferenceManager> preferenceManagerProvider;
    private final Provider<RemoteConfigServer> remoteConfigServerProvider;
    private final Provider<IRemoteConfigManager> remoteConfigManagerProvider;
    private final Provider<AbstractAppLock> appLockProvider;
    private final Provider<IBiometricHelper> biometricHelperProvider;
    private final Provider<KodeDatabase> databaseProvider;
    private final Provider<KodefileRepository> kodefileRepositoryProvider;
    private final Provider<IDownloadInteractor> downloadInteractorProvider;
    private final Provider<LoadMediaInteractor> loadMediaInteractorProvider;
    private final Provider<ILoadMediaInteractor> finishedFilesInteractorProvider;
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;
    private final Provider<GeckoRuntime> geckoRuntimeProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<HistoriesRepository> historiesRepositoryProvider;
    private final Provider<KodeUserManager> kodeUserManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<KodeInterstitialAdHolder> interstitialAdHolderProvider;
    private final Provider<StorageHelper> storageHelperProvider;

    /**
     * Each provider is made after the ones it takes. The create(...) factories keep the provider
     * objects handed to them here, while the lambdas read the fields only when get() runs.
     */
    public AppComponent(Context application) {
        AppModule module = new AppModule(application);
        // Always returns this same context.
        contextProvider = InstanceFactory.create(application);
        resourceProvider = singleton(() -> new ResourceProvider(contextProvider.get()));
        preferenceManagerProvider = singleton(() -> new PreferenceManager(contextProvider.get(),
                android.preference.PreferenceManager.getDefaultSharedPreferences(contextProvider.get()),
                resourceProvider.get()));
        remoteConfigServerProvider = singleton(RemoteConfigServer::new);
        remoteConfigManagerProvider = singleton(() -> new RemoteConfigManager(remoteConfigServerProvider.get()));
        appLockProvider = singleton(() -> new AppLock(preferenceManagerProvider.get()));
        // Not a singleton: each get() builds a new BiometricHelper, so each PassCodeViewModel has
        // its own.
        biometricHelperProvider = () -> new BiometricHelper(contextProvider.get());
        databaseProvider = singleton(AppModule_ProvideDatabaseFactory.create(module, contextProvider));
        kodefileRepositoryProvider = singleton(AppModule_ProvideKodefileRepositoryFactory.create(module, databaseProvider));
        // This one is not wrapped, but it is only reached through downloadInteractorProvider,
        // which is. So only one DownloadInteractor is made.
        Provider<DownloadInteractor> downloadInteractor = () -> new DownloadInteractor(kodefileRepositoryProvider.get());
        downloadInteractorProvider = singleton(AppModule_ProvideDownloadInteractorFactory.create(module, downloadInteractor));
        loadMediaInteractorProvider = singleton(AppModule_ProvideFinishedFilesInteractorImplFactory.create(
                module, contextProvider, databaseProvider, kodefileRepositoryProvider));
        // Wraps loadMediaInteractorProvider, and AppModule hands the interactor back as is. So
        // finishedFilesInteractor() and loadMediaInteractor() return the same object.
        finishedFilesInteractorProvider = singleton(AppModule_ProvideFinishedFilesInteractorFactory.create(
                module, loadMediaInteractorProvider));
        firebaseAnalyticsProvider = singleton(AppModule_ProvideFirebaseAnalyticsFactory.create(module, contextProvider));
        firebaseAnalyticsWrapperProvider = singleton(AppModule_ProvideFirebaseAnalyticsWrapperFactory.create(
                module, firebaseAnalyticsProvider));
        geckoRuntimeProvider = singleton(AppModule_ProvideGeckoRuntimeFactory.create(
                module, contextProvider, preferenceManagerProvider));
        Provider<GoogleAnalytics> googleAnalytics = () -> GoogleAnalytics.getInstance(contextProvider.get());
        // A singleton, so newTracker runs once and every caller shares one tracker.
        trackerProvider = singleton(AppModule_ProvideGoogleAnalyticsTrackerFactory.create(module, googleAnalytics));
        // Not wrapped, matching the unscoped AppModule method: every historiesRepository() call
        // gets a new DefaultHistoriesRepository.
        historiesRepositoryProvider = AppModule_ProvideHistoriesRepositoryFactory.create(module, DefaultHistoriesRepository::new);
        kodeUserManagerProvider = singleton(AppModule_ProvideKodeUserManagerFactory.create(module, contextProvider));
        networkManagerProvider = singleton(AppModule_ProvideNetworkManagerFactory.create(module, contextProvider));
        // PackageHelper::new runs only when the ad holder is built, which happens once.
        interstitialAdHolderProvider = singleton(AppModule_ProvideInterstitialAdHolderFactory.create(module,
                contextProvider, preferenceManagerProvider, kodeUserManagerProvider, firebaseAnalyticsProvider,
                remoteConfigManagerProvider, PackageHelper::new));
        // A new StorageHelper on every get().
        storageHelperProvider = () -> new StorageHelper(contextProvider.get());
    }

    /**
     * DoubleCheck runs the wrapped provider at the first get(), under a lock. From then on it
     * returns that instance, on any thread.
     */
    private static <T> Provider<T> singleton(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    public IPreferenceManager preferenceManager() {
        return preferenceManagerProvider.get();
    }

    public ResourceProvider resourceProvider() {
        return resourceProvider.get();
    }

    public RemoteConfigServer remoteConfigServer() {
        return remoteConfigServerProvider.get();
    }

    public IRemoteConfigManager remoteConfigManager() {
        return remoteConfigManagerProvider.get();
    }

    public AbstractAppLock appLock() {
        return appLockProvider.get();
    }

    public KodeDatabase database() {
        return databaseProvider.get();
    }

    public KodefileRepository kodefileRepository() {
        return kodefileRepositoryProvider.get();
    }

    public IDownloadInteractor downloadInteractor() {
        return downloadInteractorProvider.get();
    }

    public LoadMediaInteractor loadMediaInteractor() {
        return loadMediaInteractorProvider.get();
    }

    public ILoadMediaInteractor finishedFilesInteractor() {
        return finishedFilesInteractorProvider.get();
    }

    public FirebaseAnalytics firebaseAnalytics() {
        return firebaseAnalyticsProvider.get();
    }

    public FirebaseAnalyticsWrapper firebaseAnalyticsWrapper() {
        return firebaseAnalyticsWrapperProvider.get();
    }

    public GeckoRuntime geckoRuntime() {
        return geckoRuntimeProvider.get();
    }

    public Tracker tracker() {
        return trackerProvider.get();
    }

    public HistoriesRepository historiesRepository() {
        return historiesRepositoryProvider.get();
    }

    public KodeUserManager kodeUserManager() {
        return kodeUserManagerProvider.get();
    }

    public NetworkManager networkManager() {
        return networkManagerProvider.get();
    }

    public KodeInterstitialAdHolder interstitialAdHolder() {
        return interstitialAdHolderProvider.get();
    }

    /**
     * The presenter shares the one download interactor and ad holder. The storage helper it gets
     * is not shared.
     */
    public <V extends DetailsContract.DetailsView> DetailsPresenter<V> detailsPresenter() {
        return DetailsPresenter_Factory.<V>create(downloadInteractorProvider, storageHelperProvider,
                interstitialAdHolderProvider).get();
    }

    /**
     * Makes the view models of the app's screens with their dependencies.
     */
    public ViewModelProvider.Factory viewModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // This is an exact class match, so a subclass of a listed view model is not found
                // and ends in the exception. Each call builds a new view model; ViewModelProvider
                // keeps it for its owner.
                if (modelClass == PassCodeViewModel.class) {
                    return (T) new PassCodeViewModel(appLock(), resourceProvider(), remoteConfigManager(),
                            biometricHelperProvider.get());
                }
                if (modelClass == FilesViewModel.class) {
                    return (T) new FilesViewModel(kodefileRepository(), preferenceManager());
                }
                throw new IllegalArgumentException("Unknown view model " + modelClass);
            }
        };
    }
}
