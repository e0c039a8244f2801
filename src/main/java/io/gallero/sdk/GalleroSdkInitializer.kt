/*
 * Collects configuration through chained setters and applies it in initialize, which sets up
 * logging, loads native libraries, starts licensing and pushes settings into ComponentModule
 * before returning the license status. Blob downloads and optional GPU model precompilation are
 * launched from a main-thread scope onto a shared single-thread dispatcher, so initialize returns
 * before they finish. Most setters only change fields, so they must be called before initialize to
 * take effect. setLicense is the exception, since it writes the key to shared preferences at once.
 * The companion records whether initialize has run.
 */
package io.gallero.sdk

import android.app.Application
import android.preference.PreferenceManager
import android.util.Log
import app.blob.BlobFileResolver
import app.blob.BlobManager
import app.blob.BlobType
import app.di.ComponentModule
import io.gallero.common.util.NativeLogger
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.util.log.Logger
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import licensing.LicenseManager
import extractor.DocumentDraftExtractor
import ocr.OcrSettings
import model.BlobFile
import pc.LicenseErrorHandler
import pc.LicenseStatusResult
import logging.AndroidLogger
import logging.EmptyLogger
import logging.LoggerFactory

class GalleroSdkInitializer {

    private var enableNativeLogging: Boolean = false
    private var useLog: Boolean = false
    private var logger: Logger? = null
    private var licenseKeySet: Boolean = false
    /**
     * ocrEnabled, mrzEnabled and banksEnabled only select which blob types the background task
     * downloads.
     */
    private var ocrEnabled = false
    private var mrzEnabled = false
    private var banksEnabled = false
    private var precompileGpuModels = false
    /**
     * lateinit: prepareTensorFlow invokes it only when precompileGpuModels is true, so it must be
     * assigned whenever that flag is true.
     */
    private lateinit var precompilingGpuMlModelsCallback: () -> Unit

    private var tensorFlowGpuEnabled = true
    private var tensorFlowNnapiEnabled = true
    private var contourDetectorType = ContourDetector.Type.ML_BASED
    private var imageProcessorType = ImageProcessor.Type.BASE
    private var ocrSettings = OcrSettings.Builder().build()
    private var licenseErrorHandler: LicenseErrorHandler? = null
    private var sdkSettings: DocumentDraftExtractor? = null
    private var cameraUiSettings: CameraUiSettings = CameraUiSettings(true)
    /**
     * MainScope runs on the main dispatcher with a supervisor job; each background launch switches
     * to ioDispatcher explicitly.
     */
    private val sdkScope = MainScope()

    /**
     * Inner class, so it reads the initializer's flags and image processor type when prepareBlobs
     * runs, not when the task is created.
     */
    private inner class BlobPreparationTask internal constructor(private val application: Application) {

        /**
         * Helper method that deletes all potentially downloaded files.
         */
        private fun deleteBlobFiles(blobManager: BlobManager) {
            // Each delete sits in its own try, so an IOException from one file lookup doesn't stop
            // the rest; directories use deleteRecursively.
            try {
                blobManager.getDocumentDetectorModelFile().delete()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getBarcodeBinarizationModelFile().delete()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getFilterPredictionModelFile().delete()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getBarcodeDetectionModelFile().delete()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getIdCardScannerModelsFile().deleteRecursively()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getGenericTextRecognizerModelsFile().deleteRecursively()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getDcFormModelsFile().deleteRecursively()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getBlurEstimatorModelFile().delete()
            } catch (e: IOException) {
                // ignore
            }

            try {
                blobManager.getChequeDigitRecognizerModelFile().delete()
            } catch (e: IOException) {
                // ignore
            }

        }

        /**
         * Helper method that fetches all given blobs and stores them in blocking manner
         */
        private fun fetchBlobs(blobs: Collection<BlobFile>, blobManager: BlobManager, logger: Logger) {
            // go through all found blobs
            for (blobFile in blobs) {
                // A failed download is logged with both paths and the loop moves on, so one bad
                // blob doesn't abort the others.
                try {
                    // simply fetch each of them
                    blobManager.downloadBlob(blobFile)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e(
                        "PrepareBlobsTask",
                        "Could not fetch blob! \n Blob local path: " + blobFile.localPath +
                                " \n Blob remote path: " + blobFile.remotePath
                    )
                }
            }
        }

        private fun fetchBlobsOfTypes(
            blobTypes: List<BlobType>,
            blobsStorage: BlobFileResolver,
            blobManager: BlobManager,
            logger: Logger
        ) {

            // Blobs of all requested types are gathered first and downloaded in one pass; a type
            // whose listing throws contributes nothing.
            val blobs = mutableListOf<BlobFile>()

            // go through all blob types
            for (blobType in blobTypes) {
                try {
                    // synchronously get list of all the blob files of this type
                    val blobsPerType = blobsStorage.listBlobs(blobType)
                    blobs.addAll(blobsPerType)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e("PrepareBlobsTask", "Could not fetch $blobType blobs!")
                }

            }

            fetchBlobs(blobs, blobManager, logger)
        }

        // Runs on ioDispatcher. It constructs a GalleRoSdk to reach the blob services, which
        // builds the shared graph if it doesn't exist yet.
        internal fun prepareBlobs() {

            val sdk = GalleRoSdk(application)
            // The local names follow the types, not the GalleRoSdk property names: blobStorage
            // returns the BlobManager and blobManager returns the BlobFileResolver.
            val blobManager = sdk.blobStorage
            val blobsStorage = sdk.blobManager
            val logger = LoggerFactory.getLogger()

            if (ocrEnabled) {
                // fetch OCR blobs and always additionally the PDF font
                fetchBlobsOfTypes(
                    listOf(
                        BlobType.OCR_BLOBS,
                        BlobType.PDF_FONT
                    ), blobsStorage, blobManager, logger
                )
            }

            if (mrzEnabled) {
                // same for mrz.cascade and mrz.traineddata
                fetchBlobsOfTypes(
                    listOf(
                        BlobType.MRZ_CASCADE,
                        BlobType.MRZ_TRAINEDDATA
                    ), blobsStorage, blobManager, logger
                )
            }

            if (banksEnabled) {
                fetchBlobsOfTypes(listOf(BlobType.BANKS_DATA), blobsStorage, blobManager, logger)
            }

            // For the ML-based processor, missing bundled model blobs are a hard error, thrown
            // inside the launched coroutine rather than from initialize.
            if (imageProcessorType == ImageProcessor.Type.ML_BASED) {
                if (!blobsStorage.hasBlobs(BlobType.IMAGE_PROCESSOR_MODELS)) {
                    throw ImageProcessorBlobRuntimeException(
                        "Could not fetch image processor Model blobs! " +
                                "Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION"
                    )
                }

                fetchBlobsOfTypes(
                    listOf(BlobType.IMAGE_PROCESSOR_MODELS),
                    blobsStorage,
                    blobManager,
                    logger
                )
            }

            // Cleanup runs last, after every fetch above has been attempted.
            deleteBlobFiles(blobManager)
        }
    }

    /**
     * Called from initialize after the logger is set and before native logging and licensing are
     * set up.
     */
    private fun loadNativeLibraries() {
        System.loadLibrary("tflite")
        System.loadLibrary("scanbotsdk")
    }


    private fun prepareBlobs(application: Application) {
        // Returns at once; the work queues on the single-thread ioDispatcher behind or ahead of
        // any GPU precompilation.
        sdkScope.launch(ioDispatcher) { BlobPreparationTask(application).prepareBlobs() }
    }

    private fun prepareTensorFlow(application: Application) {
        // Runs synchronously on the caller's thread with the GPU and NNAPI flags, both true by
        // default.
        TensorFlowUtils.prepareTensorFlow(tensorFlowGpuEnabled, tensorFlowNnapiEnabled)

        if (precompileGpuModels) {
            sdkScope.launch(ioDispatcher) {
                //Precompiling deep-learning models
                TensorFlowUtils.precompilePrograms(application.codeCacheDir.absolutePath);
                // The callback is delivered on the main thread, only after precompilation has
                // finished.
                withContext(Dispatchers.Main) { precompilingGpuMlModelsCallback.invoke() }
            }
        }
    }


    /**
     * Only stored; initialize reads it when it builds ContourDetectorSettings.
     */
    fun setContourDetectorType(type: ContourDetector.Type): GalleroSdkInitializer {
        this.contourDetectorType = type
        return this
    }


    fun initialize(application: Application): LicenseStatusResult {

        // An explicit logger wins, and setLogging(false) stores EmptyLogger there; otherwise
        // useLog picks AndroidLogger or EmptyLogger.
        var initialLogger = logger
        if (initialLogger == null) {
            initialLogger = if (useLog) AndroidLogger(application) else EmptyLogger()
        }

        // set logger first
        LoggerFactory.setLogger(initialLogger)

        // licenseKeySet is true only if setLicense ran on this instance, so a key saved during an
        // earlier run is dropped.
        if (!licenseKeySet) {
            //remove license if not set
            PreferenceManager.getDefaultSharedPreferences(application).edit().remove("GALLERO_SDK_LICENSE_KEY").apply()
        }

        // then load native libraries
        loadNativeLibraries()
        val sdkLogger = LoggerFactory.getLogger()

        if (enableNativeLogging) {
            NativeLogger.setNativeLogger(sdkLogger)
        }

        // then init manager
        LicenseManager.initialize(application)

        val sapManager = LicenseManager.getSapManager()

        //set license error handler
        sapManager.setLicenceErrorHandler(LicenseErrorDispatcher(licenseErrorHandler , sdkLogger))

        // Set before the background work is launched, so isInitialized already reads true while
        // blob preparation is still running.
        initialized = true

        prepareBlobs(application)
        prepareTensorFlow(application)

        // Read once licensing is set up; the same value is logged and returned to the caller.
        val licenseStatus = sapManager.licenseStatus
        sdkLogger.d("GalleroSDKInitializer", licenseStatus.statusMessage)

        // Settings are pushed to ComponentModule only after blob preparation and TensorFlow setup
        // have started.
        val settingsHolder = ComponentModule
        settingsHolder.setDocumentDraftExtractor(sdkSettings)
        settingsHolder.setOcrSettings(ocrSettings)
        settingsHolder.setCameraUiSettings(cameraUiSettings)
        settingsHolder.setContourDetectorSettings(
            ContourDetectorSettings
                .Builder()
                .useType(contourDetectorType)
                .build()
        )
        settingsHolder.setImageProcessorSettings(
            ImageProcessorSettings
                .Builder()
                .useType(imageProcessorType)
                .build()
        )

        return licenseStatus
    }

    fun setLicenseErrorHandler(licenseErrorHandler: LicenseErrorHandler): GalleroSdkInitializer {
        this.licenseErrorHandler = licenseErrorHandler
        return this
    }

    /**
     * Saves the license key with {@link PreferenceManager}. If this method was not called before
     * initialization, the saved key is removed when the SDK is initialized.
     *
     * @param application     Instance of Application class.
     * @param license         License key
     */
    fun setLicense(application: Application, license: String): GalleroSdkInitializer {
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("GALLERO_SDK_LICENSE_KEY", license).apply()
        licenseKeySet = true
        return this
    }

    /**
     * Replaces the whole CameraUiSettings; the default is enabled.
     */
    fun setCameraUiEnabled(enable: Boolean): GalleroSdkInitializer {
        cameraUiSettings = CameraUiSettings(enable)
        return this
    }

    /**
     * Enable sdk log output into logcat.
     * @param enableNativeLogging log from native code (disabled by default)
     * @param useLog log from java code (disabled by default)
     */
    fun setLogging(useLog: Boolean,
                   enableNativeLogging: Boolean = false
    ): GalleroSdkInitializer {
        // The warning is logged whenever useLog is true; the build type is not checked.
        if (useLog) {
            Log.w("Gallero SDK", "Logging enabled in non-debug build, consider switching it off")
        }
        this.useLog = useLog
        this.enableNativeLogging = enableNativeLogging

        // Storing EmptyLogger makes initialize skip AndroidLogger. A later call with useLog true
        // clears it again.
        logger = if (!useLog) EmptyLogger() else null

        return this
    }

    companion object {
        /**
         * Process-wide, so it stays true after the first initialize on any instance.
         */
        private var initialized: Boolean = false
        /**
         * One single-thread executor shared by all instances, so blob downloads and GPU
         * precompilation run one after another, never in parallel.
         */
        private val ioDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * Was SDK initialized or not.
         * @return true if already initialized
         */
        val isInitialized: Boolean
            get() = initialized


    }
}
