/*
 * Backs the VIN scanner camera screen: it holds three state flows for the camera view and turns
 * scan results and button clicks into navigation events through a Router delegated to RouterImpl.
 * A validated, non-blank VIN first raises stopNewFrames and then navigates with a new result built
 * from it. A license failure clears that flag and navigates to the invalid-license event.
 */
package io.gallero.sdk.ui.view.vin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.ContourResult

import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.vin.VinScanResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import io.gallero.sdk.vin.VinScanner

class VinScannerViewModel(
    override val scanner: VinScanner
) : ViewModel(), IVinScannerCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onCancelClicked() {
        // navigate is a suspend call, so it runs in viewModelScope, which cancels the job when the
        // ViewModel is cleared.
        viewModelScope.launch { performCancel() }
    }

    override fun onFlashClicked() {
        // Toggles the flag, so two clicks from false give true, then false again.
        flash.value = !flash.value
    }

    /**
     * Only cameraOpened changes here; flash and stopNewFrames keep their current values.
     */
    fun pause() {
        cameraOpened.value = false
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    override fun vinScanned(result: ContourResult<VinScanResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is ContourResult.DetectionSuccess -> {
                    // A null value, a failed validation or blank text leaves the state unchanged
                    // and sends no event.
                    result.value?.let { vinResult ->
                        if (vinResult.validationSuccessful && vinResult.rawText.isNotBlank()) {
                            // Raised before navigate is called, so observers of the flag see it
                            // before the VinScanned event goes out.
                            stopNewFrames.value = true
                            navigate(
                                VinScannerNavigationEvent.VinScanned(
                                    VinScanResult(
                                        vinResult.rawText,
                                        vinResult.confidenceValue,
                                        vinResult.validationSuccessful
                                    )
                                )
                            )
                        }
                    }
                }
                is ContourResult.Failure -> {
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }
}
