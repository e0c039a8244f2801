/*
 * Drives the AHV number screen under Robolectric against the test server reached through
 * Device.server, then checks the number the server's profile holds. Each test signs in with
 * Device.signIn, builds the activity, taps its controls with Device.tap and pumps the main looper
 * with settle before asserting, because saving and deleting finish after the tap returns.
 * storedAhv reads the profile over HTTP with the session token in AppState, so it only works after
 * a sign-in.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.state.AppState
import ch.klara.epost_dev.Device
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Profile extras: the AHV number screen refuses a number with a wrong check digit and saves a valid one; opened to edit a stored one, it deletes it. Pressed as a finger does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class AHVNumberActivityTest {

    /**
     * get() rebuilds this on every use, so it follows whatever base URL Device.server has at that
     * moment.
     */
    private val api get() = Device.server.baseUrl() + "luz_mylife_epost_adapter/api/"

    /**
     * Fetches the tenant's profile with the current session token and returns its ahvNumber as a
     * string, or null when the field is missing or JSON null; the delete test expects "" here,
     * which stays distinct from null.
     */
    private fun storedAhv(tenant: String): String? = OkHttpClient().newCall(
        Request.Builder().url("$api$tenant/profile").header("Authorization", "Bearer ${AppState.sessionToken}").build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("ahvNumber")?.takeUnless { e -> e.isJsonNull }?.asString }

    /**
     * 100 rounds of idling the main looper with a 20 ms sleep each, about two seconds in all, so
     * callbacks posted back to the main thread get run before the asserts.
     */
    private fun settle() = repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun aWrongCheckDigitIsRefusedAndAValidNumberIsSaved() {
        val tenant = Device.signIn()
        val controller = Robolectric.buildActivity(AHVNumberActivity::class.java).setup()
        val screen = controller.get()
        val input = screen.findViewById<android.widget.EditText>(ch.klara.epost.R.id.et_ahv_number)!!

        // Differs from the valid number typed below only in its last digit.
        input.setText("1234567890")
        Device.tap(screen.findViewById<View>(ch.klara.epost.R.id.top_right_image)!!)
        settle()
        // A refused number leaves the error view visible, the screen open and the server's field
        // empty.
        assertEquals(View.VISIBLE, screen.findViewById<View>(ch.klara.epost.R.id.view_ahv_number)!!.visibility)
        assertFalse(screen.isFinishing)
        assertTrue(storedAhv(tenant).isNullOrEmpty())

        input.setText("1234567897")
        Thread.sleep(600)
        Device.tap(screen.findViewById<View>(ch.klara.epost.R.id.top_right_image)!!)
        settle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The ten typed digits come back with a 756 prefix and dot groups, as 756.1234.5678.97.
        assertEquals("756.1234.5678.97", storedAhv(tenant))
    }

    @Test
    fun theExtrasSheetsEditRowOpensTheScreenWhoseDeleteControlClearsTheNumber() {
        Device.server.addAccount("alma.ahv@example.test", "Screens-2024", "Alma", "Ahv")
        val tenant = Device.signIn("alma.ahv@example.test", "Screens-2024")
        // Sets the number on the server before any screen opens, through a PATCH that replaces
        // /ahvNumber, so the screen below opens holding it.
        OkHttpClient().newCall(Request.Builder().url("$api$tenant/profile").header("Authorization", "Bearer ${AppState.sessionToken}")
            .patch("""[{"op":"REPLACE","path":"/ahvNumber","value":"756.1234.5678.97"}]""".toRequestBody()).build()).execute().close()
        val home = Robolectric.buildActivity(UserProfileHomeActivity::class.java).setup().get()
        settle()
        // Tab index 2 of the profile home, then the AHV card, then the edit row of the sheet that
        // card opens.
        Device.tap(home.findViewById<com.google.android.material.tabs.TabLayout>(ch.klara.epost.R.id.tablayout)!!.getTabAt(2)!!.view); settle()
        Device.tap(home.findViewById<View>(ch.klara.epost.R.id.cv_ahv)!!); settle()
        Device.tap((home.supportFragmentManager.findFragmentByTag("extrasProfileAHVTAXBottomSheetFragment") as DialogFragment).requireView()
            .findViewById<View>(res.IdRes.custom_alert_linear_2)!!)
        // Robolectric does not launch started activities, so the screen is built from the intent
        // the home screen started for a result.
        val screen = Robolectric.buildActivity(AHVNumberActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        assertEquals("756.1234.5678.97", screen.findViewById<android.widget.EditText>(ch.klara.epost.R.id.et_ahv_number)!!.text.toString())

        // The delete control opens a confirmation sheet under the same fragment tag as the home
        // screen's sheet; textView4 in it confirms.
        Device.tap(screen.findViewById<View>(ch.klara.epost.R.id.bottom_left_image)!!); settle()
        val sheet = (screen.supportFragmentManager.findFragmentByTag("extrasProfileAHVTAXBottomSheetFragment") as DialogFragment).requireView()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(res.IdRes.custom_alert_layout)!!.visibility)
        Device.tap(sheet.findViewById<View>(res.IdRes.textView4)!!); settle()
        assertTrue(screen.isFinishing)
        // After the delete the server returns an empty string, not null, for the field.
        assertEquals("", storedAhv(tenant))
    }
}
