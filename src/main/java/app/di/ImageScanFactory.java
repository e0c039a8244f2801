/*
 * Builds the app.page.PageProcessor from the ComponentModule and five dependencies. The static
 * provideImageScan takes ready objects, as AppComponent.mainPageProcessor uses it, while the
 * instance form holds providers and resolves them on each get(). Nothing is cached here: every
 * get() asks all five providers and then the module, so any reuse comes from caching in the
 * providers passed in.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.page.PageProcessor;
import app.page.PageStorage;
import app.page.PageStorageSettings;
import fileio.ImageFileIOProcessor;
import dagger.internal.Provider;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;

public final class ImageScanFactory implements Provider {
  private final ComponentModule module;

  /**
   * Providers are kept, not their values, so each get() sees whatever these providers return at
   * that moment.
   */
  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<PageStorage> pageStorageProvider;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public ImageScanFactory(ComponentModule module, Provider<ContourDetector> contourDetectorProvider,
      Provider<PageStorage> pageStorageProvider, Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  public static ImageScanFactory create(ComponentModule module,
      Provider<ContourDetector> contourDetectorProvider, Provider<PageStorage> pageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new ImageScanFactory(module, contourDetectorProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
  }

  /**
   * Throws NullPointerException if provideMainPageStorage returns null, which stops a missing
   * processor at creation rather than at first use.
   */
  public static PageProcessor provideImageScan(ComponentModule instance,
      ContourDetector contourDetector, PageStorage pageStorage,
      PageStorageSettings pageStorageSettings, ImageProcessor imageProcessor,
      ImageFileIOProcessor imageFileIOProcessor) {
    return checkNotNullFromProvides(instance.provideMainPageStorage(contourDetector, pageStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor));
  }

  @Override
  public PageProcessor get() {
    // Example: with PageStorage and settings cached but ContourDetector unscoped, two get() calls
    // share storage and settings yet receive two contour detectors.
    return provideImageScan(module, contourDetectorProvider.get(), pageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), imageFileIOProcessorProvider.get());
  }
}
