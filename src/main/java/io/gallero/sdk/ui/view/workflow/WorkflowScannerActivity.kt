/*
 * Runs a scanning workflow inside WorkflowCameraFragment, hosted by an activity. The companion's
 * newIntent packs the camera configuration entries into a nested Bundle, and adds the workflow and
 * the map of custom scanners to the Intent. create unpacks these and adds the fragment on a fresh
 * start. After recreation it finds the existing fragment again by its tag. finishWorkflow returns
 * the workflow and its step results as a RESULT_OK Intent, and ResultContract.parseResult turns
 * that Intent back into a Result. Permission results and back presses are forwarded to the
 * fragment.
 */
package io.gallero.sdk.ui.view.workflow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.R
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfiguration
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class WorkflowScannerActivity : BaseActivity(), HasComponent<SDKUIComponent> {

    companion object : BaseActivity.RtuCompanion<Result> {
        private const val CUSTOM_WORKFLOW_SCANNERS =
            "CUSTOM_WORKFLOW_SCANNERS"
        private const val WORKFLOW = "WORKFLOW"
        private const val WORKFLOW_EXTRA = "WORKFLOW_EXTRA"

        /**
         * Creates an [Intent] with the provided parameters.
         *
         * @param context - application context
         * @param documentScannerConfiguration - document scanner configuration
         * @param workflow - workflow configuration
         * @param workflowScanners - map of custom workflow steps and their custom workflow scanners
         * which should be instantiated by the workflow screen, if any (optional).
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            documentScannerConfiguration: WorkflowScannerConfiguration,
            workflow: Workflow,
            workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = hashMapOf()
        ): Intent {
            val intent = Intent(context, WorkflowScannerActivity::class.java)
            val bundle = Bundle()
            // Each configuration entry goes under its own key in the nested "CUSTOM_CONFIGURATION"
            // bundle. create reads back only the keys listed in
            // WorkflowScannerConfigurationParams, so any other key is dropped there.
            for ((key, value) in documentScannerConfiguration.getCameraConfiguration()) {
                bundle.putSerializable(key, value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            intent.putExtra(WORKFLOW, workflow)
            // An empty map is still written, so create's hasExtra check is true for every Intent
            // built here.
            intent.putExtra(CUSTOM_WORKFLOW_SCANNERS, workflowScanners)
            return intent
        }

        /**
         * Forces the WorkflowScannerActivity to close.
         */
        @JvmStatic
        fun forceClose(context: Context) = forceCloseInternal(
            context,
            WorkflowScannerActivity::class.java
        )

        /**
         * Delegates to a new ResultContract, so this path and the contract path parse a result the
         * same way.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: List<WorkflowStepResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        val workflow: Workflow?
    ) : GalleroActivityResult<List<WorkflowStepResult>>

    data class InputParams(
        val configuration: WorkflowScannerConfiguration,
        val workflow: Workflow,
        val workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = hashMapOf()
    )

    class ResultContract : ActivityResultContract<InputParams, Result>() {
        override fun createIntent(context: Context, input: InputParams): Intent {
            return newIntent(context, input.configuration, input.workflow, input.workflowScanners)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // result is non-null only for RESULT_OK with data present. Such an Intent must carry
            // the "rtuResult" list that finishWorkflow writes, or the non-null assertion throws.
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableArrayListExtra<WorkflowStepResult>("rtuResult")!!
            } else null
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502,
                workflow = intent?.getParcelableExtra(WORKFLOW_EXTRA)
            )
        }
    }

    /**
     * Assigned in both branches of create. playBeep, the permission handler and the back handler
     * rely on create having run.
     */
    private lateinit var workflowFragment: WorkflowCameraFragment

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Built once, on first access, from the SDK component of a GalleRoSdk created around the
     * application.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleRoSdk(application).sdkComponent)
            .build()
    }

    override val component: SDKUIComponent
        get() = sdkUIComponent


    /**
     * Lint is silenced because super.onCreate is called inside create rather than here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sbsc_activity)
        // On a fresh start the extras are unpacked and the fragment is added. On recreation the
        // fragment manager restores the fragment itself, so it is only looked up.
        if (savedInstanceState == null) {
            val config = intent.getBundleExtra("CUSTOM_CONFIGURATION")
            // Stays empty when there is no config bundle. For example, a bundle holding one listed
            // key and one unlisted key yields a map with one entry.
            var configuration: MutableMap<String, Serializable> = mutableMapOf()
            if (config != null) {
                configuration = hashMapOf()
                WorkflowScannerConfigurationParams
                    .values()
                    .filter { config.containsKey(it.key) }
                    .forEach { configuration[it.key] = config.getSerializable(it.key) as Serializable }
            }
            // The launch Intent must carry WORKFLOW. Otherwise this lateinit local is still
            // unassigned when newInstance reads it, and the read throws.
            lateinit var workflow: Workflow
            if (intent.hasExtra(WORKFLOW)) {
                workflow = intent.getParcelableExtra<Workflow>(WORKFLOW) as Workflow
            }

            val workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> =
                if (intent.hasExtra(CUSTOM_WORKFLOW_SCANNERS)) {
                    @Suppress("DEPRECATION", "UNCHECKED_CAST")
                    intent.getSerializableExtra(CUSTOM_WORKFLOW_SCANNERS)
                            as HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>
                } else {
                    hashMapOf()
                }

            workflowFragment = WorkflowCameraFragment.newInstance(
                configuration, workflow, workflowScanners
            )
            // The tag must match the findFragmentByTag lookup in the else branch, or restoring
            // after recreation fails.
            addFragment(
                R.id.sbsc_camera_fragment_container,
                workflowFragment,
                "CameraFragmentTAG"
            )
        } else {
            workflowFragment =
                supportFragmentManager.findFragmentByTag("CameraFragmentTAG") as WorkflowCameraFragment
        }
    }

    fun playBeep() = workflowFragment.playBeep()

    /**
     * Writes the workflow and results under the keys parseResult reads, then closes the screen
     * with RESULT_OK.
     */
    fun finishWorkflow(workflowResult: WorkflowScannerNavigationEvent.FinishWorkflow) {
        val resultIntent = Intent()
        resultIntent.putExtra(WORKFLOW_EXTRA, workflowResult.workflow)
        resultIntent.putParcelableArrayListExtra(
            "rtuResult",
            ArrayList(workflowResult.workflowResults)
        )
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment receives the same request code and grant arrays after the activity's own
        // handling.
        workflowFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // The fragment is notified before the default back handling runs.
        workflowFragment.onBackPressed()
        super.onBackPressed()
    }
}
