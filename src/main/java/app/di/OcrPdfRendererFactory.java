/*
 * Lazy provider for OcrPdfRenderer. The constructor stores ComponentModule and six providers.
 * get() resolves document storage, binary storage, page image manager, binarizer, file IO
 * processor and composer cache in that order. It hands them to the static provideDocument, which
 * calls ComponentModule.providePdfRenderer and null-checks the result. If a provider throws, the
 * providers after it are never asked.
 */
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
public final class OcrPdfRendererFactory implements Provider {
  private final ComponentModule module;

  /**
   * First argument to the module call, resolved before every other dependency.
   */
  private final Provider<DocumentStorage> documentStorageProvider;

  private final Provider<SdkBinaryStorage> sdkBinaryStorageProvider;

  /**
   * Supplies the PageImageManager, which goes third to providePdfRenderer.
   */
  private final Provider<PageImageManager> pageProvider;

  /**
   * Supplies OcrPdfRenderer.Binarizer, which AppComponent builds through BinarizerFactory over
   * BitmapBinarizerImpl.
   */
  private final Provider<OcrPdfRenderer.Binarizer> binarizerProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  /**
   * Supplies the ComposerCache, resolved last in get().
   */
  private final Provider<ComposerCache> composerCacheProvider;

  /**
   * Stores references only; no provider runs until get().
   */
  public OcrPdfRendererFactory(ComponentModule module, Provider<DocumentStorage> documentStorageProvider,
      Provider<SdkBinaryStorage> sdkBinaryStorageProvider, Provider<PageImageManager> pageProvider,
      Provider<OcrPdfRenderer.Binarizer> binarizerProvider, Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<ComposerCache> composerCacheProvider) {
    this.module = module;
    this.documentStorageProvider = documentStorageProvider;
    this.sdkBinaryStorageProvider = sdkBinaryStorageProvider;
    this.pageProvider = pageProvider;
    this.binarizerProvider = binarizerProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.composerCacheProvider = composerCacheProvider;
  }

  /**
   * Mirrors the constructor parameter for parameter and adds no checks.
   */
  public static OcrPdfRendererFactory create(ComponentModule module,
      Provider<DocumentStorage> documentStorageProvider, Provider<SdkBinaryStorage> sdkBinaryStorageProvider,
      Provider<PageImageManager> pageProvider, Provider<OcrPdfRenderer.Binarizer> binarizerProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<ComposerCache> composerCacheProvider) {
    return new OcrPdfRendererFactory(module, documentStorageProvider, sdkBinaryStorageProvider, pageProvider, binarizerProvider, fileIOProcessorProvider, composerCacheProvider);
  }

  /**
   * Callers that hold all six values can call this directly and skip the providers. A null from
   * the module throws NullPointerException here instead of being returned.
   */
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
    return provideDocument(module, documentStorageProvider.get(), sdkBinaryStorageProvider.get(), pageProvider.get(), binarizerProvider.get(), fileIOProcessorProvider.get(), composerCacheProvider.get());
  }
}
