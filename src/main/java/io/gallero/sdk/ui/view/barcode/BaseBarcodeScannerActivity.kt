/*
 * Abstract activity that shows a layout chosen by the subclass and, on each resume, connects the
 * camera view to permission and camera view models built by an injected factory. While the
 * activity is resumed, a coroutine copies each camera-permission value into the camera view
 * model's opened flag. Pausing stops that coroutine and pauses the camera model. Subclasses must
 * set factory and barcodeCameraView before onResume runs.
 */
package io.gallero.sdk.ui.view.barcode

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeCameraConfigurationHelper
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base class for barcode-scanning activity.
 */
abstract class BaseBarcodeScannerActivity : NFBaseActivity() {
    protected val beeper = SoundController(this)

    protected val barcodeCameraConfigurationHelper = BarcodeCameraConfigurationHelper()

    /**
     * Must be assigned before either view model below is first read, because viewModels reads the
     * factory lazily.
     */
    lateinit var factory: ViewModelProvider.Factory

    protected val permissionViewModel: PermissionViewModel by viewModels { factory }
    protected val cameraViewModel: BarcodeCameraViewModel by viewModels { factory }

    lateinit var barcodeCameraView: BarcodeCameraView

    private var cameraPermissionJob: Job? = null

    abstract fun provideLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(provideLayoutId())
        lifecycle.addObserver(beeper)
    }

    override fun onPause() {
        cameraViewModel.pause()
        // onResume launches a new collector every time, so cancelling it here keeps just one
        // collector alive.
        cameraPermissionJob?.cancel()
        cameraPermissionJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        barcodeCameraView.attachPermissionViewModel(permissionViewModel)
        barcodeCameraView.attachViewModel(cameraViewModel)

        // The beep is only turned on when the helper asks for it; a false setting leaves the
        // beeper as it was.
        if (barcodeCameraConfigurationHelper.isPlaySuccessBeep()) {
            beeper.setBeepEnabled(true)
        }

        // Each permission value is written to cameraOpened until onPause cancels this job.
        cameraPermissionJob = permissionViewModel.cameraPermissionGranted
            .onEach { cameraViewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)

        permissionViewModel.checkPermission()
    }

    fun onCancelScanning() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun onSnappingTimeout() {
        val intent = Intent()
        intent.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        setResult(501)
        finish()
    }

    /**
     * Interface that is used by results of different barcode scanning operations to provide a uniform way for checking
     * if the scanning was automatically cancelled by the scanning timeout.
     */
    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }
}
