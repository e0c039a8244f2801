/*
 * Hosts a camera preview with a document finder, a generic-document overlay, guidance hints and
 * flash, capture and cancel buttons, and drives them from a workflow view model. initCameraView
 * must run first: it creates the frame handler and auto-snapping controller that the lateinit
 * fields, the view-model attach and the step switching all use. attachViewModel and
 * attachPermissionViewModel then collect the models' flows in the view tree's lifecycle scope.
 * Each analyzed frame reaches workflowFrameResultHandler, which posts a hint and forwards the
 * detection to the view model. A snapped picture halts detection and goes to pageSnapped.
 */
package io.gallero.sdk.ui.view.workflow

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.CameraPreviewMode as PreviewMode
import io.gallero.sdk.ui.workflow.databinding.WorkflowCameraViewsBinding
import io.gallero.sdk.R
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.toFinderAspectRatios
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.camera.WorkflowAutoSnappingController
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WorkflowCameraView : FrameLayout, IWorkflowCameraView {

    /**
     * Inflated with attachToParent set to true, so the layout's children join this FrameLayout
     * during property initialization, before the init block below reads them.
     */
    val binding = WorkflowCameraViewsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned in init from the placeholder included in the main binding;
     * updateCameraPermissionView toggles its inner view.
     */
    var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * These lateinit fields are set by initCameraView, attachViewModel and
     * attachPermissionViewModel. A button click or flow callback that runs before its setter
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var workflowFrameHandler: WorkflowFrameHandler
    private lateinit var autoSnappingController: WorkflowAutoSnappingController
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var viewModel: IWorkflowCameraView.ViewModel
    /**
     * Holds the last frame data whose hint is on screen. showUserGuidance compares against it with
     * == so a repeated result does not restart the hide timer. hideHint clears it.
     */
    private var previousDetectionResult: WorkflowFrameHandler.DetectedFrameData? = null

    /**
     * Caller-supplied hint texts. An empty value makes setHint fall back to the string resource
     * behind the matching theme attribute.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String = ""
    var hintOffCenter: String = ""
    var hintTooSmall: String = ""
    var hintDontMove: String = ""

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so hint
     * hiding runs on that thread.
     */
    private val hintHandler = Handler()
    /**
     * Stored once so the same runnable is posted every time; showUserGuidance cancels it through
     * removeCallbacksAndMessages(null).
     */
    private val hideHintRunnable = { hideHint() }

    /**
     * Called with each contour result from the frame handler, and returns false in every branch.
     * The guidance update is posted to the guidance view so it runs on that view's thread.
     */
    private val workflowFrameResultHandler: WorkflowFrameHandler.ResultHandler =
        WorkflowFrameHandler.ResultHandler { contourResult ->
            if (contourResult is ContourResult.DetectionSuccess) {
                val frameData = contourResult.value
                // A frame with no step result is dropped: no hint is shown and the view model is
                // not told.
                val workflowStepResult = frameData.workflowStepResult ?: return@ResultHandler false
                if (workflowStepResult.step.wantsCapturedPage) {
                    // Hints are suppressed while a snapped picture is being processed, since the
                    // guidance view is hidden then.
                    if (!viewModel.pictureProcessing.value) {
                        with(binding.guidanceView) {
                            post {
                                showUserGuidance(frameData)
                            }
                        }
                    }
                }
                // Forwarded whether or not the step wants a captured page.
                viewModel.onNewDetectionResult(frameData)
            } else if (contourResult is ContourResult.Failure) {
                // Any Failure result is reported to the view model as an invalid license.
                viewModel.onLicenseInvalid()
            }
            false
        }

    val workflowScannersFactory: WorkflowScannersFactory? = null

    /**
     * Only the XML-inflation constructor is provided, so the view is created from a layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {

        permissionBinding = binding.cameraPermissionView

        binding.cancelButton.setOnClickListener {
            viewModel.onCancelClicked()
        }
        binding.flashButton.setOnClickListener {
            viewModel.onFlashClicked()
        }
        // Disabled at once to block a second shot. disablePreviousStep re-enables it when the next
        // step is applied.
        binding.captureButton.setOnClickListener {
            binding.captureButton.isEnabled = false
            binding.cameraContainer.takePicture(false)
        }
        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // INVISIBLE rather than GONE keeps the button's layout space on devices without a flash.
        binding.flashButton.visibility = if(context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
            View.VISIBLE else View.INVISIBLE
    }

    private fun closeCamera() {
        binding.cameraContainer.onPause()
    }

    /**
     * Resets the view to a neutral state before a new step. It removes the generic-document result
     * handler so that overlay gets no frames during a step that uses the finder. The finder's own
     * handler stays registered.
     */
    private fun disablePreviousStep() {
        binding.flashButton.isEnabled = true
        binding.captureButton.isEnabled = true
        workflowFrameHandler.isEnabled = false
        workflowFrameHandler.removeResultHandler(binding.workflowGenericDocument.workflowResultHandler)
        autoSnappingController.isEnabled = false
        binding.finder.visibility = GONE
        binding.finder.setRequiredAspectRatios(emptyList())
        binding.workflowGenericDocument.visibility = GONE
    }

    /**
     * Runs from the camera-open callback. The flash is reapplied here because updateFlashState
     * ignores changes while the camera is not open.
     */
    private fun onCameraOpenInit() {
        binding.cameraContainer.continuousFocus()
        updateFlashState(viewModel.flash.value)
        binding.cameraContainer.setShutterSound(viewModel.shutterSoundEnabled.value)
        viewModel.onCameraOpened()
    }

    /**
     * Turns off the flash, detection and auto-snapping so no further frames or automatic snaps
     * arrive while the view model processes the page.
     */
    private fun onPictureTaken(
        image: ByteArray,
        captureInfo: CaptureInfo
    ) {
        binding.cameraContainer.useFlash(false)
        workflowFrameHandler.isEnabled = false
        autoSnappingController.isEnabled = false
        viewModel.pageSnapped(image, captureInfo)
    }

    /**
     * Resolves a theme attribute to the string resource id it references, or 0 if the theme leaves
     * it unset. The finally block recycles the TypedArray even if reading throws.
     */
    @SuppressLint("ResourceType")
    private fun hintResourceText(@AttrRes attrRes: Int): Int {
        context.obtainStyledAttributes(intArrayOf(attrRes)).let { ta ->
            try {
                return ta.getResourceId(0, 0)
            } finally {
                ta.recycle()
            }
        }
    }

    private fun setHint(provided: String, @AttrRes fallbackRes: Int) {
        if (provided == "") {
            binding.guidanceView.setText(hintResourceText(fallbackRes))
        } else {
            binding.guidanceView.text = provided
        }
    }

    /**
     * For example, if the same frame data arrives twice within 5 s, the second call returns at
     * once. Otherwise the pending hide is cancelled, the new hint is shown, and a hide is
     * scheduled 5000 ms later.
     */
    private fun showUserGuidance(result: WorkflowFrameHandler.DetectedFrameData) {
        if (previousDetectionResult == result) return

        hintHandler.removeCallbacksAndMessages(null)

        when (result.detectionStatus) {
            DetectionStatus.OK -> setHint(hintDontMove, R.attr.hintDontMove)
            DetectionStatus.OK_BUT_TOO_SMALL -> setHint(hintTooSmall, R.attr.hintTooSmall)
            DetectionStatus.OK_BUT_BAD_ANGLES -> setHint(hintBadAngles, R.attr.hintBadAngles)
            // When the view model ignores bad aspect ratios, this status gets the same "don't
            // move" hint as OK.
            DetectionStatus.OK_BUT_BAD_ASPECT_RATIO ->
                if (viewModel.ignoreBadAspectRatio.value)
                    setHint(hintDontMove, R.attr.hintDontMove)
                else
                    setHint(hintBadAspectRatio, R.attr.hintBadAspectRatio)
            DetectionStatus.OK_OFF_CENTER -> setHint(hintOffCenter, R.attr.hintOffCenter)
            DetectionStatus.ERROR_NOTHING_DETECTED -> setHint(hintNothingDetected, R.attr.hintNothingDetected)
            DetectionStatus.ERROR_TOO_NOISY -> setHint(hintTooNoisy, R.attr.hintTooNoisy)
            DetectionStatus.ERROR_TOO_DARK -> setHint(hintTooDark, R.attr.hintTooDark)
            else -> {
                // Unlisted statuses hide the hint without scheduling a hide or recording the
                // result.
                binding.guidanceView.visibility = GONE
                return
            }
        }
        binding.guidanceView.visibility = VISIBLE

        hintHandler.postDelayed(hideHintRunnable, HINT_DELAY_MS)
        previousDetectionResult = result
    }

    /**
     * Clearing the stored result lets an identical detection show its hint again later.
     */
    private fun hideHint() {
        binding.guidanceView.visibility = GONE
        previousDetectionResult = null
    }

    /**
     * Closing the dialog by OK or by back triggers the dismiss listener, so the view model always
     * hears onErrorDialogClosed. Show modes other than DIALOG and TOAST display nothing.
     */
    private fun showWorkflowStepError(e: WorkflowStepError) {
        when (e.showMode) {
            WorkflowStepError.ShowMode.DIALOG -> {
                AlertDialog.Builder(context, R.style.AlertDialogStyle)
                    .setMessage(e.localizedDescription)
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.cancel() }
                    .setOnDismissListener { viewModel.onErrorDialogClosed() }
                    .create().show()
            }
            WorkflowStepError.ShowMode.TOAST -> {
                Toast.makeText(context, e.localizedDescription, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    /**
     * If no lifecycle owner is found, for example before the view is attached to a window, nothing
     * is collected. Collection stops when the owner's lifecycle scope is cancelled.
     */
    private fun subscribePermissionView(model: IPermissionViewModel) {
        findViewTreeLifecycleOwner()?.apply {
            model.cameraPermissionGranted
                .onEach { permissionGranted ->
                    updateCameraPermissionView(permissionGranted) }
                .launchIn(lifecycleScope)
        }
    }

    private fun subscribeViews(model: IWorkflowCameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.apply {

            // The view model decides when the preview runs: true resumes the camera and false
            // pauses it.
            model.cameraOpened
                .onEach { isOpened ->
                    if (isOpened) binding.cameraContainer.onResume()
                    else binding.cameraContainer.onPause()
                }
                .launchIn(lifecycleScope)

            model.flash
                .onEach { flashOn -> updateFlashState(flashOn) }
                .launchIn(lifecycleScope)

            model.errorProcessing
                .onEach { hasError -> updateErrorProcessing(hasError) }
                .launchIn(lifecycleScope)

            model.pictureProcessing
                .onEach { isProcessing -> updatePictureProcessing(isProcessing) }
                .launchIn(lifecycleScope)

            model.ignoreBadAspectRatio
                .onEach { ignoreAspectRatio -> autoSnappingController.setIgnoreBadAspectRatio(ignoreAspectRatio) }
                .launchIn(lifecycleScope)

            // Fires whenever any of the three flows emits. distinctUntilChanged filters only
            // repeated steps, so processing switching back to false reapplies the current step and
            // re-enables detection. A null step throws at step!!.
            combine(
                model.currentStep.distinctUntilChanged(),
                model.pictureProcessing,
                model.errorProcessing
            ) { step, isProcessing, hasError ->
                if (isProcessing || hasError) return@combine // workflow step not updated
                updateWorkflowStep(step!!)
            }.launchIn(lifecycleScope)

            model.workflowStepError
                .onEach { error -> showWorkflowStepError(error) }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * With no required aspect ratios, the generic-document overlay receives frames. Otherwise the
     * finder shows the ratios. Detection then runs for the given step.
     */
    private fun switchToScan(step: WorkflowStep) {
        if (step.requiredAspectRatios.isEmpty()) {
            binding.workflowGenericDocument.visibility = VISIBLE
            workflowFrameHandler.addResultHandler(binding.workflowGenericDocument.workflowResultHandler)
        } else {
            binding.finder.setRequiredAspectRatios(step.requiredAspectRatios.toFinderAspectRatios())
            binding.finder.visibility = VISIBLE
        }

        // start detection on current document
        workflowFrameHandler.workflowStep = step
        workflowFrameHandler.isEnabled = true
        // Auto-snapping is enabled only for steps that want a captured page. Other steps leave
        // capture to the button.
        if (step.wantsCapturedPage)
            autoSnappingController.isEnabled = true

        with(binding.stepTitle) {
            // An empty title or message hides its view instead of leaving a blank gap.
            visibility = if (step.title.isEmpty()) GONE else VISIBLE
            text = step.title
        }

        with(binding.stepMessage) {
            visibility = if (step.message.isEmpty()) GONE else VISIBLE
            text = step.message
        }
    }

    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) permissionBinding.cameraPermissionView.visibility = GONE
        else permissionBinding.cameraPermissionView.visibility = VISIBLE
    }

    /**
     * This only disables controls. When hasError turns false, the step subscription calls
     * updateWorkflowStep, which restores them.
     */
    private fun updateErrorProcessing(hasError: Boolean) {
        if (hasError) {
            binding.flashButton.isEnabled = false
            binding.captureButton.isEnabled = false
            workflowFrameHandler.isEnabled = false
            autoSnappingController.isEnabled = false
            binding.workflowGenericDocument.visibility = GONE
            binding.guidanceView.visibility = GONE
        }
    }

    /**
     * A flash change made before the camera opens is dropped. onCameraOpenInit reapplies the view
     * model's flash value.
     */
    private fun updateFlashState(flashOn: Boolean) {
        // flash can be unlocked after CameraView open only
        if (viewModel.cameraOpened.value) {
            binding.flashButton.isChecked = flashOn
            binding.cameraContainer.useFlash(flashOn)
        }
    }

    /**
     * Processing stops the preview and hides the capture controls. Ending it restores the flash,
     * focus and preview. Detection itself is re-enabled when the step subscription reapplies the
     * step.
     */
    private fun updatePictureProcessing(isProcessing: Boolean) {
        with(binding.pictureProcessingOverlay) {
            visibility =
                if (isProcessing) VISIBLE
                else GONE
        }
        if (isProcessing) {
            binding.flashButton.isEnabled = false
            binding.captureButton.isEnabled = false
            workflowFrameHandler.isEnabled = false
            autoSnappingController.isEnabled = false
            binding.workflowGenericDocument.visibility = GONE
            binding.captureButton.visibility = GONE
            binding.guidanceView.visibility = GONE
            binding.cameraContainer.stopPreview()
            binding.documentDetectionIndicatorsView.startProgressAnimation()
        } else {
            binding.cameraContainer.useFlash(viewModel.flash.value)
            binding.cameraContainer.continuousFocus()
            binding.cameraContainer.startPreview()
            binding.captureButton.visibility = VISIBLE
            binding.documentDetectionIndicatorsView.stopProgressAnimation()
        }
    }

    /**
     * Order matters: the previous step's handlers and views are cleared before the new step
     * registers its own.
     */
    private fun updateWorkflowStep(step: WorkflowStep) {
        disablePreviousStep()
        switchToScan(step)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionView(viewModel)
    }

    /**
     * Requires initCameraView to have run, because the factory setter and subscriptions touch
     * workflowFrameHandler and autoSnappingController.
     */
    override fun attachViewModel(viewModel: IWorkflowCameraView.ViewModel) {
        this.viewModel = viewModel
        setWorkflowScannersFactory(viewModel.workflowScannersFactory)
        subscribeViews(viewModel)
    }

    /**
     * The frame handler starts disabled until a step is applied. The finder's result handler is
     * registered here permanently, alongside this view's own handler.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.cameraContainer.setCameraType(if (cameraUiSettings.useCameraX) {
            GalleroCameraView.CameraType.CAMERA_X
        } else GalleroCameraView.CameraType.CWAC_CAMERA)

        workflowFrameHandler = WorkflowFrameHandler.attach(binding.cameraContainer).apply {
            isEnabled = false
            addResultHandler(binding.finder.workflowResultHandler)
            addResultHandler(workflowFrameResultHandler)
        }

        autoSnappingController = WorkflowAutoSnappingController.attach(
            binding.cameraContainer,
            workflowFrameHandler
        ).apply {
            isEnabled = false
        }

        binding.cameraContainer.setPreviewMode(PreviewMode.FILL_IN)
        // Once the camera opens, the capture listener is set again after 1000 ms with the same
        // action as in init.
        binding.cameraContainer.setCameraOpenCallback {  // inside the callback the camera is guaranteed to be open
            onCameraOpenInit()
            binding.cameraContainer.postDelayed({
                binding.captureButton.setOnClickListener {
                    binding.captureButton.isEnabled = false
                    binding.cameraContainer.takePicture(false)
                }
            }, TAKE_PICTURE_BTN_DELAY_MILLIS)
        }

        // register picture callback
        binding.cameraContainer.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@WorkflowCameraView.onPictureTaken(image, captureInfo)
            }
        })
    }

    /**
     * Only the camera is paused on detach. The flow collections continue until the lifecycle
     * owner's scope ends.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeCamera()
    }

    fun setAutosnappingSensitivity(sensitivity: Float) {
        autoSnappingController.setSensitivity(sensitivity)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.cameraContainer.setCameraModule(cameraModule)
    }

    /**
     * Other modes make no lock call, so the camera view keeps its existing orientation behaviour.
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT ->
                binding.cameraContainer.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE ->
                binding.cameraContainer.lockToLandscape(true)
            else -> Unit
        }
    }

    override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.cameraContainer.setPreviewMode(cameraPreviewMode)
    }

    /**
     * A null value leaves the frame handler's current factory unchanged.
     */
    fun setWorkflowScannersFactory(value: WorkflowScannersFactory?) {
        value?.let { workflowFrameHandler.workflowScannersFactory = it }
    }

    companion object {
        /**
         * How long a hint stays visible, and the delay before the capture listener is set again
         * after the camera opens.
         */
        private const val HINT_DELAY_MS: Long = 5_000
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS: Long = 1000
    }
}
