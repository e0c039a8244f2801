/*
 * Supplies the VIN scanner ViewModel for Dagger: get() takes a VinScanner from its provider and
 * passes it to the module's provide method, whose result must be non-null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.vin.VinScanner;

import javax.inject.Provider;


public final class VinScannerModule_ProvideVinScannerViewModelFactory implements Factory<ViewModel> {
  private final VinScannerModule module;

  private final Provider<VinScanner> blobContextProvider;

  public VinScannerModule_ProvideVinScannerViewModelFactory(VinScannerModule module,
      Provider<VinScanner> blobContextProvider) {
    this.module = module;
    this.blobContextProvider = blobContextProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is queried on every call.
    return provideVinScannerViewModel(module, blobContextProvider.get());
  }

  /**
   * Only stores the references; the provider is not queried until get() is called.
   */
  public static VinScannerModule_ProvideVinScannerViewModelFactory create(VinScannerModule module,
      Provider<VinScanner> blobContextProvider) {
    return new VinScannerModule_ProvideVinScannerViewModelFactory(module, blobContextProvider);
  }

  public static ViewModel provideVinScannerViewModel(VinScannerModule module,
      VinScanner blobContext) {
    // The module's result is checked for null, which throws NullPointerException, and then cast to
    // ViewModel.
    return (ViewModel) Preconditions.checkNotNullFromProvides(module.provideVinScannerViewModel(blobContext));
  }
}
