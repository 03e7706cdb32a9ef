/*
 * Assembles the KodeInterstitialAdHolder from six dependencies: application Context,
 * IPreferenceManager, KodeUserManager, FirebaseAnalytics, IRemoteConfigManager and PackageHelper.
 * The constructor and create() only store the module and the six providers, so none of these
 * objects is built until get() runs. Then each provider is asked once, in parameter order, and the
 * results go straight to AppModule.provideInterstitialAdHolder.
 */
package com.mg.kode.kodebrowser.di.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mg.kode.kodebrowser.data.local.IPreferenceManager;
import com.mg.kode.kodebrowser.interstitialads.KodeInterstitialAdHolder;
import com.mg.kode.kodebrowser.managers.IRemoteConfigManager;
import com.mg.kode.kodebrowser.managers.KodeUserManager;
import com.mg.kode.kodebrowser.managers.PackageHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier values are metadata: Singleton is not enforced inside this class, and the
 * ApplicationContext qualifier applies to the Context dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideInterstitialAdHolderFactory implements Factory<KodeInterstitialAdHolder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<KodeUserManager> kodeUserManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<IRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<PackageHelper> packageHelperProvider;

  // Field order mirrors the order in which get() forwards values to the module; each dependency
  // has a distinct type, so a misplaced provider fails to compile rather than silently swapping
  // values.
  public AppModule_ProvideInterstitialAdHolderFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<KodeUserManager> kodeUserManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IRemoteConfigManager> remoteConfigManagerProvider,
      Provider<PackageHelper> packageHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.kodeUserManagerProvider = kodeUserManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.packageHelperProvider = packageHelperProvider;
  }

  // Arguments are evaluated left to right, so the providers are asked Context first and
  // PackageHelper last; if one throws, the later ones are never called and no holder is built.
  @Override
  public KodeInterstitialAdHolder get() {
    return provideInterstitialAdHolder(module, contextProvider.get(), preferenceManagerProvider.get(), kodeUserManagerProvider.get(), firebaseAnalyticsProvider.get(), remoteConfigManagerProvider.get(), packageHelperProvider.get());
  }

  // Same wiring as the constructor, offered as a static factory.
  public static AppModule_ProvideInterstitialAdHolderFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<KodeUserManager> kodeUserManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<IRemoteConfigManager> remoteConfigManagerProvider,
      Provider<PackageHelper> packageHelperProvider) {
    return new AppModule_ProvideInterstitialAdHolderFactory(module, contextProvider, preferenceManagerProvider, kodeUserManagerProvider, firebaseAnalyticsProvider, remoteConfigManagerProvider, packageHelperProvider);
  }

  // Static entry for callers that already hold all six dependencies; a null holder from the module
  // throws NullPointerException.
  public static KodeInterstitialAdHolder provideInterstitialAdHolder(AppModule instance,
      Context context, IPreferenceManager preferenceManager, KodeUserManager kodeUserManager,
      FirebaseAnalytics firebaseAnalytics, IRemoteConfigManager remoteConfigManager,
      PackageHelper packageHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterstitialAdHolder(context, preferenceManager, kodeUserManager, firebaseAnalytics, remoteConfigManager, packageHelper));
  }
}
