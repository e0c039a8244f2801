/*
 * Drives a check-scanning camera screen by turning camera, frame-recognition and snapshot
 * callbacks into hint text, state flows and navigation events. Opening or closing the camera,
 * through cameraOpened, switches frame processing on or off and resets the hint. A successful
 * frame result is either sent on at once or, when high-resolution capture is on, kept until a
 * snapshot arrives. The snapshot is cropped to the detected contour and rotated on a background
 * dispatcher. It is then merged with the kept status and check, stored in the repository and
 * emitted through RouterImpl, so a snap must follow a successful frame recognition.
 */
package io.gallero.sdk.ui.view.check

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.check.frame.FrameCheckRecognizer
import check.CheckRecognizerResult
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.sdk.LicenseException
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.check.configuration.CheckUserGuidanceStrings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import standards.CheckStandard
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ContourResult
import java.util.ArrayList

/**
 * [ViewModel] of the check recognizer camera screen.
 */
@Suppress("LongParameterList")
class CheckCameraViewModel internal constructor(
    override val checkRecognizer: FrameCheckRecognizer,
    override val contourDetector: ContourDetector,
    override val imageProcessor: ImageProcessor,
    private val dispatchersProvider: IDispatchersProvider,

    private val resultRepository: ResultRepository<CheckRecognizerResult>
) : ViewModel(), ICheckRecognizerView.ViewModel, Router {

    /**
     * Holds the latest snapshot-processing coroutine so that a newer snap cancels any unfinished
     * one before starting its own.
     */
    private var savingJob: Job? = null
    /**
     * Last successful frame result while high-resolution capture is on; its status and check are
     * reused when the snapshot result is built.
     */
    private var scannedCheck: CheckRecognizerResult? = null
    private val routerImpl = RouterImpl()

    override val navEvents: Flow<Event> get() = routerImpl.navEvents

    var hintValues: CheckUserGuidanceStrings = CheckUserGuidanceStrings()

    override val cameraOpened = MutableStateFlow(false)
    override val hint: MutableStateFlow<String> = MutableStateFlow("")
    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val shouldProcessFrames: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val pictureProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Chooses the result path: true waits for a snapshot image, false navigates with the frame
     * result directly.
     */
    override var captureHighResolutionImage: MutableStateFlow<Boolean> = MutableStateFlow(true)

    init {
        // Each change of cameraOpened sets the hint and the frame-processing flag: opening
        // restarts the hint timer, shows the start text and enables frames, while closing, as
        // pause does, clears the hint and disables them.
        cameraOpened
            .onEach { opened ->
                hint.value = if (opened) {
                    resetCameraOpenedTimestamp()
                    hintValues.startScanning ?: ""
                } else {
                    ""
                }
                shouldProcessFrames.value = opened
            }.launchIn(viewModelScope)
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    override fun onCheckRecognized(result: ContourResult<CheckRecognizerResult, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is ContourResult.DetectionSuccess -> {
                    if (shouldProcessFrames.value) {
                        // The scanning hint replaces the start hint only after
                        // FIRST_HINT_DELAY_TIME; a result 2,500 ms after opening keeps the start
                        // text, one at 3,100 ms switches it.
                        if (System.currentTimeMillis() - cameraOpenedTimestamp > FIRST_HINT_DELAY_TIME) {
                            hint.value = hintValues.scanning ?: ""
                        }
                    }
                    if (result.value.status == CheckRecognizerStatus.SUCCESS) {
                        // With high-resolution capture a success is only remembered for
                        // onCheckSnapped; otherwise frames stop and the frame result itself is
                        // stored and navigated to.
                        if (captureHighResolutionImage.value) {
                            scannedCheck = result.value
                        } else {
                            hint.value = hintValues.processing ?: ""
                            shouldProcessFrames.value = false
                            navigate(CheckNavigationEvent.CheckRecognized(resultRepository.addResult(result.value)))
                        }
                    }
                }
                is ContourResult.Failure -> {
                    // A license failure stops frame processing so no further results arrive, then
                    // routes to the invalid-license event.
                    shouldProcessFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onCheckSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        // Both flags are set before the job starts so the UI shows progress and frame results stop
        // while the picture is handled.
        pictureProcessing.value = true
        shouldProcessFrames.value = false
        savingJob?.cancel()
        savingJob = viewModelScope.launch(dispatchersProvider.background) {
            hint.value = hintValues.processing ?: ""
            val images = processCapturedImage(image, captureInfo)
            // Needs scannedCheck set by an earlier successful frame, because the !! dereferences
            // throw otherwise; only the images are taken from the snapshot.
            navigate(CheckNavigationEvent.CheckRecognized(resultRepository.addResult(
                CheckRecognizerResult(
                    scannedCheck!!.status,
                    scannedCheck!!.check,
                    images
                ))))
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onSnapping() {
        hint.value = hintValues.capturing ?: ""
    }

    /**
     * Pause the camera.
     *
     */
    fun pause() {
        cameraOpened.value = false
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>) {
        checkRecognizer.setAcceptedCheckStandards(acceptedCheckStandards)
    }

    fun setCaptureHighResolutionImage(enabled: Boolean) {
        captureHighResolutionImage.value = enabled
    }

    /**
     * Sets flash to on/off state.
     *
     * @param enabled Whether or not a flash should be enabled.
     */
    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    /**
     * Returns a cropped cropPolygon of the processed image from document detector 
     * or original camera snap if none was found.
     * @param image original camera snap
     * @param captureInfo information about later camera preview rotation.
     */
    private fun processCapturedImage(image: ByteArray, captureInfo: CaptureInfo): Bitmap? {
        val detectedResult = contourDetector.detect(image)
        // Cropping is attempted only when detection returned a result, a check was remembered, and
        // the status is OK or one of the OK_BUT variants; any other case yields null.
        var croppedBitmap = if (detectedResult == null || scannedCheck == null) null
        else if (detectedResult.status == DetectionStatus.OK
            || detectedResult.status == DetectionStatus.OK_BUT_TOO_SMALL
            || detectedResult.status == DetectionStatus.OK_BUT_BAD_ANGLES
            || detectedResult.status == DetectionStatus.OK_BUT_BAD_ASPECT_RATIO) {

            // An empty polygon also yields null, which sends the image to the uncropped fallback
            // below.
            detectedResult.polygonF.takeIf { it.isNotEmpty() }?.let {
                val cropOp = CropOperation(it)
                val rotateOp = RotateOperation(captureInfo.imageOrientation)
                // The crop and a rotation by the capture orientation are passed together in that
                // order to the processor, which returns the bitmap.
                imageProcessor.processJpeg(image, listOf(cropOp, rotateOp))
            }
        } else null

        // Fallback decodes the whole JPEG and rotates it about its centre by the capture
        // orientation, for example 90 degrees, producing an uncropped but upright bitmap.
        if (croppedBitmap == null) {
            val srcBitmap = BitmapFactory.decodeByteArray(image, 0, image.size)

            val matrix = Matrix().apply {
                setRotate(
                    captureInfo.imageOrientation.toFloat(),
                    srcBitmap.width / 2f,
                    srcBitmap.height / 2f
                )
            }

            croppedBitmap = Bitmap.createBitmap(
                srcBitmap,
                0,
                0,
                srcBitmap.width,
                srcBitmap.height,
                matrix,
                false
            )
        }
        return croppedBitmap
    }

    // RTU Check UI Intro hint should be displayed at least 3 seconds
    private fun resetCameraOpenedTimestamp() {
        // Read by onCheckRecognized to measure how long the start hint has been shown.
        cameraOpenedTimestamp = System.currentTimeMillis()
    }

    override suspend fun <T : Event> navigate(event: T) {
        // Delegates to RouterImpl, whose flow is exposed as navEvents.
        routerImpl.navigate(event)
    }

    internal companion object {
        /**
         * Milliseconds, compared with the time elapsed since the camera opened.
         */
        const val FIRST_HINT_DELAY_TIME = 3_000
    }

    /**
     * Set at construction so the hint delay check has a value even before the camera reports being
     * opened.
     */
    private var cameraOpenedTimestamp: Long = System.currentTimeMillis()
}
