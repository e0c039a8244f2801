package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.page.DocumentStorage;
import app.page.PageImageManager;
import app.page.SdkBinaryStorage;
import composer.ComposerCache;
import fileio.FileIOProcessor;
import dagger.internal.Provider;
import ocr.OcrPdfRenderer;

/**
 * Supplies the OcrPdfRenderer built by ComponentModule.providePdfRenderer. It keeps only
 * providers, so each get() asks the module again.
 */
public final class DocumentFactory implements Provider {
  private final ComponentModule module;

  private final Provider<DocumentStorage> sourceProvider;

  private final Provider<SdkBinaryStorage> scanProvider;

  private final Provider<PageImageManager> pageProvider;

  /**
   * Supplies OcrPdfRenderer.Binarizer, which AppComponent builds through BinarizerFactory over
   * BitmapBinarizerImpl.
   */
  private final Provider<OcrPdfRenderer.Binarizer> configProvider;

  private final Provider<FileIOProcessor> storageProvider;

  private final Provider<ComposerCache> recognizerProvider;

  public DocumentFactory(ComponentModule module, Provider<DocumentStorage> sourceProvider,
      Provider<SdkBinaryStorage> scanProvider, Provider<PageImageManager> pageProvider,
      Provider<OcrPdfRenderer.Binarizer> configProvider, Provider<FileIOProcessor> storageProvider,
      Provider<ComposerCache> recognizerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.scanProvider = scanProvider;
    this.pageProvider = pageProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.recognizerProvider = recognizerProvider;
  }

  public static DocumentFactory create(ComponentModule module,
      Provider<DocumentStorage> sourceProvider, Provider<SdkBinaryStorage> scanProvider,
      Provider<PageImageManager> pageProvider, Provider<OcrPdfRenderer.Binarizer> configProvider,
      Provider<FileIOProcessor> storageProvider, Provider<ComposerCache> recognizerProvider) {
    return new DocumentFactory(module, sourceProvider, scanProvider, pageProvider, configProvider, storageProvider, recognizerProvider);
  }

  public static OcrPdfRenderer provideDocument(ComponentModule instance,
      DocumentStorage documentStorage, SdkBinaryStorage sdkBinaryStorage,
      PageImageManager pageImageManager, OcrPdfRenderer.Binarizer binarizer,
      FileIOProcessor fileIOProcessor, ComposerCache composerCache) {
    return checkNotNullFromProvides(instance.providePdfRenderer(documentStorage, sdkBinaryStorage, pageImageManager, binarizer, fileIOProcessor, composerCache));
  }

  @Override
  public OcrPdfRenderer get() {
    // Arguments follow provideDocument's parameter order. All six dependency types differ, so a
    // swapped argument fails to compile instead of passing the wrong object.
    return provideDocument(module, sourceProvider.get(), scanProvider.get(), pageProvider.get(), configProvider.get(), storageProvider.get(), recognizerProvider.get());
  }
}
