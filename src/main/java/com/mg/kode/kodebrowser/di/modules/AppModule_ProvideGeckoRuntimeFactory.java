/*
 * Creates the GeckoRuntime from an application Context and an IPreferenceManager via
 * AppModule.provideGeckoRuntime. Both dependencies come from providers kept since construction and
 * are read only when get() runs, the Context first, then the preference manager.
 */
package com.mg.kode.kodebrowser.di.modules;

import android.content.Context;

import com.mg.kode.kodebrowser.data.local.IPreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.mozilla.geckoview.GeckoRuntime;

/**
 * Singleton is recorded as scope metadata only; this factory by itself would call the module and
 * build another runtime on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideGeckoRuntimeFactory implements Factory<GeckoRuntime> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  // No dependency is fetched here.
  public AppModule_ProvideGeckoRuntimeFactory(AppModule module, Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public GeckoRuntime get() {
    return provideGeckoRuntime(module, contextProvider.get(), preferenceManagerProvider.get());
  }

  public static AppModule_ProvideGeckoRuntimeFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new AppModule_ProvideGeckoRuntimeFactory(module, contextProvider, preferenceManagerProvider);
  }

  // Static route to the module method for callers that already hold both arguments; a null runtime
  // from the module raises NullPointerException.
  public static GeckoRuntime provideGeckoRuntime(AppModule instance, Context context,
      IPreferenceManager preferenceManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeckoRuntime(context, preferenceManager));
  }
}
