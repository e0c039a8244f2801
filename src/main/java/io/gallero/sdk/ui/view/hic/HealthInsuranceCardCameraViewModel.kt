/*
 * Holds the scan screen's flash, camera-open and frame-stop state as state flows that the camera
 * view observes. It turns recognizer results into navigation events through the delegated Router.
 * A successful detection sets stopNewFrames and then navigates with the card. A license failure
 * navigates to InvalidLicense, and cancel navigates to Cancel. Navigation runs in viewModelScope,
 * so it is cancelled when the view model is cleared.
 */
package io.gallero.sdk.ui.view.hic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ehic.EhicRecognizer
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HealthInsuranceCardCameraViewModel(
    override val scanner: EhicRecognizer
) : ViewModel(), IHealthInsuranceCardCameraView.ViewModel, Router by RouterImpl() {

    override val flash = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)

    /** Set from the configuration (flashEnabled): the flash state the screen starts with. */
    var flashEnabled: Boolean
        get() = flash.value
        set(value) { flash.value = value }

    override fun onFlashClicked() {
        // Toggles the flash: false becomes true and true becomes false.
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    fun pause() {
        // This only closes the camera. Reopening comes from the activity, which copies the
        // permission state into cameraOpened.
        cameraOpened.value = false
    }

    /** A fully validated card ends the scan; other statuses only update the hint (in the view). */
    override fun healthInsuranceCardScanned(result: ContourResult<HealthInsuranceCardRecognitionResult, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is ContourResult.DetectionSuccess -> if (result.value.status == HealthInsuranceCardDetectionStatus.SUCCESS) {
                    // Set before navigating, so observers see frames stopped by the time
                    // CardRecognized is sent. A detection with any other status changes nothing
                    // here.
                    stopNewFrames.value = true
                    navigate(HealthInsuranceCardScannerNavigationEvent.CardRecognized(result.value))
                }
                is ContourResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }
}
