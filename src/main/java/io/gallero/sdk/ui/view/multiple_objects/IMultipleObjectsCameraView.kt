package io.gallero.sdk.ui.view.multiple_objects

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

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
    fun setCameraPreviewMode(previewMode: CameraPreviewMode)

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
     * Screen state is exposed as StateFlow streams of flags and a snap counter, and user actions come
     * back through the callback methods.
     */
    interface ViewModel {
        val scanner: MultipleObjectsDetector
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val batch: StateFlow<Boolean>
        val snappedObjectsCount: StateFlow<Int>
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
