/*
 * A FrameLayout that shows a camera preview with a finder overlay, flash and cancel buttons and a
 * permission placeholder, and feeds preview frames to a generic text recognizer. attachViewModel
 * supplies the recognizer from the view model's scanner, attaches a frame handler to the camera
 * view and subscribes to the view model's flows. Each emitted TextDataScannerStep reconfigures the
 * recognizer, the shake-pause delay, the guidance text, the zoom and the finder size. Recognition
 * results come back through handle, which passes them to the view model only when the
 * ShakePauseController allows it. The lifecycle hooks pause and resume both the camera and the
 * pause controller.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkGenericTextCameraViewBinding
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkGenericTextDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import io.gallero.textrecognition.GenericTextRecognitionResult
import io.gallero.textrecognition.GenericTextRecognizer
import io.gallero.textrecognition.TextFilterStrategy
import io.gallero.textrecognition.TextRecognitionFrameHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.CameraPreviewMode
class TextDataCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ITextDataCameraView, TextRecognitionFrameHandler.ResultHandler {
    private lateinit var genericTextRecognizer: GenericTextRecognizer
    /**
     * Gates recognition results in handle; its delayAfterMove is set per step and it is resumed
     * and paused with window attachment.
     */
    private val pauseController = ShakePauseController(context)

    /**
     * Lateinit: the click listeners, updateFlashState and handle all read it, so attachViewModel
     * has to run before any of them.
     */
    private lateinit var viewModel: ITextDataCameraView.ViewModel
    private lateinit var frameHandler: TextRecognitionFrameHandler
    private lateinit var permissionViewModel: IPermissionViewModel

    internal var binding: GalleroSdkGenericTextCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal var descriptionBinding: GalleroSdkGenericTextDescriptionViewBinding

    init {
        binding = GalleroSdkGenericTextCameraViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        permissionBinding = binding.cameraPermissionView
        // The description views are looked up inside the same inflated root as the main binding.
        descriptionBinding = GalleroSdkGenericTextDescriptionViewBinding.bind(binding.root)

        binding.cancelView.setOnClickListener {
            viewModel.onCancelClicked()
        }
        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }
        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
        // Initial physical zoom of 1.4; per-step zoom is applied to the finder overlay, not here.
        binding.galleroCameraView.apply {
            setPhysicalZoom(DEFAULT_ZOOM_LEVEL)
        }

        // These 40 dp and 4:1 finder defaults only hold until the first step from currentStep
        // replaces them.
        binding.finderOverlay.apply {
            setFixedFinderHeight(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, DEFAULT_FINDER_HEIGHT, resources.displayMetrics
                ).toInt()
            )
            setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                VISIBLE
            } else {
                INVISIBLE
            }
        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    @Suppress("TooGenericExceptionCaught", "NestedBlockDepth")
    private fun doOnCameraOpened() {
        binding.galleroCameraView.setShutterSound(false)
        binding.galleroCameraView.continuousFocus()
        // Flash changes made before the camera opened were skipped by updateFlashState, so the
        // current value is applied here.
        updateFlashState(viewModel.flash.value)
        binding.galleroCameraView.addFrameHandler(object : FrameHandler {
            override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
                // Gives the word-box preview the size and orientation of each preview frame, which
                // it uses with the boxes set in handle.
                binding.wordboxPreview.setFrameWidth(previewFrame.width)
                binding.wordboxPreview.setFrameHeight(previewFrame.height)
                binding.wordboxPreview.setFrameOrientation(previewFrame.orientation)
                return false
            }

        })
    }

    private fun setGenericTextRecognizer(genericTextRecognizer: GenericTextRecognizer) {
        this.genericTextRecognizer = genericTextRecognizer
        // The recognizer must be set before subscribeViews runs, because each currentStep emission
        // calls configureScannerForStep, which uses genericTextRecognizer.
        this.frameHandler = TextRecognitionFrameHandler.createAndAttach(binding.galleroCameraView, genericTextRecognizer)
        this.frameHandler.addResultHandler(this)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        viewModel.cameraPermissionGranted.onEach {
            updateCameraPermissionView(it)
        }.launchIn(findViewTreeLifecycleOwner()?.lifecycleScope ?: return)
    }

    private fun subscribeViews(viewModel: ITextDataCameraView.ViewModel) {
        viewModel.cameraOpened.onEach {
            if (it) {
                binding.galleroCameraView.onResume()
            } else {
                binding.galleroCameraView.onPause()
            }
        }.launchIn(findViewTreeLifecycleOwner()?.lifecycleScope ?: return)
        viewModel.flash
            .onEach {
                updateFlashState(it)
            }
            .launchIn(findViewTreeLifecycleOwner()?.lifecycleScope ?: return)
        viewModel.stopNewFrames
            .onEach {
                // Sets the handler to the opposite of the flag, so a false emission turns frames
                // back on even after handle disabled them.
                frameHandler.isEnabled = !it
            }
            .launchIn(findViewTreeLifecycleOwner()?.lifecycleScope ?: return)
        viewModel.currentStep.onEach {
            configureScannerForStep(it)
        }.launchIn(findViewTreeLifecycleOwner()?.lifecycleScope ?: return)
    }

    private fun updateCameraPermissionView(permissionGranted: Boolean) {
        permissionBinding.cameraPermissionView.visibility =
            if (permissionGranted) GONE else VISIBLE
    }

    private fun updateFlashState(isFlashOn: Boolean) {
        // Compared with true so that a null value also counts as not opened.
        if (viewModel.cameraOpened.value == true) {
            binding.flashBtn.isChecked = isFlashOn
            binding.galleroCameraView.useFlash(isFlashOn)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: ITextDataCameraView.ViewModel) {
        this.viewModel = viewModel
        setGenericTextRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    fun configureScannerForStep(step: TextDataScannerStep) {
        // Every recognizer setting is replaced on each step, so nothing from an earlier step
        // carries over.
        genericTextRecognizer.setValidationEnabled(step.shouldMatchSubstring)

        val validationPattern: String? = step.pattern
        // The step's validation callback is handed to the recognizer with its pattern
        genericTextRecognizer.setLanguage(validationPattern, step.validationCallback)

        genericTextRecognizer.applyConfiguration(step.cleanRecognitionResultCallback)

        genericTextRecognizer.setCharWhitelist(step.allowedSymbols)
        genericTextRecognizer.setFilterStrategy(step.textFilterStrategy)
        // -1 means no explicit value: derive it from the filter strategy
        pauseController.delayAfterMove = when (step.significantShakeDelay) {
            -1L -> {
                when {
                    step.textFilterStrategy != TextFilterStrategy.Document -> DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD
                    else -> 0
                }
            }
            else -> {
                step.significantShakeDelay
            }
        }
        descriptionBinding.finderDescription.setText(step.guidanceText)
        binding.finderOverlay.zoomLevel = step.preferredZoom
        // The height is given in dp and converted to pixels with the display density and then
        // truncated; for example, 70 dp at density 2.625 is 183.75, which becomes 183 px.
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (step.unzoomedFinderHeight == -1f) {
                    when (step.textFilterStrategy) {
                        TextFilterStrategy.LcdDotMatrixDisplay,
                        TextFilterStrategy.LicensePlateML,
                        TextFilterStrategy.LicensePlateClassic -> {
                            DEFAULT_FINDER_LCD_HEIGHT
                        }
                        else -> {
                            DEFAULT_FINDER_HEIGHT
                        }
                    }
                } else {
                    step.unzoomedFinderHeight
                },
                resources.displayMetrics
            ).toInt()
        )
        binding.finderOverlay.setRequiredAspectRatios(listOf(step.aspectRatio))
    }

    /**
     * Results that arrive while the pause controller says no are dropped, and failed detections
     * are still forwarded to the view model.
     */
    override fun handle(result: ContourResult<GenericTextRecognitionResult, LicenseException>): Boolean {
        if (pauseController.check()) {
            viewModel.genericTextScanned(result)
            if (result is ContourResult.DetectionSuccess) {
                if (result.value.validationSuccessful) {
                    // A validated match stops new frames here, and a later false from
                    // stopNewFrames can turn them back on.
                    frameHandler.isEnabled = false
                }
                // post queues the word-box update onto the UI thread's message queue.
                post {
                    binding.wordboxPreview.setWordBoxes(result.value.wordBoxes)
                }
            }
        }
        return false
    }

    /**
     * Picks CameraX or the CWAC camera from the settings and registers the open callback that
     * finishes camera setup.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX)
                GalleroCameraView.CameraType.CAMERA_X
            else
                GalleroCameraView.CameraType.CWAC_CAMERA
        )

        binding.galleroCameraView.apply {
            setPreviewMode(CameraPreviewMode.FILL_IN)
            setCameraOpenCallback {
                doOnCameraOpened()
            }
        }
    }

    /**
     * Resumes the shake detection that onDetachedFromWindow paused.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // The camera is paused on detach whatever cameraOpened last emitted.
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the camera's orientation lock as it was.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> {
                binding.galleroCameraView.lockToPortrait(true)
            }
            CameraOrientationMode.LANDSCAPE -> {
                binding.galleroCameraView.lockToLandscape(true)
            }
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Heights are in dp; the 4:1 ratio and 1.4 zoom are used only at init, before a step provides
     * its own values.
     */
    companion object {
        private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(width = 4.0, height = 1.0)
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        private const val DEFAULT_FINDER_HEIGHT = 40f
        private const val DEFAULT_FINDER_LCD_HEIGHT = 70f
        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD = 1000L
    }

}
