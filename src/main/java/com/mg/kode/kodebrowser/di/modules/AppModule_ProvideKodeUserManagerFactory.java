/*
 * Supplies the KodeUserManager by calling AppModule.provideKodeUserManager with the application
 * Context taken from contextProvider.
 */
package com.mg.kode.kodebrowser.di.modules;

import android.content.Context;

import com.mg.kode.kodebrowser.managers.KodeUserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is only recorded here; this class keeps no instance, so repeated get() calls each
 * reach the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideKodeUserManagerFactory implements Factory<KodeUserManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideKodeUserManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // The Context is resolved lazily, only when a KodeUserManager is actually requested.
  @Override
  public KodeUserManager get() {
    return provideKodeUserManager(module, contextProvider.get());
  }

  public static AppModule_ProvideKodeUserManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideKodeUserManagerFactory(module, contextProvider);
  }

  // Null from the module is rejected with NullPointerException instead of being injected.
  public static KodeUserManager provideKodeUserManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideKodeUserManager(context));
  }
}
