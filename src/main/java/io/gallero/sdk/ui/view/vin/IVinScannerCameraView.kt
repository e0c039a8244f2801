/*
 * Declares what a VIN camera view needs from the host: a view model that exposes scanner, flash,
 * frame-pause and camera-open state and receives user actions and scan results, plus setters for
 * the camera module, the orientation mode and a permission view model.
 */
package io.gallero.sdk.ui.view.vin

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.ContourResult

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.StateFlow

import io.gallero.sdk.vin.VinScanResult
import io.gallero.sdk.vin.VinScanner

interface IVinScannerCameraView {

    interface ViewModel {
        val scanner: VinScanner
        val flash: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>

        fun onFlashClicked()
        fun onCancelClicked()
        /**
         * Takes a contour result that pairs a VIN scan result with a license error type, so the
         * implementation handles both the success and the license-failure outcome.
         */
        fun vinScanned(result: ContourResult<VinScanResult, SdkLicenseError>)
    }

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)
}
