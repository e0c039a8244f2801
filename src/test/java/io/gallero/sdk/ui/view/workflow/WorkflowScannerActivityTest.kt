package io.gallero.sdk.ui.view.workflow

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import ch.klara.epost_dev.Screenshots
import io.gallero.sdk.R
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfiguration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkflowScannerActivityTest {

    @Test
    fun withoutALicenceTheWorkflowScreenClosesAsSdkNotInitialized() {
        val app = RuntimeEnvironment.getApplication()
        val workflow = Workflow(listOf(
            ScanMachineReadableZoneWorkflowStep("Passport", "Scan the passport's MRZ"),
            ScanDocumentPageWorkflowStep("Page", "Scan the page", listOf(PageAspectRatio(210.0, 297.0)))
        ))
        val configuration = WorkflowScannerConfiguration().apply { setFlashEnabled(true) }
        val contract = WorkflowScannerActivity.ResultContract()
        val intent = contract.createIntent(app, WorkflowScannerActivity.InputParams(configuration, workflow))
        val activity = Robolectric.buildActivity(WorkflowScannerActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)

        // What the screen shows once the SDK is initialized: its camera fragment's layout.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.GalleroSdkWorkflowTheme)
        val host = controller.setup().get()
        host.setContentView(R.layout.fragment_workflow_camera)
        Screenshots.save(host, "scanner-WorkflowScanner")
    }
}
