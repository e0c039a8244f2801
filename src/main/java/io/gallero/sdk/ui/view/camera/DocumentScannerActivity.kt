/*
 * Launches the document scanning screen and returns the snapped pages to the caller.
 * ResultContract packs the configuration's camera entries into a bundle extra. On return it turns
 * the "rtuResult" parcelable array into a list of Page, with flags taken from the result code; the
 * companion's newIntent and extractResult both hand off to a new contract. In onCreate the
 * activity builds its Dagger component and injects itself before performOnCreate. closeSnapping
 * stores the snapped pages under the same "rtuResult" key the contract reads, then finishes with
 * RESULT_OK.
 */
package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.page.Page
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerDocumentScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable

class DocumentScannerActivity : BaseDocumentScannerActivity(), HasComponent<SDKUIComponent> {

    class ResultContract : ActivityResultContract<DocumentScannerConfiguration, Result>() {
        override fun createIntent(
            context: Context,
            input: DocumentScannerConfiguration
        ): Intent {
            val intent = Intent(context, DocumentScannerActivity::class.java)
            // Each configuration entry is stored as a serializable under its own key in one nested
            // bundle, so the activity finds all of them in the single "CUSTOM_CONFIGURATION"
            // extra.
            Bundle().let { bundle ->
                input.cameraConfiguration.entries.forEach {
                    bundle.putSerializable(it.key, it.value)
                }
                intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Only an OK result that has an intent reads the array. The non-null assertion means
            // an OK intent without "rtuResult" throws here instead of giving a null result. Any
            // other result code gives null.
            val rtuResult =
                if (resultCode == Activity.RESULT_OK && intent != null) intent.getParcelableArrayExtra("rtuResult")!! else null

            val result =
                rtuResult?.let { array ->
                    ArrayList<Page>(array.size).also { res ->
                        array.forEach { res.add(it as Page) }
                    }
                }
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    companion object :
        NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        fun newIntent(
            context: Context,
            documentScannerConfiguration: DocumentScannerConfiguration
        ): Intent {
            return ResultContract().createIntent(context, documentScannerConfiguration)
        }

        @JvmStatic
        override fun extractResult(
            resultCode: Int,
            data: Intent?
        ): Result {
            return ResultContract().parseResult(resultCode, data)
        }

        @JvmStatic
        fun forceClose(context: Context, immediately: Boolean) = NFBaseActivity.forceCloseInternal(
            context, DocumentScannerActivity::class.java, immediately
        )
    }

    /**
     * Built on the first read of component. onCreate builds its own component for injection and
     * does not read this property.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleRoSdk(this.application).sdkComponent).build()
    }

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The pages must go under "rtuResult" because that is the key parseResult reads; a different
     * key would make an OK result throw there.
     */
    override fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping) {
        val resultIntent = Intent()
        resultIntent.putExtra(
            "rtuResult",
            closeSnapping.snappedPages.toTypedArray()
        )
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Injection runs before performOnCreate, so the injected members are already set when the base
     * class's creation steps run.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val component =
            DaggerSDKUIComponent.builder().sdkComponent(GalleRoSdk(application).sdkComponent).build()
        DaggerDocumentScannerComponent.builder().sDKUIComponent(component).build().inject(this)
        performOnCreate(savedInstanceState)
    }

    /**
     * result is non-null only when the code was RESULT_OK and the intent carried the pages array.
     */
    data class Result(
        override val resultCode: Int,
        override val result: List<Page>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<Page>?>
}
