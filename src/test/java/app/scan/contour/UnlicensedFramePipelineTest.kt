/*
 * Sends made-up preview frames through ContourDetectorFrameHandler, using a GalleRoSdk that has no
 * license key set. An enabled handler delivers one ContourResult.Failure per frame to its
 * listeners, and handleFrame returns false. Once the handler is disabled, no listener is called.
 */
package app.scan.contour

import android.app.Application
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnlicensedFramePipelineTest {

    @Test
    fun withoutALicenceEachPreviewFrameGivesALicenceFailureAndNoPolygon() {
        val app = RuntimeEnvironment.getApplication()
        val handler = ContourDetectorFrameHandler(app, GalleRoSdk(app).contourDetector)
        val results = mutableListOf<ContourResult<ContourDetectorFrameHandler.DetectedFrame, SdkLicenseError>>()
        // Records every result the handler delivers.
        handler.addListener { results += it; false }

        // 64 × 48 × 3 / 2 = 4608 bytes, one and a half bytes per pixel for a 64 by 48 frame.
        val blocked = handler.handleFrame(FrameHandler.PreviewFrame(ByteArray(64 * 48 * 3 / 2), 64, 48, 90))

        assertFalse(blocked)
        // single() fails unless exactly one result arrived for this one frame.
        val failure = results.single()
        assertTrue(failure is ContourResult.Failure)
        assertEquals("No license key set", (failure as ContourResult.Failure).licenseException.errorMessage)

        // With isEnabled false, the frame reaches no listener, so the count stays at one.
        handler.isEnabled = false
        handler.handleFrame(FrameHandler.PreviewFrame(ByteArray(64 * 48 * 3 / 2), 64, 48, 90))
        assertEquals(1, results.size)
    }
}
