/*
 * Shows a camera screen for scanning a generic document: a FrameLayout that inflates its layout,
 * wires its buttons to a view model and feeds camera frames to a document recognizer.
 * attachViewModel stores the model, attaches a frame handler for the model's scanner and
 * subscribes to the model's flows; each recognition result goes back to the model through handle.
 * Those flows then resume or pause the camera, gate new frames, set the flash and show a hint per
 * scanning step. The click listeners, handle and the camera-open callback all read the lateinit
 * model, so attachViewModel has to run before any of them fire.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentViewConfiguration
import io.gallero.sdk.ui.view.widget.ToastView

import genericdocument.GenericDocumentRecognitionResult
import genericdocument.GenericDocumentRecognizer
import genericdocument.GenericDocumentRecognizerFrameHandler

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.CameraPreviewMode
class GenericDocumentCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    IGenericDocumentCameraView,
    GenericDocumentRecognizerFrameHandler.ResultHandler {

    companion object {
        /**
         * The finder overlay is held to a 320:218 width-to-height ratio, about 1.47 to 1.
         */
        private val FINDER_ASPECT_RATIO = FinderAspectRatio(320.0, 218.0)
    }

    var appearanceConfiguration: GenericDocumentViewConfiguration =
        GenericDocumentViewConfiguration.prepareDefault(context)

    /**
     * Created by setDocumentRecognizer and replaced each time a view model is attached.
     */
    private lateinit var frameHandler: GenericDocumentRecognizerFrameHandler
    /**
     * Reading this before attachViewModel throws UninitializedPropertyAccessException, which is
     * what a click would do at that point.
     */
    private lateinit var cameraViewModel: IGenericDocumentCameraView.ViewModel
    private var permissionViewModel: IPermissionViewModel? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    internal val binding = GalleroSdkGenericDocumentCameraViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    internal val permissionBinding = binding.cameraPermissionView

    init {
        binding.cancelView.setOnClickListener { cameraViewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { cameraViewModel.onFlashClicked() }

        permissionBinding.enableCameraBtn.setOnClickListener { cameraViewModel.onActivateCameraPermission() }

        // INVISIBLE rather than GONE keeps the button's space in the toolbar.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.INVISIBLE

        binding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))
        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    private fun setDocumentRecognizer(scanner: GenericDocumentRecognizer) {
        // Unhooking the previous handler keeps an older scanner from delivering results into this
        // view after a new model is attached.
        if (::frameHandler.isInitialized) {
            frameHandler.clearResultHandlers()
            binding.galleroCameraView.removeFrameHandler(frameHandler)
        }

        frameHandler = GenericDocumentRecognizerFrameHandler.attachTo(
            binding.galleroCameraView,
            scanner,
        )

        frameHandler.addResultHandler(this)
    }

    private fun showToast(title: String) {
        binding.genericDocumentToastView.setToastBackgroundColor(
            appearanceConfiguration.tipBackgroundColor,
        )
        binding.genericDocumentToastView.setTextColor(appearanceConfiguration.tipTextColor)
        binding.genericDocumentToastView.showToast(title, ToastView.Duration.SHORT)
    }

    private fun updateCameraPermissionView(permissionGranted: Boolean) =
        with(permissionBinding) {
            // The permission prompt is gone once permission is granted and shown while it is not.
            cameraPermissionView.isGone = permissionGranted
        }

    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    private fun doOnCameraOpened() {
        binding.galleroCameraView.setShutterSound(false)
        // Reapplies the model's flash value, because updateFlashState ignores changes made while
        // the camera was closed.
        updateFlashState(cameraViewModel.flash.value)
        binding.galleroCameraView.continuousFocus()
    }

    private fun updateFlashState(flashEnabled: Boolean) {
        // Flash changes only reach the button and camera while the camera is open.
        if (cameraViewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flashEnabled
            binding.galleroCameraView.useFlash(flashEnabled)
        }
    }

    private fun subscribePermissionViewModel(permissionViewModel: IPermissionViewModel) {
        // Without a view-tree lifecycle owner nothing is collected and the permission prompt keeps
        // its inflated visibility.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            permissionViewModel.cameraPermissionGranted
                .onEach(::updateCameraPermissionView)
                .launchIn(scope)
        }
    }

    private fun subscribeViews(cameraViewModel: IGenericDocumentCameraView.ViewModel) {
        // Returns without subscribing when no lifecycle owner is found, so none of the model's
        // flows will drive this view.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        cameraViewModel.cameraOpened
            .onEach { cameraOpened ->
                if (cameraOpened) {
                    binding.galleroCameraView.onResume()
                } else {
                    binding.galleroCameraView.onPause()
                }
            }
            .launchIn(scope)


        // True disables the frame handler so frames stop reaching the scanner; false enables it
        // again.
        cameraViewModel.stopNewFrames
            .onEach {
                if (::frameHandler.isInitialized) {
                    frameHandler.enabled = !it
                }
            }
            .launchIn(scope)

        cameraViewModel.flash
            .onEach { flashEnabled ->
                updateFlashState(flashEnabled)
            }.launchIn(scope)

        // FRONT_DONE asks for the back side and BACK_DONE for the front side; any step not listed
        // shows no toast.
        cameraViewModel.scanningStep.onEach { step ->
            when (step) {
                DocumentRecognitionStep.INITIAL -> showToast(appearanceConfiguration.startScanningTitle)
                DocumentRecognitionStep.FRONT_DONE -> showToast(appearanceConfiguration.scanBackSideTitle)
                DocumentRecognitionStep.BACK_DONE -> showToast(appearanceConfiguration.scanFrontSideTitle)
                DocumentRecognitionStep.ALL_DONE -> showToast(appearanceConfiguration.scannedEverythingTitle)
                else -> return@onEach
            }
        }.launchIn(scope)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * The model is stored before the handler is attached, since handle reads it as soon as results
     * arrive.
     */
    override fun attachViewModel(viewModel: IGenericDocumentCameraView.ViewModel) {
        this.cameraViewModel = viewModel
        setDocumentRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * Every result, including ones carrying a LicenseException, is passed to the model unfiltered.
     */
    override fun handle(result: ContourResult<GenericDocumentRecognitionResult, LicenseException>): Boolean {
        cameraViewModel.documentScanned(result)
        return false
    }

    /**
     * The open callback reads the model's flash state, so the model should be attached before the
     * camera opens.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX) {
                GalleroCameraView.CameraType.CAMERA_X
            } else {
                GalleroCameraView.CameraType.CWAC_CAMERA
            },
        )
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback {
            doOnCameraOpened()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pauses the camera when the view leaves its window, whatever the model's cameraOpened
        // value.
        closeCamera()
    }


    override fun setCameraModule(cameraModule: CameraModule){
        binding.galleroCameraView.setCameraModule(cameraModule)
    }
    /**
     * Only PORTRAIT and LANDSCAPE lock the camera; any other mode leaves the orientation as it is.
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    /**
     * Called after initCameraView, this replaces the FILL_IN preview mode set there.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

}
