/*
 * Wires a camera preview to a document detector view model. Each frame goes through a contour
 * detector handler, whose results update the polygon and the detection status, and each picture
 * taken reaches the view model as a snapped page. Buttons forward clicks to the view models. The
 * view model's flows, collected in the view tree's lifecycle scope, drive flash, auto-snapping,
 * multi-page, the page counter, progress, hints and the camera's own pause and resume. Both attach
 * methods need the view to have a lifecycle owner already, and must run before any button is used.
 */
package io.gallero.sdk.ui.view.camera

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.scan.contour.ContourDetectorFrameHandler
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The document scanner's camera: preview with the detected polygon, the top bar toggles (flash,
 * auto-snapping, multi-page), the shutter and the page counter, all driven by the view model. A
 * frame the licence refuses makes the view model report the invalid licence.
 */
class DocumentScannerCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ICameraView {

    /**
     * Inflated with this FrameLayout as parent and attached, so the layout's views are children of
     * this view from construction on.
     */
    val binding = GalleroSdkCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = binding.cameraPermissionView

    /** Hint texts per detection status; an empty one shows no hint. */
    var hintTooDark = ""
    var hintTooNoisy = ""
    var hintNothingDetected = ""
    var hintBadAngles = ""
    var hintBadAspectRatio = ""
    var hintTooSmall = ""
    /**
     * hintDontMove is the hint that showHint uses for DetectionStatus.OK.
     */
    var hintDontMove = ""
    /** Page counter text, "%d" standing for the number of snapped pages. */
    var pageText = "%d"

    /** Camera settings as properties (for the configuration); ICameraView's setters apply them. */
    @set:JvmName("applyCameraModule")
    var cameraModule = CameraModule.BACK
        set(value) { field = value; setCameraModule(value) }
    /**
     * The JVM setter name keeps these property setters from clashing with the setCameraModule,
     * setCameraPreviewMode and setCameraOrientationMode overrides of the same signature.
     */
    @set:JvmName("applyCameraPreviewMode")
    var cameraPreviewMode = CameraPreviewMode.FILL_IN
        set(value) { field = value; setCameraPreviewMode(value) }
    /**
     * Assigning null stores it and leaves the camera's orientation lock as it is.
     */
    @set:JvmName("applyCameraOrientationMode")
    var cameraOrientationMode: CameraOrientationMode? = null
        set(value) { field = value; value?.let { setCameraOrientationMode(it) } }

    /**
     * The click listeners read this only when a button is clicked, so attachViewModel must have
     * run before any click.
     */
    private lateinit var viewModel: ICameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Kept so that stopNewFrames can switch frame delivery off and on later.
     */
    private var frameHandler: ContourDetectorFrameHandler? = null

    /**
     * Most listeners only forward to a view model. The shutter calls the camera directly, and the
     * resulting picture reaches the view model through the picture callback added in
     * attachViewModel.
     */
    init {
        binding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        binding.autoSnapBtn.setOnClickListener { viewModel.onAutoSnappingClicked() }
        binding.multiPageBtn.setOnClickListener { viewModel.onMultiPageClicked() }
        binding.saveBtn.setOnClickListener { viewModel.onSavePagesClicked() }
        binding.shutterBtn.setOnClickListener { binding.galleroCameraView.takePicture(false) }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    fun setPageTextContentDescription(description: String) {
        binding.saveBtn.contentDescription = description
    }

    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        this.viewModel = viewModel
        val camera = binding.galleroCameraView
        // The handler feeds each camera frame to viewModel.scanner and passes each result to both
        // listeners below.
        frameHandler = ContourDetectorFrameHandler.attachTo(camera, viewModel.scanner).also { handler ->
            handler.addListener(binding.polygonView.contourDetectorResultHandler)
            // A success updates the detection status, and with it the hint; a Failure result is
            // reported to the view model as an invalid licence.
            handler.addListener { result ->
                when (result) {
                    is ContourResult.DetectionSuccess -> viewModel.updateDetectionStatus(result.value.detectionStatus)
                    is ContourResult.Failure -> viewModel.onLicenseInvalid()
                }
                false
            }
        }
        camera.setCameraOpenCallback { viewModel.onCameraOpened() }
        camera.addPictureCallback { image, captureInfo -> viewModel.pageSnapped(image, captureInfo) }
        // When the view tree has no lifecycle owner, the method returns here: the frame and
        // picture callbacks stay wired, but no flow below is collected.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        // The view model's cameraOpened state drives the camera's own resume and pause.
        viewModel.cameraOpened.onEach { if (it) camera.onResume() else camera.onPause() }.launchIn(scope)
        // While stopNewFrames is true, the frame handler is disabled, so no detection runs.
        viewModel.stopNewFrames.onEach { frameHandler?.isEnabled = !it }.launchIn(scope)
        viewModel.flash.onEach { binding.flashBtn.isChecked = it; camera.useFlash(it) }.launchIn(scope)
        viewModel.shutterSoundEnabled.onEach { camera.setShutterSound(it) }.launchIn(scope)
        viewModel.autoSnapping.onEach {
            binding.autoSnapBtn.isChecked = it
            if (it) binding.shutterBtn.showAutoButton() else binding.shutterBtn.showManualButton()
        }.launchIn(scope)
        viewModel.multiPage.onEach { binding.multiPageBtn.isChecked = it }.launchIn(scope)
        viewModel.snappedPagesCount.onEach {
            // With pageText set to "%d Pages" and 3 snapped pages, the button reads "3 Pages"; at
            // 0 pages it is invisible but keeps its layout space.
            binding.saveBtn.text = String.format(pageText, it)
            binding.saveBtn.visibility = if (it > 0) VISIBLE else INVISIBLE
        }.launchIn(scope)
        // While a picture is processing, the progress view shows and the shutter cannot be
        // pressed.
        viewModel.pictureProcessing.onEach {
            binding.progressView.visibility = if (it) VISIBLE else GONE
            binding.shutterBtn.isEnabled = !it
        }.launchIn(scope)
        viewModel.detectionStatus.onEach { showHint(it) }.launchIn(scope)
        // Each snapEvent fires the same capture that the shutter button does.
        viewModel.snapEvent.onEach { camera.takePicture(false) }.launchIn(scope)
        // Read once at attach time; a later change to shutterButtonHidden does not hide or show
        // the button.
        if (viewModel.shutterButtonHidden) binding.shutterBtn.visibility = GONE
    }

    /**
     * Maps a status to its configured hint. A status not listed here, or an empty hint, hides the
     * hint view; for example, an unset hintTooDark means nothing shows on ERROR_TOO_DARK.
     */
    private fun showHint(status: DetectionStatus) {
        val text = when (status) {
            DetectionStatus.ERROR_TOO_DARK -> hintTooDark
            DetectionStatus.ERROR_TOO_NOISY -> hintTooNoisy
            DetectionStatus.ERROR_NOTHING_DETECTED -> hintNothingDetected
            DetectionStatus.OK_BUT_BAD_ANGLES -> hintBadAngles
            DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> hintBadAspectRatio
            DetectionStatus.OK_BUT_TOO_SMALL -> hintTooSmall
            DetectionStatus.OK -> hintDontMove
            else -> ""
        }
        binding.hint.text = text
        binding.hint.visibility = if (text.isEmpty()) GONE else VISIBLE
    }

    override fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel) {
        this.permissionViewModel = permissionViewModel
        // Same early return as in attachViewModel: without a lifecycle owner, the placeholder's
        // visibility never follows the permission, but its button still forwards clicks.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        permissionViewModel.cameraPermissionGranted.onEach {
            permissionBinding.cameraPermissionView.visibility = if (it) GONE else VISIBLE
        }.launchIn(scope)
    }

    override fun setCameraModule(cameraModule: CameraModule) = binding.galleroCameraView.setCameraModule(cameraModule)

    override fun setCameraPreviewMode(previewMode: CameraPreviewMode) = binding.galleroCameraView.setPreviewMode(previewMode)

    /**
     * Both branches pass true to the lock call; nothing here releases an orientation lock.
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) = when (cameraOrientationMode) {
        CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
        CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
    }
}
