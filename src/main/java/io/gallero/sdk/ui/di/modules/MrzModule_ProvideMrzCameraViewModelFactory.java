package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import lc.e_2;

import ye.a_2;

import mrz.MrzRecognizer;

/**
 * Supplies the MRZ camera ViewModel from a recognizer and a scanning session.
 */
public final class MrzModule_ProvideMrzCameraViewModelFactory implements a_2 {
  private final MrzModule module;

  private final a_2<MrzRecognizer> mrzScannerProvider;

  private final a_2<MrzScanningSession> mrzScanningSessionProvider;

  public MrzModule_ProvideMrzCameraViewModelFactory(
      MrzModule module,
      a_2<MrzRecognizer> mrzScannerProvider,
      a_2<MrzScanningSession> mrzScanningSessionProvider) {
    this.module = module;
    this.mrzScannerProvider = mrzScannerProvider;
    this.mrzScanningSessionProvider = mrzScanningSessionProvider;
  }

  @Override
  public ViewModel get() {
    // The recognizer is fetched before the session, and both are fetched again on every call. One
    // session is shared across ViewModels only if its provider returns the same instance.
    return provideMrzCameraViewModel(module, mrzScannerProvider.get(), mrzScanningSessionProvider.get());
  }

  public static MrzModule_ProvideMrzCameraViewModelFactory create(
      MrzModule module,
      a_2<MrzRecognizer> mrzScannerProvider,
      a_2<MrzScanningSession> mrzScanningSessionProvider) {
    return new MrzModule_ProvideMrzCameraViewModelFactory(module, mrzScannerProvider, mrzScanningSessionProvider);
  }

  public static ViewModel provideMrzCameraViewModel(
      MrzModule instance,
      MrzRecognizer mrzScanner,
      MrzScanningSession mrzScanningSession) {
    return e_2.e(instance.provideMrzCameraViewModel(mrzScanner, mrzScanningSession));
  }
}
