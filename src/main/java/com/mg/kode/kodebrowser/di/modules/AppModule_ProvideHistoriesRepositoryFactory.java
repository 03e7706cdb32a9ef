/*
 * Exposes DefaultHistoriesRepository as HistoriesRepository by passing it through
 * AppModule.provideHistoriesRepository. The concrete repository is looked up only inside get().
 */
package com.mg.kode.kodebrowser.di.modules;

import com.mg.kode.kodebrowser.data.DefaultHistoriesRepository;
import com.mg.kode.kodebrowser.data.HistoriesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope annotation records an unscoped binding, unlike the Singleton ones beside it, so
 * each request goes through the module again; whether requests share one repository depends on how
 * repositoryProvider is bound.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideHistoriesRepositoryFactory implements Factory<HistoriesRepository> {
  private final AppModule module;

  private final Provider<DefaultHistoriesRepository> repositoryProvider;

  public AppModule_ProvideHistoriesRepositoryFactory(AppModule module,
      Provider<DefaultHistoriesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoriesRepository get() {
    return provideHistoriesRepository(module, repositoryProvider.get());
  }

  public static AppModule_ProvideHistoriesRepositoryFactory create(AppModule module,
      Provider<DefaultHistoriesRepository> repositoryProvider) {
    return new AppModule_ProvideHistoriesRepositoryFactory(module, repositoryProvider);
  }

  // Throws NullPointerException when the module returns null.
  public static HistoriesRepository provideHistoriesRepository(AppModule instance,
      DefaultHistoriesRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoriesRepository(repository));
  }
}
