/*
 * Binds ILoadMediaInteractor by handing a LoadMediaInteractor from interactorProvider to
 * AppModule.provideFinishedFilesInteractor, which returns it under the interface type. Nothing is
 * resolved at construction; the provider is asked for the concrete interactor only when get()
 * runs.
 */
package com.mg.kode.kodebrowser.di.modules;

import com.mg.kode.kodebrowser.ui.file_system.ILoadMediaInteractor;
import com.mg.kode.kodebrowser.ui.file_system.LoadMediaInteractor;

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
public final class AppModule_ProvideFinishedFilesInteractorFactory implements Factory<ILoadMediaInteractor> {
  private final AppModule module;

  private final Provider<LoadMediaInteractor> interactorProvider;

  public AppModule_ProvideFinishedFilesInteractorFactory(AppModule module,
      Provider<LoadMediaInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  // Each call resolves the concrete interactor first and then makes one module call; no result is
  // kept between calls.
  @Override
  public ILoadMediaInteractor get() {
    return provideFinishedFilesInteractor(module, interactorProvider.get());
  }

  public static AppModule_ProvideFinishedFilesInteractorFactory create(AppModule module,
      Provider<LoadMediaInteractor> interactorProvider) {
    return new AppModule_ProvideFinishedFilesInteractorFactory(module, interactorProvider);
  }

  // A null return from the module becomes a NullPointerException here rather than reaching the
  // caller.
  public static ILoadMediaInteractor provideFinishedFilesInteractor(AppModule instance,
      LoadMediaInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideFinishedFilesInteractor(interactor));
  }
}
