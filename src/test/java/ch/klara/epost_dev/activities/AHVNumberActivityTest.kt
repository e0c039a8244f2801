package ch.klara.epost_dev.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import app.state.AppState
import ch.klara.epost_dev.Device
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Profile extras: the AHV number screen refuses a number with a wrong check digit and saves a valid one. */
@RunWith(RobolectricTestRunner::class)
class AHVNumberActivityTest {

    private val api get() = Device.server.baseUrl() + "luz_mylife_epost_adapter/api/"

    private fun storedAhv(tenant: String): String? = OkHttpClient().newCall(
        Request.Builder().url("$api$tenant/profile").header("Authorization", "Bearer ${AppState.sessionToken}").build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("ahvNumber")?.takeUnless { e -> e.isJsonNull }?.asString }

    private fun settle() = repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun aWrongCheckDigitIsRefusedAndAValidNumberIsSaved() {
        val tenant = Device.signIn()
        val controller = Robolectric.buildActivity(AHVNumberActivity::class.java).setup()
        val screen = controller.get()
        val input = screen.findViewById<android.widget.EditText>(ch.klara.epost.R.id.et_ahv_number)!!

        input.setText("1234567890")
        screen.findViewById<View>(ch.klara.epost.R.id.top_right_image)!!.performClick()
        settle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(ch.klara.epost.R.id.view_ahv_number)!!.visibility)
        assertFalse(screen.isFinishing)
        assertTrue(storedAhv(tenant).isNullOrEmpty())

        input.setText("1234567897")
        Thread.sleep(600)
        screen.findViewById<View>(ch.klara.epost.R.id.top_right_image)!!.performClick()
        settle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("756.1234.5678.97", storedAhv(tenant))
    }
}
