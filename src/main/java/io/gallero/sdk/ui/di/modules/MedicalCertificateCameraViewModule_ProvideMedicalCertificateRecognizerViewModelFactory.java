/*
 * Builds the medical certificate recognizer's ViewModel from three dependencies: the McRecognizer,
 * an IDispatchersProvider and a ResultRepository<Object>. get() pulls one value from each stored
 * provider and passes them, with the module, to the static provide method. That method asks the
 * module for the ViewModel and throws NullPointerException if the module returns null. The class
 * keeps only the module and the three providers, and holds no result between calls.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import app.brariren.McRecognizer;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.result.ResultRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;
public final class MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory implements Provider {
  private final MedicalCertificateCameraViewModule module;

  private final Provider<McRecognizer> medicalCertificateRecognizerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  /**
   * ResultRepository<Object> is also the type that the repository factory in this package returns
   * from get().
   */
  private final Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider;

  public MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory(
      MedicalCertificateCameraViewModule module,
      Provider<McRecognizer> medicalCertificateRecognizerProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider) {
    this.module = module;
    this.medicalCertificateRecognizerProvider = medicalCertificateRecognizerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.mcScannerResultRepositoryProvider = mcScannerResultRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the recognizer provider is asked first, then the
    // dispatchers provider, then the repository provider. If one of them throws, the later ones
    // are never asked and no ViewModel is built.
    return provideMedicalCertificateRecognizerViewModel(module, medicalCertificateRecognizerProvider.get(), dispatchersProvider.get(), mcScannerResultRepositoryProvider.get());
  }

  public static MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory create(
      MedicalCertificateCameraViewModule module,
      Provider<McRecognizer> medicalCertificateRecognizerProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider) {
    return new MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory(module, medicalCertificateRecognizerProvider, dispatchersProvider, mcScannerResultRepositoryProvider);
  }

  public static ViewModel provideMedicalCertificateRecognizerViewModel(
      MedicalCertificateCameraViewModule instance,
      McRecognizer medicalCertificateRecognizer,
      IDispatchersProvider dispatchersProvider,
      ResultRepository<Object> mcScannerResultRepository) {
    // Serves callers that already hold the three dependencies. The module's ViewModel goes through
    // Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerViewModel(medicalCertificateRecognizer, dispatchersProvider, mcScannerResultRepository));
  }
}
