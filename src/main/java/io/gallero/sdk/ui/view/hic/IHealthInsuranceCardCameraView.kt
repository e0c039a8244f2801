package io.gallero.sdk.ui.view.hic

import ehic.EhicRecognizer
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract between the health insurance card camera view and its view model: the view observes
 * the state flows and reports user actions and recognized frames back.
 */
interface IHealthInsuranceCardCameraView {

    interface ViewModel {
        val scanner: EhicRecognizer
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>

        fun onFlashClicked()
        fun onCancelClicked()
        fun healthInsuranceCardScanned(result: ContourResult<HealthInsuranceCardRecognitionResult, LicenseException>)
    }

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)
}
