/*
 * Adapts BatchBarcodeModule's formatted data-mapper method to a Provider whose get calls the
 * module every time and caches nothing.
 */
package io.gallero.sdk.ui.di.modules;

import barcode2.BarcodeItemMapper;

import javax.inject.Provider;
public final class BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory implements Provider {
  private final BatchBarcodeModule module;

  public BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(
      BatchBarcodeModule module) {
    this.module = module;
  }

  public static BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory create(
      BatchBarcodeModule module) {
    return new BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(module);
  }

  /**
   * Unlike the other provide methods shown, this one has no non-null check, so a null mapper from
   * the module reaches the caller unchanged.
   */
  public static BarcodeItemMapper provideFormattedBarcodeDataMapper$rtu_ui_bundle_release(
      BatchBarcodeModule instance) {
    return instance.provideFormattedBarcodeDataMapper$rtu_ui_bundle_release();
  }

  @Override
  public BarcodeItemMapper get() {
    return provideFormattedBarcodeDataMapper$rtu_ui_bundle_release(module);
  }
}
