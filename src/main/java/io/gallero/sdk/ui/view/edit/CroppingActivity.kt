/*
 * Concrete cropping screen that is launched through newIntent or ResultContract. newIntent copies
 * the configuration entries into a bundle under CUSTOM_CONFIGURATION. On create, the page is taken
 * from that bundle and an edit component is built from it and the lazily created SDK UI component.
 * That component injects this activity before performOnCreate is called. ResultContract and
 * extractResult map the result code and the returned intent into Result: 501 means an invalid
 * license and 502 means the SDK is not initialized.
 */
package io.gallero.sdk.ui.view.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.page.Page
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerEditPolygonComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.EditPolygonComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.EditPolygonModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams

/**
 * A cropping screen that can be launched to manually edit a scanned page.
 */
class CroppingActivity : BaseCroppingActivity(), HasComponent<SDKUIComponent> {

    /**
     * Result structure for Cropping Screen.
     */
    data class Result(
        override val resultCode: Int,
        override val result: Page?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ): GalleroActivityResult<Page?>

    /**
     * Result contract for Cropping Screen.
     */
    class ResultContract : ActivityResultContract<CroppingConfiguration, Result>() {
        /**
         * Delegates to newIntent, so contract launches and direct launches carry the same extras.
         */
        override fun createIntent(context: Context, input: CroppingConfiguration): Intent {
            return newIntent(context, input)
        }

        /**
         * Example: RESULT_OK with an intent reads the page from "rtuResult". Code 501 gives a null
         * page with isLicenseInvalid true, and RESULT_CANCELED gives a null page with both flags
         * false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            return Result(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    intent.getParcelableExtra<Page>("rtuResult")!!
                } else null,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    companion object: NFBaseActivity.RtuCompanion<Result> {
        /**
         * Creates explicit intent to start the cropping screen.
         *
         * @param context The startActivity context
         * @param croppingConfiguration The configuration of the cropping screen
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            croppingConfiguration: CroppingConfiguration,
        ): Intent = Intent(context, CroppingActivity::class.java).apply {
            val bundle = Bundle()
            // Each configuration entry is stored under its own key, and map is used only for its
            // side effect.
            croppingConfiguration.editPolygonConfiguration.entries.map { entry ->
                bundle.putSerializable(entry.key, entry.value)
            }
            // Both this onCreate and BaseCroppingActivity.create read this same extra key.
            putExtra("CUSTOM_CONFIGURATION", bundle)
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Reuses the contract's parsing, so both ways of reading a result map codes the same
            // way.
            return CroppingActivity.ResultContract().parseResult(resultCode, data)
        }

        /**
         * Finishes current CroppingActivity with RESULT_CANCEL.
         *
         * @param context context of the current activity.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, CroppingActivity::class.java)
        }
    }


    private lateinit var editPolygonComponent: EditPolygonComponent

    /**
     * Built on first access, which is either in onCreate while the edit component is built or
     * through component.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent
            .builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent
        get() = sdkUIComponent

    /**
     * super.onCreate is called directly only on the path with no page; the other path hands off to
     * performOnCreate instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val fakeCustomConfiguration = intent.getBundleExtra("CUSTOM_CONFIGURATION")

        // The edit component needs the page. Without a PAGE entry, nothing is injected,
        // performOnCreate is not reached and the screen closes as cancelled.
        val croppingPage = fakeCustomConfiguration?.getParcelable<Page>(CroppingConfigurationParams.PAGE.key)
            ?: run {
                super.onCreate(savedInstanceState)
                cancel()
                return
            }

        // Injection runs before performOnCreate, so the fields this component fills are set before
        // the screen setup uses them.
        editPolygonComponent = DaggerEditPolygonComponent.builder()
            .editPolygonModule(EditPolygonModule(croppingPage))
            .sDKUIComponent(sdkUIComponent)
            .build().also {
                it.inject(this@CroppingActivity)
            }

        performOnCreate(savedInstanceState)
    }

}
