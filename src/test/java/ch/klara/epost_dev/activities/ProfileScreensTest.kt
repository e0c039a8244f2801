/*
 * Robolectric tests that drive the profile screens the way a user does and check both the views
 * and what the local server stored. Every test first signs in through `menu()` or
 * `Device.signIn()`, which sets `tenant` and the session token; `api()` and the raw PATCH/POST
 * calls need both. A test moves between screens by tapping, which only records a started intent;
 * `follow()` then builds that activity with the same intent, and `back()` hands a finished
 * screen's result to its launcher. Bottom sheets are found by fragment tag through `sheet()`.
 * Server replies arrive on other threads and are posted to the paused main looper, so `settle()`
 * and `until()` pump that looper between steps.
 */
package ch.klara.epost_dev.activities

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import address.AddressFormFragment
import address.StepFragment
import address.ui.IntroFragment
import app.adapters.AddressAdapter
import app.address.AddressChangeSheet
import app.address.AddressWizardSheet
import app.address.DeactivateAddressSheet
import app.adapters.UserAccessAdapter
import app.databinding.AcademyWebViewBinding
import app.databinding.AdditionalInformationBinding
import app.databinding.AddressEditEntryBinding
import app.databinding.DeleteProfileConfirmationBinding
import app.databinding.DeletionFeedbackFormBinding
import app.databinding.ScanningServiceWebViewBinding
import app.databinding.SettingsBinding
import app.databinding.SubscriptionDeletionBinding
import app.databinding.TaxIdActivityBinding
import app.databinding.UserAccessManagementBinding
import app.databinding.UserProfileAddressesBinding
import app.databinding.UserProfileBasicsBinding
import app.databinding.UserProfileHomeBinding
import app.databinding.UserProfileMenuBinding
import app.prefs.SecurePreferences2
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import ch.klara.epost_dev.adapters.FormerAddressAdapter
import ch.klara.epost_dev.databinding.ActivityDeleteDataBinding
import ch.klara.epost_dev.databinding.ActivityPnTroubleshootBinding
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.valrelin.customUI.TroubleshootLayout
import com.valrelin.data.model.UserAddressData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import profile.UserAddressesFragment
import profile.UserProfileFragment
import stubs.server.LocalServer
import java.time.Duration

/** The profile part's screens, each opened as the app opens it (user menu first) and pressed as a finger does, against the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class ProfileScreensTest {

    /**
     * Set by `menu()` or by a direct `Device.signIn()` at the start of each test. `api()` and the
     * inline OkHttp calls put it into their URL path, so reading it before sign-in throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var tenant: String

    /**
     * Sends a blocking GET to the adapter API under this tenant, with the current session token as
     * bearer, and parses the whole body as JSON. `use` closes the response. Since the call blocks
     * the test thread while the server works on its own threads, it can be called between looper
     * pumps.
     */
    private fun api(path: String): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(Device.server.baseUrl() + "luz_mylife_epost_adapter/api/$tenant/$path")
            .header("Authorization", "Bearer ${AppState.sessionToken}").build()
    ).execute().use { JsonParser.parseString(it.body!!.string()) }

    /** Runs what the screens posted, then lets [seconds] pass (the API client refuses a repeat of its last call within 500 ms). */
    private fun settle(seconds: Long = 1) {
        // `idle()` only runs tasks already queued. The 60 rounds of idle plus a 20 ms real sleep
        // give about 1.2 s of wall time, so replies that other threads post meanwhile are run too.
        repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Advances the paused looper's clock so that delayed posts (such as the 500 ms repeat
        // guard or one-second prompts) become due. It then recurses with 0, which skips this
        // branch, to drain what those posts queued. Example: `settle(2)` is 60 idles, then the
        // clock moves 2 s, then 60 more idles.
        if (seconds > 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); settle(0) }
    }

    /** Lets the screens run (time passing) until [done] holds, for at most ~15 s of real time (the server answers on other threads). */
    private fun until(done: () -> Boolean): Boolean {
        // Each of the 12 rounds checks `done` first, then advances 300 ms of looper time and runs
        // `settle(0)` (about 1.2 s real). That caps the wait near 3.6 s of looper time and about
        // 14.4 s of real time, and it returns as soon as the condition holds.
        repeat(12) { if (done()) return true; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); settle(0) }
        // One last check after the twelfth round, so a condition met by the final settle still
        // counts. Callers that ignore the result use it only as a bounded wait.
        return done()
    }

    /** A screen's or fragment's view binding (kept in a field named binding, plain or lazy). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(owner: Any): T {
        // `declaredFields` covers only the runtime class itself, not its superclasses. A `by lazy`
        // property's backing field is named `binding$delegate`. `first` throws
        // `NoSuchElementException` when neither field exists.
        val field = owner.javaClass.declaredFields.first { it.name == "binding" || it.name == "binding\$delegate" }
        // Lifts the private access so the screen's own field can be read.
        val value = field.apply { isAccessible = true }.get(owner)
        // Reading `Lazy.value` forces the delegate, inflating the binding if nothing asked for it
        // yet. `T` is not reified, so the cast is unchecked here and fails only where the caller
        // uses the value as a concrete binding type.
        return (if (value is Lazy<*>) value.value else value) as T
    }

    /** Starts the screen the given one asked for last, as the system would, and saves its PNG. */
    private fun follow(from: Activity, png: String): Activity {
        // The result is not checked: if nothing was started within the wait, the next line fails
        // on the missing intent.
        until { shadowOf(from).peekNextStartedActivity() != null }
        // Takes the for-result record when the screen launched with `startActivityForResult`,
        // otherwise the plain started intent.
        val intent = shadowOf(from).nextStartedActivityForResult?.intent ?: shadowOf(from).nextStartedActivity
        // Needs an explicit component in the intent; an implicit one has none and fails at `!!`.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // `setup()` runs create, start, resume and visible with the very same intent, so its
        // extras reach the new screen. The PNG, named `profile-` plus the given suffix, is saved
        // after `settle()` so loaded data shows.
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle(); Screenshots.save(it, "profile-$png") }
    }

    /** Hands a finished screen's result back to the screen that launched it. */
    private fun back(to: Activity, from: Activity) {
        // Passes the original launching intent along with the finished screen's result code and
        // data, so the launcher's result handling runs as after a real return.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        // Runs whatever the result handler posted.
        settle()
    }

    /** The open sheet of that tag, its window saved as profile-<tag>[-step].png. */
    private fun sheet(screen: FragmentActivity, tag: String, step: String = ""): View = sheet(screen.supportFragmentManager, tag, step)

    /**
     * The cast throws when no fragment has the tag or it is not a `DialogFragment`. The dialog and
     * its window are required, so the sheet must be showing. `step` only suffixes the PNG name,
     * letting one sheet be saved at several stages before its content view is returned.
     */
    private fun sheet(manager: FragmentManager, tag: String, step: String = ""): View =
        (manager.findFragmentByTag(tag) as DialogFragment)
            .also { Screenshots.save(it.dialog!!.window!!, "profile-$tag$step") }.requireView()

    /** The list's row at [position], as laid out in its window. */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first makes the adapter bind a holder for a row that may be off screen, and
        // `settle(0)` lets the layout pass run. Without this, `findViewHolderForAdapterPosition`
        // can return null and `!!` throws.
        list.scrollToPosition(position); settle(0)
        // The position is an adapter position, so tests compute it from the adapter's items rather
        // than from what is visible.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger's tap, then what it started runs. */
    private fun tap(view: View) { Device.tap(view); settle(0) }

    /** Signs in (an account of its own unless the seed user is asked for, so that no other test's data changes) and opens the user menu. */
    private fun menu(email: String = LocalServer.SEED_EMAIL): Activity {
        // The seed account keeps its own password. Every other email gets a fresh account with
        // this shared password.
        val password = if (email == LocalServer.SEED_EMAIL) LocalServer.SEED_PASSWORD else "Screens-2024"
        // Only non-seed accounts are created here, with fixed first and last names.
        if (email != LocalServer.SEED_EMAIL) Device.server.addAccount(email, password, "Eva", "Profil")
        // `signIn` returns the tenant that every later API path is built from.
        tenant = Device.signIn(email, password)
        // The token, email and user type go into preferences so the screens opened next find a
        // signed-in state.
        SecurePreferences2.setLoginToken(AppState.sessionToken)
        SecurePreferences2.setUserEmail(email)
        SecurePreferences2.setUserType("ADMIN_USER") // as the app's sign-in keeps it for the account's owner
        // The user menu is built without an intent, and its PNG is taken once its loads have
        // settled.
        return Robolectric.buildActivity(UserMenuActivity::class.java).setup().get().also { settle(); Screenshots.save(it, "profile-UserMenu") }
    }

    /**
     * The letter box's bottom-bar profile button opens the user menu. This test signs in directly
     * rather than through `menu()`, so no user type is stored.
     */
    @Test
    fun theLetterBoxsProfileButtonOpensTheUserMenu() {
        tenant = Device.signIn()
        SecurePreferences2.setLoginToken(AppState.sessionToken)
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        val box = Robolectric.buildActivity(LetterBoxActivity::class.java).setup().get()
        settle()
        // The profile button is looked up inside the bottom bar's view, not from the screen root.
        tap(box.findViewById<View>(R.id.layout_bottom_main)!!.findViewById<View>(R.id.btn_profile)!!)
        // `follow` both launches the started screen and returns it, so the class check covers
        // which screen was asked for.
        assertTrue(follow(box, "UserMenu-fromLetterBox") is UserMenuActivity)
    }

    /**
     * One account goes through the basics tab, then the extras tab, the tax id screen and the
     * invoicing address screen, checking the server after each save.
     */
    @Test
    fun profileRefusesAnEmptyNameSavesAnEditedOneAndATaxId() {
        val menu = menu("eva.profil@example.test")
        tap(binding<UserProfileMenuBinding>(menu).itemPersonalData)
        val home = follow(menu, "UserProfileHome") as UserProfileHomeActivity
        // `single()` also asserts that exactly one `UserProfileFragment` is attached to the home
        // screen.
        val basics = binding<UserProfileBasicsBinding>(home.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single())
        // The home screen's floating button is the save action for the basics tab and, on the
        // extras tab, opens the additional information screen.
        val fab = binding<UserProfileHomeBinding>(home).layoutMenuList.fabButton

        // With the last name cleared, pressing save must show the field's error view instead of
        // sending.
        basics.etLastName.setText("")
        tap(fab); settle()
        assertEquals(View.VISIBLE, basics.viewLastName.visibility)
        basics.etLastName.setText("Muster-Keller")
        tap(fab); settle()
        // The save is confirmed on the server, polled until the edited name is stored.
        assertTrue(until { api("profile").asJsonObject.get("lastName").asString == "Muster-Keller" })

        // Tab 2 is the extras tab. `settle()` lets its fragment load before the PNG.
        tap(binding<UserProfileHomeBinding>(home).tablayout.getTabAt(2)!!.view); settle()
        Screenshots.save(home, "profile-ProfileExtras")
        tap(fab)
        val extras = follow(home, "AdditionalInformation")
        tap(binding<AdditionalInformationBinding>(extras).taxIdCard)
        val tax = follow(extras, "TaxID")
        val taxBinding = binding<TaxIdActivityBinding>(tax)
        taxBinding.etTaxId.onEditorAction(EditorInfo.IME_ACTION_DONE); settle(1) // the keyboard's "done" on the empty field (save shows only once it holds a character)
        assertEquals(View.VISIBLE, taxBinding.rlErrorDialog.visibility)
        assertEquals("Please enter all data", (taxBinding.rlErrorDialog.getChildAt(0) as TextView).text.toString())
        Screenshots.save(tax, "profile-TaxID-empty")
        assertFalse(tax.isFinishing)
        // The leading and trailing spaces are typed on purpose: the assertion below expects the
        // server to hold the trimmed value.
        taxBinding.etTaxId.setText(" CHE-123.456.789 ")
        tap(taxBinding.layoutMenuList.topRightImage)
        // The tax id screen finishes itself once the save succeeds.
        assertTrue(until { tax.isFinishing })
        assertEquals("CHE-123.456.789", api("profile").asJsonObject.get("taxId").asString)

        // The invoicing address screen (nothing in the app opens it) flags the verified address listed.
        val invoicing = Robolectric.buildActivity(InvoicingAddressActivity::class.java).setup().get()
        // Built with no intent; its one button (`btnArchiveApprove`) submits the choice, and the
        // screen finishes on success.
        settle(); Screenshots.save(invoicing, "profile-InvoicingAddress")
        tap(invoicing.findViewById<View>(R.id.btnArchiveApprove)!!)
        assertTrue(until { invoicing.isFinishing })
        // Passes if any address on the profile now carries `invoicingAddress` true; an address
        // without that key counts as false.
        assertTrue(api("profile").asJsonObject.getAsJsonArray("addresses").any { it.asJsonObject.get("invoicingAddress")?.asBoolean == true })
    }

    /**
     * An AHV number set on the server shows a card on the extras tab. Deleting it takes two steps
     * in the card's sheet and clears it on the server and on screen.
     */
    @Test
    fun theAhvCardsSheetDeletesTheNumberOnceConfirmed() {
        val menu = menu("otto.ahv@example.test")
        // Stores an AHV number directly through a JSON Patch REPLACE, so the extras tab has a card
        // to show. The response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "luz_mylife_epost_adapter/api/$tenant/profile")
            .header("Authorization", "Bearer ${AppState.sessionToken}")
            .patch("""[{"op":"REPLACE","path":"/ahvNumber","value":"756.1234.5678.97"}]""".toRequestBody()).build()).execute().close()
        tap(binding<UserProfileMenuBinding>(menu).itemPersonalData)
        val home = follow(menu, "UserProfileHome") as UserProfileHomeActivity
        tap(binding<UserProfileHomeBinding>(home).tablayout.getTabAt(2)!!.view); settle()
        // Tapping the card opens its options sheet, found below by tag.
        tap(home.findViewById<View>(R.id.cv_ahv)!!); settle(0)
        val sheet = home.supportFragmentManager.findFragmentByTag("extrasProfileAHVTAXBottomSheetFragment") as DialogFragment
        Screenshots.save(sheet.dialog!!.window!!, "profile-DeleteConfirmSheet-options")
        // The first option moves the same sheet to its confirmation step; the second tap confirms.
        tap(sheet.requireView().findViewById<View>(res.IdRes.custom_alert_linear_1)!!); settle(0)
        Screenshots.save(sheet.dialog!!.window!!, "profile-DeleteConfirmSheet-confirm")
        tap(sheet.requireView().findViewById<View>(res.IdRes.textView4)!!)
        // The server side is checked first, then the card must disappear from the open screen
        // without reopening it.
        assertTrue(until { api("profile").asJsonObject.get("ahvNumber").asString.isEmpty() })
        assertTrue(until { home.findViewById<View>(R.id.cv_ahv)!!.visibility == View.GONE })
    }

    /** Adds a home address in Bern through the addresses tab's add button and the editor, up to the former-address sheet that follows. */
    private fun addAddress(home: UserProfileHomeActivity, firstName: String, lastName: String, houseNo: String) {
        // On the addresses tab the floating button opens the new-or-scan sheet. Its `cancelButton`
        // is the path that starts the manual editor.
        tap(binding<UserProfileHomeBinding>(home).layoutMenuList.fabButton); settle()
        tap(sheet(home, "userAddressNewOrScanBottomSheetFragment").findViewById<View>(R.id.cancelButton)!!)
        val editor = follow(home, "AddressEditEntry")
        val form = binding<AddressEditEntryBinding>(editor)
        // Picks the spinner's second entry rather than index 0.
        form.genderSpinner.setSelection(1)
        form.etFirstName.setText(firstName); form.etLastName.setText(lastName)
        // Only the postcode and town are filled at first. The first save press must reveal the
        // street field (checked below), and the second press, with street and house number, saves.
        form.etPostCodeNumber.setText("3011"); form.etLocationName.setText("bern")
        tap(form.layoutMenuList.topRightImage); settle()
        assertEquals(View.VISIBLE, form.viewStreet.visibility)
        form.etStreet.setText("spitalgasse"); form.etHouseNo.setText(houseNo)
        tap(form.layoutMenuList.topRightImage)
        // The editor finishing is the sign the address was accepted.
        assertTrue(until { editor.isFinishing })

        // The editor's result reaches the home screen, which then offers the former-address sheet.
        back(home, editor)
        assertTrue(until { home.supportFragmentManager.findFragmentByTag("formerAddressBottomSheetFragment") != null })
    }

    /**
     * A new address appears in the list and is sent for verification. A wrong letter code is
     * refused and the right one verifies it. A verified home address then offers the move report
     * and can be deactivated.
     */
    @Test
    fun anAddressAddedIsListedOffersTheFormerAddressAndIsSentForVerification() {
        val menu = menu("fritz.umzug@example.test")
        tap(binding<UserProfileMenuBinding>(menu).itemPersonalData)
        val home = follow(menu, "UserProfileHome") as UserProfileHomeActivity
        // Tab 1 is the addresses tab.
        tap(binding<UserProfileHomeBinding>(home).tablayout.getTabAt(1)!!.view); settle()
        Screenshots.save(home, "profile-UserAddresses")
        addAddress(home, "Anna", "Muster", "5")
        // Saves the former-address sheet's PNG only; the sheet stays open and the list behind it
        // is checked.
        sheet(home, "formerAddressBottomSheetFragment")
        val addresses = home.supportFragmentManager.fragments.filterIsInstance<UserAddressesFragment>().single()
        val list = binding<UserProfileAddressesBinding>(addresses).rvAddressList
        // The list refreshes asynchronously, so the test polls. The street is compared ignoring
        // case, so the match holds whatever case the list shows for the typed "spitalgasse".
        assertTrue(until { (list.adapter as AddressAdapter).items.any { it.street.equals("spitalgasse", true) } })
        val added = (list.adapter as AddressAdapter).items.indexOfFirst { it.street.equals("spitalgasse", true) }
        // On an unverified row, `btnVerify` first opens the sheet that requests the verification
        // letter.
        tap(row(list, added).findViewById<View>(R.id.btnVerify)!!)
        until { home.supportFragmentManager.findFragmentByTag("verifyAddressBottomSheetFragment") != null }
        // The positive button sends the request; `settle(1)` lets the 500 ms repeat guard pass
        // before later calls.
        tap(sheet(home, "verifyAddressBottomSheetFragment").findViewById<View>(res.IdRes.btn_positive)!!); settle(1)
        val id = (list.adapter as AddressAdapter).items.single { it.street.equals("spitalgasse", true) }.id!!
        // The server marks an address whose letter was requested as PROCESSING.
        assertTrue(until { address(id).get("addressVerificationStatus").asString == "PROCESSING" })

        // The code from the verification letter (the sixth digit sends it): a wrong one is refused, the right one verifies the address.
        tap(row(list, (list.adapter as AddressAdapter).items.indexOfFirst { it.id == id }).findViewById<View>(R.id.btnVerify)!!)
        // Now the same row's verify button starts the code entry screen instead of the sheet.
        val otp = follow(home, "UserVerifyAddressOTP")
        // The code is read from the local server. Its dashes are stripped before typing, since the
        // hidden field takes digits only.
        val code = Device.server.letterCode(id)!!
        // A wrong code keeps every digit but the first, which is swapped: a leading 9 becomes 0,
        // anything else becomes 9. For an example code "123-456" this types "923456".
        otp.findViewById<EditText>(R.id.et_otp_hidden)!!.setText((if (code[0] == '9') "0" else "9") + code.substring(1).replace("-", ""))
        // The error label shows and the screen stays open; `settle()` then clears pending work
        // before the second attempt.
        assertTrue(until { otp.findViewById<View>(R.id.tv_error_label)!!.visibility == View.VISIBLE })
        settle()
        otp.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(code.replace("-", ""))
        // A correct code makes the screen set RESULT_OK, and the server reports VERIFIED.
        assertTrue(until { shadowOf(otp).resultCode == Activity.RESULT_OK })
        assertEquals("VERIFIED", address(id).get("addressVerificationStatus").asString)

        // A verified home address: its move can be reported, and it can be deactivated.
        back(home, otp)
        // The result of `until` is ignored: if the move report link stays hidden, the tap below
        // fails instead.
        until { binding<UserProfileAddressesBinding>(addresses).tvReportMove.visibility == View.VISIBLE }
        tap(binding<UserProfileAddressesBinding>(addresses).tvReportMove); settle()
        // The report-move sheet is only opened, saved and dismissed here.
        sheet(home, "reportMoveAddressBottomSheetFragment")
        (home.supportFragmentManager.findFragmentByTag("reportMoveAddressBottomSheetFragment") as DialogFragment).dismiss(); settle()
        // `btnRemove` on the verified row opens the address options sheet, and `statusOption` in
        // it opens the deactivate sheet.
        tap(row(list, (list.adapter as AddressAdapter).items.indexOfFirst { it.id == id }).findViewById<View>(R.id.btnRemove)!!); settle()
        tap(sheet(home, "userAddressBottomSheetFragment").findViewById<View>(R.id.statusOption)!!); settle()
        // The deactivate sheet is hosted by the addresses fragment's child manager, not by the
        // activity's manager.
        tap(sheet(addresses.childFragmentManager, "deactivateAddressBottomSheetFragment").findViewById<View>(R.id.btnDeactivateAddress)!!)
        // Deactivation shows on the server as a `deactivationDate` key on that address.
        assertTrue(until { address(id).has("deactivationDate") })
    }

    /**
     * A SILVER account that opens the profile with the two extras the wizard's last step sends
     * must see the digital post sheet.
     */
    @Test
    fun theAddressWizardsEndOffersDigitalPostToASilverUserWithOneVerifiedAddress() {
        menu("sina.silber@example.test")
        // Raises the account's trust level through a direct JSON Patch before the screen opens.
        OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "luz_mylife_epost_adapter/api/$tenant/profile")
            .header("Authorization", "Bearer ${AppState.sessionToken}")
            .patch("""[{"op":"REPLACE","path":"/levelOfTrust","value":"SILVER"}]""".toRequestBody()).build()).execute().close()
        // As the wizard's last step (address/StepFragment.kt:145) opens the profile.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileHomeActivity::class.java)
            .putExtra("notification_from", true).putExtra("key_check_for_open_digital_post_bsf", true)
        // The home screen is built straight from that intent, not reached through the menu.
        val home = Robolectric.buildActivity(UserProfileHomeActivity::class.java, intent).setup().get()
        assertTrue(until { home.supportFragmentManager.findFragmentByTag("digitalPostBottomSheetFragment") != null })
    }

    /** A silver user's only address verified by its letter's code, and the profile left at once: the prompt due a second later finds no screen and nothing breaks. */
    @Test
    fun leavingTheProfileRightAfterTheOnlyAddressIsVerifiedIsNoCrash() {
        // The tap on personal data below records the started intent, which this test builds itself
        // so it keeps the controller for teardown.
        val menu = menu("vera.eilig@example.test")
        // A fresh account already lists an address; its id is used for the verify request and for
        // the letter code.
        val id = api("profile").asJsonObject.getAsJsonArray("addresses")[0].asJsonObject.get("id").asString
        // Two raw calls, in this order: raise the trust level to SILVER, then ask the server to
        // verify the first address, so that a letter code exists. Both use `method()` with a body.
        for ((method, path, body) in listOf(Triple("PATCH", "profile", """[{"op":"REPLACE","path":"/levelOfTrust","value":"SILVER"}]"""), Triple("POST", "profile/address/$id/verify", "{}")))
            OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "luz_mylife_epost_adapter/api/$tenant/$path")
                .header("Authorization", "Bearer ${AppState.sessionToken}").method(method, body.toRequestBody()).build()).execute().close()
        tap(binding<UserProfileMenuBinding>(menu).itemPersonalData)
        // The controller is kept so the screen can be paused, stopped and destroyed by hand below.
        val screen = Robolectric.buildActivity(UserProfileHomeActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val home = screen.get().also { settle() }
        tap(binding<UserProfileHomeBinding>(home).tablayout.getTabAt(1)!!.view); settle()
        val list = binding<UserProfileAddressesBinding>(home.supportFragmentManager.fragments.filterIsInstance<UserAddressesFragment>().single()).rvAddressList
        tap(row(list, 0).findViewById<View>(R.id.btnVerify)!!)
        val otp = follow(home, "UserVerifyAddressOTP-silver")
        otp.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(Device.server.letterCode(id)!!.replace("-", ""))
        assertTrue(until { shadowOf(otp).resultCode == Activity.RESULT_OK })
        // The result is handed over with RESULT_OK directly, not through `back()`, so no full
        // `settle()` runs afterwards.
        shadowOf(home).receiveResult(otp.intent, Activity.RESULT_OK, shadowOf(otp).resultIntent)
        // At most ten rounds of `settle(0)`, stopping once the list shows VERIFIED, so the
        // one-second prompt is not yet due.
        repeat(10) { if ((list.adapter as AddressAdapter).items[0].addressVerificationStatus != "VERIFIED") settle(0) } // the refetch, within the second
        assertEquals("VERIFIED", (list.adapter as AddressAdapter).items[0].addressVerificationStatus)
        // Leaving and destroying the screen before `settle(2)` makes the delayed prompt run with
        // no screen. The test passes if nothing throws.
        home.onBackPressedDispatcher.onBackPressed()
        screen.pause().stop().destroy()
        settle(2)
    }

    /** A PO box address scanned from a letter, edited in the address wizard: its form asks for no street, and Finish saves it. */
    @Test
    fun aPoBoxAddressEditedInTheAddressWizardIsSaved() {
        // The cast gives access to `supportFragmentManager` for showing the wizard sheet.
        val menu = menu("paul.fach@example.test") as BaseActivity
        val scanned = UserAddressData(
            gender = "male", firstName = "Paul", lastName = "Fach", type = "POBOX",
            postOfficeBoxNumber = "123", postOfficeZipCode = "3001", postOfficeTownName = "Bern",
        )
        // As NavigationActivity opens it for a scanned address.
        val wizard = AddressWizardSheet("ScannedVerifiedAddress", "hash", scanned)
        // Shown under the tag that `sheet()` and the lookups below use.
        wizard.show(menu.supportFragmentManager, "addressVerificationBottomSheetFragment"); settle()
        // Takes the last attached child page of that class, since earlier wizard pages can still
        // be attached.
        fun page(cls: Class<*>) = wizard.childFragmentManager.fragments.last { cls.isInstance(it) }.requireView()
        // The Next button belongs to the sheet itself, so one view reference serves every page.
        val next = sheet(menu, "addressVerificationBottomSheetFragment").findViewById<View>(R.id.btnNext)!!
        tap(next); settle()
        // `txtEdit` on the step page opens the address form.
        tap(page(StepFragment::class.java).findViewById<View>(R.id.txtEdit)!!); settle()
        // The box number changes from 123 to 456 so the saved address can be told apart from the
        // scanned one.
        page(AddressFormFragment::class.java).findViewById<EditText>(R.id.edtPOBox)!!.setText("456")
        sheet(menu, "addressVerificationBottomSheetFragment", "-pobox")
        // Two more Next presses move past the form and then finish, which saves.
        tap(next); settle()
        tap(next)
        // Passes once any stored address carries the edited box number.
        assertTrue(until { api("profile").asJsonObject.getAsJsonArray("addresses").any { it.asJsonObject.get("postOfficeBoxNumber")?.asString == "456" } })
    }

    /** The address wizard, its screen re-created (the phone turned) on the wizard's second page: it shows again from the scan's result, and goes on to save the address. */
    @Test
    fun theAddressWizardShowsAgainWhenItsScreenIsRecreated() {
        // The menu returned here is not used; a second menu screen is built below so its
        // controller can be recreated.
        menu("otto.dreht@example.test")
        val screen = Robolectric.buildActivity(UserMenuActivity::class.java).setup().also { settle() }
        val scanned = UserAddressData(
            gender = "male", firstName = "Otto", lastName = "Dreht", type = "HOME",
            street = "Kramgasse", houseNumber = "9", zipCode = "3011", city = "Bern",
        )
        // As NavigationActivity opens it for a scanned address.
        AddressWizardSheet("ScannedVerifiedAddress", "hash", scanned).show(screen.get().supportFragmentManager, "addressVerificationBottomSheetFragment"); settle()
        // Looked up anew on every call, because recreation replaces the activity and the sheet
        // instance.
        fun wizard() = sheet(screen.get(), "addressVerificationBottomSheetFragment")
        tap(wizard().findViewById<View>(R.id.btnNext)!!); settle()
        // `recreate()` destroys the activity and builds a new one from saved state, as a rotation
        // does.
        screen.recreate(); settle()
        // After recreation the wizard's title must show the `lbl_boom_simple` text again.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lbl_boom_simple), wizard().findViewById<TextView>(R.id.txtTitle)!!.text.toString())
        tap(wizard().findViewById<View>(R.id.btnNext)!!); settle()
        tap(wizard().findViewById<View>(R.id.btnNext)!!)
        // The same two Next presses as before finish the wizard, and the server must hold the
        // scanned street.
        assertTrue(until { api("profile").asJsonObject.getAsJsonArray("addresses").any { it.asJsonObject.get("street")?.asString == "Kramgasse" } })
    }

    /** The former-address sheet, its screen re-created (the phone turned) on the sheet's summary: it shows again from its first step, and goes on from there. */
    @Test
    fun theFormerAddressSheetShowsAgainWhenItsScreenIsRecreated() {
        // The address added here makes the former-address sheet appear, and that sheet is then
        // walked to its summary.
        val menu = menu("rosa.dreht@example.test")
        tap(binding<UserProfileMenuBinding>(menu).itemPersonalData)
        val screen = Robolectric.buildActivity(UserProfileHomeActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val home = screen.get().also { settle() }
        tap(binding<UserProfileHomeBinding>(home).tablayout.getTabAt(1)!!.view); settle()
        addAddress(home, "Rosa", "Dreht", "7")
        // Looked up on every call, since recreation replaces the sheet instance.
        fun former() = sheet(screen.get(), "formerAddressBottomSheetFragment")
        // Two Next presses pass the sheet's first steps before its form is filled.
        tap(former().findViewById<View>(R.id.btnNext)!!); settle()
        tap(former().findViewById<View>(R.id.btnNext)!!); settle()
        former().findViewById<Spinner>(R.id.genderSpinner)!!.setSelection(1)
        former().findViewById<EditText>(R.id.edtFirstName)!!.setText("Rosa")
        former().findViewById<EditText>(R.id.edtLastName)!!.setText("Dreht")
        former().findViewById<EditText>(R.id.edtStreet)!!.setText("Marktgasse")
        former().findViewById<EditText>(R.id.edtPostCodeNumber)!!.setText("3011")
        former().findViewById<EditText>(R.id.edtLocationName)!!.setText("Bern")
        tap(former().findViewById<View>(R.id.btnNext)!!); settle()
        // On the summary the Next button reads `btn_finish`, which shows the sheet got there
        // before the rotation.
        assertEquals(home.getString(R.string.btn_finish), former().findViewById<TextView>(R.id.btnNext)!!.text.toString())
        screen.recreate(); settle()
        // After recreation the restored sheet must hold only the `IntroFragment`, meaning it
        // starts again from its first step.
        val again = screen.get().supportFragmentManager.findFragmentByTag("formerAddressBottomSheetFragment") as AddressChangeSheet
        assertEquals(listOf(IntroFragment::class.java), again.childFragmentManager.fragments.map { it.javaClass })
        tap(former().findViewById<View>(R.id.btnNext)!!); settle()
        // One Next press from the intro turns the button's text into the old-address prompt.
        assertEquals(screen.get().getString(R.string.lbl_enter_old_address), former().findViewById<TextView>(R.id.btnNext)!!.text.toString())
    }

    /** The deactivate-address sheet (an address row's remove, then its status option) open while the profile screen is re-created (a rotation): no crash; the sheet, whose listener went with the old screen, has closed. */
    @Test
    fun theDeactivateAddressSheetOpenDuringARotationClosesItself() {
        // Uses the new account's first listed address to open the deactivate sheet before the
        // rotation.
        val menu = menu("dora.dreht@example.test")
        tap(binding<UserProfileMenuBinding>(menu).itemPersonalData)
        val screen = Robolectric.buildActivity(UserProfileHomeActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val home = screen.get().also { settle() }
        tap(binding<UserProfileHomeBinding>(home).tablayout.getTabAt(1)!!.view); settle()
        val addresses = home.supportFragmentManager.fragments.filterIsInstance<UserAddressesFragment>().single()
        val list = binding<UserProfileAddressesBinding>(addresses).rvAddressList
        assertTrue(until { (list.adapter as AddressAdapter).items.isNotEmpty() })
        tap(row(list, 0).findViewById<View>(R.id.btnRemove)!!); settle()
        tap(sheet(home, "userAddressBottomSheetFragment").findViewById<View>(R.id.statusOption)!!); settle()
        // Searches every fragment and, recursively, every child manager, because the deactivate
        // sheet is hosted by the addresses fragment, not by the activity.
        fun open(manager: FragmentManager): Boolean = manager.fragments.any { it is DeactivateAddressSheet || open(it.childFragmentManager) }
        assertTrue(open(home.supportFragmentManager))
        // After recreation no deactivate sheet may remain anywhere in the new screen's fragment
        // tree.
        screen.recreate(); settle()
        assertFalse(open(screen.get().supportFragmentManager))
    }

    /** A page of the former-address pager replaced in place (refreshFragment): the pager shows the new page, not the old one. */
    @Test
    fun aFormerAddressPageReplacedIsTheOneShown() {
        // A plain `FragmentActivity` hosts only a pager, so the adapter is tested apart from any
        // profile screen.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(screen).apply { id = View.generateViewId() }
        screen.setContentView(pager)
        val old = Fragment()
        // The adapter starts with one page, the `old` fragment, and uses the activity's fragment
        // manager and lifecycle.
        val adapter = FormerAddressAdapter(screen.supportFragmentManager, arrayListOf(old), screen.lifecycle)
        // `settle(0)` lets the pager lay out and attach the page fragment.
        pager.adapter = adapter; settle(0)
        assertTrue(old.isAdded)

        val replacement = Fragment()
        // After the replacement runs, the new fragment must be attached and the old one removed.
        adapter.refreshFragment(0, replacement); settle(0)
        assertTrue(replacement.isAdded)
        assertFalse(old.isAdded)
    }

    /**
     * Fetches the profile again each call. `single` throws unless exactly one address has that id.
     */
    private fun address(id: String) = api("profile").asJsonObject.getAsJsonArray("addresses").map { it.asJsonObject }.single { it.get("id").asString == id }

    /**
     * Giving access to another user goes through the sheet's steps: email refused, then accepted,
     * kind, confirm and done. The grantee then shows in the list, and revoking it removes it on
     * the server.
     */
    @Test
    fun accessGivenToAnotherUserShowsAndRevokedIsGone() {
        val email = "carl.helfer@example.test"
        val menu = menu("gina.teilt@example.test") // an account of its own: with access given already, the screen offers it in its top bar instead
        tap(binding<UserProfileMenuBinding>(menu).rlUserAccessManagement)
        val access = follow(menu, "UserAccessManagement") as FragmentActivity
        val screen = binding<UserAccessManagementBinding>(access)
        tap(screen.btnUserAccess); settle()
        val give = sheet(access, "GiveAccessToUserFragment")
        // An incomplete email is refused: the sheet stays on its email step, checked through
        // `llEmailLayout`.
        give.findViewById<EditText>(R.id.etEmailUserAccess)!!.setText("carl.helfer")
        tap(give.findViewById<View>(R.id.btnContinue)!!); settle()
        assertEquals(View.VISIBLE, give.findViewById<View>(R.id.llEmailLayout)!!.visibility)
        sheet(access, "GiveAccessToUserFragment", "-refused")
        give.findViewById<EditText>(R.id.etEmailUserAccess)!!.setText(email)
        tap(give.findViewById<View>(R.id.btnContinue)!!); settle()
        sheet(access, "GiveAccessToUserFragment", "-kind")
        // Chooses full access; the next Continue moves on to the confirmation step.
        tap(give.findViewById<View>(R.id.tvGiveFullAccess)!!)
        tap(give.findViewById<View>(R.id.btnContinue)!!); settle()
        sheet(access, "GiveAccessToUserFragment", "-confirm")
        tap(give.findViewById<View>(R.id.btnContinue)!!)
        // The success layout appears once the server has stored the grant.
        assertTrue(until { give.findViewById<View>(R.id.llSuccessLayout)!!.visibility == View.VISIBLE })
        sheet(access, "GiveAccessToUserFragment", "-done")
        tap(give.findViewById<View>(R.id.btnContinue)!!)
        // The list refreshes after the sheet closes; the index check below is the assertion.
        until { (screen.rvUserAccessList.adapter as UserAccessAdapter).items.any { it.email == email } }

        val given = (screen.rvUserAccessList.adapter as UserAccessAdapter).items.indexOfFirst { it.email == email }
        assertTrue(given >= 0)
        Screenshots.save(access, "profile-UserAccessManagement-given")
        // The row's icon opens the options sheet; its negative button leads to the revoke sheet.
        tap(row(screen.rvUserAccessList, given).findViewById<View>(res.IdRes.cardIconImage)!!); settle()
        tap(sheet(access, "openUserOptionsBottomSheet").findViewById<View>(R.id.btnNegative)!!); settle()
        // `settle(5)` gives the revoke call and the list refresh time before the server is polled.
        tap(sheet(access, "UserAccessRevokeBottomSheetFragment").findViewById<View>(res.IdRes.button)!!); settle(5)
        // The share-access answer is searched as text, so the email must not appear anywhere in
        // it.
        assertTrue(until { !api("user-management/share-access").toString().contains(email) })
    }

    /**
     * The push switch registers and unregisters the device on the server, the troubleshooter sends
     * one test push to it, and the fingerprint switch is stored locally.
     */
    @Test
    fun notificationsSwitchOnAndOffReachTheServerAndTheTroubleshooterSendsATestPush() {
        val app = RuntimeEnvironment.getApplication()
        // With POST_NOTIFICATIONS granted, the switch can turn on without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val email = "nora.push@example.test"
        val menu = menu(email)
        tap(binding<UserProfileMenuBinding>(menu).itemSettings)
        val settings = follow(menu, "Settings")
        val switch = binding<SettingsBinding>(settings).swPushNotify
        // A new account starts with push off.
        assertFalse(switch.isChecked)
        tap(switch)
        // On, the server lists exactly the device's token and the stored notification version
        // becomes 12.0f.
        assertTrue(until { Device.server.deviceTokens(email) == listOf(Device.PUSH_TOKEN) && SecurePreferences2.getCurrentNotificationVersion() == 12.0f })
        assertTrue(switch.isChecked)

        // The troubleshooter (nothing in the app opens it: see the report) sends a test push to that device.
        val troubleshoot = Robolectric.buildActivity(PNTroubleshootActivity::class.java, Intent(app, PNTroubleshootActivity::class.java)).setup().get()
        // `tvRunAgain` starts a troubleshooter run on a screen built directly from an intent.
        tap(binding<ActivityPnTroubleshootBinding>(troubleshoot).layoutMenuTroubleshoot.tvRunAgain)
        assertTrue(until { binding<ActivityPnTroubleshootBinding>(troubleshoot).tlSendTestNotification.status == TroubleshootLayout.Status.SUCCESS })
        Screenshots.save(troubleshoot, "profile-PNTroubleshoot")
        // Exactly one test push was recorded for the account.
        assertEquals(1, Device.server.testPushes(email).size)

        val fingerprint = binding<SettingsBinding>(settings).swFingerprintAuth
        tap(fingerprint)
        // The fingerprint switch is checked right after the tap, with no wait and no server call.
        assertTrue(SecurePreferences2.isTouchIdEnabled())

        tap(switch)
        // Off, the server's token list empties and the local flag turns false.
        assertTrue(until { Device.server.deviceTokens(email).isEmpty() && !SecurePreferences2.isNotificationEnabled() })
        assertFalse(switch.isChecked)
    }

    /** A finger's tap on [words] in the text (brought on screen first), where a link of the text takes it. */
    private fun tapWords(view: TextView, words: String) {
        // The `true` asks for an immediate scroll, and `settle(0)` lets the new position lay out
        // before coordinates are read.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true); settle(0)
        // Aims at the middle character of the words: for an 11-character phrase, the offset is its
        // start plus 5.
        val offset = view.text.indexOf(words) + words.length / 2
        val line = view.layout.getLineForOffset(offset)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Window x is the view's window position, plus left padding, plus the character's
        // horizontal position in the text layout.
        val x = at[0] + view.totalPaddingLeft + view.layout.getPrimaryHorizontal(offset)
        // Window y is the vertical middle of that character's line, below the top padding.
        val y = at[1] + view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
        // Down and up share one start time and follow at once, so the text reads a click rather
        // than a long press.
        val down = SystemClock.uptimeMillis()
        // Dispatched from the root view, so the event goes through normal hit testing down to the
        // text and its link.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle(0)
    }

    /** On a phone without a skin version the troubleshooter's "test report" link copies the report, with no skin line. */
    @Test
    fun theTroubleshootersTestReportIsCopiedOnAPhoneWithoutASkinVersion() {
        // Signs in only, with no menu, so the troubleshooter opens without a user type stored.
        tenant = Device.signIn()
        val app = RuntimeEnvironment.getApplication()
        val troubleshoot = Robolectric.buildActivity(PNTroubleshootActivity::class.java, Intent(app, PNTroubleshootActivity::class.java)).setup().get()
        settle()
        tapWords(binding<ActivityPnTroubleshootBinding>(troubleshoot).lblTryDisabling, troubleshoot.getString(R.string.test_report))
        // Reads the first item of the clip the link put on the system clipboard.
        val report = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The report must name the participant ID and have no "Android Skin" line.
        assertTrue(report.contains("Participant ID"))
        assertFalse(report.contains("Android Skin"))
    }

    /** A tax id of only spaces is refused as an empty one: the screen stays with its error and nothing is sent. */
    @Test
    fun aTaxIdOfOnlySpacesIsRefused() {
        // Only the sign-in matters here; the tax id screen is built directly with the profile JSON
        // as its extra.
        menu("tim.leer@example.test")
        val app = RuntimeEnvironment.getApplication()
        val tax = Robolectric.buildActivity(TaxIDActivity::class.java, Intent(app, TaxIDActivity::class.java)
            .putExtra("user_profile_extra_intent_data", api("profile").toString())).setup().get()
        settle()
        val taxBinding = binding<TaxIdActivityBinding>(tax)
        // Three spaces count as empty, so save must show the error dialog.
        taxBinding.etTaxId.setText("   ")
        tap(taxBinding.layoutMenuList.topRightImage); settle(1)
        assertEquals(View.VISIBLE, taxBinding.rlErrorDialog.visibility)
        // The screen stays open and, as the test's name says, nothing is sent.
        assertFalse(tax.isFinishing)
    }

    /**
     * With no device registered, the test push step ends in FAILURE and the run-again action shows
     * again.
     */
    @Test
    fun theTroubleshooterEndsAndOffersRunAgainWhenTheTestPushCannotBeSent() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        menu("olga.nodevice@example.test") // no device registered: the server refuses the test push
        val troubleshoot = Robolectric.buildActivity(PNTroubleshootActivity::class.java, Intent(app, PNTroubleshootActivity::class.java)).setup().get()
        val screen = binding<ActivityPnTroubleshootBinding>(troubleshoot)
        // Starts the run; the steps then resolve against the server.
        tap(screen.layoutMenuTroubleshoot.tvRunAgain)
        assertTrue(until { screen.tlSendTestNotification.status == TroubleshootLayout.Status.FAILURE })
        assertTrue(until { screen.layoutMenuTroubleshoot.tvRunAgain.visibility == View.VISIBLE })
    }

    @Test
    fun legalNoticeAndScanningServicePagesOpenFromTheMenu() {
        // The seed account is used; nothing here changes its data.
        val menu = menu()
        tap(binding<UserProfileMenuBinding>(menu).itemImpressum)
        // The legal notice screen is only opened and saved.
        follow(menu, "LegalNotice")
        tap(binding<UserProfileMenuBinding>(menu).itemWidgetStore)
        val web = binding<ScanningServiceWebViewBinding>(follow(menu, "ScanningServiceWebView")).webView
        // The web view loads its URL after the page's own work, so the test waits until a URL was
        // recorded.
        until { shadowOf(web).lastLoadedUrl != null }
        // The scanning service opens through the local server's login path with a ticket
        // parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(Device.server.baseUrl() + "scanning-service/login?ticket="))
        // The academy screen is built directly and must load exactly the URL from its string
        // resource.
        val academy = Robolectric.buildActivity(AcademyWebViewActivity::class.java).setup().get()
        Screenshots.save(academy, "profile-AcademyWebView")
        assertEquals(academy.getString(R.string.academy_url), shadowOf(binding<AcademyWebViewBinding>(academy).webView).lastLoadedUrl)
    }

    @Test
    fun deletingTheProfileAsksForFeedbackAndACodeThenDeletes() {
        // A fresh account is deleted: feedback, "delete everywhere", a wrong SMS code, then the
        // right one, and finally the status screen.
        val menu = menu("dora.geht@example.test")
        // The delete-data guide (nothing in the app opens it: see the report) leads to the archive, where documents are deleted.
        val guide = Robolectric.buildActivity(DeleteDataActivity::class.java).setup().get()
        Screenshots.save(guide, "profile-DeleteData")
        tap(binding<ActivityDeleteDataBinding>(guide).btnArchive)
        // The guide's archive button is checked only through the class of the started intent; that
        // screen is not built.
        assertEquals(ArchiveHomeActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)

        val confirm = deleteEverywhere(menu)
        val verify = follow(confirm, "VerifyPhone-delete")
        // The SMS code is read from the local server.
        val code = Device.server.smsCode("dora.geht@example.test")!!
        // The wrong code is one that surely differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        verify.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(if (code == "000000") "111111" else "000000") // the sixth digit sends the code
        settle()
        // A wrong code shows the invalid-code text and keeps the screen open.
        assertEquals(verify.getString(R.string.errorInvalidOtpCode), verify.findViewById<TextView>(R.id.tvErrorLabel)!!.text.toString())
        assertFalse(verify.isFinishing)
        verify.findViewById<EditText>(R.id.et_otp_hidden)!!.setText(code)
        assertTrue(until { shadowOf(verify).resultCode == Activity.RESULT_OK })
        // The verified result goes back to the confirmation screen, which then starts the status
        // screen.
        back(confirm, verify)
        follow(confirm, "DeleteProfileAPIStatus")
        // After deletion the stored tenant id is the empty string.
        assertEquals("", SecurePreferences2.getTenantId())
        // The old token no longer opens the profile: the server answers 401.
        assertEquals(401, OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "luz_mylife_epost_adapter/api/$tenant/profile")
            .header("Authorization", "Bearer ${AppState.sessionToken}").build()).execute().use { it.code })
    }

    @Test
    fun deletingTheProfileIsRefusedWhileLettersRemain() {
        // The seed account still has letters, so pressing "delete everywhere" must not lead to
        // phone verification.
        val confirm = deleteEverywhere(menu())
        // `peek` leaves the started intent in place; a null intent also passes.
        assertNotEquals(VerifyPhoneActivity::class.java.name, shadowOf(confirm).peekNextStartedActivity()?.component?.className)
        assertFalse(confirm.isFinishing)
        // The account still exists on the server and still has letters.
        assertEquals(LocalServer.SEED_EMAIL, api("profile").asJsonObject.get("email").asString)
        assertTrue(api("letters").asJsonObject.get("totalRecordCount").asInt > 0)
    }

    /** From the user menu to the deletion's confirmation (settings, subscription, feedback), where "delete everywhere" is pressed. */
    private fun deleteEverywhere(menu: Activity): Activity {
        // Goes from settings to subscription and deletion, then to the feedback form, then to the
        // confirmation.
        tap(binding<UserProfileMenuBinding>(menu).itemSettings)
        val settings = follow(menu, "Settings")
        tap(binding<SettingsBinding>(settings).itemDeleteProfile)
        val subscription = follow(settings, "SubscriptionAndDeletion")
        tap(binding<SubscriptionDeletionBinding>(subscription).goToButton)
        val feedback = follow(subscription, "DeletionFeedbackForm")
        val form = binding<DeletionFeedbackFormBinding>(feedback)
        // The form's continue action stays disabled until a reason is chosen; `btnOther` chooses
        // one.
        assertFalse(form.layoutMenuList.topRightImage.isEnabled)
        tap(form.btnOther)
        tap(form.layoutMenuList.topRightImage)
        val confirm = follow(feedback, "DeleteProfileConfirmation")
        // `settle(2)` lets the deletion request and the screen's reaction finish before the caller
        // checks what was started.
        tap(binding<DeleteProfileConfirmationBinding>(confirm).btnDeleteEverywhere); settle(2)
        return confirm
    }

    /** An access of a kind other than the two the screen names: its row names no kind of access, rather than one it does not have. */
    @Test
    fun anAccessOfAnotherKindNamesNoKind() {
        // The grant is added on the server before the access screen opens, so its first load lists
        // it.
        val owner = "olga.liste@example.test"
        menu(owner)
        // ADMIN_USER is a kind the screen's rows do not name.
        Device.server.grantAccess(owner, "verwalter@example.test", "ADMIN_USER")
        val access = Robolectric.buildActivity(UserAccessManagementActivity::class.java).setup()
        val list = binding<UserAccessManagementBinding>(access.get()).rvUserAccessList
        assertTrue(until { (list.adapter as UserAccessAdapter).items.isNotEmpty() })
        // The row's kind text must be empty.
        assertEquals("", row(list, 0).findViewById<TextView>(res.IdRes.cardValueText)!!.text.toString())
    }

    /** A given access's options sheet open while the screen is re-created (a rotation): no crash; the sheet, whose listener went with the old screen, has closed. */
    @Test
    fun anAccessOptionsSheetOpenDuringARotationClosesItself() {
        // The grant is added on the server before the screen opens; its row's icon opens the
        // options sheet.
        val owner = "hans.dreht@example.test"
        menu(owner)
        Device.server.grantAccess(owner, "lena.hilft@example.test", "TRUSTED_USER")
        val access = Robolectric.buildActivity(UserAccessManagementActivity::class.java).setup()
        val list = binding<UserAccessManagementBinding>(access.get()).rvUserAccessList
        assertTrue(until { (list.adapter as UserAccessAdapter).items.isNotEmpty() })
        tap(row(list, 0).findViewById<View>(res.IdRes.cardIconImage)!!); settle()
        sheet(access.get(), "openUserOptionsBottomSheet")
        // After recreation no fragment with the options sheet's tag may remain.
        access.recreate(); settle()
        assertEquals(null, access.get().supportFragmentManager.findFragmentByTag("openUserOptionsBottomSheet"))
    }

    /** The remove-access sheet (from a given access's options) open while the screen is re-created (a rotation): no crash; the sheet, whose listener went with the old screen, has closed. */
    @Test
    fun aRemoveAccessSheetOpenDuringARotationClosesItself() {
        // Like the options-sheet test, but one step further: the options sheet's negative button
        // opens the remove-access sheet.
        val owner = "karl.dreht@example.test"
        menu(owner)
        Device.server.grantAccess(owner, "mia.hilft@example.test", "TRUSTED_USER")
        val access = Robolectric.buildActivity(UserAccessManagementActivity::class.java).setup()
        val list = binding<UserAccessManagementBinding>(access.get()).rvUserAccessList
        assertTrue(until { (list.adapter as UserAccessAdapter).items.isNotEmpty() })
        tap(row(list, 0).findViewById<View>(res.IdRes.cardIconImage)!!); settle()
        tap(sheet(access.get(), "openUserOptionsBottomSheet").findViewById<View>(R.id.btnNegative)!!); settle()
        sheet(access.get(), "UserAccessRevokeBottomSheetFragment")
        access.recreate(); settle()
        // After recreation no fragment with the remove-access sheet's tag may remain.
        assertEquals(null, access.get().supportFragmentManager.findFragmentByTag("UserAccessRevokeBottomSheetFragment"))
    }
}
