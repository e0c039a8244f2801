package io.gallero.sdk.ui.view.camera

import app.page.Page
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow as f0_2
import kotlinx.coroutines.flow.SharedFlow as w_2
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode

/**
 * Contract between the camera screen and its model; the view receives the model, the permission
 * model and the camera settings through the calls below.
 */
interface ICameraView {

    interface ViewModel {
        val snapEvent: w_2<Unit>
        val scanner: ContourDetector
        val multiPage: f0_2<Boolean>
        val flash: f0_2<Boolean>
        val autoSnapping: f0_2<Boolean>
        val autosnapSensitivity: f0_2<Float?>
        val cameraOpened: f0_2<Boolean>
        val stopNewFrames: f0_2<Boolean>
        val pictureProcessing: f0_2<Boolean>
        val snappedPagesCount: f0_2<Int>
        val snappedPages: f0_2<List<Page>>
        val detectionStatus: w_2<DetectionStatus>
        val ignoreBadAspectRatio: f0_2<Boolean>
        val forceUserGuidance: f0_2<Boolean>
        val shutterSoundEnabled: f0_2<Boolean>
        val imageFilterType: f0_2<ImageFilterType>
        /** The aspect ratios the finder and the detected document must have (none: any). */
        val requiredAspectRatio: f0_2<List<FinderAspectRatio>>

        var shutterButtonHidden: Boolean
        var hardwareButtonKeyCode: Int?

        fun pageSnapped(jpegImageData: ByteArray, captureInfo: CaptureInfo)
        fun setIgnoreBadAspectRatio(ignore: Boolean)
        fun onMultiPageClicked()
        fun onFlashClicked()
        fun onAutoSnappingClicked()
        fun onSavePagesClicked()
        fun onCancelClicked()
        fun onFinishCurrentState()
        fun onCameraOpened()
        fun updateDetectionStatus(status: DetectionStatus)
        fun onLicenseInvalid()
    }

    fun attachViewModel(viewModel: ViewModel)
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)
    /**
     * Camera module, preview mode and orientation mode are pushed into the view from outside
     * rather than taken from the model.
     */
    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraPreviewMode(previewMode: PreviewMode)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
}
