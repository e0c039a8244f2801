/*
 * Defines the contract between a camera screen and its view model. The view is given its view
 * model, a permission view model, a camera module, a preview mode and an orientation mode. The
 * view model exposes scanner state as StateFlows, which always hold a current value. It emits
 * signals such as snap requests and detection statuses as SharedFlows. It receives user actions,
 * and the captured JPEG data, through its methods.
 */
package io.gallero.sdk.ui.view.camera

import app.page.Page
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode

interface ICameraView {

    interface ViewModel {
        /**
         * Carries no payload; each emission is only the signal itself.
         */
        val snapEvent: SharedFlow<Unit>
        val scanner: ContourDetector
        val multiPage: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val autoSnapping: StateFlow<Boolean>
        /**
         * The only state flow here with a nullable type, so collectors must handle null.
         */
        val autosnapSensitivity: StateFlow<Float?>
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val snappedPagesCount: StateFlow<Int>
        val snappedPages: StateFlow<List<Page>>
        val detectionStatus: SharedFlow<DetectionStatus>
        val ignoreBadAspectRatio: StateFlow<Boolean>
        val forceUserGuidance: StateFlow<Boolean>
        val shutterSoundEnabled: StateFlow<Boolean>
        val imageFilterType: StateFlow<ImageFilterType>
        /** The aspect ratios the finder and the detected document must have (none: any). */
        val requiredAspectRatio: StateFlow<List<FinderAspectRatio>>

        /**
         * Plain mutable properties rather than flows, so a change to them cannot be observed
         * through this interface.
         */
        var shutterButtonHidden: Boolean
        /**
         * Nullable, so there may be no key code set.
         */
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
    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraPreviewMode(previewMode: PreviewMode)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
}
