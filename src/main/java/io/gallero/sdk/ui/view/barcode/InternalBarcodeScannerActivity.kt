/*
 * Runs a barcode-scanning screen and hands its outcome back to the caller. The contract's
 * createIntent packs a BarcodeScannerConfiguration into an intent through newIntentInternal, and
 * create unpacks that bundle into the configuration helper before any setup runs. After the camera
 * view is found and configured, events from the camera and permission view models all pass through
 * proceedBarcodeNavEvent. A scan or selection beeps, then finishes with an intent that parseResult
 * turns back into a typed result.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import barcode2.BarcodeResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.base.PermissionEvents
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class InternalBarcodeScannerActivity : BaseBarcodeScannerActivity() {

    interface InternalResult : GalleroActivityResult<BarcodeResult>, BaseBarcodeScannerActivity.AutoCancellableResult {
        /**
         * Null whenever the returned intent has no extra under the matching constant key.
         */
        val barcodeImagePath: String?
        val barcodePreviewFramePath: String?
    }

    /**
     * Subclasses supply the activity class to launch and build the concrete result from the parsed
     * fields in instantiateResult.
     */
    abstract class InternalResultContract<R : InternalResult>(private val activityClass: Class<*>) :
        ActivityResultContract<BarcodeScannerConfiguration, R>() {
        override fun createIntent(context: Context, input: BarcodeScannerConfiguration): Intent =
            newIntentInternal(context, activityClass, input)

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
            barcodeImagePath: String?,
            barcodePreviewFramePath: String?
        ): R

        override fun parseResult(resultCode: Int, intent: Intent?): R = instantiateResult(
            resultCode,
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // Reached only for RESULT_OK with an intent, so a missing "rtuResult" extra makes
                // the !! throw instead of yielding a null result.
                intent.getParcelableExtra("rtuResult")!!
            } else null,
            resultCode == 501,
            resultCode == 502,
            resultCode == Activity.RESULT_CANCELED && intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) == true,
            intent?.getStringExtra(SCANNED_BARCODE_IMAGE_PATH_EXTRA),
            intent?.getStringExtra(SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA)
        )
    }

    companion object {
        const val SCANNED_BARCODE_IMAGE_PATH_EXTRA = "scannedBarcodeImagePath"
        const val SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA = "scannedBarcodePreviewFramePath"

        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BarcodeScannerConfiguration
        ): Intent = Intent(context, activityClass).apply {
            // Each configuration entry is stored as a Serializable under its own key, and create
            // reads the whole bundle back from "CUSTOM_CONFIGURATION".
            val configurationBundle = Bundle()
            scannerConfiguration.scanningConfiguration.forEach {
                configurationBundle.putSerializable(it.key, it.value)
            }
            putExtra("CUSTOM_CONFIGURATION", configurationBundle)
        }
    }

    private fun applyConfiguration() {
        // Every parameter is applied in enum order, not just those found in the intent, and each
        // needs cameraViewModel and barcodeCameraView already set.
        BarcodeScannerConfigurationParams.values().forEach {
            barcodeCameraConfigurationHelper.applyConfigurationValue(it, cameraViewModel, barcodeCameraView, this)
        }
    }

    private fun buildResultIntent(
        barcodeScanningResult: BarcodeResult,
        barcodeImagePath: String? = null,
        barcodePreviewFramePath: String? = null
    ) = Intent().apply {
        putExtra("rtuResult", barcodeScanningResult)
        barcodeImagePath?.let { putExtra(SCANNED_BARCODE_IMAGE_PATH_EXTRA, it) }
        barcodePreviewFramePath?.let { putExtra(SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA, it) }
    }

    private fun finishWithResult(
        result: BarcodeResult,
        barcodeImagePath: String? = null,
        barcodePreviewFramePath: String? = null
    ) {
        // the result is delivered once the beep has finished
        beeper.setOnBeepCompleteListener {
            returnSuccessResult(result, barcodeImagePath, barcodePreviewFramePath)
            finish()
        }
        beeper.beep()
    }

    private fun proceedBarcodeNavEvent(event: Event) {
        when (event) {
            is BarcodeNavigationEvents.BarcodeScanned -> {
                with(barcodeCameraView) {
                    // Preview stops at once, while the result waits delayAfterScanMs; a null delay
                    // finishes on the next post.
                    cameraBinding.barcodeScannerView.viewController.stopPreview()
                    postDelayed(
                        { finishWithResult(event.result, event.barcodeImagePath, event.barcodePreviewFramePath) },
                        event.delayAfterScanMs ?: 0
                    )
                }
            }
            is BarcodeNavigationEvents.BarcodeSelected -> {
                // A manual selection becomes a single-barcode result with no image or
                // preview-frame paths.
                finishWithResult(BarcodeResult(listOf(event.selected)))
            }
            CommonNavigationEvent.Cancel -> {
                cancel()
            }
            CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            BarcodeNavigationEvents.SnappingTimeOut -> {
                onSnappingTimeout()
            }
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    private fun returnSuccessResult(result: BarcodeResult, barcodeImagePath: String?, barcodePreviewFramePath: String?) {
        val intent = buildResultIntent(result, barcodeImagePath, barcodePreviewFramePath)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun create(bundle: Bundle?) {
        //receive configuration params from intent/bundle here
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundlePayload ->
            val configuration =
                BarcodeScannerConfigurationParams.values()
                    .filter { bundlePayload.containsKey(it.key) }
                    .map { it.key to bundlePayload.getSerializable(it.key)!! }
                    .toMap()
            // Runs before super.onCreate, so the helper already holds the values during base
            // setup.
            barcodeCameraConfigurationHelper.setConfiguration(configuration)
        }

        super.onCreate(bundle)

        // Must come before applyConfiguration, which reads barcodeCameraView.
        barcodeCameraView = findViewById<BarcodeCameraView>(R.id.barcodeCameraView).apply {
            initCameraView(cameraUiSettings)
        }
        //configure ui by params here
        applyConfiguration()

        // Both event flows go to the same handler and stop collecting when lifecycleScope is
        // cancelled.
        cameraViewModel.navEvents
            .onEach { proceedBarcodeNavEvent(it) }
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach { proceedBarcodeNavEvent(it) }
            .launchIn(lifecycleScope)
    }

    override fun provideLayoutId(): Int {
        return R.layout.gallero_sdk_activity_barcode_camera
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code refreshes the permission view model; other codes are left to the
        // superclass call.
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }
}
