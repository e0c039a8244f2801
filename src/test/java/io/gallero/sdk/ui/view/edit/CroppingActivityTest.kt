/*
 * Covers two ways the cropping screen closes without cropping. In one, a page is given but the SDK
 * is not initialised, and the result is decoded with extractResult. In the other, the intent
 * carries no configuration at all.
 */
package io.gallero.sdk.ui.view.edit

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.page.Page
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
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
class CroppingActivityTest {

    @Test
    fun withoutALicenceKeyTheCroppingScreenClosesAsSdkNotInitialized() {
        val app = RuntimeEnvironment.getApplication()
        // A page with only an id is enough here, because the activity is already finishing after
        // create().
        val intent = CroppingActivity.newIntent(app, CroppingConfiguration(Page(pageId = "page-1")))

        val activity = Robolectric.buildActivity(CroppingActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        val result = CroppingActivity.extractResult(shadow.resultCode, shadow.resultIntent)
        assertTrue(result.sdkIsNotInitialized)
        assertFalse(result.isLicenseInvalid)
        assertNull(result.result)
    }

    @Test
    fun withoutAPageTheCroppingScreenClosesAsCancelled() {
        // A bare intent with no configuration extra, so the activity has no page to crop.
        val intent = Intent(RuntimeEnvironment.getApplication(), CroppingActivity::class.java)

        // setup() runs the full create-start-resume path, unlike create() alone in the licence
        // test. The activity still finishes, with RESULT_CANCELED and no result flags.
        val activity = Robolectric.buildActivity(CroppingActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
