/*
 * Checks the finder scanner's configuration and its result contract. The first test creates the
 * SDK object so the configuration can read its defaults. It then merges the caller's JSON over
 * them, launches the activity through the contract and parses the close back through that same
 * contract. The second test parses a hand-made result intent without launching anything.
 */
package io.gallero.sdk.ui.view.camera

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.page.Page
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfiguration
import org.junit.Assert.assertEquals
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
class FinderDocumentScannerActivityTest {

    @Test
    fun theCallersJsonIsMergedIntoTheDefaultsAndWithoutALicenceTheScreenClosesAsSdkNotInitialized() {
        val app = RuntimeEnvironment.getApplication()
        // The configuration reads the screen's defaults (FinderDocumentScreen.json) through the SDK's context.
        GalleRoSdk(app)
        val configuration = FinderDocumentScannerConfiguration.fromJson("""{"flashEnabled": true, "finderLineWidth": 3}""")
        configuration.setFinderAspectRatio(AspectRatio(1.0, 1.0))
        // flashEnabled comes from the caller's JSON. cancelButtonTitle was not given, so "Cancel"
        // must come from the defaults; the merge keeps both.
        assertEquals(true, configuration.params.flashEnabled)
        assertEquals("Cancel", configuration.params.cancelButtonTitle)

        val contract = FinderDocumentScannerActivity.ResultContract()
        // Building the intent with the contract that later parses the result keeps both sides on
        // one set of extras.
        val activity = Robolectric.buildActivity(FinderDocumentScannerActivity::class.java, contract.createIntent(app, configuration)).create().get()

        assertTrue(activity.isFinishing)
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
    }

    @Test
    fun closingWithOkBeforeAnyPageWasSnappedGivesNoPage() {
        // An OK result carrying an empty page array under "rtuResult" stands for closing before
        // any snap.
        val closed = Intent().putExtra("rtuResult", arrayOf<Page>())

        val result = FinderDocumentScannerActivity.ResultContract().parseResult(Activity.RESULT_OK, closed)

        // The result code passes through unchanged, but an empty page array gives a null result
        // rather than an empty one.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertNull(result.result)
    }
}
