/*
 * Creates DetailsPresenter instances for dependency injection. Each get call builds a new
 * presenter from the interactor and storage helper providers, then sets its ad holder field
 * through the members injector. The static helpers let callers build a factory or a bare presenter
 * directly.
 */
package com.mg.kode.kodebrowser.ui.files.details;

import com.mg.kode.kodebrowser.interstitialads.KodeInterstitialAdHolder;
import com.mg.kode.kodebrowser.ui.files.IDownloadInteractor;
import com.mg.kode.kodebrowser.utils.StorageHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailsPresenter_Factory<V extends DetailsContract.DetailsView> implements Factory<DetailsPresenter<V>> {
  private final Provider<IDownloadInteractor> downloadInteractorProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<KodeInterstitialAdHolder> mInterstitialAdHolderProvider;

  public DetailsPresenter_Factory(Provider<IDownloadInteractor> downloadInteractorProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<KodeInterstitialAdHolder> interstitialAdHolderProvider) {
    this.downloadInteractorProvider = downloadInteractorProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.mInterstitialAdHolderProvider = interstitialAdHolderProvider;
  }

  @Override
  public DetailsPresenter<V> get() {
    // The presenter is constructed first because the ad holder is a field rather than a
    // constructor parameter. Field injection can only follow construction.
    DetailsPresenter<V> instance = newInstance(downloadInteractorProvider.get(), storageHelperProvider.get());
    DetailsPresenter_MembersInjector.injectMInterstitialAdHolder(instance, mInterstitialAdHolderProvider.get());
    return instance;
  }

  // This only stores the providers. None of them is queried until get is called.
  public static <V extends DetailsContract.DetailsView> DetailsPresenter_Factory<V> create(
      Provider<IDownloadInteractor> downloadInteractorProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<KodeInterstitialAdHolder> interstitialAdHolderProvider) {
    return new DetailsPresenter_Factory<V>(downloadInteractorProvider, storageHelperProvider, interstitialAdHolderProvider);
  }

  // This builds a presenter without field injection, so mInterstitialAdHolder stays null unless it
  // is injected afterwards.
  public static <V extends DetailsContract.DetailsView> DetailsPresenter<V> newInstance(
      IDownloadInteractor downloadInteractor, StorageHelper storageHelper) {
    return new DetailsPresenter<V>(downloadInteractor, storageHelper);
  }
}
