package io.gallero.sdk.ui.view.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import barcode2.BarcodeResult
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.di.components.DaggerBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * The BarcodeScannerActivity for scanning barcodes and QR codes.
 *
 * Use [newIntent] to create the intent that starts this activity.
 */
class BarcodeScannerActivity :
    InternalBarcodeScannerActivity() {

    /**
     * Result object delivered to the `onActivityResult` method.
     */
    data class Result(override val resultCode: Int,
                 override val result: BarcodeResult?,
                 override val isLicenseInvalid: Boolean,
                 override val sdkIsNotInitialized: Boolean,
                 override val isAutoCancelledByTimeout: Boolean,
                 override val barcodeImagePath: String?,
                 override val barcodePreviewFramePath: String?
    ) : InternalBarcodeScannerActivity.InternalResult


    // Let's implement the contract mapping just needed to provide Result object.
    class ResultContract:
        InternalBarcodeScannerActivity.InternalResultContract<Result>
        (BarcodeScannerActivity::class.java) {

        override fun instantiateResult(resultCode: Int,
                                       result: BarcodeResult?,
                                       isLicenseInvalid: Boolean,
                                       sdkIsNotInitialized: Boolean,
                                       isAutoCancelledByTimeout: Boolean,
                                       barcodeImagePath: String?,
                                       barcodePreviewFramePath: String?
        ): Result {
            // Several parameters share a type (three Booleans, two nullable Strings), so a swapped
            // argument order still compiles; keep this order the same as the Result constructor.
            return Result(resultCode,
                result,
                isLicenseInvalid,
                sdkIsNotInitialized,
                isAutoCancelledByTimeout,
                barcodeImagePath,
                barcodePreviewFramePath
            )
        }

    }

    /**
     * Implementing RtuCompanion lets callers read results through
     * BarcodeScannerActivity.extractResult.
     */
    companion object : NFBaseActivity.RtuCompanion<Result> {
        /**
         * Creates and returns a new Intent for starting this activity with the given [BarcodeScannerConfiguration].
         *
         * Usage in your Fragment or Activity:
         *
         * ```kotlin
         * // create configuration object for this activity:
         * val config = BarcodeScannerConfiguration()
         *
         * // ... apply custom configuration like UI texts or scan modes
         *
         * // create the intent:
         * val intent: Intent = BarcodeScannerActivity.newIntent(context, config)
         *
         * // start this activity via intent for result
         * startActivityForResult(intent, requestCode)
         * ```
         */
        @JvmStatic
        fun newIntent(context: Context,
                      scannerConfiguration: BarcodeScannerConfiguration): Intent =
            InternalBarcodeScannerActivity.newIntentInternal(
                context,
                BarcodeScannerActivity::class.java,
                scannerConfiguration
            )

        /**
         * Close all currently running instances of this Activity.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            // Only instances of this exact class are targeted, not other subclasses of the
            // internal activity.
            NFBaseActivity.forceCloseInternal(context, BarcodeScannerActivity::class.java)
        }

        /**
         * Implementation of the [NFBaseActivity.RtuCompanion]'s method.
         *
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            ResultContract().parseResult(resultCode, data)
    }

    /**
     * Checked on creation; the activity finishes early when the SDK has not been initialized.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    // Builds the DI components and injects this activity before running the base creation logic.
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val baseViewComponent = DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent).build()

        // Each creation builds a fresh BarcodeScanningSession, so a recreated activity starts with
        // no earlier results.
        DaggerBarcodeCameraComponent.builder()
            .sDKUIComponent(baseViewComponent)
            .barcodeModule(BarcodeModule(BarcodeScanningSession())).build()
            .inject(this)

        // Runs only after inject(this), so the base creation logic finds the injected fields
        // already set.
        performOnCreate(savedInstanceState)
    }

}
