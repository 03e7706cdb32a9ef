/*
 * Wraps the FirebaseAnalytics object in a FirebaseAnalyticsWrapper through
 * AppModule.provideFirebaseAnalyticsWrapper. The analytics object is taken from
 * firebaseAnalyticsProvider at each get() call, so this binding relies on a FirebaseAnalytics
 * binding being available to supply that provider.
 */
package com.mg.kode.kodebrowser.di.modules;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mg.kode.kodebrowser.managers.FirebaseAnalyticsWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFirebaseAnalyticsWrapperFactory implements Factory<FirebaseAnalyticsWrapper> {
  private final AppModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppModule_ProvideFirebaseAnalyticsWrapperFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  // Resolves the analytics dependency first and then calls the module; nothing is cached between
  // calls.
  @Override
  public FirebaseAnalyticsWrapper get() {
    return provideFirebaseAnalyticsWrapper(module, firebaseAnalyticsProvider.get());
  }

  public static AppModule_ProvideFirebaseAnalyticsWrapperFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppModule_ProvideFirebaseAnalyticsWrapperFactory(module, firebaseAnalyticsProvider);
  }

  // Public and static so a caller already holding a FirebaseAnalytics can build the wrapper
  // without a factory; a null result throws NullPointerException.
  public static FirebaseAnalyticsWrapper provideFirebaseAnalyticsWrapper(AppModule instance,
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsWrapper(firebaseAnalytics));
  }
}
