package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.page.PageProcessor;
import app.page.PageStorage;
import app.page.PageStorageSettings;
import fileio.ImageFileIOProcessor;
import inject.InstanceProvider;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;

/**
 * Supplies the app.page PageProcessor that ComponentModule.provideMainPageStorage builds from
 * contour detection, page storage and its settings, image processing and image file IO.
 */
public final class ImageScanFactory implements InstanceProvider {
  private final ComponentModule module;

  private final InstanceProvider<ContourDetector> contourDetectorProvider;

  private final InstanceProvider<PageStorage> pageStorageProvider;

  private final InstanceProvider<PageStorageSettings> pageStorageSettingsProvider;

  private final InstanceProvider<ImageProcessor> imageProcessorProvider;

  private final InstanceProvider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public ImageScanFactory(ComponentModule module, InstanceProvider<ContourDetector> contourDetectorProvider,
      InstanceProvider<PageStorage> pageStorageProvider, InstanceProvider<PageStorageSettings> pageStorageSettingsProvider,
      InstanceProvider<ImageProcessor> imageProcessorProvider,
      InstanceProvider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.module = module;
    this.contourDetectorProvider = contourDetectorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  public static ImageScanFactory create(ComponentModule module,
      InstanceProvider<ContourDetector> contourDetectorProvider, InstanceProvider<PageStorage> pageStorageProvider,
      InstanceProvider<PageStorageSettings> pageStorageSettingsProvider,
      InstanceProvider<ImageProcessor> imageProcessorProvider,
      InstanceProvider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new ImageScanFactory(module, contourDetectorProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
  }

  /**
   * AppComponent.mainPageProcessor calls this directly with a ContourDetector made on the spot, so
   * both paths must pass the same dependencies.
   */
  public static PageProcessor provideImageScan(ComponentModule instance,
      ContourDetector contourDetector, PageStorage pageStorage,
      PageStorageSettings pageStorageSettings, ImageProcessor imageProcessor,
      ImageFileIOProcessor imageFileIOProcessor) {
    return checkNotNull(instance.provideMainPageStorage(contourDetector, pageStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor));
  }

  @Override
  public PageProcessor get() {
    // Nothing is kept here: each call reads five providers and asks the module again.
    return provideImageScan(module, contourDetectorProvider.get(), pageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), imageFileIOProcessorProvider.get());
  }
}
