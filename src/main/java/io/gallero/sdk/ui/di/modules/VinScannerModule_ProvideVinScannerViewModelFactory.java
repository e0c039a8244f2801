package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import sx.BlobContext;

import ux.DocumentListAction;

import vu.BaseViewModel2;
import vu.ProvidingFactory;

/**
 * Follows the same pattern as the document scanner factory, with a single provider.
 */
public final class VinScannerModule_ProvideVinScannerViewModelFactory implements ProvidingFactory {
  private final VinScannerModule module;

  private final DocumentListAction blobContextProvider;

  public VinScannerModule_ProvideVinScannerViewModelFactory(VinScannerModule module,
      DocumentListAction blobContextProvider) {
    this.module = module;
    this.blobContextProvider = blobContextProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is queried on every call. A value that is not a BlobContext throws
    // ClassCastException here.
    return provideVinScannerViewModel(module, (BlobContext) blobContextProvider.get());
  }

  public static VinScannerModule_ProvideVinScannerViewModelFactory create(VinScannerModule module,
      DocumentListAction blobContextProvider) {
    return new VinScannerModule_ProvideVinScannerViewModelFactory(module, blobContextProvider);
  }

  public static ViewModel provideVinScannerViewModel(VinScannerModule module,
      BlobContext blobContext) {
    return (ViewModel) BaseViewModel2.checkNotNull(module.provideVinScannerViewModel(blobContext));
  }
}
