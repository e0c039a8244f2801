/*
 * Exposes BatchBarcodeModule's batch barcode list view model as a Provider. The constructor keeps
 * the module together with providers for the item mapper, the scanning session and the
 * dispatchers. get draws one value from each and passes them to the module through the static
 * method, which rejects a null result. No instance is kept, so repeated gets call the module
 * again.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;

import dagger.internal.Preconditions;
import barcode2.BarcodeItemMapper;

import javax.inject.Provider;
public final class BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory implements Provider {
  private final BatchBarcodeModule module;

  private final Provider<BarcodeItemMapper> dataMapperProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory(BatchBarcodeModule module,
      Provider<BarcodeItemMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.dataMapperProvider = dataMapperProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory create(
      BatchBarcodeModule module, Provider<BarcodeItemMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory(module, dataMapperProvider, barcodeScanningSessionProvider, dispatchersProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   * Callers that already hold the three values can use this method without any providers.
   */
  public static ViewModel provideBatchBarcodeListViewModel(BatchBarcodeModule instance,
      BarcodeItemMapper dataMapper, BarcodeScanningSession barcodeScanningSession,
      IDispatchersProvider dispatchers) {
    return Preconditions.checkNotNullFromProvides(instance.provideBatchBarcodeListViewModel(dataMapper, barcodeScanningSession, dispatchers));
  }

  /**
   * Arguments are evaluated left to right, so the mapper provider is asked first, then the
   * session, then the dispatchers. A failure in an earlier provider means the later ones are never
   * asked.
   */
  @Override
  public ViewModel get() {
    return provideBatchBarcodeListViewModel(module, dataMapperProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProvider.get());
  }
}
