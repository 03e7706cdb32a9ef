/*
 * Supplies the NetworkManager by giving the application Context from contextProvider to
 * AppModule.provideNetworkManager.
 */
package com.mg.kode.kodebrowser.di.modules;

import android.content.Context;

import com.mg.kode.kodebrowser.managers.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is metadata; this factory goes through the module on each get() and
 * keeps no reference.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  // Stores references only; the Context is not requested until get().
  public AppModule_ProvideNetworkManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkManager get() {
    return provideNetworkManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNetworkManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkManagerFactory(module, contextProvider);
  }

  // Static form used without a factory instance; a null NetworkManager from the module raises
  // NullPointerException.
  public static NetworkManager provideNetworkManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager(context));
  }
}
