/*
 * Derives the Google Analytics Tracker from a GoogleAnalytics instance by calling
 * AppModule.provideGoogleAnalyticsTracker. No Context is needed here; the GoogleAnalytics object
 * arrives from googleAnalyticsProvider when get() runs.
 */
package com.mg.kode.kodebrowser.di.modules;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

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
public final class AppModule_ProvideGoogleAnalyticsTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  public AppModule_ProvideGoogleAnalyticsTrackerFactory(AppModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    this.module = module;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
  }

  // Resolves GoogleAnalytics, then asks the module for a Tracker; each call repeats both steps
  // because no result is stored.
  @Override
  public Tracker get() {
    return provideGoogleAnalyticsTracker(module, googleAnalyticsProvider.get());
  }

  public static AppModule_ProvideGoogleAnalyticsTrackerFactory create(AppModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider) {
    return new AppModule_ProvideGoogleAnalyticsTrackerFactory(module, googleAnalyticsProvider);
  }

  // A null Tracker from the module is turned into a NullPointerException before it can reach an
  // injection site.
  public static Tracker provideGoogleAnalyticsTracker(AppModule instance,
      GoogleAnalytics googleAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAnalyticsTracker(googleAnalytics));
  }
}
