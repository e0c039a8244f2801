/*
 * Dagger factory for DetectSaveMultipleObjectsUseCase. It keeps one provider per constructor
 * argument, and on each get it asks all four for a value and passes them to the constructor.
 * Nothing is cached here, so each get returns a new use case. Whether the dependencies are shared
 * depends on the providers' own scope. create wraps providers in a factory, and newInstance takes
 * ready values.
 */
package io.gallero.sdk.ui.view.interactor;

import app.page.PageImageManager;
import document.processing.PageProcessor;
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.process.ImageProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetectSaveMultipleObjectsUseCase_Factory implements Factory<DetectSaveMultipleObjectsUseCase> {
  private final Provider<PageProcessor> pageProcessorProvider;

  private final Provider<PageImageManager> pageFileStorageProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  public DetectSaveMultipleObjectsUseCase_Factory(Provider<PageProcessor> pageProcessorProvider, Provider<PageImageManager> pageFileStorageProvider, Provider<ImageProcessor> imageProcessorProvider, Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider) {
    this.pageProcessorProvider = pageProcessorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
  }

  @Override
  public DetectSaveMultipleObjectsUseCase get() {
    // Arguments follow the constructor's parameter order. Because all four types differ, a
    // mismatched order would fail to compile.
    return newInstance(pageProcessorProvider.get(), pageFileStorageProvider.get(), imageProcessorProvider.get(), multipleObjectsDetectorProvider.get());
  }

  public static DetectSaveMultipleObjectsUseCase_Factory create(Provider<PageProcessor> pageProcessorProvider, Provider<PageImageManager> pageFileStorageProvider, Provider<ImageProcessor> imageProcessorProvider, Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider) {
    return new DetectSaveMultipleObjectsUseCase_Factory(pageProcessorProvider, pageFileStorageProvider, imageProcessorProvider, multipleObjectsDetectorProvider);
  }

  public static DetectSaveMultipleObjectsUseCase newInstance(PageProcessor pageProcessor, PageImageManager pageFileStorage, ImageProcessor imageProcessor, MultipleObjectsDetector multipleObjectsDetector) {
    return new DetectSaveMultipleObjectsUseCase(pageProcessor, pageFileStorage, imageProcessor, multipleObjectsDetector);
  }
}
