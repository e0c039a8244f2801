/*
 * Runs the barcode camera screen: it collects scanner settings, hands them to the FrameScanner
 * when the camera opens, and turns detection results into navigation events. The setters only
 * store values. updateBarcodeScannerConfig reads them in onCameraOpened, so a change made after
 * that reaches the scanner only on the next onCameraOpened. barcodeScanned filters results by
 * time, then handleSuccessDetect chooses by barcodeImageGenerationType: navigate at once, save the
 * preview frame and then navigate, or cache the result until pageSnapped saves the captured
 * picture. stopNewFrames, cachedBarcodeResult and skipFramesUntil carry state between these paths.
 */
package io.gallero.sdk.ui.view.barcode

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.BarcodeFilter
import io.gallero.sdk.barcode.BarcodeFilter as DefaultBarcodeFilter
import app.barcode.FrameScanner
import barcode2.BarcodeFormat
import barcode2.BarcodeItem2
import barcode2.BarcodeResult
import barcode2.BarcodeScannerAdditionalConfig
import barcode2.CodeDensity
import barcode2.DocumentFormat
import barcode2.EngineMode
import barcode2.MSIPlesseyChecksumAlgorithm as MsiChecksumAlgorithm
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggerFactory
import io.gallero.sdk.camera.ContourResult
/**
 * navigate comes from the delegated RouterImpl. It is called from coroutines or flow callbacks,
 * never straight from a setter.
 */
class BarcodeCameraViewModel(
    override val scanner: FrameScanner,
    private val saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
    private val saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
    private val barcodeScanningSession: BarcodeScanningSession,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IBarcodeCameraView.ViewModel, Router by RouterImpl() {

    /**
     * Holds the single auto-close coroutine. Nothing here sets it back to null, so a repeated
     * onCameraOpened does not start a second timer.
     */
    private var autoCloseTimer: Job? = null

    /**
     * Null means no format filter is pushed, and the scanner keeps whatever format setting it
     * already has. The same holds for the two fields below.
     */
    private var barcodeFormatsFilter: List<BarcodeFormat>? = null
    private var barcodeDocumentFormatsFilter: List<DocumentFormat>? = null
    private var barcodeEngineMode: EngineMode? = EngineMode.NextGen
    private var minimumTextLength: Int = 0
    private var maximumTextLength: Int = 0

    private var minimum1DQuietZoneSize: Int = 10
    private var gs1DecodingEnabled: Boolean = true
    private var msiPlesseyChecksumAlgorithms: EnumSet<MsiChecksumAlgorithm> =
        BarcodeScannerAdditionalConfig.defaultMsiChecksums
    private var stripCheckDigits: Boolean = false
    private var lowPowerMode: Boolean = false
    private var codeDensity: CodeDensity = BarcodeScannerAdditionalConfig.defaultCodeDensity
    private var decodeStacks1D: Int = 1

    /**
     * Zero turns the auto-close timer off. See startAutoCloseTimer.
     */
    private var autoCloseTimeInSeconds: Int = 0
    private var delayAfterScanMs: Long = 0
    /**
     * Wall-clock milliseconds before which results are dropped. It stays 0 (nothing dropped) until
     * onCameraOpened sets it.
     */
    private var skipFramesUntil: Long = 0
    private var barcodeImageGenerationType: BarcodeImageGenerationType = BarcodeImageGenerationType.NONE
    private var autoStopOnSuccess: Boolean = true
    /**
     * Written only in the CAPTURED_IMAGE branch and read in pageSnapped. It is never cleared, so a
     * later snap pairs its picture with the most recent cached result.
     */
    private var cachedBarcodeResult: BarcodeResult? = null
    private var initialScanDelayMs: Long = 0

    override val cameraOpened = MutableStateFlow(false)

    override val stopNewFrames = MutableStateFlow(false)

    override val flash = MutableStateFlow(false)

    /**
     * Turned on only by the CAPTURED_IMAGE branch of updateBarcodeScannerConfig. That asks the
     * view to take a full picture, which arrives in pageSnapped.
     */
    override val autoSnapEnabled = MutableStateFlow(false)

    override val barcodeFilter = MutableStateFlow<BarcodeFilter>(DefaultBarcodeFilter())

    override fun pageSnapped(image: ByteArray, rotation: Int) {
        // Frames are stopped before the save starts, so no new detection replaces the cached
        // result while the picture is being written.
        stopNewFrames.value = autoStopOnSuccess
        saveBarcodeTakenPictureUseCase
            .saveTakenPicture(image, rotation)
            .flowOn(dispatchersProvider.background)
            .onEach {
                val cachedBarcodeScanningResult = cachedBarcodeResult
                // If the snap came before any detection, nothing is cached and the saved path is
                // dropped without navigating.
                if (cachedBarcodeScanningResult != null) {
                    navigate(
                        BarcodeNavigationEvents.BarcodeScanned(
                            cachedBarcodeScanningResult,
                            barcodeImagePath = it
                        )
                    )
                }
            }
            .catch { LoggerFactory.getLogger().logException(it) }
            .launchIn(viewModelScope)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        // navigate is reached through the suspend performCancel, which is why a coroutine is
        // needed here.
        viewModelScope.launch {
            performCancel(isTimeout = false)
        }
    }

    override fun onCameraOpened() {
        // The order matters: the config is pushed first, then the timeout starts, then the skip
        // window opens. For example, initialScanDelayMs = 1500 at time 10000 gives skipFramesUntil
        // = 11500.
        updateBarcodeScannerConfig()
        startAutoCloseTimer()
        skipFramesUntil = System.currentTimeMillis() + initialScanDelayMs
    }

    override fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem2) {
        // Navigation runs in a coroutine, like every other navigate call in this class.
        viewModelScope.launch {
            navigate(BarcodeNavigationEvents.BarcodeSelected(barcodeItem))
        }
    }

    override fun setBarcodeFormatsFilter(barcodeFormats: List<BarcodeFormat>) {
        this.barcodeFormatsFilter = barcodeFormats
    }

    override fun setAcceptedDocumentFormats(formats: List<DocumentFormat>) {
        this.barcodeDocumentFormatsFilter = formats
    }

    override fun setEngineMode(engineMode: EngineMode) {
        this.barcodeEngineMode = engineMode
    }

    override fun setAutoCancelTimeout(autoCloseTimeInSeconds: Int) {
        this.autoCloseTimeInSeconds = autoCloseTimeInSeconds
    }

    override fun setAutoStopOnSuccess(autoStopOnSuccess: Boolean) {
        this.autoStopOnSuccess = autoStopOnSuccess
    }

    override fun setDelayAfterScanMs(delayAfterScanMs: Long) {
        this.delayAfterScanMs = delayAfterScanMs
    }

    override fun setInitialScanDelayMs(initialScanDelayMs: Long) {
        this.initialScanDelayMs = initialScanDelayMs
    }

    override fun setBarcodeFilter(barcodeFilter: BarcodeFilter) {
        this.barcodeFilter.value = barcodeFilter
    }

    override fun setMinimumTextLength(minimumTextLength: Int) {
        this.minimumTextLength = minimumTextLength
    }

    override fun setMaximumTextLength(maximumTextLength: Int) {
        this.maximumTextLength = maximumTextLength
    }

    override fun setMinimum1DQuietZoneSize(minimum1DQuietZoneSize: Int) {
        this.minimum1DQuietZoneSize = minimum1DQuietZoneSize
    }

    override fun setGs1DecodingEnabled(gs1DecodingEnabled: Boolean) {
        this.gs1DecodingEnabled = gs1DecodingEnabled
    }

    override fun setMsiPlesseyChecksumAlgorithms(msiPlesseyChecksumAlgorithms: EnumSet<MsiChecksumAlgorithm>) {
        this.msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms
    }

    override fun setStripCheckDigits(stripCheckDigits: Boolean) {
        this.stripCheckDigits = stripCheckDigits
    }

    override fun setLowPowerMode(lowPowerMode: Boolean) {
        this.lowPowerMode = lowPowerMode
    }

    override fun setCodeDensity(codeDensity: CodeDensity) {
        this.codeDensity = codeDensity
    }

    override fun setDecodeStacks1D(decodeStacks1D: Int) {
        this.decodeStacks1D = decodeStacks1D
    }

    override fun barcodeScanned(result: ContourResult<BarcodeResult, LicenseException>) {
        viewModelScope.launch {
            val currentTime = System.currentTimeMillis()
            // Results arriving before the initial scan delay has passed are ignored
            if (currentTime > skipFramesUntil) {
                // A success with a null value does nothing. A Failure carries a LicenseException
                // and leads to the invalid-license event. Any other ContourResult is ignored.
                if (result is ContourResult.DetectionSuccess) {
                    result.value?.let { handleSuccessDetect(barcodeScanningResult = it) }
                } else if (result is ContourResult.Failure) {
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun setBarcodeImageGenerationType(barcodeImageGenerationType: BarcodeImageGenerationType) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    /**
     * This only clears cameraOpened. It does not cancel autoCloseTimer or stop frames.
     */
    fun pause() {
        cameraOpened.value = false
    }


    private suspend fun handleSuccessDetect(barcodeScanningResult: BarcodeResult) {
        // An empty result neither stops frames nor reaches the session.
        if (barcodeScanningResult.barcodeItems.isEmpty()) return

        when (barcodeImageGenerationType) {

            BarcodeImageGenerationType.NONE -> {
                // When autoStopOnSuccess is false, frames keep coming and nothing is navigated.
                // The result then goes only to barcodeScanningSession below.
                stopNewFrames.value = autoStopOnSuccess
                if (autoStopOnSuccess) {
                    navigate(
                        BarcodeNavigationEvents.BarcodeScanned(
                            result = barcodeScanningResult,
                            delayAfterScanMs = delayAfterScanMs
                        )
                    )
                }
            }

            BarcodeImageGenerationType.VIDEO_FRAME -> {
                stopNewFrames.value = autoStopOnSuccess
                // If the scanner produced no preview frame, no navigation happens. Frames may
                // still have been stopped by the line above.
                barcodeScanningResult.previewFrame?.let {
                    savePreviewFrameAndFinish(barcodeScanningResult, it)
                }
            }

            BarcodeImageGenerationType.CAPTURED_IMAGE -> {
                // No navigation here. pageSnapped navigates later, once the auto-snapped picture
                // has been saved.
                this.cachedBarcodeResult = barcodeScanningResult
            }
            else -> {}
        }
        // Every non-empty result is pushed, whatever the image type. This includes results cached
        // for CAPTURED_IMAGE that may never be navigated.
        barcodeScanningSession.pushNewBarcodeScanningResult(barcodeScanningResult)
    }

    private suspend fun performCancel(isTimeout: Boolean) {
        // The timeout and a user cancel differ only in the event sent.
        val event = if (isTimeout) BarcodeNavigationEvents.SnappingTimeOut else CommonNavigationEvent.Cancel
        navigate(event)
    }

    private fun savePreviewFrameAndFinish(
        barcodeResult: BarcodeResult,
        bitmap: Bitmap
    ) {
        // The bitmap is saved on the background dispatcher. The navigation event is sent once the
        // flow emits the saved path. Errors are logged, and then no event is sent.
        saveBarcodePreviewFrameUseCase
            .savePreviewFrame(bitmap)
            .flowOn(dispatchersProvider.background)
            .onEach {
                navigate(BarcodeNavigationEvents.BarcodeScanned(barcodeResult, barcodePreviewFramePath = it))
            }
            .catch { throwable -> LoggerFactory.getLogger().logException(throwable) }
            .launchIn(viewModelScope)
    }

    private fun startAutoCloseTimer() {
        // The timer starts only for a non-zero timeout and only once. For example, 30 seconds
        // converts to a delay of 30000 ms, after which SnappingTimeOut is navigated.
        if (autoCloseTimeInSeconds != 0 &&
            autoCloseTimer == null
        )
            autoCloseTimer = viewModelScope.launch {
                delay(
                    TimeUnit.MILLISECONDS.convert(autoCloseTimeInSeconds.toLong(), TimeUnit.SECONDS)
                )
                performCancel(isTimeout = true)
            }
    }

    private fun updateBarcodeScannerConfig() {
        // Runs each time the camera opens and pushes every stored setting into the scanner in one
        // block.
        scanner.updateConfig {
            barcodeFormatsFilter?.let { setBarcodeFormats(it) }
            barcodeDocumentFormatsFilter?.let { setAcceptedDocumentFormats(it) }
            barcodeEngineMode?.let { setEngineMode(it) }

            // The additional config is rebuilt from all stored fields every time. A field left at
            // its default still overwrites the scanner's previous value.
            setAdditionalConfig(BarcodeScannerAdditionalConfig(
                minimumTextLength = minimumTextLength,
                maximumTextLength = maximumTextLength,
                minimum1DQuietZoneSize = minimum1DQuietZoneSize,
                gs1DecodingEnabled = gs1DecodingEnabled,
                msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms,
                stripCheckDigits = stripCheckDigits,
                lowPowerMode = lowPowerMode,
                codeDensity = codeDensity,
                decodeStacks1D = decodeStacks1D
            ))

            when (barcodeImageGenerationType) {

                // NONE changes nothing. A preview-frame or auto-snap setting turned on by an
                // earlier call to this method stays on.
                BarcodeImageGenerationType.NONE -> {
                }

                BarcodeImageGenerationType.VIDEO_FRAME -> {
                    setSaveCameraPreviewFrame(true)
                }

                BarcodeImageGenerationType.CAPTURED_IMAGE -> {
                    autoSnapEnabled.value = true
                }
            }
        }
    }
}
