package io.gallero.sdk.ui.view.multiple_objects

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
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import java.io.Serializable
import app.page.Page
/**
 * Represents the ready to use implementation of the Multiple Objects Detection feature.
 *
 * Also please check out Multiple Objects Detector Fragment [MultipleObjectsDetectorFragment].
 */
class MultipleObjectsDetectorActivity : BaseMultipleObjectsDetectorActivity(), HasComponent<SDKUIComponent> {

    companion object : BaseActivity.RtuCompanion<Result> {
        /**
         * Creates a new intent to provide all necessary configuration info required by the Multiple Objects Detector UI component.
         *
         * @param multipleObjectsDetectorConfiguration Multiple Objects Detector UI component configuration
         */
        @JvmStatic
        fun newIntent(context: Context, multipleObjectsDetectorConfiguration: MultipleObjectsDetectorConfiguration): Intent {
            val intent = Intent(context, MultipleObjectsDetectorActivity::class.java)
            val bundle = Bundle()
            // Each entry goes into one bundle under its own key, so a duplicate key overwrites the
            // earlier value.
            multipleObjectsDetectorConfiguration.cameraConfiguration.forEach {
                bundle.putSerializable(it.key, it.value)
            }
            // The fragment also stores its configuration under "CUSTOM_CONFIGURATION", so both
            // keys must stay the same.
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        /**
         * Parses the snapped pages from a successful activity result.
         * @param data intent
         * @return List<[Page]>, empty if there is no result
         */
        @JvmStatic
        fun parseActivityResult(data: Intent?): List<Page> {
            // The result code is fixed to RESULT_OK, so only a null intent gives the empty list. A
            // non-null intent must carry the "rtuResult" extra.
            val rtuResult = extractResult(Activity.RESULT_OK, data)
            return rtuResult.result ?: emptyList()
        }

        /**
         * Extracts the MultipleObjectsDetectorActivity multiple objects snapping session results
         * from an intent.
         *
         * @param resultCode **Activity result** of the MultipleObjectsDetectorActivity snapping session
         * @param data **Intent data** of the MultipleObjectsDetectorActivity snapping session
         *
         * @return result instance, containing the snapped pages or failure status in case of errors.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // ResultContract has no state, so a new instance per call gives the same result.
            return ResultContract().parseResult(resultCode, data)
        }

        /**
         * Forcefully closes the multiple objects detector screen.
         *
         * @param context The context of the current activity.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            BaseActivity.forceCloseInternal(context, MultipleObjectsDetectorActivity::class.java)
        }
    }

    /**
     * Lazy, so the component is built on first access and then reused for the life of the
     * activity.
     */
    override val component: SDKUIComponent by lazy {
        val sdkComponent = GalleRoSdk(this@MultipleObjectsDetectorActivity.application).sdkComponent
        DaggerSDKUIComponent.builder().sdkComponent(sdkComponent).build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * super.onCreate is not called here because creation is delegated to performOnCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment {
        return MultipleObjectsDetectorFragment.newInstance(scannerConfiguration)
    }

    data class Result(
        override val resultCode: Int,
        override val result: List<Page>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<Page>>

    class ResultContract : ActivityResultContract<MultipleObjectsDetectorConfiguration, Result>() {
        override fun createIntent(context: Context, input: MultipleObjectsDetectorConfiguration): Intent =
            newIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Any code other than RESULT_OK, or a missing intent, gives a null list.
            // parseActivityResult turns that null into an empty list.
            val list = if (resultCode == Activity.RESULT_OK && intent != null) {
                // A missing "rtuResult" extra throws on !!, and an element that is not a Page
                // throws ClassCastException.
                val result = intent.getParcelableArrayExtra("rtuResult")!!.map { it as Page }
                result.toList()
            } else {
                null
            }
            // 501 sets isLicenseInvalid and 502 sets sdkIsNotInitialized. Any other code sets
            // neither flag.
            return Result(
                resultCode,
                list,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }
}
