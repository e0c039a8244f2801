package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.page.PageImageManager;
import document.processing.PageProcessor;
import inject.InstanceProvider;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;

public final class PageProcessorFactory implements InstanceProvider {
  /**
   * Returns document.processing.PageProcessor, not app.page.PageProcessor. No providers are kept,
   * so callers pass every dependency directly.
   */
  public static PageProcessor providePageProcessor(ComponentModule instance,
      PageImageManager pageImageManager, ContourDetector detector, ImageProcessor processor) {
    return checkNotNull(instance.provideMainDocumentProcessor(pageImageManager, detector, processor));
  }
}
