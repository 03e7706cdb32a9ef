/*
 * Exposes the concrete DownloadInteractor under the IDownloadInteractor interface by passing it
 * through AppModule.provideDownloadInteractor. The concrete instance comes from
 * interactorProvider, so the way that provider is bound decides whether callers share one
 * interactor.
 */
package com.mg.kode.kodebrowser.di.modules;

import com.mg.kode.kodebrowser.ui.files.DownloadInteractor;
import com.mg.kode.kodebrowser.ui.files.IDownloadInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; get() keeps no instance and calls the module again
 * each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDownloadInteractorFactory implements Factory<IDownloadInteractor> {
  private final AppModule module;

  private final Provider<DownloadInteractor> interactorProvider;

  public AppModule_ProvideDownloadInteractorFactory(AppModule module,
      Provider<DownloadInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IDownloadInteractor get() {
    return provideDownloadInteractor(module, interactorProvider.get());
  }

  public static AppModule_ProvideDownloadInteractorFactory create(AppModule module,
      Provider<DownloadInteractor> interactorProvider) {
    return new AppModule_ProvideDownloadInteractorFactory(module, interactorProvider);
  }

  // Throws NullPointerException if the module returns null, so this interface binding never yields
  // null.
  public static IDownloadInteractor provideDownloadInteractor(AppModule instance,
      DownloadInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadInteractor(interactor));
  }
}
