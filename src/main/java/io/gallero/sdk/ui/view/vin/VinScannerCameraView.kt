/*
 * Runs the VIN scanning camera screen: a camera preview with a fixed-height, wide finder overlay,
 * a flash toggle, a cancel button and a permission placeholder, with each frame result forwarded
 * to a view model. attachViewModel must run before any click, frame result or camera-open
 * callback, because viewModel and frameHandler are lateinit. It builds the frame handler from the
 * view model's scanner, then collects the view model's flows in the view tree lifecycle scope.
 * Results pass through the shake pause controller before they reach the view model. Attaching to
 * and detaching from the window resume and pause that controller, and detaching also closes the
 * camera.
 */
package io.gallero.sdk.ui.view.vin

import android.content.Context
import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.ContourResult

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import io.gallero.sdk.ui.vin.databinding.GalleroSdkVinScannerCameraViewBinding
import io.gallero.sdk.ui.vin.databinding.GalleroSdkVinScannerDescriptionViewBinding
import io.gallero.sdk.vin.VinScanResult
import io.gallero.sdk.vin.VinScannerFrameHandler

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import io.gallero.sdk.vin.VinScanner

class VinScannerCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), IVinScannerCameraView, VinScannerFrameHandler.ResultHandler {

    private val pauseController = ShakePauseController(context)
    internal var binding: GalleroSdkVinScannerCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal var descriptionBinding: GalleroSdkVinScannerDescriptionViewBinding
    private lateinit var viewModel: IVinScannerCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToParent true makes this FrameLayout the layout's parent. The
        // description binding is bound to the same root, so its views must be inside this inflated
        // layout.
        binding = GalleroSdkVinScannerCameraViewBinding.inflate(inflater, this, true)
        permissionBinding = binding.cameraPermissionView
        descriptionBinding = GalleroSdkVinScannerDescriptionViewBinding.bind(binding.root)

        // These listeners read lateinit view models, so a click before the matching attach call
        // throws UninitializedPropertyAccessException.
        binding.cameraPermissionView.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        binding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        // The dp value is converted to pixels with the display density and truncated by toInt. For
        // example, 50 dp at density 2.75 gives 137.5, which becomes 137 px.
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FINDER_FIXED_HEIGHT, resources.displayMetrics).toInt()
        )
        // Only one ratio is allowed: 9 wide to 1 high, which suits a single line of characters.
        binding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))

        val isCameraFlashAvailable = context.packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE keeps the button's space, so the toolbar layout stays the
        // same on devices without a flash.
        binding.flashBtn.visibility = if (isCameraFlashAvailable) View.VISIBLE else View.INVISIBLE

        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    private lateinit var frameHandler: VinScannerFrameHandler
    private var scanner: VinScanner? = null

    private fun setVinScanner(scanner: VinScanner) {
        this.scanner = scanner
        // The handler is registered with this view, so every processed frame reaches handle().
        frameHandler = VinScannerFrameHandler.create(binding.galleroCameraView, scanner)
        frameHandler.setResultHandler(this@VinScannerCameraView)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // If the view has no lifecycle owner yet, nothing is collected and no error is raised.
        // Collection otherwise lasts as long as the owner's lifecycle scope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.run {
            viewModel.cameraPermissionGranted
                .onEach { updateCameraPermissionView(it) }
                .launchIn(this)
        }
    }

    private fun subscribeViews(viewModel: IVinScannerCameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.run {
            viewModel.cameraOpened
                .onEach { if (it) binding.galleroCameraView.onResume() else binding.galleroCameraView.onPause() }
                .launchIn(this)

            viewModel.flash
                .onEach { updateFlashState(it) }
                .launchIn(this)

            viewModel.stopNewFrames
                .onEach { frameHandler.setEnabled(it.not()) }
                .launchIn(this)
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.isVisible = false
        } else {
            permissionBinding.cameraPermissionView.isVisible = true
        }
    }

    private fun updateFlashState(it: Boolean) {
        // Flash changes made while the camera is closed are ignored here. The open callback in
        // initCameraView applies the current flash value again once the camera opens.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = it
            binding.galleroCameraView.useFlash(it)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IVinScannerCameraView.ViewModel) {
        this.viewModel = viewModel
        setVinScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun handle(result: ContourResult<VinScanResult, SdkLicenseError>): Boolean {
        // When check() returns false, the result is dropped and the view model never sees it.
        if (pauseController.check()) {
            viewModel.vinScanned(result)

            // Stop processing further frames once a validated VIN has been found
            if (result is ContourResult.DetectionSuccess
                && result.value.validationSuccessful
            ) {
                frameHandler.setEnabled(false)
            }
        }
        // Returns false for every result, including a validated VIN.
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // The camera is closed before the controller is paused and before the superclass detaches.
        binding.galleroCameraView.onCloseCamera()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> {
                binding.galleroCameraView.lockToPortrait(true)
            }
            CameraOrientationMode.LANDSCAPE -> {
                binding.galleroCameraView.lockToLandscape(true)
            }
            else -> Unit
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(when {
            cameraUiSettings.useCameraX -> {
                // The lifecycle owner is set only when one is found, while the CameraX type is
                // chosen either way.
                findViewTreeLifecycleOwner()?.let {
                    binding.galleroCameraView.setLifecycleOwner(it)
                }
                GalleroCameraView.CameraType.CAMERA_X
            }
            else -> GalleroCameraView.CameraType.CWAC_CAMERA
        })

        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        // Runs on each camera open: it turns off the shutter sound, starts continuous focus and
        // re-syncs the flash. Because it reads viewModel, attachViewModel must have run before the
        // camera opens.
        binding.galleroCameraView.setCameraOpenCallback {
            binding.galleroCameraView.setShutterSound(false)
            binding.galleroCameraView.continuousFocus()
            updateFlashState(viewModel.flash.value)
        }
    }

    internal fun setFinderGuidance(hint: String) {
        descriptionBinding.finderDescription.text = hint
    }

    internal fun setSignificantShakeDelay(significantShakeDelay: Long) {
        pauseController.delayAfterMove = significantShakeDelay
    }

    companion object {
        /**
         * Height in dp, converted to pixels during init.
         */
        const val FINDER_FIXED_HEIGHT = 50f
        private val FINDER_ASPECT_RATIO = FinderAspectRatio(9.0, 1.0)
    }
}
