/*
 * Tests consent, biometric, emergency-access and filter sheets by driving the app from sign-in,
 * reusing EHealthProfileScreensTest's helpers for signing in, finding shown fragments, touching
 * and clicking. Each test opens a screen through its tab or list row and acts on a sheet's
 * buttons. It then waits with Device.await for the sheet to leave or for state to change, and
 * checks the session, the view model's saved state or the list, saving screenshots along the way.
 * Tests that pass an e-mail get a user made on first use; the filter and biometric tests use the
 * seed user.
 */
package ch.klara.ehealth.app.presentation.profile

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.di.AppInitializer
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchComposeBottomSheetFragment
import ch.klara.ehealth.app.presentation.consent.ConsentReminderBottomSheetFragment
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.clickText
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.ehealth.app.presentation.main.EHealthFlowTest
import ch.klara.ehealth.app.presentation.onboarding.bio.BiometricFragment
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DisableAccessEmergencyBottomSheetFragment
import ch.klara.ehealth.app.presentation.view.ConsentBottomSheetFragment
import ch.klara.ehealth.app.presentation.view.dataprivacy.UserManagementDoctorSelectionBottomSheetFragment as DoctorFilterSheet
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentFilterSettingComposeBottomSheetFragment
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import preferences.PreferencesDataSource

/** From their places in the app: consent from data privacy and its reminder on a tab, biometric enrolment at sign-in, emergency access, the doctor filter, the documents' filter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthConsentBiometricAndSheetsTest {
    /**
     * Only the helpers of this instance are used. Each test here builds its own screens through
     * it, sharing its flow and application.
     */
    private val screens = EHealthProfileScreensTest()

    /** The settings tab's data privacy screen of [email], signed in from the splash with a linked patient. */
    private fun dataPrivacy(email: String) = screens.profileTab(email).first.let { main ->
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settings
        main to screens.shown<DataPrivacyFragment>(main)
    }

    @Test
    fun consentGivenFromDataPrivacyIsStoredAndDataPrivacyShowsEprOn() {
        val (main, privacy) = dataPrivacy("gina.consent@example.test")
        // The switch gets a down event, not a click, and the consent sheet then opens on the
        // activity.
        screens.touch(privacy.requireView().requireViewById<View>(R.id.vEprSwitch).requireViewById(R.id.switchEpr))
        val consent = screens.shown<ConsentBottomSheetFragment>(main)
        // accepted: the choice is stored (the sheet sends a record only for a refusal) and postConsent opens data privacy anew
        consent.dialog!!.requireViewById<View>(R.id.acceptButton).performClick()
        // Only a data privacy instance that differs from the first one and is resumed counts,
        // because the old instance would still show its earlier switch state.
        val after = Device.await { screens.flow.fragments(main.supportFragmentManager).firstOrNull { it is DataPrivacyFragment && it !== privacy && it.isResumed } }
        // The sheet must also be detached before checking, so the screenshot shows data privacy
        // alone.
        Device.await { consent.takeIf { !it.isAdded } }
        assertTrue(after.requireView().requireViewById<CompoundButton>(R.id.switchEpr).isChecked)
        // The session's consent flag is read through the old fragment's session, which is the same
        // store the new screen reads.
        assertTrue(privacy.eHealthAppSession.isConsentAccepted)
        Screenshots.save(main, "ehealth-DataPrivacyConsentGiven")
    }

    @Test
    fun aTabTouchedWithoutConsentRemindsOfItAndNotNowClosesTheReminder() {
        val main = screens.profileTab("rea.reminder@example.test").first
        // The documents tab item is touched while consent is not accepted, which brings up the
        // reminder instead of the list.
        screens.touch(main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).requireViewById(R.id.document))
        val reminder = screens.shown<ConsentReminderBottomSheetFragment>(main) // 2 s after the touch
        Screenshots.save(screens.window(reminder), "ehealth-ConsentReminder")
        screens.click(screens.window(reminder).decorView, main.getString(R.string.not_now_reminder))
        Device.await { reminder.takeIf { !it.isAdded } }
        // Choosing not now leaves consent unaccepted in the session.
        assertFalse(reminder.eHealthAppSession.isConsentAccepted)
    }

    @Test
    fun emergencyAccessTurnsOnWithALevelAndOffThroughItsSheet() {
        val (main, privacy) = dataPrivacy("emil.emergency@example.test")
        val emergency = privacy.requireView().requireViewById<View>(R.id.vEmergencyAccess)
        val switch = emergency.requireViewById<CompoundButton>(R.id.switchEmergency)
        val levels = emergency.requireViewById<View>(R.id.cGroupEmergencyAccess)
        screens.touch(switch)
        assertTrue(switch.isChecked)
        emergency.requireViewById<View>(R.id.chipEmergencyRestricted).performClick()
        // Picking the restricted chip stores that level's string resource text in the session as
        // the access level.
        assertEquals(main.getString(R.string.documentRestrictedAccessible), privacy.eHealthAppSession.getEmergencyAccessLevel())
        Screenshots.save(main, "ehealth-EmergencyAccess")
        screens.touch(switch)
        val sheet = screens.shown<DisableAccessEmergencyBottomSheetFragment>(main)
        Screenshots.save(screens.window(sheet), "ehealth-DisableEmergencyAccess")
        sheet.dialog!!.requireViewById<View>(R.id.disableButton).performClick()
        // Device.await stops only on a non-null value, so the boolean is mapped to null until the
        // switch reads off.
        Device.await { (!switch.isChecked).takeIf { it } }
        // With access off, the group of level chips is hidden.
        assertEquals(View.GONE, levels.visibility)
    }

    @Test
    fun doctorsPickedInTheDoctorFilterOfDataPrivacyAreKeptThere() {
        val (main, privacy) = dataPrivacy("dino.doctor@example.test")
        val levels = privacy.requireView().requireViewById<RecyclerView>(R.id.privacyLevelList)
        // Waits for the row at adapter position 1 to be bound before clicking it, since the list
        // fills after the screen is shown.
        Device.await { levels.findViewHolderForAdapterPosition(1) }.itemView.performClick() // "doctors"
        val sheet = screens.shown<DoctorFilterSheet>(main)
        val doctors = sheet.dialog!!.requireViewById<RecyclerView>(R.id.rvDoctor)
        // Picks the first doctor in the sheet's list, once that row is bound.
        Device.await { doctors.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        Screenshots.save(screens.window(sheet), "ehealth-DoctorFilter")
        sheet.dialog!!.requireViewById<View>(R.id.closeImageView).performClick()
        Device.await { sheet.takeIf { !it.isAdded } }
        // The picked ids are kept in the model's SavedStateHandle under this key, and one pick
        // gives an array of size 1.
        assertEquals(1, privacy.viewModel.stateHandle.get<IntArray>("BUNDLE_KEY_DOCTOR_FILTER_SELECTED_IDS")!!.size)
    }

    @Test
    fun theDocumentsFilterFromTheListNarrowsItToAChosenType() {
        Device.prepare()
        AppInitializer().initializeApp(screens.app) // the start's value sets: androidx.startup runs them only for a sandbox's first app
        val main = screens.profileTab(null).first // the seed user, whose documents are on the server
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.document
        val list = screens.shown<DocumentListComposeFragment>(main)
        val model = list.getViewModel()
        // Waits for at least one document to be displayed, so the filter has something to remove.
        Device.await { model.documentDisplay.value.takeIf { it.isNotEmpty() } }
        // The filter control is found by a content description containing "filter", since the
        // match ignores text.
        screens.click(main.window.decorView, null) { "filter" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val filter = screens.shown<DocumentFilterSettingComposeBottomSheetFragment>(main)
        Screenshots.save(screens.window(filter), "ehealth-DocumentFilterSheet")
        screens.click(screens.window(filter).decorView, main.getString(R.string.OTHER))
        // the type picker offers the types of the user's documents; a lab report chosen, the others leave the list
        val search = screens.shown<DocumentValueTypeSearchComposeBottomSheetFragment>(main)
        // Waits for the search results to include the lab report type, then takes that entry so
        // its localized name can be clicked.
        val lab = search.viewModel.searchValueTypeResults.await { r -> r.any { it.code == "LAB_REPORT" } }.first { it.code == "LAB_REPORT" }
        // The name is chosen with the locale's language from the preferences, so the text matched
        // is the one on screen.
        clickText(screens.window(search).decorView, lab.getDisplayName(PreferencesDataSource.getLocale().language))
        clickText(screens.window(search).decorView, main.getString(R.string.cancel)) // hands the choice back
        screens.click(screens.window(filter).decorView, main.getString(R.string.APPLY_FILTER))
        // Waits until the vaccination record has left the list. The blood test must then remain,
        // which shows the list was narrowed rather than emptied.
        val titles = Device.await { model.documentDisplay.value.map { it.title }.takeIf { "Vaccination record" !in it } }
        assertTrue(titles.toString(), "Blood test" in titles)
        // Applying the filter also removes its sheet.
        assertFalse(filter.isAdded)
    }

    @Test
    fun aPatientSigningInEnrolsTheFingerprintAfterPassingTheFirstOffer() {
        runBlocking { signedInRepository() } // the seed user's patient is linked
        // Robolectric's biometric manager is set to report a strong biometric as available, so the
        // app offers fingerprint login.
        Shadow.extract<ShadowBiometricManager>(screens.app.getSystemService(BiometricManager::class.java))
            .apply { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        // lateinit lets the sign-in lambda set the fragment that the assertion reads after signIn
        // returns.
        lateinit var step: BiometricFragment
        EHealthFlowTest().signIn(null) { onboarding ->
            // the offer right after sign-in, passed; the biometric step asks again and the finger is accepted
            Device.await { ShadowBiometricPrompt.getCurrentPrompt() }
            // Ending the first prompt with a user-cancel error passes the offer without enrolling.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Not now")
            step = screens.shown<BiometricFragment>(onboarding)
            Device.await { ShadowBiometricPrompt.getCurrentPrompt() }
            Screenshots.save(onboarding, "ehealth-BiometricEnrolment")
            // The second prompt succeeds, which should leave biometric login enabled in the
            // fragment's session.
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        }
        assertTrue(step.appSession.isBiometricEnabled)
    }
}
