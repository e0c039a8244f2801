/*
 * Exposes BusinessCardsScannerViewModule's view model as a Provider built from a multiple-objects
 * detector and a detect-and-save use case. The constructor only stores the module and both
 * providers. Each get resolves both providers and hands them to the module through the static
 * method. A null result throws rather than being returned, and nothing is cached between calls.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;

import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory implements Provider {
  private final BusinessCardsScannerViewModule module;

  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private final Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

  public BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory(
      BusinessCardsScannerViewModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    this.module = module;
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
    this.detectSaveMultipleObjectsUseCaseProvider = detectSaveMultipleObjectsUseCaseProvider;
  }

  public static BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory create(
      BusinessCardsScannerViewModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    return new BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory(module, multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null. This static
   * form also serves callers that already hold both dependencies.
   */
  public static ViewModel provideBusinessCardsScannerViewModel(
      BusinessCardsScannerViewModule instance, MultipleObjectsDetector multipleObjectsDetector,
      DetectSaveMultipleObjectsUseCase detectSaveMultipleObjectsUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideBusinessCardsScannerViewModel(multipleObjectsDetector, detectSaveMultipleObjectsUseCase));
  }

  /**
   * The detector provider is asked before the use-case provider because Java evaluates arguments
   * left to right. Every call resolves both providers again.
   */
  @Override
  public ViewModel get() {
    return provideBusinessCardsScannerViewModel(module, multipleObjectsDetectorProvider.get(), detectSaveMultipleObjectsUseCaseProvider.get());
  }
}
