/*
 * Supplies the MRZ scanning session straight from the module, with no other dependency. get()
 * forwards to the static method, which calls the module and throws NullPointerException on a null
 * result.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;
public final class MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory implements Provider {
  private final MrzModule module;

  public MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(MrzModule module) {
    this.module = module;
  }

  @Override
  public MrzScanningSession get() {
    // Each call reaches the module again. Whether that yields a new session or a shared one
    // depends on the module.
    return provideMrzScanningSession$rtu_ui_bundle_release(module);
  }

  public static MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory create(
      MrzModule module) {
    return new MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(module);
  }

  public static MrzScanningSession provideMrzScanningSession$rtu_ui_bundle_release(
      MrzModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMrzScanningSession$rtu_ui_bundle_release());
  }
}
