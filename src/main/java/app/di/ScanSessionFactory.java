package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import app.blob.BlobManager;
import composer.SimpleComposer;
import inject.InstanceProvider;
import io.gallero.sap.SapManager;
import ocr.OcrPdfRenderer;
import ocr.OcrSettings;
import ocr2.OcrProcessor;

/**
 * Supplies the OcrProcessor that ComponentModule.provideOcrEngine builds from a BlobManager,
 * OcrPdfRenderer, SimpleComposer, SapManager and OcrSettings. It keeps only providers and never
 * holds a built instance.
 */
public final class ScanSessionFactory implements InstanceProvider {
  private final ComponentModule module;

  /**
   * The field names do not follow their types: this one supplies the BlobManager, and
   * sapManagerRef supplies the SapManager.
   */
  private final InstanceProvider<BlobManager> sapManagerProvider;

  private final InstanceProvider<OcrPdfRenderer> configProvider;

  private final InstanceProvider<SimpleComposer> recognizerProvider;

  private final InstanceProvider<SapManager> sapManagerRef;

  private final InstanceProvider<OcrSettings> settingsProvider;

  public ScanSessionFactory(ComponentModule module, InstanceProvider<BlobManager> sapManagerProvider,
      InstanceProvider<OcrPdfRenderer> configProvider, InstanceProvider<SimpleComposer> recognizerProvider,
      InstanceProvider<SapManager> sapManagerRef, InstanceProvider<OcrSettings> settingsProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.configProvider = configProvider;
    this.recognizerProvider = recognizerProvider;
    this.sapManagerRef = sapManagerRef;
    this.settingsProvider = settingsProvider;
  }

  public static ScanSessionFactory create(ComponentModule module,
      InstanceProvider<BlobManager> sapManagerProvider, InstanceProvider<OcrPdfRenderer> configProvider,
      InstanceProvider<SimpleComposer> recognizerProvider, InstanceProvider<SapManager> sapManagerRef,
      InstanceProvider<OcrSettings> settingsProvider) {
    return new ScanSessionFactory(module, sapManagerProvider, configProvider, recognizerProvider, sapManagerRef, settingsProvider);
  }

  public static OcrProcessor provideScanSession(ComponentModule instance,
      BlobManager blobManager, OcrPdfRenderer ocrPdfRenderer, SimpleComposer simpleComposer,
      SapManager sapManager, OcrSettings ocrSettings) {
    return checkNotNull(instance.provideOcrEngine(blobManager, ocrPdfRenderer, simpleComposer, sapManager, ocrSettings));
  }

  @Override
  public OcrProcessor get() {
    // Every call pulls all five dependencies again and asks the module again, so nothing is reused
    // between calls here.
    return provideScanSession(module, sapManagerProvider.get(), configProvider.get(), recognizerProvider.get(), sapManagerRef.get(), settingsProvider.get());
  }
}
