/*
 * A camera view for license plate scanning. It shows a preview under a 4:1 finder overlay, passes
 * each scan result from a frame handler to a view model, and lets that view model's flows drive
 * the preview, the flash and whether frames are processed. attachViewModel must run before any
 * button click, before the camera opens and before any scan result arrives, because those paths
 * read the lateinit viewModel and frameHandler. The flows are subscribed only if the view already
 * has a view-tree lifecycle owner when the view models are attached.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.licenseplate.databinding.GalleroSdkLicensePlateCameraViewBinding
import io.gallero.sdk.ui.licenseplate.databinding.GalleroSdkLicensePlateDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.interactor.ShakePauseController

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.licenseplate.LicensePlateFrameHandler
import app.licenseplate.LicensePlateScanResult
import app.licenseplate.LicensePlateScanner

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.licenseplate.ILicensePlateCameraView.ViewModel
class LicensePlateCameraView(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs),
        ILicensePlateCameraView,
        LicensePlateFrameHandler.ResultHandler {

    /**
     * Results reach the view model only while this controller's check() returns true. Its
     * delayAfterMove starts at the default set in init and can be replaced through
     * setSignificantShakeDelay.
     */
    private val pauseController = ShakePauseController(context)

    internal var binding: GalleroSdkLicensePlateCameraViewBinding
    internal var descriptionBinding: GalleroSdkLicensePlateDescriptionViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var viewModel: ViewModel
    private lateinit var frameHandler: LicensePlateFrameHandler

    init {
        binding = GalleroSdkLicensePlateCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView
        // This binds to the root that was already inflated, so the description views are looked up
        // inside this layout and no second copy is inflated.
        descriptionBinding = GalleroSdkLicensePlateDescriptionViewBinding.bind(binding.root)

        // These lambdas read viewModel when clicked, not when registered, so a click before
        // attachViewModel throws UninitializedPropertyAccessException.
        binding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        binding.galleroCameraView.setPhysicalZoom(DEFAULT_ZOOM_LEVEL)

        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        // INVISIBLE rather than GONE keeps the button's layout space on devices without a flash,
        // so the toolbar layout does not shift.
        binding.flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) VISIBLE else INVISIBLE
        pauseController.delayAfterMove = DEFAULT_SHAKE_DELAY_LICENSE_PLATE

        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    /**
     * This runs through the camera open callback registered in initCameraView. It reapplies the
     * current flash value because updateFlashState skips any flash change while
     * viewModel.cameraOpened is false.
     */
    private fun onCameraOpenInit() {
        binding.galleroCameraView.setShutterSound(false)
        binding.galleroCameraView.continuousFocus()

        updateFlashState(viewModel.flash.value)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * The frame handler is attached before the flows are subscribed because the stopNewFrames
     * collector writes frameHandler.enabled.
     */
    override fun attachViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
        setLicensePlateScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * Every result that passes the pause check is forwarded, failures included. Only a
     * DetectionSuccess whose value has validationSuccessful == true also disables the frame
     * handler. For example, a success with validationSuccessful false is forwarded and scanning
     * continues. This always returns false.
     */
    override fun handle(result: ContourResult<LicensePlateScanResult, SdkLicenseError>): Boolean {
        if (pauseController.check()) {
            viewModel.licensePlateScanned(result)

            val scannedResult = (result as? ContourResult.DetectionSuccess)?.value

            // Stop processing further frames once a plate was validated
            if (scannedResult?.validationSuccessful == true) {
                frameHandler.enabled = false
            }
        }

        return false
    }

    private fun setLicensePlateScanner(scanner: LicensePlateScanner) {
        frameHandler = LicensePlateFrameHandler.attach(binding.galleroCameraView, scanner)
        frameHandler.addResultHandler(this)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // With no lifecycle owner nothing is collected, so the permission placeholder never
        // changes. Otherwise collection lives as long as the owner's lifecycleScope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraPermissionGranted
                    .onEach { updateCameraPermissionView(it) }
                    .launchIn(scope)
        }
    }

    private fun subscribeViews(viewModel: ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            val cameraOpenedConfirmationAware = viewModel.cameraOpened
                    .combine(viewModel.confirmationState) { cameraOpened, confirmationState ->
                        cameraOpened to confirmationState
                    }

            viewModel.flash
                    .onEach { updateFlashState(it) }
                    .launchIn(scope)

            cameraOpenedConfirmationAware
                    .onEach { (cameraOpened, confirmationState) ->
                        when (confirmationState) {
                            // While no confirmation is shown, the camera simply follows
                            // cameraOpened and resumes or pauses with it.
                            ViewModel.ConfirmationState.NOT_SHOWN -> {
                                if (cameraOpened) {
                                    binding.galleroCameraView.onResume()
                                } else {
                                    binding.galleroCameraView.onPause()
                                }
                            }
                            // The flash is forced off and the preview is stopped, but
                            // flashBtn.isChecked is left as it is. The view model is then asked to
                            // clear its recognition queue.
                            ViewModel.ConfirmationState.PENDING -> {
                                binding.galleroCameraView.useFlash(false)
                                binding.galleroCameraView.stopPreview()
                                viewModel.onCleanRecognitionQueue()
                            }
                            // The preview is restarted, and the flash is reapplied from
                            // viewModel.flash because PENDING turned it off.
                            ViewModel.ConfirmationState.REMOVED -> {
                                binding.galleroCameraView.startPreview()
                                viewModel.onConfirmationRemoved()
                                updateFlashState(viewModel.flash.value)
                            }
                            else -> {}
                        }
                    }
                    .launchIn(scope)

            // A false value re-enables the handler. That can also undo the disable that handle
            // sets after a validated plate.
            viewModel.stopNewFrames
                    .onEach { frameHandler.enabled = !it }
                    .launchIn(scope)
        }
    }

    private fun updateCameraPermissionView(isGranted: Boolean) {
        permissionBinding.cameraPermissionView.visibility = if (isGranted) GONE else VISIBLE
    }

    private fun updateFlashState(isFlashOn: Boolean) {
        // When the camera is not open, the call does nothing. onCameraOpenInit and the REMOVED
        // branch reapply the flash later.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = isFlashOn
            binding.galleroCameraView.useFlash(isFlashOn)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // The camera is paused before super so it stops while the view is still attached.
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    /**
     * This must be called before the camera opens, or onCameraOpenInit never runs. The FILL_IN
     * preview mode set here can later be replaced by setCameraPreviewMode.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(if (cameraUiSettings.useCameraX) {
                GalleroCameraView.CameraType.CAMERA_X
            } else {
                GalleroCameraView.CameraType.CWAC_CAMERA
            })
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)

        binding.galleroCameraView.setCameraOpenCallback { onCameraOpenInit() }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other orientation mode leaves the camera's orientation lock untouched.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * This replaces the DEFAULT_SHAKE_DELAY_LICENSE_PLATE value of 1000 assigned in init.
     */
    internal fun setSignificantShakeDelay(delay: Long) {
        pauseController.delayAfterMove = delay
    }

    companion object {

        private const val DEFAULT_ZOOM_LEVEL = 1.4f

        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE = 1000L

        /**
         * Width 4.0 and height 1.0 give a 4:1 finder, which init passes as the only required
         * aspect ratio.
         */
        private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(width = 4.0, height = 1.0)

    }
}
