package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.page.DocumentStorage;
import app.page.PageImageManager;
import app.page.SdkBinaryStorage;
import composer.ComposerCache;
import fileio.FileIOProcessor;
import inject.InstanceProvider;
import ocr.OcrPdfRenderer;

/**
 * Supplies the OcrPdfRenderer built by ComponentModule.providePdfRenderer. It keeps only
 * providers, so each get() asks the module again.
 */
public final class DocumentFactory implements InstanceProvider {
  private final ComponentModule module;

  private final InstanceProvider<DocumentStorage> sourceProvider;

  private final InstanceProvider<SdkBinaryStorage> scanProvider;

  private final InstanceProvider<PageImageManager> pageProvider;

  /**
   * Supplies OcrPdfRenderer.Binarizer, which AppComponent builds through BinarizerFactory over
   * BitmapBinarizerImpl.
   */
  private final InstanceProvider<OcrPdfRenderer.Binarizer> configProvider;

  private final InstanceProvider<FileIOProcessor> storageProvider;

  private final InstanceProvider<ComposerCache> recognizerProvider;

  public DocumentFactory(ComponentModule module, InstanceProvider<DocumentStorage> sourceProvider,
      InstanceProvider<SdkBinaryStorage> scanProvider, InstanceProvider<PageImageManager> pageProvider,
      InstanceProvider<OcrPdfRenderer.Binarizer> configProvider, InstanceProvider<FileIOProcessor> storageProvider,
      InstanceProvider<ComposerCache> recognizerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.scanProvider = scanProvider;
    this.pageProvider = pageProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.recognizerProvider = recognizerProvider;
  }

  public static DocumentFactory create(ComponentModule module,
      InstanceProvider<DocumentStorage> sourceProvider, InstanceProvider<SdkBinaryStorage> scanProvider,
      InstanceProvider<PageImageManager> pageProvider, InstanceProvider<OcrPdfRenderer.Binarizer> configProvider,
      InstanceProvider<FileIOProcessor> storageProvider, InstanceProvider<ComposerCache> recognizerProvider) {
    return new DocumentFactory(module, sourceProvider, scanProvider, pageProvider, configProvider, storageProvider, recognizerProvider);
  }

  public static OcrPdfRenderer provideDocument(ComponentModule instance,
      DocumentStorage documentStorage, SdkBinaryStorage sdkBinaryStorage,
      PageImageManager pageImageManager, OcrPdfRenderer.Binarizer binarizer,
      FileIOProcessor fileIOProcessor, ComposerCache composerCache) {
    return checkNotNull(instance.providePdfRenderer(documentStorage, sdkBinaryStorage, pageImageManager, binarizer, fileIOProcessor, composerCache));
  }

  @Override
  public OcrPdfRenderer get() {
    // Arguments follow provideDocument's parameter order. All six dependency types differ, so a
    // swapped argument fails to compile instead of passing the wrong object.
    return provideDocument(module, sourceProvider.get(), scanProvider.get(), pageProvider.get(), configProvider.get(), storageProvider.get(), recognizerProvider.get());
  }
}
