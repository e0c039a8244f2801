/*
 * Hosts a camera preview with a live multiple-object detector and shutter, flash, batch, save and
 * cancel controls, and reflects view-model state onto them. Clicks go to the view model. The view
 * model's flows drive camera pause and resume, flash, batch, the save-button caption, the
 * picture-processing overlay and frame detection. Callers must attach the view models before any
 * control is clicked, and call initCameraView so captured pictures and camera-open events reach
 * this view. Flash and batch changes are applied only while the camera is open, and are re-applied
 * when it opens.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.content.pm.PackageManager
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.multiobject.frame.MultipleObjectsFrameHandler

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.multipleobjects.databinding.GalleroSdkMultipleObjectsDetectorViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.CameraPreviewMode
class MultipleObjectsCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), IMultipleObjectsCameraView {

    internal var binding: GalleroSdkMultipleObjectsDetectorViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    private lateinit var cameraViewModel: IMultipleObjectsCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    private lateinit var frameHandler: MultipleObjectsFrameHandler

    private var saveButtonCaptionFormat: String? = null
    private val defaultSaveButtonCaptionFormat: String

    init {
        // Inflates the layout with this view as its attached parent, so all child views exist
        // before the listeners below are set.
        binding = GalleroSdkMultipleObjectsDetectorViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView
        defaultSaveButtonCaptionFormat = resources.getString(R.string.multiple_object_detector_snapped_pages_count_format)

        // These listeners read the lateinit cameraViewModel, so a click before attachViewModel
        // throws UninitializedPropertyAccessException.
        binding.apply {
            cancelButton.setOnClickListener {
                cameraViewModel.onCancelClicked()
            }
            saveButton.setOnClickListener {
                cameraViewModel.onSaveClicked()
            }
            batchButton.setOnClickListener {
                cameraViewModel.onBatchModeClicked()
            }
            flashButton.setOnClickListener {
                cameraViewModel.onFlashClicked()
            }
        }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        /** Activate Flash Button only for devices with camera flash support **/
        binding.flashButton.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            VISIBLE
        } else {
            GONE
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel()
    }

    /**
     * The detector is attached before subscribing because the stopNewFrames and picture-processing
     * collectors write frameHandler, which is lateinit.
     */
    override fun attachViewModel(viewModel: IMultipleObjectsCameraView.ViewModel) {
        this.cameraViewModel = viewModel
        setMultipleObjectsDetector(viewModel.scanner)
        subscribeViews()
    }

    /**
     * Locks the camera view to portrait or landscape orientation.
     * Other orientation modes leave the camera view unchanged.
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> {
                binding.cameraView.lockToPortrait(true)
            }
            CameraOrientationMode.LANDSCAPE -> {
                binding.cameraView.lockToLandscape(true)
            }
            else -> {
            }
        }
    }

    /**
     * CameraPreviewMode can be used to apply a different "scaleType" when expanding the camera image to full screen size.
     */
    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        // initCameraView sets FILL_IN, so a mode set here before initCameraView runs is
        // overwritten.
        binding.cameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * @param cameraModule camera module passed on to the camera view
     */
    override fun setCameraModule(cameraModule: CameraModule) {
        binding.cameraView.setCameraModule(cameraModule)
    }

    /**
     * @param format Define the save button caption format.
     */
    override fun setSaveButtonFormat(format: String) {
        // Only stored; the caption is rebuilt with it the next time snappedObjectsCount emits.
        this.saveButtonCaptionFormat = format
    }

    /**
     * Must run before pictures or camera-open events reach this view, since the picture callback
     * and the open callback are registered only here.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        val cameraView = binding.cameraView

        cameraView.setCameraType(
                if (cameraUiSettings.useCameraX) GalleroCameraView.CameraType.CAMERA_X
                else GalleroCameraView.CameraType.CWAC_CAMERA)

        cameraView.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@MultipleObjectsCameraView.onPictureTaken(image, captureInfo)
            }
        })
        cameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        cameraView.setCameraOpenCallback {
            doOnCameraOpened()
        }
    }

    /**
     * Pauses the camera before the base detach handling so the camera is not left running once the
     * view leaves the window.
     */
    override fun onDetachedFromWindow() {
        binding.cameraView.onPause()
        super.onDetachedFromWindow()
    }

    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // Flash is switched off after every capture. When processing ends, pictureProcessingUpdate
        // re-applies the view model's flash value.
        binding.cameraView.useFlash(false)
        cameraViewModel.imageSnapped(image, captureInfo)
    }

    // region Private
    private fun doOnCameraOpened() {
        binding.cameraView.continuousFocus()

        // Flash or batch emissions that arrived while the camera was closed were dropped by the
        // cameraOpened guards, so the current values are applied here.
        updateFlashState(cameraViewModel.flash.value)

        binding.cameraView.setShutterSound(cameraViewModel.shutterSoundEnabled)
        binding.batchButton.isChecked = (cameraViewModel.batch.value)

        /** The click listener of the shutter button is set only after a short delay. **/
        binding.cameraView.postDelayed({
            binding.shutterButton.setOnClickListener {

                /** Disable the shutter button right after it is clicked. */
                binding.shutterButton.isEnabled = false

                /** Take the camera picture */
                binding.cameraView.takePicture(false)
            }
        }, TAKE_PICTURE_BTN_DELAY_MILLIS)
    }

    private fun setMultipleObjectsDetector(detector: MultipleObjectsDetector) {
        // The polygon view listens to the frame handler, so detection results are drawn over the
        // preview.
        frameHandler = MultipleObjectsFrameHandler.attach(binding.cameraView, detector).apply {
            addListener(binding.polygonView.multipleObjectDetectorHandler)
        }
    }

    private fun subscribePermissionViewModel() {
        // If the view has no lifecycle owner yet, nothing is collected and the placeholder stays
        // in its layout state. Collection stops when the owner's scope is cancelled.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            permissionViewModel.cameraPermissionGranted
                    .onEach { granted ->
                        updateCameraPermissionView(granted)
                    }
                    .launchIn(scope)
        }
    }

    private fun subscribeViews() {
        // Each flow gets its own collector in the owner's lifecycle scope. As with the permission
        // flow, no subscription happens when no lifecycle owner is found.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            cameraViewModel.cameraOpened
                    .onEach { opened ->
                        if (opened) {
                            binding.cameraView.onResume()
                        } else {
                            binding.cameraView.onPause()
                        }
                    }
                    .launchIn(scope)

            cameraViewModel.flash
                    .onEach { enabled ->
                        updateFlashState(enabled)
                    }
                    .launchIn(scope)

            cameraViewModel.batch
                    .onEach { enabled ->
                        updateBatchState(enabled)
                    }
                    .launchIn(scope)

            // The save button is recomputed only when the count emits, so it reads the batch
            // flag's value at that moment.
            cameraViewModel.snappedObjectsCount
                    .onEach { count ->
                        updateSaveBtn(count)
                    }
                    .launchIn(scope)

            // Emits each time either flow changes, once both have a value. For example,
            // processing=true with batch=false gives CameraPictureProcessingState(true, false).
            combine(cameraViewModel.pictureProcessing, cameraViewModel.batch,
                    transform = { processing, batch ->
                        CameraPictureProcessingState(processing, batch)
                    })
                    .onEach { processingState ->
                        pictureProcessingUpdate(processingState)
                    }
                    .launchIn(scope)

            cameraViewModel.stopNewFrames
                    .onEach { stopFrames ->
                        frameHandler.enabled = !stopFrames
                    }
                    .launchIn(scope)
        }
    }

    private fun updateCameraPermissionView(permissionGranted: Boolean) {
        with(permissionBinding) {
            if (permissionGranted) {
                cameraPermissionView.visibility = GONE
            } else {
                cameraPermissionView.visibility = VISIBLE
            }
        }
    }

    private fun updateFlashState(enabled: Boolean) {
        // Ignored while the camera is closed. doOnCameraOpened calls this again with the current
        // flash value.
        if (cameraViewModel.cameraOpened.value) {
            binding.flashButton.isChecked = enabled
            binding.cameraView.useFlash(enabled)
        }
    }

    private fun updateBatchState(enabled: Boolean) {
        if (cameraViewModel.cameraOpened.value) {
            binding.batchButton.isChecked = enabled
        }
    }

    private fun updateSaveBtn(snappedCount: Int) {
        // The button shows only in batch mode with at least one snapped object. With batch=true
        // and count=3 it is visible and formatted with 3. With batch=false, or with count=0, it is
        // hidden and its text is left unchanged.
        val batchModeWithCountingObserver = cameraViewModel.batch.value &&
                snappedCount > 0

        binding.saveButton.apply {
            visibility = if (batchModeWithCountingObserver) {
                VISIBLE
            } else {
                GONE
            }
            if (batchModeWithCountingObserver) {
                // A null or empty custom format falls back to the resource string, so the non-null
                // assertion below always receives a format.
                val format = if (!saveButtonCaptionFormat.isNullOrEmpty()) {
                    saveButtonCaptionFormat
                } else {
                    defaultSaveButtonCaptionFormat
                }
                this.text = String.format(format!!, snappedCount)
            }
        }
    }

    private fun pictureProcessingUpdate(pictureProcessingState: CameraPictureProcessingState) {
        val pictureProcessing = pictureProcessingState.pictureProcessing
        // While a picture is processed, every capture control is disabled, the overlay and shutter
        // are hidden, detection stops and the preview halts. All of this reverses when processing
        // ends.
        val controlsEnabled = !pictureProcessing
        binding.progressView.isVisible = pictureProcessing
        if (pictureProcessing) {
            binding.fadeAnimationView.startProgressAnimation()
        } else {
            binding.fadeAnimationView.stopProgressAnimation()
        }
        binding.apply {
            flashButton.isEnabled = controlsEnabled
            batchButton.isEnabled = controlsEnabled
            shutterButton.isEnabled = controlsEnabled
            saveButton.isEnabled = controlsEnabled
            polygonView.isGone = pictureProcessing
            // Called after the polygon change and before the shutter change, so only the shutter's
            // hiding or showing slides.
            TransitionManager.beginDelayedTransition(cameraRootLayout, Slide())
            shutterButton.isGone = pictureProcessing
        }
        frameHandler.enabled = controlsEnabled
        if (controlsEnabled) {
            // Restores the flash that onPictureTaken turned off, then refocuses and restarts the
            // preview.
            binding.cameraView.useFlash(cameraViewModel.flash.value)

            binding.cameraView.continuousFocus()
            binding.cameraView.startPreview()
        } else {
            binding.cameraView.stopPreview()
        }
    }

    /**
     * Pairs the two flag values emitted by combine in subscribeViews.
     */
    private data class CameraPictureProcessingState(val pictureProcessing: Boolean, val isBatch: Boolean)

    private companion object {
        /**
         * Delay before the shutter button accepts clicks after the camera was opened.
         */
        @Deprecated("https://guides.codepath.com/android/using-the-app-bar")
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
    }
}
