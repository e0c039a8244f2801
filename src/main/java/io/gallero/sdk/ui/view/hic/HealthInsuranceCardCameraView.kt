/*
 * Implements a camera screen for scanning health insurance cards: a FrameLayout holding the camera
 * preview, a finder overlay, flash and cancel buttons, a status text and a camera-permission
 * panel. The host configures the camera with initCameraView and the setters, then calls
 * attachPermissionViewModel and attachViewModel. attachViewModel builds the frame handler from the
 * view model's scanner and starts collecting its flows. Recognition results come back through
 * handle, which updates the status text and passes each result on to the view model. Button
 * clicks, stopNewFrames and flash updates read lateinit fields, so they fail if they happen before
 * the matching attach call.
 */
package io.gallero.sdk.ui.view.hic

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.use
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.CameraPreviewMode
import ehic.EhicRecognizer
import io.gallero.sdk.hicscanner.HealthInsuranceCardScannerFrameHandler
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicCameraViewBinding
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

class HealthInsuranceCardCameraView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), IHealthInsuranceCardCameraView, HealthInsuranceCardScannerFrameHandler.ResultHandler {

    internal val cameraBinding: GalleroSdkHicCameraViewBinding =
        GalleroSdkHicCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal val permissionBinding = cameraBinding.cameraPermissionView
    /**
     * Binds against the camera layout's root, so the description views must exist inside the
     * layout inflated into cameraBinding.
     */
    internal val descriptionBinding = GalleroSdkHicDescriptionViewBinding.bind(cameraBinding.root)

    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var viewModel: IHealthInsuranceCardCameraView.ViewModel
    private lateinit var healthInsuranceCardScannerFrameHandler: HealthInsuranceCardScannerFrameHandler

    init {
        // Runs once, after the placeholder is first laid out. If the placeholder is shorter than
        // extended_bottom_finder_inset, the finder's bottom inset is raised to that dimension in
        // pixels, rounded, for example 96.6 to 97.
        cameraBinding.finderBottomPlaceholder.doOnLayout { placeHolder ->
            if (placeHolder.height < resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                cameraBinding.finderOverlay.setFinderInset(
                    bottom = resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                )
            }
        }

        cameraBinding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        cameraBinding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        val hasFlash = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE, so the toolbar keeps its layout on devices without a flash.
        cameraBinding.flashBtn.isInvisible = !hasFlash

        // The finder allows only the 320:218 card ratio defined in the companion object.
        cameraBinding.finderOverlay.setRequiredAspectRatios(
            listOf(FINDER_ASPECT_RATIO)
        )
        cameraBinding.finderOverlay.setViewAsTopSafeArea(cameraBinding.cameraTopToolbar)


        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    /**
     * Registered as the camera-open callback in initCameraView. The flash state is read again here
     * because updateFlashState skips the hardware while the camera is closed.
     */
    private fun doOnCameraOpened() {
        with(cameraBinding.galleroCameraView) {
            // disable the shutter sound
            setShutterSound(false)
            // restore flash state from view model
            updateFlashState(viewModel.flash.value)

            continuousFocus()
        }
    }


    private fun setHicScanner(scanner: EhicRecognizer) {
        // The handler receives frames from this camera view and runs them through the given
        // recognizer. It must be set before subscribeViews, because the stopNewFrames collector
        // uses it.
        healthInsuranceCardScannerFrameHandler =
            HealthInsuranceCardScannerFrameHandler.factory.create(
                cameraBinding.galleroCameraView,
                scanner,
            )
        // Sends recognition results to handle on this view.
        healthInsuranceCardScannerFrameHandler.resultHandler = this
    }


    private fun subscribePermissionViewModel(permissionViewModel: IPermissionViewModel) {
        // If the view has no lifecycle owner yet, for example because it is not attached, nothing
        // is collected and the permission panel never changes.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            permissionViewModel.cameraPermissionGranted
                .onEach {
                    updateCameraPermissionView(it)
                }
                .launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    private fun subscribeViews(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        // Every collector runs in the lifecycle owner's scope, so collection stops when that
        // lifecycle is destroyed. With no owner, no subscription is made.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->

            viewModel.cameraOpened
                .onEach { isOpen ->
                    if (isOpen)
                        cameraBinding.galleroCameraView.onResume()
                    else
                        cameraBinding.galleroCameraView.onPause()
                }
                .launchIn(lifecycleOwner.lifecycleScope)

            // true pauses frame delivery to the recognizer, and false resumes it.
            viewModel.stopNewFrames
                .onEach { stop -> healthInsuranceCardScannerFrameHandler.setNewFramesEnabled(!stop) }
                .launchIn(lifecycleOwner.lifecycleScope)

            viewModel.flash
                .onEach { updateFlashState(it) }
                .launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.root.visibility = View.GONE
        } else {
            permissionBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * While the camera is closed, only the view model keeps the requested value. doOnCameraOpened
     * applies it to the button and camera later.
     */
    private fun updateFlashState(enabled: Boolean) {
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = enabled
            cameraBinding.galleroCameraView.useFlash(enabled)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        this.viewModel = viewModel
        setHicScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * View.post moves the text update onto the UI thread. A Failure passes null, which leaves the
     * current text unchanged. The result is forwarded to the view model whatever its type, and the
     * method always returns false to the handler.
     */
    override fun handle(result: ContourResult<HealthInsuranceCardRecognitionResult, LicenseException>): Boolean {
        when (result) {
            is ContourResult.DetectionSuccess -> descriptionBinding.finderDescription.post {
                showCurrentDetectionStatus(result.value?.status)
            }
            is ContourResult.Failure -> descriptionBinding.finderDescription.post {
                showCurrentDetectionStatus(null)
            }
        }

        viewModel.healthInsuranceCardScanned(result)
        return false
    }

    companion object {
        /**
         * 320 by 218 gives a width-to-height ratio of about 1.47.
         */
        private val FINDER_ASPECT_RATIO =
            FinderAspectRatio(width = 320.0, height = 218.0)
    }

    /**
     * Selects CameraX when the settings ask for it and CWAC otherwise. It also fixes the preview
     * to FILL_IN and hooks doOnCameraOpened to the camera-open event.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        with(cameraBinding.galleroCameraView) {
            setCameraType(
                if (cameraUiSettings.useCameraX) {
                    GalleroCameraView.CameraType.CAMERA_X
                } else {
                    GalleroCameraView.CameraType.CWAC_CAMERA
                }
            )
            setPreviewMode(CameraPreviewMode.FILL_IN)
            setCameraOpenCallback(this@HealthInsuranceCardCameraView::doOnCameraOpened)
        }
    }

    /**
     * The camera is paused on detach even if the cameraOpened flow still reports it as open.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        closeCamera()
    }

    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any mode other than PORTRAIT or LANDSCAPE leaves the camera's orientation lock as it
        // was.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    /**
     * Overrides the FILL_IN mode set in initCameraView when called afterwards.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Each status uses its custom text from the properties below when that text is not empty.
     * Otherwise it reads the string resource id from the matching theme attribute, and use
     * recycles the TypedArray. A null status leaves the text as it is.
     */
    private fun showCurrentDetectionStatus(
        currentDetectionStatus: HealthInsuranceCardDetectionStatus?
    ) {
        currentDetectionStatus?.let { status ->
            when (status) {
                // Example: with detectionStatusFailedDetectionText left as "", the text comes from
                // hic_detection_status_failed_detection_text in the current theme.
                HealthInsuranceCardDetectionStatus.FAILED_DETECTION -> {
                    if (detectionStatusFailedDetectionText == "") {
                        descriptionBinding.finderDescription.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(R.attr.hic_detection_status_failed_detection_text)
                            ).use { it.getResourceId(0, 0) }
                        )
                    } else {
                        descriptionBinding.finderDescription.text =
                            detectionStatusFailedDetectionText
                    }
                }
                HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION -> {
                    if (detectionStatusFailedValidationText == "") {
                        descriptionBinding.finderDescription.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(R.attr.hic_detection_status_failed_validation_text)
                            ).use { it.getResourceId(0, 0) }
                        )
                    } else {
                        descriptionBinding.finderDescription.text =
                            detectionStatusFailedValidationText
                    }
                }
                HealthInsuranceCardDetectionStatus.SUCCESS -> {
                    if (detectionStatusSuccessText == "") {
                        descriptionBinding.finderDescription.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(R.attr.hic_detection_status_success_text)
                            ).use { it.getResourceId(0, 0) }
                        )
                    } else {
                        descriptionBinding.finderDescription.text = detectionStatusSuccessText
                    }
                }
                else -> {
                    // Any status not handled above shows the default finder description.
                    if (detectionStatusDefaultText == "") {
                        descriptionBinding.finderDescription.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(R.attr.hic_finder_description)
                            ).use { it.getResourceId(0, 0) }
                        )
                    } else {
                        descriptionBinding.finderDescription.text = detectionStatusDefaultText
                    }
                }
            }
        }
    }

    /**
     * Custom texts for each detection status, read on every update. An empty string, the initial
     * value, means the theme attribute is used instead.
     */
    var detectionStatusSuccessText = ""
    var detectionStatusDefaultText = ""
    var detectionStatusFailedValidationText = ""
    var detectionStatusFailedDetectionText = ""
}
