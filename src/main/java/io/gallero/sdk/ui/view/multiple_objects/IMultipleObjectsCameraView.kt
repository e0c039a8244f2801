package io.gallero.sdk.ui.view.multiple_objects

import camera.CameraModule
import camera.CaptureInfo
import camera.PreviewMode
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.f0_2

/**
 * Contract for the multiple objects camera screen: display options, the camera implementation and
 * the two view models are all supplied through these setters.
 */
interface IMultipleObjectsCameraView {

    /**
     * Configures the desired format of the saved image file from
     * the "snap-shot" button.
     *
     * @param saveButtonImageFormat image file format
     */
    fun setSaveButtonFormat(saveButtonImageFormat: String)

    /**
     * Specifies the UI orientation behaviour of the camera view.
     *
     * @param menuOrientation orientation mode of the camera view
     */
    fun setCameraOrientationMode(menuOrientation: CameraOrientationMode)

    /**
     * Sets the preview mode of the camera.
     * @param previewMode camera preview mode
     */
    fun setCameraPreviewMode(previewMode: PreviewMode)

    /**
     * Sets the permission view model implementation which provides
     * the required permissions for the Multiple Objects Detection UI logic.
     *
     * @param viewModel permission view model implementation
     */
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    /**
     * Sets the Multiple Objects Detection view model implementation.
     *
     * @param viewModel view model implementation
     */
    fun attachViewModel(viewModel: IMultipleObjectsCameraView.ViewModel)

    /**
     * Sets the camera implementation.
     *
     * @param cameraModule camera implementation
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Screen state is exposed as f0_2 streams of flags and a snap counter, and user actions come
     * back through the callback methods.
     */
    interface ViewModel {
        val scanner: MultipleObjectsDetector
        val cameraOpened: f0_2<Boolean>
        val stopNewFrames: f0_2<Boolean>
        val flash: f0_2<Boolean>
        val pictureProcessing: f0_2<Boolean>
        val batch: f0_2<Boolean>
        val snappedObjectsCount: f0_2<Int>
        var shutterSoundEnabled: Boolean
        fun onCancelClicked()
        // Takes the raw bytes of one captured picture together with its capture metadata.
        fun imageSnapped(
            data: ByteArray,
            captureInfo: CaptureInfo
        )

        // Passes detector parameters on to the view model that owns the scanner.
        fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params)
        fun onFlashClicked()
        fun onSaveClicked()
        fun onBatchModeClicked()
    }
}
