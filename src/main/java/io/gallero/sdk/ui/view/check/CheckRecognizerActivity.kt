/*
 * Shows the check recognizer full screen and defines how callers start it and read back its
 * outcome. On creation the activity builds its Dagger components, injects itself, and then hands
 * the rest of its setup to performOnCreate. The companion's newIntent copies every configuration
 * entry into one Bundle under the "CUSTOM_CONFIGURATION" extra. When the activity finishes,
 * ResultContract.parseResult turns the result code and Intent into a Result. extractResult and the
 * Activity Result API both use that same parsing.
 */
package io.gallero.sdk.ui.view.check

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import check.CheckRecognizerResult
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerCheckRecognizerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfiguration

/**
 * Activity that shows check recognizer screen as a full screen.
 */
class CheckRecognizerActivity : BaseCheckRecognizerActivity() {

    // Dependency injection block ----------------------------------------------------------------

    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
    }

    /**
     * Lint is silenced because this override never calls super.onCreate itself; the remaining
     * creation work is left to performOnCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before performOnCreate, so injected fields of this activity are already
        // set when the base setup starts.
        DaggerCheckRecognizerComponent
            .builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
            .inject(this)
        performOnCreate(savedInstanceState)
    }

    // end of dependency injection block ----------------------------------------------------------

    /**
     * The final terminate logic for [BaseCheckRecognizerActivity].
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Implementing RtuCompanion<Result> is what makes extractResult below an override.
     */
    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        fun newIntent(
            context: Context,
            recognizerConfiguration: CheckRecognizerConfiguration
        ): Intent {
            // Each configuration entry becomes a serializable extra of one nested Bundle. An empty
            // configuration still attaches an empty Bundle.
            val intent = Intent(context, CheckRecognizerActivity::class.java)
            val bundle = Bundle()
            val configurationMap = recognizerConfiguration.checkRecognizerConfiguration
            for ((key, value) in configurationMap) {
                bundle.putSerializable(key, value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        @JvmStatic
        fun forceClose(context: Context) {
            // Delegates to the base class helper, targeting this activity class.
            NFBaseActivity.forceCloseInternal(context, CheckRecognizerActivity::class.java)
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Reuses the contract's parsing so both ways of reading the result agree.
            return ResultContract().parseResult(resultCode, data)
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: ResultWrapper<CheckRecognizerResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<ResultWrapper<CheckRecognizerResult>>

    class ResultContract : ActivityResultContract<CheckRecognizerConfiguration, Result>() {
        override fun createIntent(
            context: Context,
            input: CheckRecognizerConfiguration
        ): Intent {
            return newIntent(context, input)
        }

        @Suppress("UNCHECKED_CAST")
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Example: RESULT_OK (-1) with an Intent yields the unwrapped "rtuResult" extra and
            // both flags false. Code 501 yields a null result with isLicenseInvalid true, and 502
            // yields a null result with sdkIsNotInitialized true.
            return Result(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A successful result must carry the "rtuResult" parcelable, and the cast to
                    // the wrapper type is unchecked, hence the suppression above.
                    intent.getParcelableExtra<Parcelable>("rtuResult")!! as ResultWrapper<CheckRecognizerResult>
                } else null,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

}
