/*
 * Public entry point to the licence plate scanner. newIntent packs a configuration map into the
 * "CUSTOM_CONFIGURATION" bundle that the base activity reads, and ResultContract turns the result
 * code and intent back into a Result. Dependencies come from a Dagger component built over the SDK
 * component when initDependencies runs.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.licenseplate.LicensePlateScanResult
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerLicensePlateScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration

/** The ready-made licence plate scanner screen; an app starts it through [ResultContract]. */
class LicensePlateScannerActivity : BaseLicensePlateScannerActivity() {

    data class Result(
        override val resultCode: Int,
        override val result: LicensePlateScanResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<LicensePlateScanResult>

    class ResultContract : ActivityResultContract<LicensePlateScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: LicensePlateScannerConfiguration): Intent = newIntent(context, input)

        /**
         * The plate is read only for RESULT_OK, and a null intent also gives null. For example,
         * code 501 gives isLicenseInvalid true with a null result.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result = Result(
            resultCode = resultCode,
            result = if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("rtuResult") else null,
            // 501 and 502 are the result codes for an invalid license and an uninitialized SDK
            isLicenseInvalid = resultCode == 501,
            sdkIsNotInitialized = resultCode == 502
        )
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)

        @JvmStatic
        fun newIntent(context: Context, configuration: LicensePlateScannerConfiguration): Intent {
            val bundle = Bundle()
            // Every entry is stored under its own key. The base activity later keeps only the keys
            // that match a LicensePlateScannerConfigurationParams key.
            configuration.licensePlateScannerConfiguration.forEach { (key, value) -> bundle.putSerializable(key, value) }
            return Intent(context, LicensePlateScannerActivity::class.java).putExtra("CUSTOM_CONFIGURATION", bundle)
        }

        @JvmStatic
        fun forceClose(context: Context) = NFBaseActivity.forceCloseInternal(context, LicensePlateScannerActivity::class.java)
    }

    /**
     * Built lazily, on first use during initDependencies, from the component of a GalleRoSdk
     * created over the application.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleRoSdk(application).sdkComponent).build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun initDependencies() {
        DaggerLicensePlateScannerComponent.builder().sDKUIComponent(sdkUIComponent).build().inject(this)
    }

    /**
     * super.onCreate is not called here, which is why the lint check is suppressed; startup goes
     * through performOnCreate instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }
}
