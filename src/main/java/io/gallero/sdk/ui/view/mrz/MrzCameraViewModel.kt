/*
 * Backs the MRZ camera view: the view reads the camera, flash and stop-frames flows and reports
 * each frame's outcome to mrzCodeScanned. A frame ends the scan only when recognition succeeded
 * and every check digit validated; at that point new frames are stopped, the zone is kept in the
 * session and MrzScanned is sent. A license failure navigates to InvalidLicense, and any other
 * frame is dropped without effect.
 */
package io.gallero.sdk.ui.view.mrz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mrz.MrzRecognizer

/** View model of the MRZ screen: a zone whose check digits all validate ends the scan. */
class MrzCameraViewModel(
    override val scanner: MrzRecognizer,
    private val session: MrzScanningSession
) : ViewModel(), IMRZCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    /**
     * Set to true on the first accepted zone; nothing here sets it back.
     */
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun pause() {
        cameraOpened.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun mrzCodeScanned(result: ContourResult<MRZRecognitionResult, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is ContourResult.DetectionSuccess -> {
                    val mrz = result.value
                    // all returns true for an empty list, so a zone without check digits passes on
                    // recognitionSuccessful alone.
                    if (mrz.recognitionSuccessful && mrz.checkDigits.all { it.successfullyValidated }) {
                        stopNewFrames.value = true
                        session.lastResult = mrz
                        navigate(MrzNavigationEvent.MrzScanned(mrz))
                    }
                }
                is ContourResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }
}
