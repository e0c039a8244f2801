/*
 * Holds the licence plate screen's state as state flows and sends navigation through the delegated
 * Router. Confirmation moves from NOT_SHOWN to PENDING when a validated plate arrives and new
 * frames stop. It moves to REMOVED after onRetry, then back to NOT_SHOWN, with frames flowing
 * again, once onConfirmationRemoved is called.
 */
package io.gallero.sdk.ui.view.licenseplate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.licenseplate.LicensePlateScanResult
import app.licenseplate.LicensePlateScanner
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.licenseplate.ILicensePlateCameraView.ViewModel.ConfirmationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LicensePlateScannerCameraViewModel(
    override val scanner: LicensePlateScanner
) : ViewModel(), ILicensePlateCameraView.ViewModel, Router by RouterImpl() {

    override val flash = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val confirmationState = MutableStateFlow(ConfirmationState.NOT_SHOWN)

    /** Set from the configuration (flashEnabled): the flash state the screen starts with. */
    var isFlashEnabled: Boolean
        get() = flash.value
        set(value) { flash.value = value }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * Navigation is sent from a coroutine in viewModelScope, which is cancelled if the view model
     * is cleared.
     */
    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onCleanRecognitionQueue() = scanner.clearQueue()

    /** The user asked to scan again: the dialog is gone and frames flow again. */
    fun onRetry() {
        // Only moves the state to REMOVED; stopNewFrames stays true until onConfirmationRemoved
        // resets it.
        confirmationState.value = ConfirmationState.REMOVED
    }

    override fun onConfirmationRemoved() {
        confirmationState.value = ConfirmationState.NOT_SHOWN
        stopNewFrames.value = false
    }

    fun pause() {
        // Leaves the flash and confirmation state untouched.
        cameraOpened.value = false
    }

    override fun licensePlateScanned(result: ContourResult<LicensePlateScanResult, SdkLicenseError>) {
        viewModelScope.launch {
            // Any other result kind falls through without action.
            when (result) {
                is ContourResult.DetectionSuccess -> result.value?.takeIf { it.validationSuccessful }?.let {
                    stopNewFrames.value = true
                    confirmationState.value = ConfirmationState.PENDING
                    navigate(LicensePlateScannerNavigationEvent.ConfirmPlate(it))
                }
                is ContourResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }
}
