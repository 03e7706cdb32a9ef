/*
 * Builds the concrete LoadMediaInteractor from three dependencies: an application Context, the
 * KodeDatabase and the KodefileRepository. Each is pulled from its provider inside get() and
 * passed straight to AppModule.provideFinishedFilesInteractorImpl.
 */
package com.mg.kode.kodebrowser.di.modules;

import android.content.Context;

import com.mg.kode.kodebrowser.data.KodefileRepository;
import com.mg.kode.kodebrowser.data.local.KodeDatabase;
import com.mg.kode.kodebrowser.ui.file_system.LoadMediaInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier annotations are metadata: the Singleton scope is not enforced by this class,
 * and the ApplicationContext qualifier marks the Context dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFinishedFilesInteractorImplFactory implements Factory<LoadMediaInteractor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KodeDatabase> databaseProvider;

  private final Provider<KodefileRepository> repositoryProvider;

  public AppModule_ProvideFinishedFilesInteractorImplFactory(AppModule module,
      Provider<Context> contextProvider, Provider<KodeDatabase> databaseProvider,
      Provider<KodefileRepository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // Java evaluates the arguments left to right, so the Context, then the database, then the
  // repository are resolved in that order; a failure in one provider stops the later ones from
  // being asked.
  @Override
  public LoadMediaInteractor get() {
    return provideFinishedFilesInteractorImpl(module, contextProvider.get(), databaseProvider.get(), repositoryProvider.get());
  }

  public static AppModule_ProvideFinishedFilesInteractorImplFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<KodeDatabase> databaseProvider,
      Provider<KodefileRepository> repositoryProvider) {
    return new AppModule_ProvideFinishedFilesInteractorImplFactory(module, contextProvider, databaseProvider, repositoryProvider);
  }

  // Rejects a null module result with NullPointerException.
  public static LoadMediaInteractor provideFinishedFilesInteractorImpl(AppModule instance,
      Context context, KodeDatabase database, KodefileRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFinishedFilesInteractorImpl(context, database, repository));
  }
}
