package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow
import mrz.MrzRecognizer

/**
 * Contract between the MRZ camera view and its view model (the MRZ screen's and the NFC passport
 * screen's): the view observes the state flows and reports user actions and recognized frames back.
 */
interface IMRZCameraView {

    interface ViewModel {
        val scanner: MrzRecognizer
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        fun onCancelClicked()
        fun onFlashClicked()
        fun mrzCodeScanned(result: ContourResult<MRZRecognitionResult, LicenseException>)
    }

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun setCameraModule(cameraModule: CameraModule)

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)
}
