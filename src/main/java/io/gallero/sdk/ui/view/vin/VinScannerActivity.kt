/*
 * Launches the VIN scanner screen and turns its outcome into a typed result for callers. Callers
 * build the Intent through ResultContract or the deprecated newIntent, which packs both parameter
 * sets of the configuration into one bundle extra. When the activity finishes, parseResult reads
 * the scan result only on RESULT_OK and derives license and initialization failures from the
 * result code. The activity lazily builds its UI dependency component from a new GalleRoSdk and
 * injects itself in initDependencies.
 */
package io.gallero.sdk.ui.view.vin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.DaggerVinScannerComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.vin.configuration.VinScannerConfiguration
import io.gallero.sdk.vin.VinScanResult
import kotlin.jvm.JvmStatic

class VinScannerActivity : BaseVinScannerActivity(), HasComponent<SDKUIComponent> {

    data class Result(
        override val resultCode: Int,
        override val result: VinScanResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<VinScanResult>

    class ResultContract : ActivityResultContract<VinScannerConfiguration, Result>() {

        override fun createIntent(context: Context, input: VinScannerConfiguration): Intent =
            newIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Any other result code, or a missing intent, gives a null result; a successful return
            // without the extra also ends up null.
            val result = if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getParcelableExtra<VinScanResult>("rtuResult")
            else
                null

            // 501 and 502 are the result codes for an invalid license and an uninitialized SDK
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Builds a new contract on each call. The contract holds no state, so Java callers get
            // the same Result as the AndroidX launcher path.
            return ResultContract().parseResult(resultCode, data)
        }

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: VinScannerConfiguration): Intent {
            val intent = Intent(context, VinScannerActivity::class.java)
            // The outer extra and the inner parcelable share one key name; the native parameters
            // travel in the same bundle under their own key.
            intent.putExtra(
                "CUSTOM_CONFIGURATION",
                Bundle().apply {
                    putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration.params)
                    putParcelable("NATIVE_CUSTOM_CONFIGURATION", scannerConfiguration.nativeParams)
                }
            )
            return intent
        }

        /**
         * Force closes any already running Scanner UI.
         *
         * @param context any reference to android context
         */
        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(
                context,
                VinScannerActivity::class.java
            )
        }
    }

    /**
     * Built on first access, whether from component or from initDependencies, and then reused, so
     * both use the same instance.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
    }

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override val terminateCondition: TerminateCondition =
        GalleroSdkTerminateCondition()

    override fun initDependencies() {
        // A separate scanner component is layered on the shared UI component and is used only to
        // inject this activity's fields.
        DaggerVinScannerComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
            .inject(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The lint suppression is needed because super.onCreate is not called here; setup is
        // handed entirely to performOnCreate.
        performOnCreate(savedInstanceState)
    }
}
