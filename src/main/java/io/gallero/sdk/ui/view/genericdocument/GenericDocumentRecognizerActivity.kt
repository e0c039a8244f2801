/*
 * Launches the generic document recognizer screen and turns its outcome back into a typed Result.
 * Callers get the launch intent from newIntent or ResultContract.createIntent, and both flatten
 * the configuration map into a bundle extra. When the activity finishes,
 * ResultContract.parseResult reads the recognized documents and maps two result codes to flags;
 * extractResult uses the same path. On creation, the activity builds its DI component on top of a
 * lazily created SDK UI component, injects itself, and then passes control to performOnCreate.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerGenericDocumentComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration

class GenericDocumentRecognizerActivity :
    BaseGenericDocumentRecognizerActivity(),
    HasComponent<SDKUIComponent> {

    /**
     * The companion supplies the static helpers that callers use without an activity instance.
     */
    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?) = ResultContract().parseResult(resultCode, data)

        /** Use this method to force close this activity if it is running. */
        @JvmStatic
        fun forceClose(context: Context) =
            forceCloseInternal(context, GenericDocumentRecognizerActivity::class.java)

        /**
         * Create new intent for this activity.
         *
         * @param context android context
         * @param scannerConfiguration scanner view configuration
         * [GenericDocumentRecognizerConfiguration]
         */
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: GenericDocumentRecognizerConfiguration): Intent {
            // Each configuration entry is stored under its own key with putSerializable, so every
            // value must be Serializable. The whole bundle then travels as one extra.
            val intent = Intent(context, GenericDocumentRecognizerActivity::class.java)
            val customConfigBundle = Bundle()
            scannerConfiguration.genericDocumentConfiguration.entries.forEach {
                customConfigBundle.putSerializable(it.key, it.value)
            }
            // The activity side reads the configuration back under this key, so both sides must
            // use the same string.
            intent.putExtra("CUSTOM_CONFIGURATION", customConfigBundle)
            return intent
        }
    }

    /**
     * The component is built on first access, which happens in onCreate, after the application
     * object exists; later accesses reuse the same instance.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent
            .builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent get() = sdkUIComponent

    /**
     * The missing-super-call lint check is suppressed because this override calls performOnCreate
     * instead of super.onCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = DaggerGenericDocumentComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
        // Injection runs before performOnCreate, so fields filled by the component are already set
        // when the base setup runs.
        component.inject(this)
        performOnCreate(savedInstanceState)
    }

    /**
     * result is null unless the activity returned RESULT_OK with an intent.
     */
    data class Result(
        override val resultCode: Int,
        override val result: List<ResultWrapper<GenericDocument>>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<ResultWrapper<GenericDocument>>>

    class ResultContract : ActivityResultContract<GenericDocumentRecognizerConfiguration, Result>() {

        override fun createIntent(
            context: Context,
            input: GenericDocumentRecognizerConfiguration
        ) = newIntent(context, input)

        /**
         * For example, result code 501 gives isLicenseInvalid = true with a null result, and 502
         * sets sdkIsNotInitialized.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val resultData: ArrayList<ResultWrapper<GenericDocument>>? =
                if (resultCode == Activity.RESULT_OK && intent != null)
                    // An OK result with an intent but no rtuResult list throws here because of the
                    // non-null assertion.
                    intent.getParcelableArrayListExtra("rtuResult")!!
                else null
            return Result(
                resultCode = resultCode,
                result = resultData,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }
}
