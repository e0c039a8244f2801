/*
 * A camera view for document scanning: it shows a live preview with a finder overlay, shutter,
 * flash and cancel buttons, and a hint label that coaches the user. attachViewModel stores the
 * view model, routes contour-detection results into viewModel.updateDetectionStatus, and
 * subscribes to the view model's flows in the view tree's lifecycle scope. Two combined flows
 * drive the screen: detection status with the snapping flags picks and times the hint in
 * showUserGuidance, and the processing and snapping flags switch the camera mode in
 * updateCameraMode. Subscriptions start only if findViewTreeLifecycleOwner returns an owner, so
 * the attach calls must come after the view is in a window whose tree has a lifecycle owner.
 */
package io.gallero.sdk.ui.view.camera

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import app.scan.contour.ContourDetectorFrameHandler
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.docdetector.R
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import scannerview.CameraCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FinderDocumentScannerCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ICameraView {

    /**
     * Bundles the latest values of four view-model flows so that combine hands updateCameraMode a
     * single state object per emission.
     */
    private data class CameraViewState(
        val autoSnapping: Boolean,
        val forceUserGuidance: Boolean,
        val pictureProcessing: Boolean,
        val multiPage: Boolean
    )

    companion object {
        /**
         * How long a shown hint stays visible before hideHintRunnable hides it: 5000 ms.
         */
        private const val HINT_DELAY_MS = 5000L
        /**
         * Delay after the camera opens before the shutter gets its click listener; because
         * snapEvent checks hasOnClickListeners, a snap requested within this first second is
         * dropped.
         */
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
    }

    /**
     * Read once in init, where it decides whether the hint is moved into the finder, and again on
     * every updateAutoSnappingState call; setting it later only affects the second use.
     */
    var finderViewEnabled = true

    /**
     * Once a view model is attached, the new value takes effect at once: the current required
     * ratios are pushed to the scanner, or an empty list lifts the constraint. Before that, only
     * the field is stored, and subscribeViews reads it when requiredAspectRatio emits.
     */
    var lockDocumentAspectRatioToFinder = true
        set(value) {
            if (::viewModel.isInitialized) {
                if (value) {
                    binding.documentScannerView.viewController.requiredAspectRatios = viewModel.requiredAspectRatio.value
                } else {
                    binding.documentScannerView.viewController.requiredAspectRatios = emptyList()
                }
            }
            field = value
        }

    /**
     * The polygon is shown only when this is true and auto snapping or forced guidance is on, as
     * computed in updateAutoSnappingState.
     */
    var polygonViewEnabled = false

    /**
     * Keeps the hint text but resets previousDetectionStatus, so a status that is still being
     * reported after the timeout shows its hint again instead of being skipped as a repeat.
     */
    private val hideHintRunnable: () -> Unit = {
        binding.hint.visibility = GONE
        previousDetectionStatus = null
    }

    /**
     * Holds the pending hide callbacks; showUserGuidance clears them whenever the hint changes.
     */
    private val hintHandler: Handler = Handler()

    var binding: GalleroSdkFinderViewBinding

    /**
     * Status whose hint is currently on screen; null means none, so the next status is always
     * shown.
     */
    private var previousDetectionStatus: DetectionStatus? = null
    /**
     * Custom hint texts. While one is left empty, showUserGuidance takes the text from the
     * matching theme attribute instead, so the theme must define each attribute whose custom
     * string stays empty.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintOffCenter: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String = ""
    var hintTooSmall: String = ""
    var hintDontMove: String = ""

    /**
     * The permission placeholder lives inside the main layout; its visibility follows
     * cameraPermissionGranted.
     */
    var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Set only by attachViewModel; the click listeners and detection callbacks read it, so a click
     * before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ICameraView.ViewModel

    init {
        // Inflates the layout and attaches it to this FrameLayout as the root.
        binding = GalleroSdkFinderViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView
        // Registers the top toolbar so the finder keeps clear of it.
        binding.documentScannerView.finderViewController.setViewAsTopSafeArea(binding.cameraTopToolbar)
        binding.cancel.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }

        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }

        // hide flash button in case when no flash in camera
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.flashBtn.visibility = GONE
        } else {
            binding.flashBtn.visibility = VISIBLE
        }
        // Init runs before any caller can change the properties, so these use the defaults
        // (polygon off, finder on); later values are applied in updateAutoSnappingState.
        binding.documentScannerView.polygonConfiguration.setPolygonEnabled(polygonViewEnabled)
        binding.documentScannerView.finderViewController.setFinderEnabled(finderViewEnabled)

        // Moves the hint into the finder placeholder so it is drawn inside the finder area. It is
        // removed from the root first because a view can have only one parent, and addView on a
        // parented view throws IllegalStateException. Its original layout params are reused in the
        // new ConstraintLayout.
        if (finderViewEnabled) {
            val hint = binding.hint
            val layoutParams = hint.layoutParams
            binding.root.removeView(hint)
            val finderController = binding.documentScannerView.finderViewController
            val constraintLayout = ConstraintLayout(context)
            constraintLayout.addView(hint, layoutParams)
            finderController.addFinderPlaceholder(constraintLayout)
        }

    }

    /**
     * The caller must set the hint text first, since the accessibility announcement reads the
     * current text. The scheduled hide then fires 5000 ms later unless showUserGuidance cancels it
     * for a newer hint.
     */
    private fun displayHint(
        detectionStatus: DetectionStatus?
    ) {
        binding.hint.visibility = VISIBLE
        binding.hint.announceForAccessibility(binding.hint.text)
        hintHandler.postDelayed({ hideHintRunnable() }, HINT_DELAY_MS)
    }

    /**
     * Unlike hideHintRunnable, this also clears the text; callers reset previousDetectionStatus
     * themselves.
     */
    private fun hideHint() {
        binding.hint.text = ""
        binding.hint.visibility = GONE
    }

    /**
     * Disabling the shutter blocks a second capture while one is in flight; it is enabled again
     * only when updateCameraMode sees pictureProcessing false.
     */
    private fun makeSnap() {
        binding.shutterBtn.isEnabled = false
        binding.documentScannerView.viewController.takePicture(false)
    }

    /**
     * True only in manual mode with forced guidance and a status good enough to shoot. For
     * example, autoSnapping=false, forceUserGuidance=true and OK_BUT_BAD_ASPECT_RATIO with
     * ignoreBadAspectRatio=true gives true, so the hint is hidden.
     */
    private fun manualSnapGuidanceStatusOk(
        autoSnapping: Boolean,
        forceUserGuidance: Boolean,
        detectionStatus: DetectionStatus?,
    ) = !autoSnapping && forceUserGuidance && when (detectionStatus) {
        DetectionStatus.OK -> true
        DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> viewModel.ignoreBadAspectRatio.value
        else -> false
    }

    /**
     * Manual mode without guidance: no hints are shown at all.
     */
    private fun manualSnapNoGuidance(
        forceUserGuidance: Boolean,
        autoSnapping: Boolean
    ) = !forceUserGuidance && !autoSnapping

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        viewModel.pageSnapped(image, captureInfo)
    }

    /**
     * Each frame result is mapped to view-model calls. A success yields the frame's detection
     * status, and a Failure is reported as an invalid license. The handler returns false for every
     * frame.
     */
    private fun setContourDetector(contourDetector: ContourDetector) {
        binding.documentScannerView.setupDetection(contourDetector, { frame ->
            if (frame is ContourResult.DetectionSuccess) {
                val detectionResult =
                    (frame.value as ContourDetectorFrameHandler.DetectedFrame).detectionStatus
                viewModel.updateDetectionStatus(detectionResult)
            } else if (frame is ContourResult.Failure) {
                viewModel.onLicenseInvalid()
            }
            false
        }, object : CameraCallback {
            // updateFlashState acts only if viewModel.cameraOpened is already true, and that is
            // checked before onCameraOpened is called here. The shutter becomes clickable
            // TAKE_PICTURE_BTN_DELAY_MILLIS after opening.
            override fun onCameraOpen() {
                binding.documentScannerView.cameraConfiguration.setShutterSound(viewModel.shutterSoundEnabled.value)
                updateFlashState(viewModel.flash.value)
                viewModel.onCameraOpened()
                binding.documentScannerView.postDelayed({
                    binding.shutterBtn.setOnClickListener { makeSnap() }
                }, TAKE_PICTURE_BTN_DELAY_MILLIS)
            }

            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@FinderDocumentScannerCameraView.onPictureTaken(image, captureInfo)
            }
        })
    }

    /**
     * Decides which hint to show for the newest status. For example, if ERROR_TOO_DARK arrives on
     * many frames, only the first shows the hint; the rest return early as repeats. After 5000 ms
     * the hide resets previousDetectionStatus, so a frame that is still too dark shows the hint
     * again.
     */
    private fun showUserGuidance(
        detectionStatus: DetectionStatus?,
        autoSnapping: Boolean,
        forceUserGuidance: Boolean
    ) {

        // don't show guidance if both auto snapping is off and user guidance are off, e.g. no auto snapping
        // or if manualSnap is on and ok result, no need to show
        val isManualSnapAndDetectionOk =
            manualSnapGuidanceStatusOk(autoSnapping, forceUserGuidance, detectionStatus)

        if (isManualSnapAndDetectionOk || manualSnapNoGuidance(forceUserGuidance, autoSnapping)) {
            hideHint()
            previousDetectionStatus = null
            return
        }

        if (previousDetectionStatus == detectionStatus) {
            return
        }

        // Cancels the pending hide of the previous hint so the new one gets its full display time.
        hintHandler.removeCallbacksAndMessages(null)

        when (detectionStatus) {
            DetectionStatus.ERROR_TOO_DARK -> {
                if (hintTooDark == "") {
                    context.withStyledAttributes(attrs = intArrayOf(R.attr.too_dark_hint)) {
                        getResourceId(0, 0).also {
                            binding.hint.setText(it)
                        }
                    }
                } else {
                    binding.hint.text = hintTooDark
                }
            }
            DetectionStatus.OK_OFF_CENTER -> {
                if (hintOffCenter == "") {
                    context.withStyledAttributes(attrs = intArrayOf(R.attr.off_center_hint)) {
                        getResourceId(0, 0).also {
                            binding.hint.setText(it)
                        }
                    }
                } else {
                    binding.hint.text = hintOffCenter
                }
            }
            DetectionStatus.ERROR_TOO_NOISY -> {
                if (hintTooNoisy == "") {
                    context.withStyledAttributes(attrs = intArrayOf(R.attr.too_noisy_hint)) {
                        getResourceId(0, 0).also {
                            binding.hint.setText(it)
                        }
                    }
                } else {
                    binding.hint.text = hintTooNoisy
                }
            }
            DetectionStatus.ERROR_NOTHING_DETECTED -> {
                if (hintNothingDetected == "") {
                    context.withStyledAttributes(attrs = intArrayOf(R.attr.nothing_detected_hint)) {
                        getResourceId(0, 0).also {
                            binding.hint.setText(it)
                        }
                    }
                } else {
                    binding.hint.text = hintNothingDetected
                }
            }
            DetectionStatus.OK_BUT_BAD_ANGLES -> {
                if (hintBadAngles == "") {
                    context.withStyledAttributes(attrs = intArrayOf(R.attr.bad_angles_hint)) {
                        getResourceId(0, 0).also {
                            binding.hint.setText(it)
                        }
                    }
                } else {
                    binding.hint.text = hintBadAngles
                }
            }
            // When the view model ignores a bad aspect ratio, this status gets the same "don't
            // move" hint as OK.
            DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> {
                if (viewModel.ignoreBadAspectRatio.value) {
                    // handle like OK
                    if (hintDontMove == "") {
                        context.withStyledAttributes(attrs = intArrayOf(R.attr.dont_move_hint)) {
                            getResourceId(0, 0).also {
                                binding.hint.setText(it)
                            }
                        }
                    } else {
                        binding.hint.text = hintDontMove
                    }
                } else {
                    if (hintBadAspectRatio == "") {
                        context.withStyledAttributes(attrs = intArrayOf(R.attr.bad_aspect_ratio_hint)) {
                            getResourceId(0, 0).also {
                                binding.hint.setText(it)
                            }
                        }
                    } else {
                        binding.hint.text = hintBadAspectRatio
                    }
                }
            }
            DetectionStatus.OK_BUT_TOO_SMALL -> {
                if (hintTooSmall == "") {
                    context.withStyledAttributes(attrs = intArrayOf(R.attr.too_small_hint)) {
                        getResourceId(0, 0).also {
                            binding.hint.setText(it)
                        }
                    }
                } else {
                    binding.hint.text = hintTooSmall
                }
            }
            // Reached only outside the manual-with-forced-guidance case, for example while auto
            // snapping is on.
            DetectionStatus.OK -> {
                if (hintDontMove == "") {
                    context.withStyledAttributes(attrs = intArrayOf(R.attr.dont_move_hint)) {
                        getResourceId(0, 0).also {
                            binding.hint.setText(it)
                        }
                    }
                } else {
                    binding.hint.text = hintDontMove
                }
            }
            else -> {
                hideHint()
                previousDetectionStatus = null
                return
            }
        }

        // Recorded before display so repeats of this status are skipped until it changes or the
        // hint times out.
        previousDetectionStatus = detectionStatus

        displayHint(detectionStatus)
    }

    /**
     * Does nothing if the view has no lifecycle owner yet.
     */
    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.run {
            viewModel.cameraPermissionGranted.onEach {
                updateCameraPermissionView(it)
            }.launchIn(this)
        }
    }

    private fun subscribeViews(viewModel: ICameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.run {
            // Resumes or pauses the scanner preview as the view model reports the camera opened or
            // closed.
            viewModel.cameraOpened.onEach { isOpened ->
                if (isOpened) {
                    binding.documentScannerView.viewController.onResume()
                } else {
                    binding.documentScannerView.viewController.onPause()
                }
            }.launchIn(this)

            viewModel.stopNewFrames.onEach {
                // stopNewFrames is the inverse of frame processing: true stops it.
                binding.documentScannerView.viewController.setFrameProcessingEnabled(!it)
            }.launchIn(this)

            viewModel.flash.onEach {
                updateFlashState(it)
            }.launchIn(this)

            // The finder always shows the required ratios; the scanner enforces them only while
            // lockDocumentAspectRatioToFinder is true.
            viewModel.requiredAspectRatio.onEach {
                binding.documentScannerView.finderViewController.setRequiredAspectRatios(it)
                if (lockDocumentAspectRatioToFinder) {
                    binding.documentScannerView.viewController.requiredAspectRatios = it
                } else {
                    binding.documentScannerView.viewController.requiredAspectRatios = emptyList()
                }
            }.launchIn(this)

            // combine waits until all four flows have emitted once, then emits on every change of
            // any of them.
            combine(
                viewModel.autoSnapping,
                viewModel.forceUserGuidance,
                viewModel.pictureProcessing,
                viewModel.multiPage
            ) { autoSnapping, forceUserGuidance, pictureProcessing, multiPage ->
                CameraViewState(autoSnapping, forceUserGuidance, pictureProcessing, multiPage)
            }.onEach {
                updateCameraMode(it)
            }.launchIn(this)


            // Here the combine lambda does the work itself, with no onEach: it posts
            // showUserGuidance to the hint's message queue, so hint updates run on the UI thread
            // in arrival order.
            combine(
                viewModel.autoSnapping,
                viewModel.forceUserGuidance,
                viewModel.detectionStatus
            ) { autoSnapping, forceUserGuidance, detectionStatus ->
                binding.hint.post {
                    showUserGuidance(
                        detectionStatus,
                        autoSnapping,
                        forceUserGuidance
                    )
                }
            }.launchIn(this)

            // A null sensitivity leaves the scanner's current setting unchanged.
            viewModel.autosnapSensitivity.onEach {
                it?.let {
                    binding.documentScannerView.viewController.setAutoSnappingSensitivity(it)
                }
            }.launchIn(this)

            viewModel.ignoreBadAspectRatio.onEach {
                binding.documentScannerView.viewController.setIgnoreBadAspectRatio(it)
            }.launchIn(this)

            // A snap request is honoured only after the shutter listener exists, which is at least
            // TAKE_PICTURE_BTN_DELAY_MILLIS after the camera opens.
            viewModel.snapEvent.onEach {
                if (binding.shutterBtn.hasOnClickListeners()) {
                    makeSnap()
                }
            }.launchIn(this)
        }
    }

    /**
     * Frames are processed whenever auto snapping or forced guidance needs detection. For example,
     * autoSnap=false and forceUserGuidance=true keeps frame processing on, shows the manual button
     * and turns auto snapping off.
     */
    private suspend fun updateAutoSnappingState(autoSnap: Boolean, forceUserGuidance: Boolean) {
        binding.documentScannerView.polygonConfiguration.setPolygonEnabled(polygonViewEnabled && (autoSnap || forceUserGuidance))
        binding.documentScannerView.finderViewController.setFinderEnabled(finderViewEnabled)
        binding.documentScannerView.viewController.setFrameProcessingEnabled(autoSnap || forceUserGuidance)

        if (autoSnap) {
            binding.shutterBtn.showAutoButton()
            findViewTreeLifecycleOwner()?.run {
                lifecycleScope.launch {
                    delay(TAKE_PICTURE_BTN_DELAY_MILLIS)
                }
            }
        } else {
            binding.shutterBtn.showManualButton()
        }

        binding.documentScannerView.viewController.setAutoSnappingEnabled(autoSnap)
    }

    /**
     * While a picture is processing, frames, auto snapping, the polygon and the hint are switched
     * off, and the shutter slides out. Otherwise, updateAutoSnappingState restores the detection
     * settings, the preview and focus restart, and the shutter slides back in unless the view
     * model hides it.
     */
    private suspend fun updateCameraMode(viewState: CameraViewState) {
        binding.progressView.visibility = if (viewState.pictureProcessing) VISIBLE else GONE
        binding.flashBtn.isEnabled = !viewState.pictureProcessing
        binding.shutterBtn.isEnabled = !viewState.pictureProcessing
        if (viewState.pictureProcessing) {
            binding.documentScannerView.viewController.setFrameProcessingEnabled(false)
            binding.documentScannerView.viewController.setAutoSnappingEnabled(false)
            binding.fadeAnimationView.startProgressAnimation()
            binding.documentScannerView.polygonConfiguration.setPolygonEnabled(false)
            binding.hint.visibility = GONE
            TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
            binding.shutterBtn.visibility = GONE
        } else {
            binding.fadeAnimationView.stopProgressAnimation()
            updateAutoSnappingState(viewState.autoSnapping, viewState.forceUserGuidance)
            binding.cameraTopToolbar.visibility = VISIBLE
            binding.documentScannerView.viewController.continuousFocus()
            binding.documentScannerView.viewController.startPreview()
            if (!viewModel.shutterButtonHidden) {
                TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
                binding.shutterBtn.visibility = VISIBLE
            }
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    /**
     * A flash change that arrives before the camera opens is not applied here; onCameraOpen
     * applies the current value later.
     */
    private fun updateFlashState(flash: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.documentScannerView.viewController.useFlash(flash)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        // Stored before subscribing because the enable-camera button's listener reads it.
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        // Stored first because the detection callbacks and every subscription read viewModel.
        this.viewModel = viewModel
        setContourDetector(viewModel.scanner)
        subscribeViews(viewModel)
    }

    fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.documentScannerView.applyCameraSettings(cameraUiSettings)
    }

    /**
     * The camera is closed before the view is detached.
     */
    override fun onDetachedFromWindow() {
        binding.documentScannerView.viewController.closeCamera()
        super.onDetachedFromWindow()
    }

    /**
     * Sets the camera module.
     */
    override fun setCameraModule(cameraModule: CameraModule) {
        binding.documentScannerView.cameraConfiguration.setCameraModule(cameraModule)
    }

    /**
     * Sets the camera orientation mode.
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        binding.documentScannerView.cameraConfiguration.setCameraOrientationMode(cameraOrientationMode)
    }

    /**
     * Sets the camera preview mode.
     */
    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.documentScannerView.cameraConfiguration.setCameraPreviewMode(cameraPreviewMode)
    }
}
