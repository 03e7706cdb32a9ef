/*
 * Sets the injected ad holder field on an existing DetailsPresenter. It works either through
 * injectMembers with a stored provider or through the static helper that the factory calls after
 * construction.
 */
package com.mg.kode.kodebrowser.ui.files.details;

import com.mg.kode.kodebrowser.interstitialads.KodeInterstitialAdHolder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailsPresenter_MembersInjector<V extends DetailsContract.DetailsView> implements MembersInjector<DetailsPresenter<V>> {
  private final Provider<KodeInterstitialAdHolder> mInterstitialAdHolderProvider;

  public DetailsPresenter_MembersInjector(
      Provider<KodeInterstitialAdHolder> interstitialAdHolderProvider) {
    this.mInterstitialAdHolderProvider = interstitialAdHolderProvider;
  }

  public static <V extends DetailsContract.DetailsView> MembersInjector<DetailsPresenter<V>> create(
      Provider<KodeInterstitialAdHolder> interstitialAdHolderProvider) {
    return new DetailsPresenter_MembersInjector<V>(interstitialAdHolderProvider);
  }

  @Override
  public void injectMembers(DetailsPresenter<V> instance) {
    // The provider is queried on every call, so each injected instance gets whatever value the
    // provider returns at that moment.
    injectMInterstitialAdHolder(instance, mInterstitialAdHolderProvider.get());
  }

  // This is static so the factory can use it without an injector instance. It writes the
  // package-private field directly, which requires this class to share the presenter's package.
  @InjectedFieldSignature("com.mg.kode.kodebrowser.ui.files.details.DetailsPresenter.mInterstitialAdHolder")
  public static <V extends DetailsContract.DetailsView> void injectMInterstitialAdHolder(
      DetailsPresenter<V> instance, KodeInterstitialAdHolder interstitialAdHolder) {
    instance.mInterstitialAdHolder = interstitialAdHolder;
  }
}
