package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.page.PageImageManager;
import document.processing.PdfImporter;
import fileio.FileIOProcessor;

public final class PdfImporterFactory {
  /**
   * Builds the PdfImporter from a page image manager and a file IO processor. No providers are
   * kept, so callers pass both.
   */
  public static PdfImporter provideProcessorChain(ComponentModule instance,
      PageImageManager pageImageManager, FileIOProcessor fileIOProcessor) {
    return checkNotNullFromProvides(instance.providePageProcessor(pageImageManager, fileIOProcessor));
  }
}
