/*
 * Hosts a camera preview for snapping checks and connects live frame recognition and an auto-snap
 * trigger to a view model. The constructor inflates the layout and wires the buttons.
 * `initCameraView` configures the camera and registers the picture and camera-open callbacks.
 * `attachViewModel` builds the frame handler and snap trigger and then starts collecting the view
 * model's flows. Those flows drive preview pause and resume, flash, the hint, frame processing and
 * the processing overlay. Recognition results go back through `onCheckRecognized` and snapped
 * pictures through `onCheckSnapped`. Flow collection starts only if a lifecycle owner is found on
 * the view tree when the view model is attached.
 */
package io.gallero.sdk.ui.view.check

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import autosnap.AutoSnappingCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.CameraPreviewMode
import app.check.frame.CheckFrameHandler
import app.check.frame.CheckSnapTrigger
import app.check.frame.FrameCheckRecognizer
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.check.databinding.GalleroSdkCheckCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CheckCameraView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ICheckRecognizerView {

    companion object {
        private const val DEFAULT_ZOOM_LEVEL = 1.4F
        /**
         * The only ratio the finder overlay is required to keep, applied in initCameraView.
         */
        private val DEFAULT_CHECK_ASPECT_RATIO = FinderAspectRatio(8.5, 4.5)
    }

    /**
     * Created in setCheckRecognizer, so any use before attachViewModel throws an
     * uninitialized-property exception; the same holds for autoSnappingController.
     */
    private lateinit var frameHandler: CheckFrameHandler
    private lateinit var autoSnappingController: CheckSnapTrigger

    internal lateinit var binding: GalleroSdkCheckCameraViewBinding
    private lateinit var viewModel: ICheckRecognizerView.ViewModel
    internal lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    private lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Notified each time the snap trigger fires; its return value is discarded because the
     * internal callback always returns false.
     */
    var snappingCallback: AutoSnappingCallback? = null

    /**
     * Runs as the camera-open callback and reapplies the current flash value, which
     * updateFlashState skips while cameraOpened is false; it reads viewModel, so the view model
     * must be attached before the camera opens.
     */
    private fun onCameraOpenInit() {
        binding.galleroCameraView.run {
            setShutterSound(false)
            continuousFocus()
        }
        updateFlashState(viewModel.flash.value)
    }

    /**
     * Flash is switched off before the bytes go to the view model, so the light does not stay on
     * during processing.
     */
    private fun onPictureTaken(bs: ByteArray, captureInfo: CaptureInfo) {
        binding.galleroCameraView.useFlash(false)
        viewModel.onCheckSnapped(bs, captureInfo)
    }

    private fun setCheckRecognizer(checkRecognizer: FrameCheckRecognizer) {
        frameHandler =  CheckFrameHandler.attach(binding.galleroCameraView, checkRecognizer)
        // Every recognition result is forwarded unchanged to the view model, and the listener
        // always returns false.
        frameHandler.addListener {
            viewModel.onCheckRecognized(it)
            false
        }

        autoSnappingController = CheckSnapTrigger.attach(binding.galleroCameraView, frameHandler)
        autoSnappingController.setAutoSnappingCallback(object : AutoSnappingCallback {
            override fun onAutoSnapping(): Boolean {
                snappingCallback?.onAutoSnapping()
                return false
            }
        })
        // The trigger starts disabled and is enabled only when captureHighResolutionImage emits
        // true.
        autoSnappingController.isEnabled = false
    }

    private fun subscribePermissionViewModel(model: IPermissionViewModel) {
        // Without a lifecycle owner nothing is collected, so permission changes never reach the
        // placeholder.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.also { scope ->
            model.cameraPermissionGranted.onEach { updateCameraPermissionView(it) }.launchIn(scope)
        }
    }

    private fun subscribeViews(viewModel: ICheckRecognizerView.ViewModel) {
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.also { scope ->
            viewModel.cameraOpened
                .onEach { opened ->
                    if (opened) binding.galleroCameraView.onResume() else binding.galleroCameraView.onPause()
                }.launchIn(scope)

            viewModel.flash.onEach { updateFlashState(it) }.launchIn(scope)

            // The two settings are opposed: with true, the handler does not return the frame image
            // on success and the trigger may take a full picture; with false, the frame image is
            // returned and auto-snap stays off.
            viewModel.captureHighResolutionImage.onEach {
                frameHandler.returnImageOnSuccess = !it
                autoSnappingController.isEnabled = it
            }.launchIn(scope)

            // An empty hint hides the label instead of showing blank text.
            viewModel.hint.onEach { hint ->
                binding.hint.visibility = if (hint.isNotEmpty()) VISIBLE else GONE
                binding.hint.text = hint
            }.launchIn(scope)

            viewModel.shouldProcessFrames.onEach { shouldProcess ->
                frameHandler.enabled = shouldProcess
            }.launchIn(scope)

            // While processing, the flash button is disabled so flash cannot change mid-capture.
            viewModel.pictureProcessing.onEach { processing ->
                binding.progressView.visibility = if (processing) VISIBLE else GONE
                binding.flashBtn.isEnabled = !processing

                // Frame processing and the preview are paused while a snapped picture is processed
                if (processing) {
                    frameHandler.enabled = false
                    autoSnappingController.isEnabled = false
                    binding.galleroCameraView.stopPreview()

                    binding.fadeAnimationView.startProgressAnimation()
                } else {
                    binding.fadeAnimationView.stopProgressAnimation()
                    // Restored from the flows' current values rather than set to true, so the end
                    // of processing does not re-enable anything the view model has turned off.
                    frameHandler.enabled = viewModel.shouldProcessFrames.value
                    autoSnappingController.isEnabled = viewModel.captureHighResolutionImage.value
                    binding.cameraTopToolbar.visibility = VISIBLE

                    // Focus mode is set again before the preview restarts after stopPreview.
                    binding.galleroCameraView.continuousFocus()
                    binding.galleroCameraView.startPreview()
                }
            }.launchIn(scope)
        }
    }

    private fun updateCameraPermissionView(granted: Boolean) {
        permissionBinding.cameraPermissionView.run {
            this.isVisible = !granted
        }
    }

    /**
     * Ignored while the camera is closed; onCameraOpenInit applies the stored value once it opens.
     */
    private fun updateFlashState(enabled: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = enabled
            binding.galleroCameraView.useFlash(enabled)
        }
    }

    init {
        // Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
        binding = GalleroSdkCheckCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        binding.run {
            // The listeners read the lateinit view models at click time, so a click before
            // attachment throws.
            cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
            flashBtn.setOnClickListener { viewModel.onFlashClicked() }
            permissionBinding.enableCameraBtn.setOnClickListener {
                permissionViewModel.onActivateCameraPermission()
            }
            // INVISIBLE rather than GONE keeps the button's space in the toolbar on devices
            // without flash.
            binding.flashBtn.visibility =
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) VISIBLE else INVISIBLE
            finderOverlay.setViewAsTopSafeArea(cameraTopToolbar)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * viewModel is assigned first because the callbacks read it, and setCheckRecognizer runs
     * before subscribeViews because the collectors use frameHandler and autoSnappingController.
     */
    override fun attachViewModel(viewModel: ICheckRecognizerView.ViewModel) {
        this.viewModel = viewModel
        setCheckRecognizer(viewModel.checkRecognizer)
        subscribeViews(viewModel)
    }

    /**
     * Must run before the camera opens so the picture and open callbacks are in place.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.run {
            setCameraType(
                if (cameraUiSettings.useCameraX) GalleroCameraView.CameraType.CAMERA_X
                else GalleroCameraView.CameraType.CWAC_CAMERA
            )
            setPreviewMode(CameraPreviewMode.FIT_IN)
            setForceMaxSnappingSize(true)
        }

        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_CHECK_ASPECT_RATIO))

        binding.galleroCameraView.run {
            addPictureCallback(object : PictureCallback {
                override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                    this@CheckCameraView.onPictureTaken(image, captureInfo)
                }
            })

            // Passed as a function reference, so onCameraOpenInit runs on every camera open.
            setCameraOpenCallback(::onCameraOpenInit)
        }
    }

    /**
     * Only the camera is paused here; the flow collectors live in the owner's lifecycleScope and
     * keep running until that scope ends.
     */
    override fun onDetachedFromWindow() {
        binding.galleroCameraView.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the current orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    /**
     * Calling this after initCameraView replaces the FIT_IN mode set there.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }
}
