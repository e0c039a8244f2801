/*
 * Drives the medical certificate camera screen through state flows that the view observes: flash,
 * whether the camera is open, the hint text and whether a snapped picture is being processed. Live
 * frame results only change the hint or, on a license failure, navigate to InvalidLicense. A
 * snapped JPEG is recognized on the background dispatcher, and a successful result is stored in
 * the result repository before the screen navigates with it. The options and hint strings are read
 * only when a hint is shown or a picture is recognized, so changing them affects only later calls.
 */
package io.gallero.sdk.ui.view.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alrador.MedicalCertificateRecognizerResult
import app.brariren.McRecognizer
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the medical certificate camera screen: live frames only guide the user (and
 * trigger the automatic snap); the snapped picture is recognized and stored as the screen's result.
 */
class MedicalCertificateCameraViewModel(
    val recognizer: McRecognizer,
    private val dispatchersProvider: IDispatchersProvider,
    private val resultRepository: ResultRepository<MedicalCertificateRecognizerResult>
) : ViewModel(), Router by RouterImpl() {

    /**
     * Flash state; flashEnabled reads and writes this same flow, so the property and
     * onFlashClicked always agree.
     */
    val flash = MutableStateFlow(false)
    val cameraOpened = MutableStateFlow(false)
    /**
     * Hint text for the user; each setter falls back to an empty string when the matching guidance
     * string is null.
     */
    val hint = MutableStateFlow("")
    /**
     * True from onPictureTaken until onRetry; while it is true, frame detections no longer
     * overwrite the processing hint.
     */
    val pictureProcessing = MutableStateFlow(false)

    /**
     * Passed to the recognizer with each snapped picture, so its value at the moment the picture
     * is taken is the one used.
     */
    var returnCroppedDocument = false
    private var recognizePatientInfo = false
    private var hintValues = MedicalCertificateUserGuidanceStrings()

    var flashEnabled: Boolean
        get() = flash.value
        set(value) { flash.value = value }

    fun setRecognizePatientInfo(enabled: Boolean) {
        recognizePatientInfo = enabled
    }

    fun setHintValues(values: MedicalCertificateUserGuidanceStrings) {
        hintValues = values
    }

    fun onFlashClicked() {
        flash.value = !flash.value
    }

    fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    fun onCameraOpened(opened: Boolean) {
        cameraOpened.value = opened
        // Closing the camera clears the hint; opening it shows the start-scanning text, or an
        // empty string if none is set.
        hint.value = if (opened) hintValues.startScanning ?: "" else ""
    }

    /**
     * Pausing is handled exactly like the camera closing, so the hint is cleared as well.
     */
    fun pause() = onCameraOpened(false)

    fun onFrameResult(result: ContourResult<MedicalCertificateRecognizerResult, LicenseException>) {
        viewModelScope.launch {
            // A detection refreshes the scanning hint only while no picture is being processed; a
            // failure carries a license error and ends the screen through InvalidLicense.
            when (result) {
                is ContourResult.DetectionSuccess -> if (!pictureProcessing.value) hint.value = hintValues.scanning ?: ""
                is ContourResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }

    fun onSnapping() {
        hint.value = hintValues.capturing ?: ""
    }

    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // Set before the background work starts, so that frame results arriving during recognition
        // keep the processing hint.
        pictureProcessing.value = true
        hint.value = hintValues.processing ?: ""
        viewModelScope.launch(dispatchersProvider.background) {
            // The result may be null; the check below treats null the same as an unsuccessful
            // recognition.
            val result = recognizer.recognizeMcJpeg(
                image, captureInfo.imageOrientation,
                returnCroppedDocument = returnCroppedDocument, recognizePatientInfo = recognizePatientInfo
            )
            if (result?.recognitionSuccessful == true) {
                // The repository stores the result and returns the wrapper that the Recognized
                // event carries.
                navigate(MedicalCertificateNavigationEvent.Recognized(resultRepository.addResult(result)))
            } else {
                navigate(MedicalCertificateNavigationEvent.RecognitionFailed)
            }
        }
    }

    /** The error dialog closed: scanning starts over. */
    fun onRetry() {
        // Clearing the flag lets frame detections update the hint again.
        pictureProcessing.value = false
        hint.value = hintValues.startScanning ?: ""
    }
}
