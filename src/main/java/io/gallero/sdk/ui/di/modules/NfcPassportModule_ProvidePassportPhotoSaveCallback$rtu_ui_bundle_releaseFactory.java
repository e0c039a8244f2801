package io.gallero.sdk.ui.di.modules;

import dagger.internal.Preconditions;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;

import javax.inject.Provider;
/**
 * Supplies the passport photo save callback straight from the module.
 */
public final class NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory implements Provider {
  private final NfcPassportModule module;

  public NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory(
      NfcPassportModule module) {
    this.module = module;
  }

  @Override
  public PassportPhotoSaveCallback get() {
    return providePassportPhotoSaveCallback$rtu_ui_bundle_release(module);
  }

  public static NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory create(
      NfcPassportModule module) {
    return new NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory(module);
  }

  public static PassportPhotoSaveCallback providePassportPhotoSaveCallback$rtu_ui_bundle_release(
      NfcPassportModule instance) {
    // Unlike the other factories here, the module's result is returned as is, without passing
    // through Preconditions.checkNotNullFromProvides. Whatever the module returns, null included, reaches the caller.
    return instance.providePassportPhotoSaveCallback$rtu_ui_bundle_release();
  }
}
