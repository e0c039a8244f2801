package io.gallero.sdk.ui.view.check

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ContourResult
import check.CheckRecognizerResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.ArrayList
import kotlinx.coroutines.flow.StateFlow
import app.check.frame.FrameCheckRecognizer
import standards.CheckStandard

/**
 * Interface that describes check recognizer view purpose.
 */
interface ICheckRecognizerView {

    interface ViewModel {

        /**
         * Frame analyzer used to recognize checks.
         */
        val checkRecognizer: FrameCheckRecognizer

        /**
         * [ImageProcessor] instance.
         */
        val imageProcessor: ImageProcessor

        /**
         * Gallero's [ContourDetector] instance.
         */
        val contourDetector: ContourDetector

        /**
         * Called when the current frame is analyzed
         */
        fun onCheckRecognized(contourResult: ContourResult<CheckRecognizerResult, LicenseException>)

        /**
         * Called when a check was captured on Snap.
         * Passing [image] and [captureInfo].
         */
        fun onCheckSnapped(
            image: ByteArray,
            captureInfo: CaptureInfo
        )

        /**
         * Flag that indicates whether camera frames should be processed.
         */
        val shouldProcessFrames: StateFlow<Boolean>

        /**
         * State the view reads alongside shouldProcessFrames, each held as a StateFlow of the given
         * type.
         */
        val captureHighResolutionImage: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val hint: StateFlow<String>
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>

        /**
         * Called when the user presses the cancel button.
         */
        fun onCancelClicked()

        /**
         * Called when the user presses the flash button. The view reads the resulting state from
         * [flash].
         */
        fun onFlashClicked()

        /**
         * Called when the user presses the picture button
         */
        fun onSnapping()

        /**
         * Takes the same ArrayList type that the configuration stores under
         * ACCEPTED_CHECK_STANDARDS.
         */
        fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<CheckStandard>)

    }

    /**
     * Supplies the recognizer, processors and state values that the view works with.
     */
    fun attachViewModel(
        viewModel: ViewModel
    )

    /**
     * Pass some info about the permission state to the view.
     */
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    /**
     * Chooses the camera the preview uses.
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Set the orientation mode of the camera preview.
     * @see [CameraOrientationMode]
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
}
