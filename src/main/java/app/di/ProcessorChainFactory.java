package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.page.PageImageManager;
import document.processing.PdfImporter;
import fileio.FileIOProcessor;
import inject.InstanceProvider;

public final class ProcessorChainFactory implements InstanceProvider {
  /**
   * Builds the PdfImporter from a page image manager and a file IO processor. No providers are
   * kept, so callers pass both.
   */
  public static PdfImporter provideProcessorChain(ComponentModule instance,
      PageImageManager pageImageManager, FileIOProcessor fileIOProcessor) {
    return checkNotNull(instance.providePageProcessor(pageImageManager, fileIOProcessor));
  }
}
