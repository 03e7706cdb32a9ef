/*
 * Builds the KodefileRepository on top of the KodeDatabase by passing the database from
 * databaseProvider into AppModule.provideKodefileRepository.
 */
package com.mg.kode.kodebrowser.di.modules;

import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.local.KodeDatabase;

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
public final class AppModule_ProvideKodefileRepositoryFactory implements Factory<KodefileRepository> {
  private final AppModule module;

  private final Provider<KodeDatabase> databaseProvider;

  public AppModule_ProvideKodefileRepositoryFactory(AppModule module,
      Provider<KodeDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  // The database is fetched first, on every call; whether that is one shared database depends on
  // how databaseProvider is bound, since this factory caches nothing.
  @Override
  public KodefileRepository get() {
    return provideKodefileRepository(module, databaseProvider.get());
  }

  public static AppModule_ProvideKodefileRepositoryFactory create(AppModule module,
      Provider<KodeDatabase> databaseProvider) {
    return new AppModule_ProvideKodefileRepositoryFactory(module, databaseProvider);
  }

  // Static route for callers holding a KodeDatabase; throws NullPointerException on a null module
  // result.
  public static KodefileRepository provideKodefileRepository(AppModule instance,
      KodeDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideKodefileRepository(database));
  }
}
