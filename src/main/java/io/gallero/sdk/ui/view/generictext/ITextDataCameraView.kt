/*
 * Defines the contract between the text-data camera view and its view model. The view is given an
 * orientation mode and a camera module, then attached to a scanner model and a permission model.
 * The model exposes state flows for the view to observe, namely camera-open, frame stopping,
 * current step and flash. It also supplies the recognizer and takes callbacks for scan results,
 * cancel and flash taps.
 */
package io.gallero.sdk.ui.view.generictext

import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.textrecognition.GenericTextRecognitionResult
import io.gallero.textrecognition.GenericTextRecognizer
import kotlinx.coroutines.flow.StateFlow
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
interface ITextDataCameraView {

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun setCameraModule(cameraModule: CameraModule)

    fun attachViewModel(model: ViewModel)
    fun attachPermissionViewModel(model: IPermissionViewModel)

    interface ViewModel {
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val scanner: GenericTextRecognizer
        // Each result carries either a recognition result or a LicenseException.
        fun genericTextScanned(result: ContourResult<GenericTextRecognitionResult, LicenseException>)

        val currentStep: StateFlow<TextDataScannerStep>
        fun onCancelClicked()

        val flash: StateFlow<Boolean>
        fun onFlashClicked()
    }
}
