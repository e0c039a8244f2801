/*
 * A FrameLayout that shows a camera preview for MRZ scanning and ties the preview, flash button
 * and permission overlay to two view models supplied by the host. attachViewModel builds the frame
 * handler from the model's scanner. It then collects the cameraOpened, stopNewFrames and flash
 * flows in the view tree's lifecycle scope. attachPermissionViewModel collects the permission flow
 * in the same way. Recognition results arrive through handle and go straight to the camera view
 * model. Click listeners and the camera-open callback read the lateinit view models, so both
 * models must be attached before the user taps or the camera opens.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.camera.GalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzCameraViewBinding
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.CameraPreviewMode
import mrz.MrzRecognizer
import mrz.MrzScannerFrameHandler

open class MRZCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    IMRZCameraView,
    MrzScannerFrameHandler.Listener {

    /**
     * Camera module view binding
     * */
    val cameraBinding = GalleroSdkMrzCameraViewBinding.bind(
        LayoutInflater.from(context)
            .inflate(getLayoutRes(), this, true)
            .findViewById(R.id.cameraRootLayout)
    )

    /**
     * Description view binding
     * */
    val descriptionBinding = GalleroSdkMrzDescriptionViewBinding.bind(cameraBinding.root)

    /**
     * Camera permission view binding
     * */
    val permissionBinding = cameraBinding.cameraPermissionView

    /**
     * Set only by attachViewModel. handle, doOnCameraOpened, updateFlashState and the click
     * listeners all read it, so any of them running earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraViewModel: IMRZCameraView.ViewModel
    lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Created in setMrzScanner and paused or resumed by the stopNewFrames collector.
     */
    private lateinit var mrzScannerFrameHandler: MrzScannerFrameHandler

    /**
     * This is called while the property initializers run during construction, so an override must
     * not read subclass fields, which are still unset at that point. The returned layout must
     * contain a view with id cameraRootLayout.
     */
    protected open fun getLayoutRes() = R.layout.gallero_sdk_mrz_camera_view

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IMRZCameraView.ViewModel) {
        cameraViewModel = viewModel
        // This must run before subscribeViews, because the stopNewFrames collector calls the frame
        // handler this line creates.
        setMrzScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * useCameraX picks between the two camera types. The FILL_IN preview mode set here stays until
     * setCameraPreviewMode replaces it.
     */
    fun initCameraView(cameraUiSettings: CameraUiSettings) {
        cameraBinding.galleroCameraView.apply {
            setCameraType(
                if (cameraUiSettings.useCameraX) GalleroCameraView.CameraType.CAMERA_X
                else GalleroCameraView.CameraType.CWAC_CAMERA
            )
            setPreviewMode(CameraPreviewMode.FILL_IN)
            setCameraOpenCallback { doOnCameraOpened() }
        }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any mode other than PORTRAIT or LANDSCAPE leaves the orientation unlocked.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    private fun setMrzScanner(recognizer: MrzRecognizer) {
        mrzScannerFrameHandler = MrzScannerFrameHandler
            .create(cameraBinding.galleroCameraView, recognizer)
        mrzScannerFrameHandler.setListener(this)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    private fun subscribeViews(model: IMRZCameraView.ViewModel) {
        model.run {
            // If no lifecycle owner is found, for example before the view is in a window, none of
            // the three flows is collected and no error is raised. Attach the model once the view
            // is in its tree.
            this@MRZCameraView.findViewTreeLifecycleOwner()
                ?.lifecycleScope
                ?.let { scope ->
                    cameraOpened
                        .onEach {
                            // A true value resumes the preview and a false value pauses it.
                            if (it) cameraBinding.galleroCameraView.onResume()
                            else cameraBinding.galleroCameraView.onPause()
                        }
                        .launchIn(scope)

                    stopNewFrames
                        .onEach {
                            // A true value stops frames from reaching the recognizer and a false
                            // value lets them through again.
                            mrzScannerFrameHandler.setPaused(it)
                        }
                        .launchIn(scope)

                    flash.onEach {
                            updateFlashState(it)
                        }
                        .launchIn(scope)
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pauses the preview when the view leaves the window. The flow collectors are not
        // cancelled here, because they live until the lifecycle owner is destroyed.
        closeCamera()
    }

    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    private fun subscribePermissionViewModel(model: IPermissionViewModel) {
        model.run {
            // This uses the same lookup as subscribeViews, so it has the same no-owner behaviour.
            this@MRZCameraView.findViewTreeLifecycleOwner()
                ?.lifecycleScope
                ?.let { scope ->
                    cameraPermissionGranted
                        .onEach(::updateCameraPermissionView)
                        .launchIn(scope)
                }
        }
    }

    protected open fun updateCameraPermissionView(hasPermission: Boolean) {
        permissionBinding.cameraPermissionView.visibility =
            if (hasPermission) View.GONE else View.VISIBLE
    }

    override fun handle(result: ContourResult<MRZRecognitionResult, LicenseException>): Boolean {
        // Every result is forwarded, including results that carry a LicenseException, and the
        // method always returns false.
        cameraViewModel.mrzCodeScanned(result)

        return false
    }

    /**
     * Flash changes made while the camera was closed were dropped by updateFlashState. This
     * callback reapplies the view model's current flash value, and it also disables the shutter
     * sound and starts continuous focus.
     */
    private fun doOnCameraOpened() {
        cameraBinding.galleroCameraView.setShutterSound(false)
        updateFlashState(cameraViewModel.flash.value)
        cameraBinding.galleroCameraView.continuousFocus()
    }

    private fun updateFlashState(flash: Boolean) {
        // Both the checkbox and the torch are updated only while cameraOpened is true. A value
        // arriving while the camera is closed is ignored rather than queued.
        if (cameraViewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = flash
            cameraBinding.galleroCameraView.useFlash(flash)
        }
    }

    init {
        cameraBinding.run {
            cancelView.setOnClickListener { cameraViewModel.onCancelClicked() }

            flashBtn.setOnClickListener { cameraViewModel.onFlashClicked() }

            // INVISIBLE rather than GONE keeps the button's space in the toolbar layout.
            flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            // Handle the "Enable camera" permission button click
            permissionBinding.enableCameraBtn.setOnClickListener {
                permissionViewModel.onActivateCameraPermission()
            }

            finderOverlay.run {
                setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))
                // This registers cameraTopToolbar with the finder overlay as its top safe area.
                setViewAsTopSafeArea(cameraTopToolbar)
            }
        }
    }

    companion object {
        /**
         * The finder is a wide strip with a 296 to 60 ratio, roughly 4.9 to 1.
         */
        private val FINDER_ASPECT_RATIO = FinderAspectRatio(296.0, 60.0)
    }
}
