/*
 * Two tests of the workflow scanner. The first builds a two-step workflow and sends its intent
 * through a real parcel round trip. It launches the activity with the unparcelled copy and parses
 * the close through the same contract. It then saves a screenshot of the camera fragment layout
 * inside a plain themed activity. The second drives the frame handler directly for one step and
 * checks the failure it reports.
 */
package io.gallero.sdk.ui.view.workflow

import android.app.Application
import android.content.Intent
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import ch.klara.epost_dev.Screenshots
import io.gallero.sdk.R
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // The second step carries one portrait 210:297 page ratio.
        val workflow = Workflow(listOf(
            ScanMachineReadableZoneWorkflowStep("Passport", "Scan the passport's MRZ"),
            ScanDocumentPageWorkflowStep("Page", "Scan the page", listOf(PageAspectRatio(210.0, 297.0)))
        ))
        val configuration = WorkflowScannerConfiguration().apply { setFlashEnabled(true) }
        val contract = WorkflowScannerActivity.ResultContract()
        val intent = contract.createIntent(app, WorkflowScannerActivity.InputParams(configuration, workflow))
        // startActivity hands the intent over as a parcel: the workflow's steps travel in it.
        val parcel = Parcel.obtain().apply { intent.writeToParcel(this, 0); setDataPosition(0) }
        // The extras' class loader is set to one that knows Workflow before the parcelable extra
        // is read.
        val sent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(Workflow::class.java.classLoader) }
        // Both titles come back in order, showing that the step list survived parcelling.
        assertEquals(listOf("Passport", "Page"), sent.getParcelableExtra<Workflow>("WORKFLOW")!!.steps.map { it.title })
        // The activity gets the unparcelled copy, not the original intent.
        val activity = Robolectric.buildActivity(WorkflowScannerActivity::class.java, sent).create().get()

        assertTrue(activity.isFinishing)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)

        // What the screen shows once the SDK is initialized: its camera fragment's layout.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), so the fragment layout's themed attributes resolve on
        // inflation.
        controller.get().setTheme(R.style.GalleroSdkWorkflowTheme)
        val host = controller.setup().get()
        host.setContentView(R.layout.fragment_workflow_camera)
        Screenshots.save(host, "scanner-WorkflowScanner")
    }

    @Test
    fun withoutALicenceEachCameraFrameOfAStepReportsTheLicenceFailure() {
        // The frame handler the workflow camera view attaches; the step's feature is not licensed.
        val handler = WorkflowFrameHandler(RuntimeEnvironment.getApplication())
        handler.workflowStep = ScanMachineReadableZoneWorkflowStep("Passport")
        val results = mutableListOf<ContourResult<*, *>>()
        // Records every result; returning false leaves the frame unclaimed.
        handler.addResultHandler { results += it; false }

        // A 2×2 frame at 12 bits per pixel needs 6 bytes: 4 for luma and 2 for chroma.
        assertFalse(handler.handleFrame(FrameHandler.PreviewFrame(ByteArray(6), 2, 2, 0)))
        // single() also asserts that exactly one result came from the one frame.
        assertTrue(results.single() is ContourResult.Failure)
    }
}
