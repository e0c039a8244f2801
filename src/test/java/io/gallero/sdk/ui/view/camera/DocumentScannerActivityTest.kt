/*
 * Tests the document scanner in two parts. One launches the activity and decodes its result with
 * the same class's extractResult. The other only parses a JSON configuration. The Config gives a
 * plain Application, so the SDK is not initialised when the activity is created.
 */
package io.gallero.sdk.ui.view.camera

import android.app.Application
import app.page.PageProcessor
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentScannerActivityTest {

    @Test
    fun withoutALicenceKeyTheSdkIsNotInitializedAndTheScannerClosesWithThatResult() {
        val app = RuntimeEnvironment.getApplication()
        val configuration = DocumentScannerConfiguration().apply { setMultiPageEnabled(true) }
        val intent = DocumentScannerActivity.newIntent(app, configuration)

        // Only create() runs; the activity is already finishing afterwards, so start and resume
        // are not needed to read its result.
        val activity = Robolectric.buildActivity(DocumentScannerActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        // The code and intent the activity set are decoded through extractResult, the same path a
        // caller of the screen takes.
        val result = DocumentScannerActivity.extractResult(shadow.resultCode, shadow.resultIntent)
        assertTrue(result.sdkIsNotInitialized)
        // An uninitialised SDK is reported by its own flag, not as an invalid licence.
        assertFalse(result.isLicenseInvalid)
        assertFalse(result.resultOk)
        assertNull(result.result)
    }

    @Test
    fun aJsonPageSizeLimitKeepsItsWidthAndHeight() {
        val configuration = DocumentScannerConfiguration.fromJson("""{"documentImageSizeLimit": {"width": 1000, "height": 2000}}""")

        // The nested width/height object is stored under its JSON key as a PageProcessor Size, so
        // the order holds: 1000 wide, 2000 high.
        assertEquals(PageProcessor.Configuration.Size(1000, 2000), configuration.cameraConfiguration["documentImageSizeLimit"])
    }
}
