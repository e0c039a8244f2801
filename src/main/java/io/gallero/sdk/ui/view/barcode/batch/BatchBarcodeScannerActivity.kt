/*
 * Opens the batch barcode scanner as a screen whose result goes back to the caller. onCreate gets
 * the SDK component from the application, reads an optional mapper class from the launching intent
 * and injects this activity through a Dagger component. Only after that does it hand off to
 * performOnCreate. The companion builds launch intents, closes running instances and turns a
 * returned result code and intent into a Result through ResultContract.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import barcode2.BarcodeItemMapper
import barcode2.BarcodeResult
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.di.components.DaggerBatchBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Activity wrapper for returning batch barcode scanning results.
 */
class BatchBarcodeScannerActivity : InternalBatchBarcodeScannerActivity() {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * super.onCreate is not called directly in this method; creation continues through
     * performOnCreate once injection is done.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val sdkUIComponent = DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
        // getSerializableExtra returns Serializable, so the cast to a mapper class is unchecked;
        // the extra is only written by newIntent, and only when a mapper class was given.
        @Suppress("UNCHECKED_CAST")
        val formattedDataMapper =
            if (intent.hasExtra(FORMATTED_DATA_MAPPER))
                intent.getSerializableExtra(FORMATTED_DATA_MAPPER) as Class<out BarcodeItemMapper>
            else
                null

        // A new BarcodeScanningSession is created each time onCreate runs, and the mapper class,
        // or null, goes to BatchBarcodeModule.
        DaggerBatchBarcodeCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .batchBarcodeModule(BatchBarcodeModule(formattedDataMapper))
            .barcodeModule(BarcodeModule(BarcodeScanningSession()))
            .build()
            .inject(this)

        // This comes after inject(this), so injected members are set before the shared creation
        // logic runs.
        performOnCreate(savedInstanceState)
    }

    data class InputParams(
        override val configuration: BatchBarcodeScannerConfiguration,
        override val formattedDataMapper: Class<out BarcodeItemMapper>? = null
    ) : InternalInputParams

    data class Result(
        override val resultCode: Int,
        override val result: BarcodeResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
    ) : InternalResult

    /**
     * parseResult hands the decoded fields to instantiateResult, which copies each one into the
     * matching Result property.
     */
    class ResultContract : InternalResultContract<InputParams, Result>(BatchBarcodeScannerActivity::class.java) {

        override fun instantiateResult(
            resultCode: Int,
            result: BarcodeResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = isLicenseInvalid,
                sdkIsNotInitialized = sdkIsNotInitialized,
                isAutoCancelledByTimeout = isAutoCancelledByTimeout
            )
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        /**
         * This key is shared by newIntent, which writes the extra, and onCreate, which checks for
         * it and reads it.
         */
        private const val FORMATTED_DATA_MAPPER = "FORMATTED_DATA_MAPPER"

        @JvmStatic
        fun forceClose(context: Context, force: Boolean = false) {
            NFBaseActivity.forceCloseInternal(context, BatchBarcodeScannerActivity::class.java, force)
        }

        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: BatchBarcodeScannerConfiguration,
            formattedDataMapper: Class<out BarcodeItemMapper>? = null
        ): Intent {
            val result = InternalBatchBarcodeScannerActivity.newIntentInternal(
                context,
                BatchBarcodeScannerActivity::class.java,
                scannerConfiguration
            )
            // With a null mapper no extra is written, so onCreate finds hasExtra false and passes
            // null to BatchBarcodeModule.
            if (formattedDataMapper != null) result.putExtra(FORMATTED_DATA_MAPPER, formattedDataMapper)
            return result
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // A new ResultContract is built on every call, so no state is kept between result
            // extractions.
            return ResultContract().parseResult(resultCode, data)
        }
    }
}
