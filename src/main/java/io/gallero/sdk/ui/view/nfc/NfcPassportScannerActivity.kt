/*
 * Hosts the NFC passport scanner screen and defines how callers start it and read its result. The
 * Intent built by newIntent, called directly or through ResultContract, carries the configuration
 * map as a Bundle extra. createFragment passes a configuration map to NfcPassportScannerFragment.
 * When the screen returns, parseResult turns the result code and Intent into a Result, and
 * extractResult gives the same parsing to code that holds a raw code and Intent.
 */
package io.gallero.sdk.ui.view.nfc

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
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfiguration
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import java.io.Serializable

class NfcPassportScannerActivity : BaseNfcPassportActivity(),
    HasComponent<SDKUIComponent> {

    /**
     * Dagger component
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.
        builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
    }

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The map is passed on unchanged; the fragment keeps only the keys it recognises.
     */
    override fun createFragment(configuration: Map<String, Serializable>): BaseNfcPassportFragment {
        return NfcPassportScannerFragment.newInstance(configuration)
    }

    data class Result(override val resultCode: Int, override val result: NfcPassportScanningResult?, override val isLicenseInvalid: Boolean, override val sdkIsNotInitialized: Boolean) :
        GalleroActivityResult<NfcPassportScanningResult>

    class ResultContract : ActivityResultContract<NfcPassportConfiguration, Result>() {
        override fun createIntent(context: Context, input: NfcPassportConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // The payload is read only when the code is RESULT_OK and an Intent came back. That
            // Intent must carry an "rtuResult" extra, because the non-null assertion throws
            // otherwise. Any other code, such as 501, gives a null result with the matching flag
            // set.
            val nfcResult: NfcPassportScanningResult? = if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getParcelableExtra<NfcPassportScanningResult>("rtuResult")!!
            else
                null
            // 501: invalid license, 502: SDK not initialized
            return Result(resultCode, nfcResult, resultCode == 501, resultCode == 502)
        }
    }

    companion object : BaseActivity.RtuCompanion<Result> {

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?) = ResultContract().parseResult(resultCode, data)

        @JvmStatic
        fun forceClose(context: Context) {
            BaseActivity.forceCloseInternal(context, NfcPassportScannerActivity::class.java)
        }

        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: NfcPassportConfiguration): Intent {
            val intent = Intent(context, NfcPassportScannerActivity::class.java)

            val bundle = Bundle()
            for (entry in scannerConfiguration.nfcPassportConfiguration.entries) {
                bundle.putSerializable(entry.key, entry.value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Creation goes through performOnCreate rather than super.onCreate, which is why the
        // missing-super lint check is suppressed.
        performOnCreate(savedInstanceState)
    }
}
