/*
 * Camera view for medical certificates. attachViewModel attaches a frame handler to the camera
 * with the view model's recognizer, which passes results to onFrameResult. An auto-snapper built
 * on that handler calls onSnapping, and taken pictures go to onPictureTaken. The view model's
 * flows drive the camera: cameraOpened resumes or pauses it, and pictureProcessing halts preview
 * and detection. attachViewModel must run before any button is tapped or a picture arrives.
 */
package io.gallero.sdk.ui.view.mc

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.brariren.AutoSnapMedicalCert
import app.brariren.MedicalCertFrameHandler
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.mc.databinding.GalleroSdkMcCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The medical certificate screen's camera: finder, hint, flash and cancel, over the SDK camera view. */
class MedicalCertificateCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached in the field initializer, so every child exists before init wires the
     * listeners.
     */
    internal val binding = GalleroSdkMcCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = binding.cameraPermissionView

    /**
     * Read by the click listeners and the camera callbacks. Until attachViewModel sets it, any
     * such use throws for an unset lateinit.
     */
    private lateinit var viewModel: MedicalCertificateCameraViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var frameHandler: MedicalCertFrameHandler
    private lateinit var autoSnapper: AutoSnapMedicalCert

    /**
     * The default BACK is only stored; the camera view is told the module only when this property
     * is assigned.
     */
    var cameraModule: CameraModule = CameraModule.BACK
        set(value) {
            field = value
            binding.galleroCameraView.setCameraModule(value)
        }

    /**
     * Only PORTRAIT and LANDSCAPE lock the orientation. Null or any other value changes nothing,
     * so it never releases an earlier lock.
     */
    var cameraOrientationMode: CameraOrientationMode? = null
        set(value) {
            field = value
            when (value) {
                CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
                CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
                else -> {}
            }
        }

    /**
     * initCameraView pushes the current value, so a mode set before it still takes effect, and
     * later assignments apply at once.
     */
    var cameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN
        set(value) {
            field = value
            binding.galleroCameraView.setPreviewMode(value)
        }

    init {
        binding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        // INVISIBLE rather than GONE keeps the button's space when the device has no flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) VISIBLE else INVISIBLE
        binding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))
        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.run {
            setCameraType(if (cameraUiSettings.useCameraX) GalleroCameraView.CameraType.CAMERA_X else GalleroCameraView.CameraType.CWAC_CAMERA)
            setPreviewMode(cameraPreviewMode)
            // The flash is switched off before the picture is passed on to the view model.
            addPictureCallback(PictureCallback { image, captureInfo ->
                useFlash(false)
                viewModel.onPictureTaken(image, captureInfo)
            })
            // On every open the shutter sound is muted, focus is set to continuous and the view
            // model's flash value is reapplied. The reapply is needed because a flash change made
            // while the camera was closed was skipped by updateFlashState.
            setCameraOpenCallback {
                setShutterSound(false)
                continuousFocus()
                updateFlashState(viewModel.flash.value)
            }
        }
    }

    fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        // If no lifecycle owner is found, the placeholder is never updated.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraPermissionGranted.onEach { permissionBinding.cameraPermissionView.isVisible = !it }.launchIn(scope)
        }
    }

    fun attachViewModel(viewModel: MedicalCertificateCameraViewModel) {
        this.viewModel = viewModel
        frameHandler = MedicalCertFrameHandler.attach(binding.galleroCameraView, viewModel.recognizer)
        frameHandler.addHandler { viewModel.onFrameResult(it); false }
        autoSnapper = AutoSnapMedicalCert.attach(binding.galleroCameraView, frameHandler)
        autoSnapper.setAutoSnappingCallback { viewModel.onSnapping(); false }
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraOpened.onEach { if (it) binding.galleroCameraView.onResume() else binding.galleroCameraView.onPause() }.launchIn(scope)
            viewModel.flash.onEach { updateFlashState(it) }.launchIn(scope)
            // An empty hint hides the label.
            viewModel.hint.onEach {
                binding.hint.isVisible = it.isNotEmpty()
                binding.hint.text = it
            }.launchIn(scope)
            // While a picture is being processed, frame results and auto-snapping are off and the
            // preview is stopped. When processing ends, all three resume.
            viewModel.pictureProcessing.onEach { processing ->
                frameHandler.setEnabled(!processing)
                autoSnapper.isEnabled = !processing
                if (processing) binding.galleroCameraView.stopPreview() else binding.galleroCameraView.startPreview()
            }.launchIn(scope)
        }
    }

    private fun updateFlashState(enabled: Boolean) {
        // While the camera is closed the request is dropped and the button state is left
        // unchanged; the camera-open callback applies the current value later.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = enabled
            binding.galleroCameraView.useFlash(enabled)
        }
    }

    override fun onDetachedFromWindow() {
        // Pauses the camera whenever the view leaves the window, whatever cameraOpened says.
        binding.galleroCameraView.onPause()
        super.onDetachedFromWindow()
    }

    companion object {
        /** The certificate forms are A5/A6 landscape (about 148:105). */
        private val FINDER_ASPECT_RATIO = FinderAspectRatio(148.0, 105.0)
    }
}
