/*
 * Builds the object graph of a document scanning SDK: each provide method constructs one component
 * from its parameters, and many choose between a working implementation and a license-only, no-op
 * or stub substitute. That choice combines a tier test on LicenseGate.session with a silent
 * SapManager license check, and in most of these providers a pass also activates one or more
 * session modules before the real object is returned. Settings overrides kept in the companion
 * object are read when a provider runs, so they must be set before it is called, and image
 * processor settings have no default. Result repositories pick their storage out of an injected
 * set by accepted type, while page, draft, composer and OCR providers wire storage, contour
 * detection and image processing into their consumers.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import app.barcode.BarcodeDetector
import app.barcode.FrameScanner
import app.barcode.UnlicensedDetector
import app.blob.BlobFileResolver
import app.blob.BlobManager
import app.blob.BlobType
import app.check.frame.FrameCheckRecognizer
import app.check.frame.LicenseOnlyCheckRecognizer
import app.check.frame.GalleroCheckRecognizer
import app.licenseplate.LicensePlateScanner
import app.licenseplate.NoOpLicensePlateScanner
import app.licenseplate.GalleroLicensePlateScanner
import app.brariren.LicenseOnlyMcRecognizer
import app.brariren.McRecognizer
import app.brariren.McRecognizerImpl
import app.alrador.MedicalCertificateRecognizerResult
import app.page.BarcodeImageStorage
import app.page.DocumentStorage
import app.page.DraftPageProcessor as DraftPageImageManager
import app.page.DraftPageStorage
import app.page.DraftToMainMover
import app.page.NfcPassportStorage
import app.page.PageProcessor as PageCopy
import app.page.PageImageManager
import app.page.PageStorage
import app.page.PageStorageSettings
import app.page.SdkBinaryStorage
import app.result.GenericDocumentCache
import app.result.GenericDocumentRepository
import binarizer.BitmapBinarizerImpl
import check.CheckRecognizerResult
import cleanup.Cleaner
import composer.ComposerCache
import composer.ComposerProvider
import composer.ComposerSelector
import composer.FileComposerCache
import composer.JpegComposer
import composer.SimpleComposer
import document.processing.DefaultDocumentProcessor
import document.processing.DocumentMetadataUpdater
import document.processing.DocumentProcessingResult
import document.processing.DocumentProcessor
import document.processing.DraftPageProcessor
import document.processing.ObjectProcessor
import document.processing.PageProcessor
import document.processing.PdfImporter
import document.processing.PdfPageConverter
import document.Document
import document.DocumentDraft
import extractor.CombinedDocumentDraftExtractor
import extractor.DocumentDraftExtractor
import extractor.DraftExtractorSelector
import extractor.MultipleDocumentsDraftExtractor
import ehic.EhicRecognizer
import ehic.LicenseOnlyEhicRecognizer
import ehic.GalleroEhicRecognizer
import fileio.FileIOProcessor
import fileio.ImageFileIOProcessor
import genericdocument.GenericDocumentRecognizer
import genericdocument.NativeGenericDocumentRecognizer
import genericdocument.NullGenericDocumentRecognizer
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.multipleobjectsscanner.DefaultMultipleObjectsDetector
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.multipleobjectsscanner.StubMultipleObjectsDetector
import io.gallero.sap.SapManager
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.process.GalleroPDFRenderer
import io.gallero.sdk.process.compose.P2ComposerFactory
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import java.io.File
import java.io.IOException
import license.LicenseFeature
import licensing.SapManagerProvider
import mrz.LicenseOnlyMrzRecognizer
import mrz.MrzRecognizer
import mrz.ScanbotMrzRecognizer
import ocr.OcrContext
import ocr.OcrPdfRenderer
import ocr.OcrSettings
import ocr2.OcrProcessor
import ocrconfig.OcrBlobsConfig
import passport.PassportNfcReader
import payform.LicenseOnlyPayformDetector
import payform.PayformDetector
import payform.ScanbotPayformDetector
import dagger.Lazy
import results.ResultCache
import results.ResultRepositoryImpl
import scan.result.ResultCache as ScanResultCache
import scan.result.ScanResultRepository
import support.SdkComponent
import io.gallero.textrecognition.GenericTextRecognizer
import io.gallero.textrecognition.NoOpTextRecognizer
import io.gallero.textrecognition.GalleroTextRecognizer

/**
 * Holds no instance state: every provider gets its dependencies as parameters, and the override
 * settings live in the companion object, so they apply to every instance of the module.
 */
class ComponentModule {

    /**
     * Barcode is gated by the license check alone, with no tier test. On success the Barcode
     * module is activated on the session before the detector is built; on failure the unlicensed
     * detector receives the SapManager instead.
     */
    fun provideBarcodeScanner(sapManager: SapManager): FrameScanner {
        return if (sapManager.checkLicenseStatusSilently(LicenseFeature.Barcode)) {
            LicenseGate.session.activate(LicenseGate.Module.Barcode)
            BarcodeDetector()
        } else {
            UnlicensedDetector(sapManager)
        }
    }

    /**
     * Exposes the concrete binarizer under the OcrPdfRenderer.Binarizer interface, which is the
     * type that providePdfRenderer and provideOcrPdfRenderer ask for.
     */
    fun provideBitmapBinarizer(bitmapBinarizer: BitmapBinarizerImpl): OcrPdfRenderer.Binarizer {
        return bitmapBinarizer
    }

    /**
     * The resolver built here is the blobFactory argument of provideBlobManager, which also takes
     * the same SdkBinaryStorage and AssetManager types.
     */
    fun provideBlobFactory(
        blobStorage: SdkBinaryStorage,
        blobsConfig: OcrBlobsConfig,
        assetManager: AssetManager
    ): BlobFileResolver {
        return BlobFileResolver(blobStorage, blobsConfig, assetManager)
    }

    fun provideBlobManager(
        storage: SdkBinaryStorage,
        assetManager: AssetManager,
        blobFactory: BlobFileResolver
    ): BlobManager {
        return BlobManager(storage, assetManager, blobFactory)
    }

    /**
     * The storage is built from the Application and shared preferences; blob resolution, blob
     * management, the PDF renderer and the OCR context all take it as a parameter.
     */
    fun provideBlobStoreStrategy(
        context: Application,
        sharedPreferences: SharedPreferences
    ): SdkBinaryStorage = SdkBinaryStorage(context, sharedPreferences)

    fun provideBlobsStorage(sharedPreferences: SharedPreferences): OcrBlobsConfig = OcrBlobsConfig(sharedPreferences)

    /**
     * A null override, whether never set or cleared with setCameraUiSettings(null), yields a new
     * CameraUiSettings(true) on every call.
     */
    fun provideCameraUiSettings(): CameraUiSettings = cameraUiSettingsOverride ?: CameraUiSettings(true)

    fun provideCheckRecognizer(
        sapManager: SapManager,
        imageProcessor: ImageProcessor
    ): FrameCheckRecognizer {
        // The real recognizer is only picked when both the gate tier and the license allow it.
        val session = LicenseGate.session
        // && short-circuits, so when isTierD() is false the license is never checked and the
        // license-only recognizer is returned. Tier D with an unlicensed Check feature also gives
        // the license-only variant, and then no module is activated.
        return if (session.isTierD() && sapManager.checkLicenseStatusSilently(LicenseFeature.Check)) {
            session.activate(LicenseGate.Module.Check)
            GalleroCheckRecognizer(imageProcessor)
        } else {
            LicenseOnlyCheckRecognizer(sapManager)
        }
    }

    fun provideComposerCache(context: Context): ComposerCache {
        return FileComposerCache(context)
    }

    fun provideComposerFactory(
        sapManager: SapManager,
        baseComposerFactory: Lazy<ComposerSelector>,
        p2ComposerFactory: Lazy<P2ComposerFactory>
    ): ComposerProvider {
        val session = LicenseGate.session
        // Only the chosen Lazy has get() called, so this method never creates the other factory.
        // Tier B plus an OCR license gives the P2 factory, and anything else gives the
        // ComposerSelector; no session module is activated on either path.
        return if (session.isTierB() && sapManager.checkLicenseStatusSilently(LicenseFeature.OCR)) p2ComposerFactory.get()
        else baseComposerFactory.get()
    }

    fun provideContourDetector(): ContourDetector {
        // With no override, ?.type is null and the comparison is false, so edge-based detection is
        // the default. Only a setting whose type is ML_BASED activates ContourMl and builds the ML
        // detector.
        return if (contourDetectorSettingsOverride?.type == ContourDetector.Type.ML_BASED) {
            LicenseGate.session.activate(LicenseGate.Module.ContourMl)
            ContourDetector(ContourDetector.Type.ML_BASED)
        } else {
            ContourDetector(ContourDetector.Type.EDGE_BASED)
        }
    }

    fun provideCleaner(
        documentStorage: DocumentStorage,
        mainPageStorageProcessor: PageCopy,
        draftPageStorageProcessor: DraftToMainMover
    ): Cleaner {
        // The Cleaner gets both page processors, the main one (PageCopy) and the draft-to-main
        // one, together with document storage.
        return Cleaner(documentStorage, mainPageStorageProcessor, draftPageStorageProcessor)
    }

    fun provideCombinedComposer(simpleComposer: SimpleComposer, jpegComposer: JpegComposer): ComposerSelector {
        // The selector wraps the simple and JPEG composers, and provideComposerFactory falls back
        // to it when the P2 factory is not chosen.
        return ComposerSelector(simpleComposer, jpegComposer)
    }

    fun provideCombinedDraftExtractor(
        documentStorage: DocumentStorage,
        sharedPreferences: SharedPreferences
    ): CombinedDocumentDraftExtractor {
        return CombinedDocumentDraftExtractor(documentStorage, sharedPreferences)
    }

    fun provideDocumentDraftExtractor(
        combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor,
        multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor
    ): DocumentDraftExtractor {
        // A non-null override is returned as it is, so this call ignores both injected extractors;
        // otherwise the selector is given the combined and the multiple-documents extractors.
        return draftExtractorOverride
            ?: DraftExtractorSelector(combinedDocumentDraftExtractor, multipleDocumentsDraftExtractor)
    }

    fun provideImageProcessor(blobManager: BlobManager): ImageProcessor {
        // Throws when setImageProcessorSettings was never called with a non-null value, so the
        // settings must be set before the first ImageProcessor is requested.
        val imageProcessorSettings = imageProcessorSettingsOverride
            ?: throw ImageProcessorConfigurationMissingException()
        // The ML-based processor needs its model blobs on disk before it is created.
        if (imageProcessorSettings.type == ImageProcessor.Type.ML_BASED) {
            try {
                val imageProcessorsModelsPath = File(blobManager.getImageProcessorModelsFile().path)
                // Checking for the models file first means the blobs are fetched only when the
                // file is absent; on later calls with the file present, the download step is
                // skipped.
                if (!imageProcessorsModelsPath.exists()) {
                    blobManager.downloadBlobs(BlobType.IMAGE_PROCESSOR_MODELS)
                }
            } catch (exception: IOException) {
                throw ImageProcessorBlobRuntimeException(
                    "Can't get image processor models." +
                            " Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION"
                )
            }
        }
        // Edge-based settings skip the model check entirely, but both processor types still
        // receive the BlobManager.
        return ImageProcessor(imageProcessorSettings.type, blobManager)
    }

    fun provideJpegComposer(documentStorage: DocumentStorage, pageFileStorage: PageImageManager): JpegComposer {
        // Both composers share DocumentStorage and PageImageManager; only SimpleComposer adds the
        // composer cache and file IO.
        return JpegComposer(documentStorage, pageFileStorage)
    }

    fun provideSimpleComposer(
        documentStorage: DocumentStorage,
        pageFileStorage: PageImageManager,
        composerCache: ComposerCache,
        fileIOProcessor: FileIOProcessor
    ): SimpleComposer {
        return SimpleComposer(documentStorage, pageFileStorage, composerCache, fileIOProcessor)
    }

    fun provideMainDocumentProcessor(
        pageFileStorage: PageImageManager,
        contourDetector: ContourDetector,
        imageProcessor: ImageProcessor
    ): PageProcessor {
        // Returns document.processing.PageProcessor. It is distinct from PageCopy, which is an
        // import alias for app.page.PageProcessor and is built in provideMainPageStorage.
        return PageProcessor(pageFileStorage, contourDetector, imageProcessor)
    }

    fun provideMainPageStorage(
        contourDetector: ContourDetector,
        pageFileStorage: PageStorage,
        pageStorageSettings: PageStorageSettings,
        imageProcessor: ImageProcessor,
        imageFileIOProcessor: ImageFileIOProcessor
    ): PageCopy {
        // Works on PageStorage rather than on the PageImageManager that the composers and
        // renderers use.
        return PageCopy(contourDetector, pageFileStorage, pageStorageSettings, imageProcessor, imageFileIOProcessor)
    }

    fun provideDraftPageStorageProcessor(
        contourDetector: ContourDetector,
        draftPageStorage: DraftPageStorage,
        mainPageStorage: PageStorage,
        pageStorageSettings: PageStorageSettings,
        imageProcessor: ImageProcessor,
        imageFileIOProcessor: ImageFileIOProcessor
    ): DraftToMainMover {
        // The mover receives both the draft and the main page storage, which are the source and
        // target named by its type.
        return DraftToMainMover(
            contourDetector,
            draftPageStorage,
            mainPageStorage,
            pageStorageSettings,
            imageProcessor,
            imageFileIOProcessor
        )
    }

    fun providePageProcessor(pageFileStorage: PageImageManager, fileIOProcessor: FileIOProcessor): PdfImporter {
        // Callers ask for the PdfImporter interface and receive a PdfPageConverter backed by page
        // image storage and file IO.
        return PdfPageConverter(pageFileStorage, fileIOProcessor)
    }

    fun providePdfRenderer(
        documentStorage: DocumentStorage,
        blobStorage: SdkBinaryStorage,
        pageFileStorage: PageImageManager,
        bitmapBinarizer: OcrPdfRenderer.Binarizer,
        fileIOProcessor: FileIOProcessor,
        composerCache: ComposerCache,
    ): OcrPdfRenderer {
        // Named arguments map documentStorage to documentStoreStrategy and blobStorage to
        // blobStoreStrategy, so the order of the parameters above does not matter here.
        return OcrPdfRenderer(
            documentStoreStrategy = documentStorage,
            pageFileStorage = pageFileStorage,
            blobStoreStrategy = blobStorage,
            bitmapBinarizer = bitmapBinarizer,
            fileIOProcessor = fileIOProcessor,
            composerCache = composerCache,
        )
    }

    /**
     * The method name and return type differ: it builds the NFC passport storage from the
     * Application.
     */
    fun provideAppSettingsStorage(context: Application): NfcPassportStorage {
        return NfcPassportStorage(context)
    }

    /**
     * Builds the barcode image storage from the Application.
     */
    fun provideApplicationStorage(context: Application): BarcodeImageStorage {
        return BarcodeImageStorage(context)
    }

    /**
     * Builds the multiple-documents extractor that provideDocumentDraftExtractor takes as its
     * second argument.
     */
    fun provideDocumentPreferences(sharedPreferences: SharedPreferences): MultipleDocumentsDraftExtractor {
        return MultipleDocumentsDraftExtractor(sharedPreferences)
    }

    fun provideDraftDocumentProcessor(
        draftPageFileStorage: DraftPageImageManager,
        contourDetector: ContourDetector,
        imageProcessor: ImageProcessor
    ): DraftPageProcessor {
        // DraftPageImageManager is an import alias for app.page.DraftPageProcessor; the returned
        // DraftPageProcessor is the document.processing type.
        return DraftPageProcessor(draftPageFileStorage, contourDetector, imageProcessor)
    }

    fun provideDocumentStoreStrategy(context: Context, sharedPreferences: SharedPreferences): DocumentStorage {
        return DocumentStorage(context, sharedPreferences)
    }

    fun provideMrzRecognizer(sapManager: SapManager, blobManager: BlobManager): MrzRecognizer {
        val session = LicenseGate.session
        // Tier B plus the MRZ license activates the TextRecognition module, the same module that
        // the text line and license plate providers activate, rather than a module of its own.
        return if (session.isTierB() && sapManager.checkLicenseStatusSilently(LicenseFeature.MRZRecognition)) {
            session.activate(LicenseGate.Module.TextRecognition)
            ScanbotMrzRecognizer(blobManager)
        } else {
            LicenseOnlyMrzRecognizer(sapManager)
        }
    }

    fun providePayformDetector(sapManager: SapManager, blobManager: BlobManager): PayformDetector {
        val session = LicenseGate.session
        // Tier C plus the payform license selects the real detector, but this provider activates
        // no session module on either path.
        return if (session.isTierC() && sapManager.checkLicenseStatusSilently(LicenseFeature.PayformDetection))
            ScanbotPayformDetector(blobManager)
        else LicenseOnlyPayformDetector(sapManager)
    }

    fun provideMedicalCertRecognizer(sapManager: SapManager, blobManager: BlobManager): McRecognizer {
        val session = LicenseGate.session
        // Like the check recognizer, this requires tier D; a pass activates MedicalCert before the
        // real recognizer is created.
        return if (session.isTierD() && sapManager.checkLicenseStatusSilently(LicenseFeature.MedicalCertRecognition)) {
            session.activate(LicenseGate.Module.MedicalCert)
            McRecognizerImpl(blobManager)
        } else {
            LicenseOnlyMcRecognizer(sapManager)
        }
    }

    fun provideMultipleObjectsDetector(sapManager: SapManager): MultipleObjectsDetector {
        // Tier B plus the license gives the default detector; the stub fallback takes no
        // SapManager, and no module is activated.
        return if (LicenseGate.session.isTierB()
            && sapManager.checkLicenseStatusSilently(LicenseFeature.MultipleObjectsDetection)
        ) {
            DefaultMultipleObjectsDetector()
        } else {
            StubMultipleObjectsDetector()
        }
    }

    fun provideOcrEngine(
        blobManager: BlobManager,
        pdfRenderer: OcrPdfRenderer,
        simpleComposer: SimpleComposer,
        sapManager: SapManager,
        ocrSettings: OcrSettings
    ): OcrProcessor {
        // The OCR processor takes the PDF renderer and the simple composer along with blob access,
        // licensing and settings.
        return OcrProcessor(blobManager, pdfRenderer, simpleComposer, sapManager, ocrSettings)
    }

    fun provideOcrPdfRenderer(
        sapManager: SapManager,
        pdfRenderer: OcrPdfRenderer,
        documentStorage: DocumentStorage,
        simpleComposer: SimpleComposer,
        blobStorage: SdkBinaryStorage,
        pageFileStorage: PageImageManager,
        fileIOProcessor: FileIOProcessor,
        ocrSettings: OcrSettings,
        bitmapBinarizer: OcrPdfRenderer.Binarizer,
    ): OcrContext {
        // Returns an OcrContext rather than a renderer; it takes the OcrPdfRenderer as its
        // pdfRenderer along with the same storage, binarizer and settings that the renderer uses.
        return OcrContext(
            sapManager, pdfRenderer, documentStorage, simpleComposer,
            blobStorage, pageFileStorage, fileIOProcessor, ocrSettings, bitmapBinarizer,
        )
    }

    fun provideOcrSettings(): OcrSettings {
        // With no override, a default OcrSettings is built on every call, so each caller gets its
        // own default instance.
        return ocrSettingsOverride ?: OcrSettings.Builder().build()
    }

    fun provideDocumentProcessorMonitor(
        documentStoreStrategy: DocumentStorage
    ): ObjectProcessor<Document> {
        // DocumentMetadataUpdater is exposed as ObjectProcessor<Document>, which is what
        // provideDocumentProcessor receives as documentProcessorMonitor.
        return DocumentMetadataUpdater(documentStoreStrategy)
    }

    fun provideDocumentProcessor(
        sapManager: SapManager,
        documentStoreStrategy: DocumentStorage,
        composerFactory: ComposerProvider,
        documentProcessorMonitor: ObjectProcessor<Document>,
    ): DocumentProcessor {
        // Uses checkLicenseStatus rather than the silent variant used by the other providers. A
        // false result selects the fallback, while true builds the default processor from storage,
        // the composer provider and the monitor.
        return if (!sapManager.checkLicenseStatus(LicenseFeature.NoSdkFeature))
            FallbackDocumentProcessor()
        else
            DefaultDocumentProcessor(
                documentStoreStrategy,
                composerFactory,
                documentProcessorMonitor,
            )
    }

    fun provideSdkComponent(): SdkComponent {
        return SdkComponent()
    }

    fun provideResultStorage(): ResultStorage<Any> {
        // Every result storage provider here returns ResultStorage<Any>, and the repositories tell
        // them apart only by getAcceptedType().
        return ResultCache()
    }

    fun provideResultRepository(
        storages: Set<@JvmSuppressWildcards ResultStorage<Any>>
    ): ResultRepository<Any> {
        // first throws NoSuchElementException when no storage accepts CheckRecognizerResult, and
        // if several do, the one found first in iteration order wins. The cast is unchecked, so it
        // is correct only when getAcceptedType matches the storage's real element type.
        return storages.first { it.getAcceptedType() == CheckRecognizerResult::class.java }
            .let { @Suppress("UNCHECKED_CAST") ResultRepositoryImpl(it as ResultStorage<CheckRecognizerResult>) }
    }

    fun providePassportNfcReader(): PassportNfcReader = PassportNfcReader()

    fun provideSapManager(context: Application): SapManager {
        // The SapManager is whatever SapManagerProvider.get() returns for this Application; every
        // license check in this module goes through it.
        return SapManagerProvider(context).get()
    }

    fun provideGalleroPdfRenderer(
        context: Context,
        fileIO: FileIOProcessor,
        draftExtractor: DocumentDraftExtractor,
        processor: DocumentProcessor,
        documentStorage: DocumentStorage,
        composer: SimpleComposer,
        cleaner: Cleaner,
        sapManager: SapManager,
    ): PDFRenderer {
        // The constructor takes documentStorage before processor, the reverse of their parameter
        // order above, so both lists must be kept aligned with the constructor when either
        // changes.
        return GalleroPDFRenderer(
            context,
            fileIO,
            draftExtractor,
            documentStorage,
            processor,
            composer,
            cleaner,
            sapManager,
        )
    }

    fun provideGenericDocumentStorage(): ResultStorage<Any> {
        // This storage is meant to be picked out by provideGenericDocumentRepository through its
        // accepted type.
        return GenericDocumentCache()
    }

    fun provideGenericDocumentRepository(
        storages: Set<@JvmSuppressWildcards ResultStorage<Any>>
    ): ResultRepository<Any> {
        // Same selection as provideResultRepository, but keyed on GenericDocument; a missing match
        // throws in the same way.
        return storages.first { it.getAcceptedType() == GenericDocument::class.java }
            .let { @Suppress("UNCHECKED_CAST") GenericDocumentRepository(it as ResultStorage<GenericDocument>) }
    }

    fun provideIdCardRecognizer(sapManager: SapManager, blobManager: BlobManager): GenericDocumentRecognizer {
        val session = LicenseGate.session
        // Both license checks run before the tier test, and either one is enough. For example,
        // IdCardScanning false and driver licence true at tier C still gives the native
        // recognizer.
        val isActivated = sapManager.checkLicenseStatusSilently(LicenseFeature.IdCardScanning)
                || sapManager.checkLicenseStatusSilently(LicenseFeature.FeatureDriverLicenseRecognition)
        return if (session.isTierC() && isActivated) {
            session.activate(LicenseGate.Module.IdCard)
            NativeGenericDocumentRecognizer(blobManager)
        } else NullGenericDocumentRecognizer()
    }

    fun provideLicensePlateResultStorage(): ResultStorage<Any> {
        // Builds the scan result cache as ResultStorage<Any>, alongside the other result storages.
        return ScanResultCache()
    }

    fun provideLicensePlateResultRepository(
        storages: Set<@JvmSuppressWildcards ResultStorage<Any>>
    ): ResultRepository<Any> {
        // Picks the storage whose accepted type is MedicalCertificateRecognizerResult and wraps it
        // in ScanResultRepository; it throws when no storage matches.
        return storages.first { it.getAcceptedType() == MedicalCertificateRecognizerResult::class.java }
            .let { @Suppress("UNCHECKED_CAST") ScanResultRepository(it as ResultStorage<MedicalCertificateRecognizerResult>) }
    }

    fun provideTextLineRecognizer(sapManager: SapManager, blobManager: BlobManager): GenericTextRecognizer {
        val session = LicenseGate.session
        // A pass activates two modules, TextRecognition and then TextLine; a failure returns the
        // no-op recognizer without touching the session.
        return if (session.isTierB() && sapManager.checkLicenseStatusSilently(LicenseFeature.TextLineRecognition)) {
            session.activate(LicenseGate.Module.TextRecognition)
            session.activate(LicenseGate.Module.TextLine)
            GalleroTextRecognizer(blobManager)
        } else {
            NoOpTextRecognizer()
        }
    }

    fun provideEhicRecognizer(sapManager: SapManager, blobManager: BlobManager): EhicRecognizer {
        val session = LicenseGate.session
        // Tier C plus the EHIC license activates Ehic; otherwise the license-only recognizer
        // receives the SapManager.
        return if (session.isTierC() && sapManager.checkLicenseStatusSilently(LicenseFeature.EHICRecognition)) {
            session.activate(LicenseGate.Module.Ehic)
            GalleroEhicRecognizer(blobManager)
        } else LicenseOnlyEhicRecognizer(sapManager)
    }

    fun provideLicensePlateRecognizer(sapManager: SapManager, blobManager: BlobManager): LicensePlateScanner {
        val session = LicenseGate.session
        // Tier C plus the licence-plate license activates TextRecognition and LicensePlate before
        // building the scanner.
        return if (session.isTierC() && sapManager.checkLicenseStatusSilently(LicenseFeature.FeatureLicensePlateScanning)) {
            session.activate(LicenseGate.Module.TextRecognition)
            session.activate(LicenseGate.Module.LicensePlate)
            GalleroLicensePlateScanner(blobManager)
        } else NoOpLicensePlateScanner()
    }

    /**
     * The setters store their argument as it is, and null restores the provider default. Providers
     * read these values when called, so a change affects later provider calls but not objects
     * already built.
     */
    companion object {
        fun setCameraUiSettings(settings: CameraUiSettings?) {
            cameraUiSettingsOverride = settings
        }

        fun setContourDetectorSettings(settings: ContourDetectorSettings?) {
            contourDetectorSettingsOverride = settings
        }

        fun setDocumentDraftExtractor(draftExtractor: DocumentDraftExtractor?) {
            draftExtractorOverride = draftExtractor
        }

        fun setImageProcessorSettings(settings: ImageProcessorSettings?) {
            imageProcessorSettingsOverride = settings
        }

        fun setOcrSettings(ocrSettings: OcrSettings?) {
            ocrSettingsOverride = ocrSettings
        }

        /**
         * All five overrides start null. Only imageProcessorSettingsOverride lacks a fallback,
         * which makes provideImageProcessor throw while it stays null.
         */
        private var cameraUiSettingsOverride: CameraUiSettings? = null

        private var contourDetectorSettingsOverride: ContourDetectorSettings? = null

        private var draftExtractorOverride: DocumentDraftExtractor? = null

        private var imageProcessorSettingsOverride: ImageProcessorSettings? = null

        private var ocrSettingsOverride: OcrSettings? = null

    }

    // Used when the license check fails: returns the draft's document and pages unprocessed.
    private class FallbackDocumentProcessor : DocumentProcessor {
        /**
         * The third result value is the root directory File("/"), not a file produced from the
         * draft.
         */
        override fun process(documentDraft: DocumentDraft): DocumentProcessingResult {
            return DocumentProcessingResult(
                documentDraft.document,
                documentDraft.pages,
                File("/"),
            )
        }
    }
}
