/*
 * Builds the launch intent for the text-data scanning screen and turns its finish code and extras
 * back into a typed result. newIntent copies the configuration into a Bundle and seeds a shared
 * session with the single step, so that session must be set before the screen's view model reads
 * it. ResultContract adapts newIntent and parseResult to the Activity Result API, and
 * extractResult reuses the same parsing. onCreate builds the dependency graph, injects the
 * activity, then hands off to performOnCreate.
 */
package io.gallero.sdk.ui.view.generictext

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
import io.gallero.sdk.ui.di.components.DaggerTextDataScannerComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult

class TextDataScannerActivity : BaseTextDataScannerActivity(), HasComponent<SDKUIComponent> {

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }

        @JvmStatic
        fun forceClose(context: Context) {
            forceCloseInternal(context, TextDataScannerActivity::class.java)
        }

        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: TextDataScannerConfiguration,
            step: TextDataScannerStep,
        ): Intent {
            val intent = Intent(context, TextDataScannerActivity::class.java)
            val bundle = Bundle()
            // Every configuration value goes in with putSerializable under its own map key, so
            // each value must be Serializable.
            scannerConfiguration.dataScannerConfiguration.forEach { (key, value) ->
                bundle.putSerializable(key, value)
            }
            // The session is seeded when the intent is built, not when the activity starts, so
            // building the intent alone already sets the step list.
            TextDataScannerSession.initSession(listOf(step))
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    data class Result(
        override val resultCode: Int,
        override val result: List<TextDataScannerStepResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<List<TextDataScannerStepResult>>

    data class InputParams(
        val configuration: TextDataScannerConfiguration,
        val step: TextDataScannerStep,
    )

    class ResultContract : ActivityResultContract<InputParams, Result>() {
        override fun createIntent(context: Context, input: InputParams): Intent =
            newIntent(context, input.configuration, input.step)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val result =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // On RESULT_OK with an intent, the "rtuResult" array is required, because !!
                    // throws when it is absent, and each element is cast to
                    // TextDataScannerStepResult.
                    intent.getParcelableArrayExtra("rtuResult")!!
                        .map { it as TextDataScannerStepResult }
                        .toList()
                } else {
                    // Any other code, or a null intent, gives a null list; for example, code 501
                    // yields result null with isLicenseInvalid true.
                    null
                }
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502,
            )
        }
    }

    /**
     * Lazy, so the graph is built on first use, after the activity has its application, and the
     * same instance serves both onCreate and component.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent).build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent get() = sdkUIComponent

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = DaggerTextDataScannerComponent.builder()
            .sDKUIComponent(sdkUIComponent).build()
        // Injection runs before performOnCreate, so the injected members are already filled when
        // it runs.
        component.inject(this)
        performOnCreate(savedInstanceState)
    }
}
