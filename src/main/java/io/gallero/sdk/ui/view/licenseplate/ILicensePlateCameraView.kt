package io.gallero.sdk.ui.view.licenseplate

import app.licenseplate.LicensePlateScanResult
import app.licenseplate.LicensePlateScanner
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract between the licence plate camera view and its view model: the view observes the state
 * flows and reports user actions and scanned frames back.
 */
interface ILicensePlateCameraView {

    interface ViewModel {
        val scanner: LicensePlateScanner
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val confirmationState: StateFlow<ConfirmationState>

        fun onFlashClicked()
        fun onCancelClicked()
        fun onCleanRecognitionQueue()
        fun onConfirmationRemoved()
        fun licensePlateScanned(result: ContourResult<LicensePlateScanResult, SdkLicenseError>)

        /** Whether the confirmation dialog for a validated plate is up (PENDING) or just closed (REMOVED). */
        enum class ConfirmationState { NOT_SHOWN, PENDING, REMOVED }
    }

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)
}
