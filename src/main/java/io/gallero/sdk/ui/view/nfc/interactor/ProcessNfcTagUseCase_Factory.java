/*
 * Supplies ProcessNfcTagUseCase objects, each built from a PassportNfcReader obtained from the
 * wrapped provider at the moment get() is called.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import javax.inject.Provider;

import passport.PassportNfcReader;

public final class ProcessNfcTagUseCase_Factory implements Provider<ProcessNfcTagUseCase> {
  private final Provider<PassportNfcReader> passportNfcScannerProvider;

  public ProcessNfcTagUseCase_Factory(Provider<PassportNfcReader> passportNfcScannerProvider) {
    this.passportNfcScannerProvider = passportNfcScannerProvider;
  }

  public static ProcessNfcTagUseCase_Factory create(Provider<PassportNfcReader> passportNfcScannerProvider) {
    return new ProcessNfcTagUseCase_Factory(passportNfcScannerProvider);
  }

  public static ProcessNfcTagUseCase newInstance(PassportNfcReader passportNfcScanner) {
    return new ProcessNfcTagUseCase(passportNfcScanner);
  }

  @Override
  public ProcessNfcTagUseCase get() {
    // No caching happens here: two get() calls give two use case objects, though they may share
    // one reader if its provider returns the same instance.
    return newInstance(passportNfcScannerProvider.get());
  }
}
