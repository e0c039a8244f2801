/*
 * Supplies the OcrContext that ComponentModule assembles from nine inputs, each drawn from its own
 * stored provider. get() pulls one value from every provider and passes them, with the module, to
 * the static provideScanner. That method calls the module's provideOcrPdfRenderer and rejects a
 * null result. No context is kept between calls, so each get() builds its inputs and asks the
 * module afresh.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.page.DocumentStorage;
import app.page.PageImageManager;
import app.page.SdkBinaryStorage;
import composer.SimpleComposer;
import fileio.FileIOProcessor;
import dagger.internal.Provider;
import io.gallero.sap.SapManager;
import ocr.OcrContext;
import ocr.OcrPdfRenderer;
import ocr.OcrSettings;

/**
 * Implements the raw Provider type: get() narrows its return to OcrContext here, while code
 * holding only a Provider reference sees Object.
 */
public final class OcrContextFactory implements Provider {
  private final ComponentModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<OcrPdfRenderer> ocrPdfRendererProvider;

  private final Provider<DocumentStorage> documentStorageProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<SdkBinaryStorage> sdkBinaryStorageProvider;

  private final Provider<PageImageManager> pageImageManagerProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<OcrSettings> ocrSettingsProvider;

  /**
   * Last of the nine: the constructor, create, provideScanner and get all keep the same order,
   * ending with the binarizer.
   */
  private final Provider<OcrPdfRenderer.Binarizer> binarizerProvider;

  /**
   * Each provider is stored as given and only asked in get(); building the factory asks none of
   * them.
   */
  public OcrContextFactory(ComponentModule module, Provider<SapManager> sapManagerProvider,
      Provider<OcrPdfRenderer> ocrPdfRendererProvider,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<SimpleComposer> simpleComposerProvider,
      Provider<SdkBinaryStorage> sdkBinaryStorageProvider,
      Provider<PageImageManager> pageImageManagerProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<OcrSettings> ocrSettingsProvider,
      Provider<OcrPdfRenderer.Binarizer> binarizerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.ocrPdfRendererProvider = ocrPdfRendererProvider;
    this.documentStorageProvider = documentStorageProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.sdkBinaryStorageProvider = sdkBinaryStorageProvider;
    this.pageImageManagerProvider = pageImageManagerProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
    this.binarizerProvider = binarizerProvider;
  }

  public static OcrContextFactory create(ComponentModule module,
      Provider<SapManager> sapManagerProvider, Provider<OcrPdfRenderer> ocrPdfRendererProvider,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<SimpleComposer> simpleComposerProvider,
      Provider<SdkBinaryStorage> sdkBinaryStorageProvider,
      Provider<PageImageManager> pageImageManagerProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<OcrSettings> ocrSettingsProvider,
      Provider<OcrPdfRenderer.Binarizer> binarizerProvider) {
    return new OcrContextFactory(module, sapManagerProvider, ocrPdfRendererProvider, documentStorageProvider, simpleComposerProvider, sdkBinaryStorageProvider, pageImageManagerProvider, fileIOProcessorProvider, ocrSettingsProvider, binarizerProvider);
  }

  public static OcrContext provideScanner(ComponentModule instance, SapManager sapManager,
      OcrPdfRenderer ocrPdfRenderer, DocumentStorage documentStorage,
      SimpleComposer simpleComposer, SdkBinaryStorage sdkBinaryStorage,
      PageImageManager pageImageManager, FileIOProcessor fileIOProcessor, OcrSettings ocrSettings,
      OcrPdfRenderer.Binarizer binarizer) {
    // Calls the module's provideOcrPdfRenderer with the nine values in the order received. After
    // the null check, its result is what get() returns as the OcrContext.
    return checkNotNullFromProvides(instance.provideOcrPdfRenderer(sapManager, ocrPdfRenderer, documentStorage, simpleComposer, sdkBinaryStorage, pageImageManager, fileIOProcessor, ocrSettings, binarizer));
  }

  @Override
  public OcrContext get() {
    // Every call fetches all nine dependencies. For a provider that does not keep its result, such
    // as the OcrPdfRenderer from OcrPdfRendererFactory, that means asking its module again.
    return provideScanner(module, sapManagerProvider.get(), ocrPdfRendererProvider.get(), documentStorageProvider.get(), simpleComposerProvider.get(), sdkBinaryStorageProvider.get(), pageImageManagerProvider.get(), fileIOProcessorProvider.get(), ocrSettingsProvider.get(), binarizerProvider.get());
  }
}
