/*
 * Exposes CheckModule's check camera view model as a Provider. The view model is built from a
 * frame check recognizer, a contour detector, an image processor, dispatchers and a result
 * repository. The constructor stores the module and the five providers without resolving them.
 * Each get pulls one value from every provider and passes them to the module through the static
 * method, which refuses a null result. Since nothing is kept, every get asks the module to build
 * again.
 */
package io.gallero.sdk.ui.di.modules;

import app.check.frame.FrameCheckRecognizer;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.result.ResultRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class CheckModule_ProvideCheckCameraViewModelFactory implements Provider {
  private final CheckModule module;

  private final Provider<FrameCheckRecognizer> checkRecognizerProvider;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  /**
   * Typed as a repository of Object, and handed to the module as the last argument.
   */
  private final Provider<ResultRepository<Object>> checkRecognizerResultRepositoryProvider;

  public CheckModule_ProvideCheckCameraViewModelFactory(CheckModule module,
      Provider<FrameCheckRecognizer> checkRecognizerProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<ResultRepository<Object>> checkRecognizerResultRepositoryProvider) {
    this.module = module;
    this.checkRecognizerProvider = checkRecognizerProvider;
    this.contourDetectorProvider = contourDetectorProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.checkRecognizerResultRepositoryProvider = checkRecognizerResultRepositoryProvider;
  }

  public static CheckModule_ProvideCheckCameraViewModelFactory create(CheckModule module,
      Provider<FrameCheckRecognizer> checkRecognizerProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<ResultRepository<Object>> checkRecognizerResultRepositoryProvider) {
    return new CheckModule_ProvideCheckCameraViewModelFactory(module, checkRecognizerProvider, contourDetectorProvider, imageProcessorProvider, dispatchersProvider, checkRecognizerResultRepositoryProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module yields null.
   * Callers holding all five values can call this directly without providers.
   */
  public static ViewModel provideCheckCameraViewModel(CheckModule instance,
      FrameCheckRecognizer checkRecognizer, ContourDetector contourDetector,
      ImageProcessor imageProcessor, IDispatchersProvider dispatchers,
      ResultRepository<Object> checkRecognizerResultRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckCameraViewModel(checkRecognizer, contourDetector, imageProcessor, dispatchers, checkRecognizerResultRepository));
  }

  /**
   * Arguments are evaluated left to right, so the providers are asked in this order: recognizer,
   * contour detector, image processor, dispatchers, repository. An exception from one leaves the
   * rest unasked.
   */
  @Override
  public ViewModel get() {
    return provideCheckCameraViewModel(module, checkRecognizerProvider.get(), contourDetectorProvider.get(), imageProcessorProvider.get(), dispatchersProvider.get(), checkRecognizerResultRepositoryProvider.get());
  }
}
