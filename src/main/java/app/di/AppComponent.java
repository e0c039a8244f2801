/*
 * Builds the scanning SDK's object graph and hands out its parts through the SdkComponent
 * accessors. The Builder collects three modules; the constructor keeps the ComponentModule and
 * runs initialize, which creates one Provider per dependency, feeding each provider the ones
 * assigned before it. Providers wrapped by DoubleCheck.provider keep their first instance for the
 * life of this component, while the rest build a new object on each get(). Accessors either return
 * a cached provider's instance or call static factory methods directly, building fresh objects per
 * call around the shared cached ones.
 */
package app.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import app.barcode.FrameScanner;
import app.blob.BlobFileResolver;
import app.blob.BlobManager;
import app.check.frame.FrameCheckRecognizer;
import app.device.PowerMonitor;
import app.device.PowerMonitor_Factory;
import app.licenseplate.LicensePlateScanner;
import app.brariren.McRecognizer;
import app.page.BarcodeImageStorage;
import app.page.DocumentStorage;
import app.page.DraftPageProcessor;
import app.page.DraftPageStorage;
import app.page.DraftToMainMover;
import app.page.NfcPassportStorage;
import app.page.PageImageManager;
import app.page.PageProcessor;
import app.page.PageStorage;
import app.page.PageStorageSettings;
import app.page.SdkBinaryStorage;
import binarizer.BitmapBinarizerImpl;
import binarizer.BitmapBinarizerImpl_Factory;
import cleanup.Cleaner;
import composer.ComposerCache;
import composer.ComposerProvider;
import composer.ComposerSelector;
import composer.JpegComposer;
import composer.SimpleComposer;
import document.Document;
import document.processing.DocumentProcessor;
import document.processing.ObjectProcessor;
import document.processing.PdfImporter;
import ehic.EhicRecognizer;
import extractor.CombinedDocumentDraftExtractor;
import extractor.DocumentDraftExtractor;
import extractor.MultipleDocumentsDraftExtractor;
import fileio.FileIOProcessor;
import fileio.ImageFileIOProcessor;
import genericdocument.GenericDocumentRecognizer;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.SetBuilder;
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.process.PDFRenderer;
import io.gallero.sdk.process.compose.P2ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory_Factory;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;
import mrz.MrzRecognizer;
import ocr.OcrContext;
import ocr.OcrPdfRenderer;
import ocr.OcrSettings;
import ocr2.OcrProcessor;
import ocrconfig.OcrBlobsConfig;
import passport.PassportNfcReader;
import payform.PayformDetector;
import io.gallero.textrecognition.GenericTextRecognizer;

import java.util.Set;

/**
 * Cached instances belong to one AppComponent; a second component built from the Builder creates
 * its own set rather than reusing these.
 */
public final class AppComponent implements SdkComponent {
  /**
   * Supplies OcrPdfRenderer.Binarizer from BinarizerFactory over bitmapBinarizerProvider;
   * unscoped, so each get() builds again.
   */
  private Provider<OcrPdfRenderer.Binarizer> configProvider;

  private Provider<OcrPdfRenderer> scannerProvider;

  private Provider<OcrSettings> settingsProvider;

  private Provider<OcrProcessor> scanServiceProvider;

  private Provider<P2ComposerFactory> composerFactoryProvider;

  private Provider<DraftPageStorage> draftPageStorageProvider;

  private Provider<DraftToMainMover> draftToMainMoverProvider;

  private Provider<DraftPageProcessor> draftPageProcessorProvider;

  private Provider<OcrContext> ocrContextProvider;

  private Provider<PassportNfcReader> passportProvider;

  /**
   * The three storage providers are each cached, so every set from createResultStorages holds the
   * same three objects.
   */
  private Provider<ResultStorage<Object>> storageOneProvider;

  private Provider<ResultStorage<Object>> storageTwoProvider;

  private Provider<ResultStorage<Object>> storageThreeProvider;

  /**
   * Assigned first in initialize because sapManagerProvider and sdkBinaryStorageProvider capture
   * it when they are created.
   */
  private Provider<Application> applicationProvider;

  private Provider<SapManager> sapManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<DocumentStorage> pageSourceProvider;

  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<PageStorageSettings> pageStorageSettingsProvider;

  private Provider<PageStorage> pageStorageProvider;

  private Provider<SdkBinaryStorage> sdkBinaryStorageProvider;

  private Provider<AssetManager> assetManagerProvider;

  private Provider<OcrBlobsConfig> imageFileProvider;

  private Provider<BlobFileResolver> sapProvider;

  private Provider<BlobManager> blobManagerProvider;

  private Provider<ImageProcessor> imageProcessorProvider;

  private Provider<FileIOProcessor> fileIOProcessorProvider;

  private Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  private Provider<PageProcessor> pageProcessorProvider;

  private Provider<PageImageManager> pageImageManagerProvider;

  private Provider<ComposerCache> composerCacheProvider;

  private Provider<SimpleComposer> simpleComposerProvider;

  private Provider<JpegComposer> jpegComposerProvider;

  private Provider<ComposerSelector> composerSelectorProvider;

  private Provider<PowerMonitor> powerMonitorProvider;

  private Provider<BitmapBinarizerImpl> bitmapBinarizerProvider;

  private final AppComponent moduleSelf = this;

  /**
   * Holds the ComponentModule given to the constructor, not the AppModule; every create method and
   * accessor passes it to the static factory methods.
   */
  private final ComponentModule appModule;

  /**
   * Only the ComponentModule is kept in a field; the AppModule and secondary module reach the
   * factories created in initialize, which keep their own references.
   */
  private AppComponent(AppModule appModule, ComponentModule module,
      GalleroSecondaryModule secondaryModule) {
    this.appModule = module;

    // Runs inside the private constructor, so no accessor can read a provider field before it is
    // assigned.
    initialize(appModule, module, secondaryModule);
  }

  /**
   * Builds a new combined extractor each call; SharedPreferences is read three times (twice via
   * createDocumentDeps and createSettingsStore paths), always returning the one cached instance.
   */
  private DocumentDraftExtractor createCombinedRepository() {
    return DocumentDraftExtractorFactory.create(appModule, createDocumentDeps(), createSettingsStore());
  }

  /**
   * Builds a new DocumentStorage per call, so two calls give two objects over the same cached
   * Context and SharedPreferences.
   */
  private DocumentStorage createPageSource() {
    return DocumentStorageFactory.provideDocumentStoreStrategy(appModule, contextProvider.get(), preferencesProvider.get());
  }

  private MultipleDocumentsDraftExtractor createSettingsStore() {
    return MultipleDocumentsDraftExtractorFactory.create(appModule, preferencesProvider.get());
  }

  /**
   * The ObjectProcessor gets its own DocumentStorage, separate from any other the caller holds.
   */
  private ObjectProcessor<Document> createObjectProcessor() {
    return LockFactory.create(appModule, createPageSource());
  }

  /**
   * Each repository receives a separately built set, but all sets contain the same three cached
   * storages.
   */
  private ResultRepository<Object> createResultRepository() {
    return ResultRepositoryFactory.create(appModule, createResultStorages());
  }

  private ResultRepository<Object> createReviewRepository() {
    return ReviewRepositoryFactory.create(appModule, createResultStorages());
  }

  private ResultRepository<Object> createArchiveRepository() {
    return ArchiveRepositoryFactory.create(appModule, createResultStorages());
  }

  /**
   * The argument 3 only sizes the builder; as with any Set, storages that are equal collapse into
   * a single entry.
   */
  private Set<ResultStorage<Object>> createResultStorages() {
    return SetBuilder.<ResultStorage<Object>>newSetBuilder(3).add(storageOneProvider.get()).add(storageTwoProvider.get()).add(storageThreeProvider.get()).build();
  }

  /**
   * Same inputs as simpleComposerProvider, but the DocumentStorage and ComposerCache are new
   * objects while PageImageManager and FileIOProcessor are the shared cached ones.
   */
  private SimpleComposer createRecognizerDeps() {
    return SimpleComposerFactory.provideRecognizer(appModule, createPageSource(), pageImageManagerProvider.get(), createComposerCache(), fileIOProcessorProvider.get());
  }

  /**
   * Returns a new SdkBinaryStorage per call, built from the cached Application and
   * SharedPreferences.
   */
  private SdkBinaryStorage createSdkBinaryStorage() {
    return SdkBinaryStorageFactory.provideBlobStoreStrategy(appModule, applicationProvider.get(), preferencesProvider.get());
  }

  /**
   * Order is required: each factory captures the provider objects passed to it, so a field passed
   * while still null would make that factory's later get() throw NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModule, final ComponentModule componentModule,
      final GalleroSecondaryModule secondaryModule) {
    // Application, Context and SharedPreferences come from the AppModule and are cached, so the
    // module is asked for each only once per component.
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModule));
    this.sapManagerProvider = DoubleCheck.provider(SapManagerFactory.create(componentModule, applicationProvider));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(appModule));
    // Factories not wrapped in DoubleCheck.provider ask their module again on every get().
    // This holds for ImageScanFactory, SimpleComposerFactory, OcrPdfRendererFactory,
    // OcrProcessorFactory and OcrContextFactory.
    this.pageSourceProvider = DocumentStorageFactory.create(componentModule, contextProvider, preferencesProvider);
    this.contourDetectorProvider = ContourDetectorFactory.create(componentModule);
    // Cached and shared by PageStorage, DraftPageStorage, the page processors and the mover, so
    // all of them read the same settings object.
    this.pageStorageSettingsProvider = DoubleCheck.provider(PageStorageSettingsFactory.create(secondaryModule));
    this.pageStorageProvider = DoubleCheck.provider(PageStorageFactory.create(secondaryModule, pageStorageSettingsProvider));
    this.sdkBinaryStorageProvider = SdkBinaryStorageFactory.create(componentModule, applicationProvider, preferencesProvider);
    this.assetManagerProvider = DoubleCheck.provider(AssetManagerFactory.create(appModule));
    this.imageFileProvider = OcrBlobsConfigFactory.create(componentModule, preferencesProvider);
    // Both resolver and blob manager providers are unscoped, yet imageProcessorProvider is cached,
    // so the BlobManager behind ImageProcessor is built once, when ImageProcessor is first
    // requested.
    this.sapProvider = BlobFileResolverFactory.create(componentModule, sdkBinaryStorageProvider, imageFileProvider, assetManagerProvider);
    this.blobManagerProvider = BlobManagerFactory.create(componentModule, sdkBinaryStorageProvider, assetManagerProvider, sapProvider);
    this.imageProcessorProvider = DoubleCheck.provider(ImageProcessorFactory.create(componentModule, blobManagerProvider));
    this.fileIOProcessorProvider = DoubleCheck.provider(FileIOProcessorFactory.create(secondaryModule));
    this.imageFileIOProcessorProvider = DoubleCheck.provider(ImageFileIOProcessorFactory.create(secondaryModule, fileIOProcessorProvider));
    // Unscoped, but PageImageManagerFactory receives this provider itself, and the
    // PageImageManager it builds is cached.
    this.pageProcessorProvider = ImageScanFactory.create(componentModule, contourDetectorProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
    this.pageImageManagerProvider = DoubleCheck.provider(PageImageManagerFactory.create(secondaryModule, pageProcessorProvider, pageStorageProvider, fileIOProcessorProvider));
    this.composerCacheProvider = ComposerCacheFactory.create(componentModule, contextProvider);
    this.simpleComposerProvider = SimpleComposerFactory.create(componentModule, pageSourceProvider, pageImageManagerProvider, composerCacheProvider, fileIOProcessorProvider);
    this.jpegComposerProvider = JpegComposerFactory.create(componentModule, pageSourceProvider, pageImageManagerProvider);
    this.composerSelectorProvider = ComposerSelectorFactory.create(componentModule, simpleComposerProvider, jpegComposerProvider);
    // These two factories take no module argument and build PowerMonitor and BitmapBinarizerImpl
    // from the given providers alone.
    this.powerMonitorProvider = PowerMonitor_Factory.create(contextProvider);
    this.bitmapBinarizerProvider = BitmapBinarizerImpl_Factory.create(imageProcessorProvider);
    this.configProvider = BinarizerFactory.create(componentModule, bitmapBinarizerProvider);
    this.scannerProvider = OcrPdfRendererFactory.create(componentModule, pageSourceProvider, sdkBinaryStorageProvider, pageImageManagerProvider, configProvider, fileIOProcessorProvider, composerCacheProvider);
    this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(componentModule));
    this.scanServiceProvider = OcrProcessorFactory.create(componentModule, blobManagerProvider, scannerProvider, simpleComposerProvider, sapManagerProvider, settingsProvider);
    // Unscoped; each get() goes through scanServiceProvider, which in turn builds an
    // OcrPdfRenderer through scannerProvider.
    this.composerFactoryProvider = P2ComposerFactory_Factory.create(powerMonitorProvider, scanServiceProvider, simpleComposerProvider, jpegComposerProvider);
    this.draftPageStorageProvider = DoubleCheck.provider(DraftPageStorageFactory.create(secondaryModule, pageStorageSettingsProvider));
    this.draftToMainMoverProvider = DraftToMainMoverFactory.create(componentModule, contourDetectorProvider, draftPageStorageProvider, pageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, imageFileIOProcessorProvider);
    // Cached; this app.page.DraftPageProcessor is the object draftProcessor() returns and
    // draftPageProcessor() builds on.
    this.draftPageProcessorProvider = DoubleCheck.provider(DocumentProcessorFactory.create(secondaryModule, draftToMainMoverProvider, draftPageStorageProvider, fileIOProcessorProvider));
    this.ocrContextProvider = OcrContextFactory.create(componentModule, sapManagerProvider, scannerProvider, pageSourceProvider, simpleComposerProvider, sdkBinaryStorageProvider, pageImageManagerProvider, fileIOProcessorProvider, settingsProvider, configProvider);
    this.passportProvider = DoubleCheck.provider(PassportScannerFactory.create(componentModule));
    // These three storages must stay cached for resultRepositories to hand the same storages to
    // every repository.
    this.storageOneProvider = DoubleCheck.provider(ResultStorageFactory.create(componentModule));
    this.storageTwoProvider = DoubleCheck.provider(ReviewStorageFactory.create(componentModule));
    this.storageThreeProvider = DoubleCheck.provider(ArchiveStorageFactory.create(componentModule));
  }

  private OcrBlobsConfig createBlobsConfig() {
    return OcrBlobsConfigFactory.provideBlobsStorage(appModule, preferencesProvider.get());
  }

  public static Builder builder() {
    return new Builder();
  }

  private CombinedDocumentDraftExtractor createDocumentDeps() {
    return CombinedDocumentDraftExtractorFactory.create(appModule, createPageSource(), preferencesProvider.get());
  }

  private ComposerCache createComposerCache() {
    return ComposerCacheFactory.provideComposerCache(appModule, contextProvider.get());
  }

  /**
   * DoubleCheck.lazy defers building the ComposerSelector and P2ComposerFactory until the
   * ComposerProvider first asks, then keeps that object per Lazy; another call to this method
   * makes new Lazy wrappers and so new objects, since the wrapped providers are unscoped.
   */
  private ComposerProvider createComposerProvider() {
    return ComposerFactory.create(appModule, sapManagerProvider.get(), DoubleCheck.lazy(composerSelectorProvider), DoubleCheck.lazy(composerFactoryProvider));
  }

  @Override
  public PageStorageSettings pageStorageSettings() {
    return pageStorageSettingsProvider.get();
  }

  @Override
  public PayformDetector payformDetector() {
    // blobManager() builds a fresh BlobManager here; only the SapManager is the cached one.
    return PayformDetectorFactory.provideSapRecognizer(appModule, sapManagerProvider.get(), blobManager());
  }

  @Override
  public FrameScanner barcodeDetector() {
    return BarcodeDetectorFactory.provideBarcodeDetector(appModule, sapManagerProvider.get());
  }

  @Override
  public CameraUiSettings cameraUiSettings() {
    // Asks the module on every call; nothing is cached here.
    return CameraUiSettingsFactory.create(appModule);
  }

  @Override
  public FrameCheckRecognizer checkRecognizer() {
    return FrameCheckRecognizerFactory.create(appModule, sapManagerProvider.get(), imageProcessorProvider.get());
  }

  @Override
  public ContourDetector contourDetector() {
    // Asks the module each call and does not use contourDetectorProvider.
    return ContourDetectorFactory.provideContourDetector(appModule);
  }

  @Override
  public PageStorage pageStorage() {
    return pageStorageProvider.get();
  }

  @Override
  public document.processing.DraftPageProcessor draftPageProcessor() {
    // Returns document.processing.DraftPageProcessor, a different type from the
    // app.page.DraftPageProcessor of draftProcessor(); it is built from that cached instance plus
    // a new ContourDetector.
    return ScannerPipelineFactory.create(appModule, draftPageProcessorProvider.get(), ContourDetectorFactory.provideContourDetector(appModule), imageProcessorProvider.get());
  }

  @Override
  public BlobManager blobManager() {
    // One call builds two SdkBinaryStorage objects, one here and one inside blobFileResolver(),
    // plus a new OcrBlobsConfig; each recognizer accessor that calls this repeats that work.
    return BlobManagerFactory.provideBlobManager(appModule, createSdkBinaryStorage(), assetManagerProvider.get(), blobFileResolver());
  }

  @Override
  public McRecognizer mcRecognizer() {
    return McRecognizerFactory.create(appModule, sapManagerProvider.get(), blobManager());
  }

  @Override
  public ImageFileIOProcessor imageFileIOProcessor() {
    return imageFileIOProcessorProvider.get();
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return GenericDocumentRecognizerFactory.create(appModule, sapManagerProvider.get(), blobManager());
  }

  @Override
  public GenericTextRecognizer genericTextRecognizer() {
    return GenericTextRecognizerFactory.create(appModule, sapManagerProvider.get(), blobManager());
  }

  @Override
  public PageImageManager pageImageManager() {
    return pageImageManagerProvider.get();
  }

  @Override
  public BlobFileResolver blobFileResolver() {
    // Returns a new resolver each call, with new SdkBinaryStorage and OcrBlobsConfig objects and
    // the cached AssetManager.
    return BlobFileResolverFactory.provideBlobFactory(appModule, createSdkBinaryStorage(), createBlobsConfig(), assetManagerProvider.get());
  }

  @Override
  public ImageProcessor imageProcessor() {
    return imageProcessorProvider.get();
  }

  @Override
  public BarcodeImageStorage barcodeImageStorage() {
    return FileStorageFactory.provideFileStorage(appModule, applicationProvider.get());
  }

  @Override
  public PageProcessor mainPageProcessor() {
    // Same inputs as pageProcessorProvider, except the ContourDetector is asked from the module
    // directly.
    return ImageScanFactory.provideImageScan(appModule, ContourDetectorFactory.provideContourDetector(appModule), pageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), imageFileIOProcessorProvider.get());
  }

  @Override
  public FileIOProcessor fileIOProcessor() {
    return fileIOProcessorProvider.get();
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return LicensePlateScannerFactory.create(appModule, sapManagerProvider.get(), blobManager());
  }

  @Override
  public PdfImporter pdfImporter() {
    return PdfImporterFactory.provideProcessorChain(appModule, pageImageManagerProvider.get(), fileIOProcessorProvider.get());
  }

  @Override
  public MrzRecognizer mrzScanner() {
    return MrzRecognizerFactory.create(appModule, sapManagerProvider.get(), blobManager());
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return MultipleObjectsDetectorFactory.create(appModule, sapManagerProvider.get());
  }

  @Override
  public PDFRenderer pdfRenderer() {
    // One call asks DocumentStorageFactory six times: directly, through createCombinedRepository, twice
    // through documentPipeline, through createRecognizerDeps and through cleaner.
    return PdfRendererFactory.create(appModule, contextProvider.get(), fileIOProcessorProvider.get(), createCombinedRepository(), documentPipeline(), createPageSource(), createRecognizerDeps(), cleaner(), sapManagerProvider.get());
  }

  @Override
  public NfcPassportStorage nfcPassportFileStorage() {
    return NfcPassportStorageFactory.create(appModule, applicationProvider.get());
  }

  @Override
  public EhicRecognizer ehicRecognizer() {
    return EhicRecognizerFactory.create(appModule, sapManagerProvider.get(), blobManager());
  }

  @Override
  public DraftToMainMover draftToMainMover() {
    // Mirrors draftToMainMoverProvider with direct objects; the ContourDetector is new while
    // storages, settings and processors are cached.
    return DraftToMainMoverFactory.provideDraftPageStorageProcessor(appModule, ContourDetectorFactory.provideContourDetector(appModule), draftPageStorageProvider.get(), pageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), imageFileIOProcessorProvider.get());
  }

  @Override
  public document.processing.PageProcessor pageProcessor() {
    // Returns document.processing.PageProcessor, a different type from the app.page.PageProcessor
    // of mainPageProcessor().
    return PageProcessorFactory.providePageProcessor(appModule, pageImageManagerProvider.get(), ContourDetectorFactory.provideContourDetector(appModule), imageProcessorProvider.get());
  }

  @Override
  public PassportNfcReader passportNfcScanner() {
    return passportProvider.get();
  }

  @Override
  public Application provideApplication() {
    return applicationProvider.get();
  }

  @Override
  public Context provideContext() {
    return contextProvider.get();
  }

  @Override
  public Cleaner cleaner() {
    // One call builds a DocumentStorage, a main page processor and a mover; the last two each get
    // their own new ContourDetector, so two detectors are made.
    return CleanerFactory.create(appModule, createPageSource(), mainPageProcessor(), draftToMainMover());
  }

  @Override
  public DraftPageProcessor draftProcessor() {
    return draftPageProcessorProvider.get();
  }

  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    // One call builds three repositories and three storage sets, with nine storage get() calls
    // that all return the same three cached objects.
    return SetBuilder.<ResultRepository<Object>>newSetBuilder(3).add(createReviewRepository()).add(createArchiveRepository()).add(createResultRepository()).build();
  }

  @Override
  public SapManager sapManager() {
    return sapManagerProvider.get();
  }

  public DocumentProcessor documentPipeline() {
    // Not part of SdkComponent; the DocumentStorage passed directly and the one inside the
    // ObjectProcessor are separate objects.
    return ScanFactory.create(appModule, sapManagerProvider.get(), createPageSource(), createComposerProvider(), createObjectProcessor());
  }

  /**
   * Set appModule and secondaryModule, optionally componentModule, then call build; each setter
   * rejects null at once with NullPointerException.
   */
  public static final class Builder {
    private AppModule appModule;

    private ComponentModule componentModule;

    private GalleroSecondaryModule secondaryModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = checkNotNull(appModule);
      return this;
    }

    public SdkComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class if its setter
      // was never called.
      checkBuilderRequirement(appModule, AppModule.class);
      // The default is stored in the builder, so a second build() from the same builder reuses
      // that ComponentModule.
      if (componentModule == null) {
        this.componentModule = new ComponentModule();
      }
      checkBuilderRequirement(secondaryModule, GalleroSecondaryModule.class);
      // Each build() returns a new component whose cached instances are not shared with earlier
      // ones.
      return new AppComponent(appModule, componentModule, secondaryModule);
    }

    public Builder componentModule(ComponentModule componentModule) {
      this.componentModule = checkNotNull(componentModule);
      return this;
    }

    public Builder secondaryModule(GalleroSecondaryModule secondaryModule) {
      this.secondaryModule = checkNotNull(secondaryModule);
      return this;
    }
  }
}
