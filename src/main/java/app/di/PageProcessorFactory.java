/*
 * Asks the ComponentModule for a document.processing.PageProcessor from a PageImageManager,
 * ContourDetector and ImageProcessor, throwing NullPointerException if the module returns null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.page.PageImageManager;
import document.processing.PageProcessor;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;

public final class PageProcessorFactory {
  public static PageProcessor providePageProcessor(ComponentModule instance,
      PageImageManager pageImageManager, ContourDetector detector, ImageProcessor processor) {
    return checkNotNullFromProvides(instance.provideMainDocumentProcessor(pageImageManager, detector, processor));
  }
}
