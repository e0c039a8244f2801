/*
 * Hosts a barcode-scanning camera preview inside a FrameLayout and connects the inflated scanner
 * view to two view models that are attached after construction. The permission view model toggles
 * a permission placeholder and, on CameraX, restarts the preview once access is granted. The main
 * view model supplies the frame scanner and exposes flows for camera-open state, frame processing,
 * flash, auto-snap and barcode filter, each collected in the view tree's lifecycle scope.
 * Detection results, snapped pictures and overlay taps go back to that view model through a result
 * handler and a camera callback, while most setters forward to the scanner view's configuration or
 * controllers.
 */
package io.gallero.sdk.ui.view.barcode

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.barcode.BarcodeDetectorFrameHandler as BarcodeFrameResultHandler
import app.barcode.FrameScanner

import barcode2.BarcodeItem2

import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeDescriptionViewBinding
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kotlin.math.roundToInt

import barcodeui.BarcodeTextFormat
import controller.BarcodeScannerViewCallback as CameraCallback

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
/**
 * A view to render a Camera preview which will scan for Barcodes.
 */
class BarcodeCameraView : FrameLayout,
    IBarcodeCameraView {

    /**
     * Assigned only in attachViewModel. The click listeners, the result handler, the camera
     * callback and updateFlashState all read it, so any of them firing before attachViewModel
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IBarcodeCameraView.ViewModel
    /**
     * Assigned in attachPermissionViewModel and read when the enable-camera button is clicked.
     */
    private lateinit var permissionViewModel: IPermissionViewModel

    private var barcodeImageGenerationType: BarcodeImageGenerationType =
        BarcodeImageGenerationType.NONE

    /**
     * Each detection result is forwarded to viewModel.barcodeScanned. The field is read when a
     * result arrives, not when the handler is created, so it uses whichever model was attached
     * last.
     */
    private val barcodeFrameResultHandler = BarcodeFrameResultHandler.ResultHandler { result ->
        viewModel.barcodeScanned(result)
        false
    }

    /**
     * Inflated and attached to this view during property initialization, which runs before the
     * constructor body calls init, so init can already use it.
     */
    internal var cameraBinding: GalleroSdkBarcodeCameraViewBinding =
        GalleroSdkBarcodeCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set in init to the placeholder binding nested inside cameraBinding, so it is an alias rather
     * than a separate inflation.
     */
    internal lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    /**
     * The scanner view is passed only as the parent for layout params, since attachToRoot is
     * false. init then hands the root to the finder controller as its bottom placeholder.
     */
    internal val descriptionBinding =
        GalleroSdkBarcodeDescriptionViewBinding.inflate(LayoutInflater.from(context), cameraBinding.barcodeScannerView, false)

    /**
     * This is the only constructor, so the view always needs an AttributeSet, for example from XML
     * inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Specifies the format of the encoded barcode image.
     * Default state is [BarcodeImageGenerationType.NONE].
     */
    fun setBarcodeImageGenerationType(barcodeImageGenerationType: BarcodeImageGenerationType) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    private fun init() {
        cameraBinding.barcodeScannerView.finderViewController.addBottomPlaceholder(descriptionBinding.root)

        // If the description is already laid out with no pending request, its height is read now;
        // otherwise the check waits for its next layout. On either path, a height below the
        // extended_bottom_finder_inset dimension sets the bottom finder inset to that dimension
        // rounded. For example, a dimension of 96.6 px and a height of 80 px give an inset of 97.
        if (ViewCompat.isLaidOut(descriptionBinding.root) && !descriptionBinding.root.isLayoutRequested) {
            if (descriptionBinding.root.height < resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                cameraBinding.barcodeScannerView.finderViewController.setFinderInset(
                    bottom = resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                )
            }
        } else {
            descriptionBinding.root.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the check one-shot, so later size changes
                    // of the description do not adjust the inset again.
                    v.removeOnLayoutChangeListener(this)
                    if (v.height < resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                        cameraBinding.barcodeScannerView.finderViewController.setFinderInset(
                            bottom = resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                        )
                    }
                }
            })
        }


        permissionBinding = cameraBinding.cameraPermissionView
        cameraBinding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        cameraBinding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        // INVISIBLE keeps the button's layout space on devices without FEATURE_CAMERA_FLASH,
        // whereas GONE would collapse it.
        cameraBinding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) VISIBLE else INVISIBLE
        cameraBinding.barcodeScannerView.finderViewController.setViewAsTopSafeArea(cameraBinding.cameraTopToolbar)
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    private fun closeCamera() {
        // Only called from onDetachedFromWindow.
        cameraBinding.barcodeScannerView.viewController.onPause()
    }

    /**
     * Pushes the view model's current flash value to the button and camera, then notifies the view
     * model. updateFlashState does nothing unless viewModel.cameraOpened is already true.
     */
    private fun doOnCameraOpen() {
        updateFlashState(viewModel.flash.value)
        viewModel.onCameraOpened()
    }

    private fun setBarcodeDetector(scanner: FrameScanner) {
        cameraBinding.barcodeScannerView.setupBarcodeDetector(
            barcodeDetector = scanner,
            resultHandler = barcodeFrameResultHandler,
            callback = object : CameraCallback {
                override fun onCameraOpen() {
                    // On CameraX the open handling runs at once. Otherwise it is posted on the
                    // scanner view and runs CAMERA_OPENED_DELAY_MILLIS (300 ms) later, provided
                    // the view is still attached.
                    if (cameraBinding.barcodeScannerView.isCameraXEnabled) {
                        doOnCameraOpen()
                    } else {
                        cameraBinding.barcodeScannerView.postDelayed({
                            doOnCameraOpen()
                        }, CAMERA_OPENED_DELAY_MILLIS)
                    }
                }

                override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                    // The flash is switched off after every capture, before the image bytes and
                    // the captured orientation reach the view model.
                    cameraBinding.barcodeScannerView.viewController.useFlash(false)
                    viewModel.pageSnapped(image, captureInfo.imageOrientation)
                }

                override fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem2) {
                    viewModel.onSelectionOverlayBarcodeClicked(barcodeItem)
                }
            }
        )
    }

    private fun subscribePermissionViewModel(model: IPermissionViewModel) {
        // If no lifecycle owner is found in the view tree, for example before attachment, the
        // block is skipped and nothing is collected. Collection stops when the owner's
        // lifecycleScope is cancelled.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            model.cameraPermissionGranted
                .onEach {
                    updateCameraPermissionView(it)
                }
                .launchIn(scope)
        }
    }


    private fun subscribeViews(model: IBarcodeCameraView.ViewModel) {
        // Each flow gets its own collector in the same scope, so emissions from different flows
        // are handled independently. Like the permission subscription, nothing is collected if no
        // lifecycle owner is found.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            model.cameraOpened
                .onEach {
                    if (it) {
                        // This is the only onResume call on the view controller in this class, so
                        // the preview restarts after a pause only when cameraOpened emits true.
                        cameraBinding.barcodeScannerView.viewController.onResume()
                    } else {
                        cameraBinding.barcodeScannerView.viewController.onPause()
                    }
                }
                .launchIn(scope)

            model.stopNewFrames
                .onEach {
                    // Inverted mapping: stopNewFrames = true turns frame processing off, and false
                    // turns it back on.
                    cameraBinding.barcodeScannerView.viewController.setFrameProcessingEnabled(!it)
                }
                .launchIn(scope)

            model.flash
                .onEach { updateFlashState(it) }
                .launchIn(scope)

            model.autoSnapEnabled
                .onEach {
                    cameraBinding.barcodeScannerView.viewController.setAutoSnappingEnabled(it)
                }
                .launchIn(scope)

            model.barcodeFilter
                .onEach { barcodeFilter ->
                    cameraBinding.barcodeScannerView.viewController.setBarcodeFilter(barcodeFilter)
                }
                .launchIn(scope)
        }
    }

    /**
     * Both branches only toggle placeholder visibility; the preview restart happens solely when
     * CameraX is enabled.
     */
    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = GONE
            if (cameraBinding.barcodeScannerView.isCameraXEnabled) {
                cameraBinding.barcodeScannerView.viewController.restartPreview()
            }
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }


    private fun updateFlashState(enabled: Boolean) {
        // Flash values emitted while the camera is closed are dropped here, leaving the button
        // unchanged. doOnCameraOpen applies the latest value again later.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = enabled
            val isOn = enabled
            cameraBinding.barcodeScannerView.viewController.useFlash(isOn)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        // The field is stored before subscribing because the button listener reads
        // permissionViewModel.
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IBarcodeCameraView.ViewModel) {
        // Must come first: the detector callbacks, the result handler and updateFlashState read
        // this.viewModel once setup and subscriptions begin.
        this.viewModel = viewModel
        setBarcodeDetector(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * Performs a basic configuration on CameraView with low level flags from [CameraUiSettings]
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // setCameraPreviewMode is called afterwards, so after this method the preview mode is
        // FILL_IN whatever was set earlier through setCameraPreviewMode.
        cameraBinding.barcodeScannerView.applyCameraUiSettings(cameraUiSettings)
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraPreviewMode(CameraPreviewMode.FILL_IN)
    }

    override fun lockMinFocusDistance(locked: Boolean) {
        cameraBinding.barcodeScannerView.cameraConfiguration.lockMinFocusDistance(locked)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pauses the preview when the view leaves the window.
        closeCamera()
    }

    override fun setBarcodeHighlightedDelegate(barcodeHighlightDelegate: BarcodePolygonsView.BarcodeHighlightDelegate) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setBarcodeHighlightedDelegate(barcodeHighlightDelegate)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraOrientationMode(cameraOrientationMode)
    }

    /**
     * @param cameraPreviewMode defines how the preview from the camera will be displayed inside the view.
     * Default is [CameraPreviewMode.FILL_IN].
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setCameraPreviewMode(cameraPreviewMode)
    }

    override fun setCameraZoomFactor(zoomFactor: Float) {
        // The zoom factor is forwarded unchanged as the optical zoom level. Any clamping to the
        // range set through setCameraZoomRange happens in the camera configuration, not here.
        cameraBinding.barcodeScannerView.cameraConfiguration.setOpticalZoomLevel(zoomFactor)
    }

    override fun setCameraZoomRange(zoomRange: ZoomRange) {
        cameraBinding.barcodeScannerView.cameraConfiguration.setOpticalZoomRange(zoomRange)
    }

    override fun setSelectionOverlayEnabled(enabled: Boolean) {
        // This and the following overlay setters forward directly to the selection overlay
        // controller, with colors passed as packed Int color values.
        cameraBinding.barcodeScannerView.selectionOverlayController.setEnabled(enabled)
    }

    override fun setSelectionOverlayHighlightedPolygonColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setStrokeHighlightedColor(color)
    }

    override fun setSelectionOverlayHighlightedTextColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setTextHighlightedColor(color)
    }

    override fun setSelectionOverlayHighlightedTextContainerColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setTextContainerHighlightedColor(color)
    }

    override fun setSelectionOverlayPolygonColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setStrokeColor(color)
    }

    override fun setSelectionOverlayTextColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setTextColor(color)
    }

    override fun setSelectionOverlayTextContainerColor(color: Int) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setTextContainerColor(color)
    }

    override fun setSelectionOverlayTextFormat(format: BarcodeTextFormat) {
        cameraBinding.barcodeScannerView.selectionOverlayController.setTextFormat(format)
    }

    override fun setSuccessfulDetectionInterval(successfulDetectionInterval: Long) {
        // Forwarded unchanged to the view controller; this class does not check the value.
        cameraBinding.barcodeScannerView.viewController.setSuccessfulDetectionInterval(successfulDetectionInterval)
    }

    companion object {
        /**
         * Used only on the non-CameraX path of onCameraOpen.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}
