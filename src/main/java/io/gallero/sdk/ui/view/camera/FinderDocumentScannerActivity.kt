/*
 * Launches a document scanner screen and turns its outcome into a typed Result.
 * ResultContract.createIntent builds the launch Intent with the configuration, closeSnapping
 * writes the captured pages and flash state as extras before finishing with RESULT_OK, and
 * parseResult reads those same keys back. The deprecated companion helpers create a new
 * ResultContract, so both launch styles use one set of extra keys. Dependencies come from an
 * SDKUIComponent built over GalleRoSdk(application).sdkComponent.
 */
package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import app.page.Page
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerFinderDocumentScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfiguration

import kotlinx.parcelize.Parcelize

class FinderDocumentScannerActivity : BaseFinderDocumentScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built on first access through component. initDependencies builds a separate SDKUIComponent
     * instance for injection.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        /**
         * Equivalent to launching through ResultContract with the same configuration.
         */
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            documentScannerConfiguration: FinderDocumentScannerConfiguration
        ): Intent {
            return ResultContract().createIntent(context, documentScannerConfiguration)
        }

        @JvmStatic
        fun forceClose(context: Context, keepResult: Boolean) {
            NFBaseActivity.forceCloseInternal(context, FinderDocumentScannerActivity::class.java, keepResult)
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }
    }

    /**
     * result is null when the code is not RESULT_OK, when there is no intent, or when the page
     * array is empty. Only the first captured page is kept even if more were snapped.
     */
    data class Result(
        override val resultCode: Int,
        override val result: Page?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        val settings: FinderDocumentScannerSettings
    ) : GalleroActivityResult<Page>

    class ResultContract : ActivityResultContract<FinderDocumentScannerConfiguration, Result>() {

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val snappedPagesResult = if (resultCode == Activity.RESULT_OK && intent != null) {
                // On RESULT_OK the "rtuResult" array must be present; only its first page becomes
                // the result, or null when it is empty.
                intent.getParcelableArrayExtra("rtuResult")!!.mapTo(mutableListOf()) {
                    it as Page
                }.firstOrNull()
            } else null
            // 501 signals an invalid license, 502 an uninitialized SDK
            return Result(
                resultCode, snappedPagesResult,
                resultCode == 501,
                resultCode == 502,
                settings = intent?.getParcelableExtra("rtuSettings")
                    ?: FinderDocumentScannerSettings(false),
            )
        }

        override fun createIntent(
            context: Context,
            input: FinderDocumentScannerConfiguration
        ): Intent {
            return Intent(context, FinderDocumentScannerActivity::class.java)
                .apply {
                    // Both parcelables go into one nested Bundle, stored under the same key as its
                    // first entry. A reader must fetch the Bundle as an extra and then look up
                    // each entry inside it.
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "CUSTOM_CONFIGURATION",
                        input.params,
                    )
                    bundle.putParcelable(
                        "NATIVE_CUSTOM_CONFIGURATION",
                        input.nativeParams,
                    )
                    putExtra(
                        "CUSTOM_CONFIGURATION",
                        bundle
                    )
                }
        }
    }

    @Parcelize
    data class FinderDocumentScannerSettings(
        val flashEnabled: Boolean
    ) : Parcelable

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping) {
        val intent = Intent()
        // These keys must match the ones parseResult reads. Pages are sent as a typed array
        // because parseResult uses getParcelableArrayExtra and casts each element to Page.
        intent.putExtra(
            "rtuResult",
            closeSnapping.snappedPages.toTypedArray()
        )
        intent.putExtra(
            "rtuSettings",
            FinderDocumentScannerSettings(closeSnapping.flashEnabled)
        )
        // The result is set before finish so that it is delivered with the closing activity.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initDependencies() {
        val component: SDKUIComponent = DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
        DaggerFinderDocumentScannerComponent.builder()
            .sDKUIComponent(component)
            .build()
            .inject(this@FinderDocumentScannerActivity)
    }

    /**
     * onCreate does not call super directly. Startup is handed to performOnCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }
}
