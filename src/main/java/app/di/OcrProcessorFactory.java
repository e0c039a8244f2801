/*
 * Supplies the OcrProcessor that ComponentModule builds from a BlobManager, an OcrPdfRenderer, a
 * SimpleComposer, a SapManager and OcrSettings. get() draws one value from each provider and
 * passes them, with the module, to the static provideScanSession. That method calls the module's
 * provideOcrEngine and rejects a null; nothing is cached.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.blob.BlobManager;
import composer.SimpleComposer;
import dagger.internal.Provider;
import io.gallero.sap.SapManager;
import ocr.OcrPdfRenderer;
import ocr.OcrSettings;
import ocr2.OcrProcessor;

/**
 * Implements the raw Provider type; get() narrows its return to OcrProcessor.
 */
public final class OcrProcessorFactory implements Provider {
  private final ComponentModule module;

  /**
   * Typed for BlobManager, the first module argument. Fields are matched to arguments by type and
   * position, not by name: configProvider yields the OcrPdfRenderer (second) and
   * recognizerProvider the SimpleComposer (third).
   */
  private final Provider<BlobManager> sapManagerProvider;

  private final Provider<OcrPdfRenderer> configProvider;

  private final Provider<SimpleComposer> recognizerProvider;

  /**
   * The SapManager comes from this provider, fourth in the call.
   */
  private final Provider<SapManager> sapManagerRef;

  private final Provider<OcrSettings> settingsProvider;

  public OcrProcessorFactory(ComponentModule module, Provider<BlobManager> sapManagerProvider,
      Provider<OcrPdfRenderer> configProvider, Provider<SimpleComposer> recognizerProvider,
      Provider<SapManager> sapManagerRef, Provider<OcrSettings> settingsProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.configProvider = configProvider;
    this.recognizerProvider = recognizerProvider;
    this.sapManagerRef = sapManagerRef;
    this.settingsProvider = settingsProvider;
  }

  public static OcrProcessorFactory create(ComponentModule module,
      Provider<BlobManager> sapManagerProvider, Provider<OcrPdfRenderer> configProvider,
      Provider<SimpleComposer> recognizerProvider, Provider<SapManager> sapManagerRef,
      Provider<OcrSettings> settingsProvider) {
    return new OcrProcessorFactory(module, sapManagerProvider, configProvider, recognizerProvider, sapManagerRef, settingsProvider);
  }

  public static OcrProcessor provideScanSession(ComponentModule instance,
      BlobManager blobManager, OcrPdfRenderer ocrPdfRenderer, SimpleComposer simpleComposer,
      SapManager sapManager, OcrSettings ocrSettings) {
    return checkNotNullFromProvides(instance.provideOcrEngine(blobManager, ocrPdfRenderer, simpleComposer, sapManager, ocrSettings));
  }

  @Override
  public OcrProcessor get() {
    return provideScanSession(module, sapManagerProvider.get(), configProvider.get(), recognizerProvider.get(), sapManagerRef.get(), settingsProvider.get());
  }
}
