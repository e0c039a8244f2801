/*
 * Builds the MRZ camera ViewModel from an MrzRecognizer and an MrzScanningSession. get() fetches
 * both from their providers and hands them to the static provide method. That method calls the
 * module and throws NullPointerException if the module returns null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import mrz.MrzRecognizer;

public final class MrzModule_ProvideMrzCameraViewModelFactory implements Provider {
  private final MrzModule module;

  private final Provider<MrzRecognizer> mrzScannerProvider;

  /**
   * This is the session type that the MrzScanningSession factory in this package returns, built
   * from the module alone.
   */
  private final Provider<MrzScanningSession> mrzScanningSessionProvider;

  public MrzModule_ProvideMrzCameraViewModelFactory(
      MrzModule module,
      Provider<MrzRecognizer> mrzScannerProvider,
      Provider<MrzScanningSession> mrzScanningSessionProvider) {
    this.module = module;
    this.mrzScannerProvider = mrzScannerProvider;
    this.mrzScanningSessionProvider = mrzScanningSessionProvider;
  }

  @Override
  public ViewModel get() {
    // The scanner is fetched before the session, following argument order. Each get() asks both
    // providers again.
    return provideMrzCameraViewModel(module, mrzScannerProvider.get(), mrzScanningSessionProvider.get());
  }

  public static MrzModule_ProvideMrzCameraViewModelFactory create(
      MrzModule module,
      Provider<MrzRecognizer> mrzScannerProvider,
      Provider<MrzScanningSession> mrzScanningSessionProvider) {
    return new MrzModule_ProvideMrzCameraViewModelFactory(module, mrzScannerProvider, mrzScanningSessionProvider);
  }

  public static ViewModel provideMrzCameraViewModel(
      MrzModule instance,
      MrzRecognizer mrzScanner,
      MrzScanningSession mrzScanningSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideMrzCameraViewModel(mrzScanner, mrzScanningSession));
  }
}
