/*
 * Signs a new user in and touches the documents tab, then waits for the consent reminder sheet and
 * taps "give consent now". It waits until the consent sheet has replaced the reminder, then
 * rejects. Finally it reads the patient's consent back from the server over HTTP, using the
 * session's bearer token, so the assertion checks what the server stored and not what the app
 * shows.
 */
package ch.klara.ehealth.app.presentation.main

import android.view.View
import auth.TokenStore
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.consent.ConsentReminderBottomSheetFragment
import ch.klara.ehealth.app.presentation.profile.EHealthProfileScreensTest
import ch.klara.ehealth.app.presentation.view.ConsentBottomSheetFragment
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A new user, just signed in, is reminded of consent on a tab; "give consent now" opens the consent sheet, whose refusal the server holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthSignInConsentTest {
    @Test
    fun theReminderAfterSignInOpensTheConsentSheetAndTheServerHoldsTheRefusal() {
        val flow = EHealthFlowTest()
        val main = flow.signIn("cleo.consent@example.test")
        // The tab is touched through its item view's touch handling, not by setting selectedItemId
        // as the other flows do.
        EHealthProfileScreensTest().touch(main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).requireViewById(R.id.document))
        val reminder = flow.shown<ConsentReminderBottomSheetFragment>(main) // 2 s after the touch
        flow.click(main.getString(R.string.give_consent_now))
        val consent = flow.shown<ConsentBottomSheetFragment>(main)
        // takeIf yields null while the reminder is still attached, so the wait goes on until it
        // has been removed.
        Device.await { reminder.takeIf { !it.isAdded } } // the sheet takes the reminder's place
        Screenshots.save(consent.dialog!!.window!!, "ehealth-ConsentFromReminder")
        // The patient id is read from the sheet's session before the reject click dismisses the
        // sheet.
        val patientId = consent.eHealthAppSession.currentUser()!!.patient!!.id
        consent.dialog!!.requireViewById<View>(R.id.rejectButton).performClick()
        Device.await { consent.takeIf { !it.isAdded } }
        // The patient is chosen by the patient-id header. use closes the response once its body
        // has been parsed as a JSON object.
        val held = OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/consents/patient").header("patient-id", patientId)
            .header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals(false, held.get("isConsent").asBoolean)
    }
}
