/*
 * Each test gives the local server a new account, signs in as it, and stores the session token,
 * email and owner user type in the secure preferences before any screen is built. It then opens
 * the user menu, follows personal data into the profile screen, switches to the addresses tab and
 * taps report move. From there it works the report-move sheet page by page with the sheet's Next
 * button. The `binding` helper reads a screen's private view binding by reflection. The `page`
 * helper waits for the one resumed fragment of a type, which is how each step's page is reached
 * after a tap.
 */
package ch.klara.epost_dev.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.address.OnboardingDialog
import app.address.ui.MoveAddressFormFragment
import app.address.ui.StepThreeFragment
import app.address.ui.StepTwoFragment
import app.adapters.AddressSelectionAdapter
import app.databinding.MoveAddressPageTwoBinding
import app.databinding.UserProfileAddressesBinding
import app.databinding.UserProfileHomeBinding
import app.prefs.SecurePreferences2
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import profile.UserAddressesFragment
import ui.binding.CardHeaderBinding

/**
 * A new account's addresses tab (user menu, personal data, addresses): the scanning service's card shows the
 * server's monthly price, and the account's first address is the one whose move the report-move sheet offers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class NewAccountAddressesScreenTest {

    /** A screen's or fragment's view binding, kept in a private field. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(owner: Any): T {
        // `declaredFields` covers only the concrete class, not its superclasses, and `first`
        // throws `NoSuchElementException` when none of the three names is present. The cast is
        // unchecked, so a wrong `T` only fails with a `ClassCastException` where the caller uses
        // the result.
        val field = owner.javaClass.declaredFields.first { it.name in listOf("binding", "_binding", "bindingField") }
        return field.apply { isAccessible = true }.get(owner) as T
    }

    /**
     * Looks in the activity's fragments and one level of their child fragments. `singleOrNull`
     * gives null for zero matches and also for two or more, so the lambda stays null until exactly
     * one instance of `F` exists and has resumed.
     */
    private inline fun <reified F : Fragment> page(home: UserProfileHomeActivity): F =
        Device.await { home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<F>().singleOrNull()?.takeIf { it.isResumed } }

    @Test
    fun theScanningCardShowsTheServersPriceAndTheFirstAddressIsOfferedForAMove() {
        // The email and password made here are the ones signed in with; `signIn` returns the
        // tenant id that the profile URLs below are built from.
        val email = "nora.neu@example.test"
        Device.server.addAccount(email, "Screens-2024", "Nora", "Neu")
        val tenant = Device.signIn(email, "Screens-2024")
        // Written before the menu is built, so every screen opened afterwards starts with these
        // values.
        SecurePreferences2.setLoginToken(AppState.sessionToken)
        SecurePreferences2.setUserEmail(email)
        SecurePreferences2.setUserType("ADMIN_USER")
        // The scanning service is offered to accounts of the silver trust level.
        OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "luz_mylife_epost_adapter/api/$tenant/profile")
            .header("Authorization", "Bearer ${AppState.sessionToken}")
            .patch("""[{"op":"REPLACE","path":"/levelOfTrust","value":"SILVER"}]""".toRequestBody()).build()).execute().close()
        // The profile is read back after the patch. The id of its first address is what step
        // three's list must hold, and as its only entry. `use` closes the response, and `body!!`
        // throws if the response has no body.
        val first = OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "luz_mylife_epost_adapter/api/$tenant/profile")
            .header("Authorization", "Bearer ${AppState.sessionToken}").build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("addresses")[0].asJsonObject.get("id").asString }

        // The profile screen is built from the intent the menu started, so it gets whatever extras
        // the menu put in it.
        val menu = Robolectric.buildActivity(UserMenuActivity::class.java).setup().get()
        Device.tap(menu.findViewById(R.id.item_personal_data)!!)
        val home = Robolectric.buildActivity(UserProfileHomeActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // Tab index 1 is the addresses tab; tapping the tab's own view goes through the same click
        // handling a finger would.
        Device.tap(binding<UserProfileHomeBinding>(home).tablayout.getTabAt(1)!!.view)
        val tab = binding<UserProfileAddressesBinding>(page<UserAddressesFragment>(home))
        // "9.90" is the monthly price the local server gives for the scanning service; the text
        // only contains it once the tab has loaded that price.
        Device.await { tab.tvCardScanningServiceDesc.text.toString().takeIf { "9.90" in it } }
        assertEquals(View.VISIBLE, tab.cardScanningService.visibility)
        Screenshots.save(home, "profile-UserAddresses-newAccount")

        // `await` hands back the report-move view itself once it is visible, and that view is what
        // gets tapped.
        Device.tap(Device.await { tab.tvReportMove.takeIf { it.visibility == View.VISIBLE } })
        // The cast is nullable, so the lambda stays null until the sheet has been added under its
        // tag.
        val sheet = Device.await { home.supportFragmentManager.findFragmentByTag("reportMoveAddressBottomSheetFragment") as OnboardingDialog? }
        Device.tap(sheet.binding.btnNext) // the welcome page, then the new address
        val form = binding<MoveAddressPageTwoBinding>(page<MoveAddressFormFragment>(home))
        // Position 1 chooses the entry after the spinner's first one.
        form.genderSpinner.setSelection(1)
        form.firstNameInput.setText("Nora"); form.lastNameInput.setText("Neu")
        form.streetInput.setText("Spitalgasse"); form.houseNoInput.setText("5")
        form.postCodeInput.setText("3011"); form.locationNameInput.setText("Bern")
        Device.tap(sheet.binding.btnNext) // the moving date
        // The calendar row opens a `DatePickerDialog`; its positive button accepts the date the
        // dialog already shows.
        Device.tap(page<StepTwoFragment>(home).requireView().findViewById(R.id.ll_calendar)!!)
        Device.tap((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        Device.tap(sheet.binding.btnNext) // the address moved from

        // Step three is reached only after the form and the moving date were both accepted.
        val list = page<StepThreeFragment>(home).requireView().findViewById<RecyclerView>(R.id.rv_address_list)!!
        assertEquals(listOf(first), (list.adapter as AddressSelectionAdapter).items.map { it.id })
        // The first row is bound to a `CardHeaderBinding` and its `section2` is tapped to choose
        // that address; after that Next should be enabled.
        Device.tap(CardHeaderBinding.bind(Device.await { list.findViewHolderForAdapterPosition(0)?.itemView }).section2)
        Screenshots.save(sheet.dialog!!.window!!, "profile-reportMove-oldAddress")
        assertTrue(sheet.binding.btnNext.isEnabled)
    }

    /** A new account's report-move sheet, opened from its addresses tab; the screen and the sheet. */
    private fun openReportMove(email: String): Pair<ActivityController<UserProfileHomeActivity>, OnboardingDialog> {
        // Follows the same sign-in and navigation steps as the first test, but without the
        // trust-level patch or the price check.
        Device.server.addAccount(email, "Screens-2024", "Nora", "Neu")
        Device.signIn(email, "Screens-2024")
        SecurePreferences2.setLoginToken(AppState.sessionToken)
        SecurePreferences2.setUserEmail(email)
        SecurePreferences2.setUserType("ADMIN_USER")
        val menu = Robolectric.buildActivity(UserMenuActivity::class.java).setup().get()
        Device.tap(menu.findViewById(R.id.item_personal_data)!!)
        // The controller is kept rather than the activity so that callers can `recreate` the
        // screen.
        val home = Robolectric.buildActivity(UserProfileHomeActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        Device.tap(binding<UserProfileHomeBinding>(home.get()).tablayout.getTabAt(1)!!.view)
        val tab = binding<UserProfileAddressesBinding>(page<UserAddressesFragment>(home.get()))
        Device.tap(Device.await { tab.tvReportMove.takeIf { it.visibility == View.VISIBLE } })
        return home to Device.await { home.get().supportFragmentManager.findFragmentByTag("reportMoveAddressBottomSheetFragment") as OnboardingDialog? }
    }

    /** Fills the sheet's new-address form, all but the location. */
    private fun fillForm(home: UserProfileHomeActivity): MoveAddressPageTwoBinding {
        // The house number is left empty too; the next test expects the form to pass once the
        // location is added, even without it.
        val form = binding<MoveAddressPageTwoBinding>(page<MoveAddressFormFragment>(home))
        form.genderSpinner.setSelection(1)
        form.firstNameInput.setText("Nora"); form.lastNameInput.setText("Neu")
        form.streetInput.setText("Spitalgasse"); form.postCodeInput.setText("3011")
        return form
    }

    @Test
    fun theFormsErrorBarGoesOnceTheEmptyFieldIsFilled() {
        // Each test adds its own account under its own email.
        val (home, sheet) = openReportMove("lea.form@example.test")
        // The first Next leaves the welcome page for the form.
        Device.tap(sheet.binding.btnNext)
        val form = fillForm(home.get())
        Device.tap(sheet.binding.btnNext) // no location yet
        // With the location empty, Next keeps the form open and shows its error bar.
        assertEquals(View.VISIBLE, form.errorBottomLayout.root.visibility)
        form.locationNameInput.setText("Bern")
        Device.tap(sheet.binding.btnNext)
        // Waiting here for step two to resume shows that the form was accepted; only then is the
        // error bar checked for `GONE`.
        page<StepTwoFragment>(home.get())
        Device.await { form.errorBottomLayout.root.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun theReportMoveSheetStaysOpenAndWorksWhenTheScreenTurns() {
        val (home, sheet) = openReportMove("tom.turn@example.test")
        Device.tap(sheet.binding.btnNext)
        page<MoveAddressFormFragment>(home.get())
        // `recreate` destroys the activity and builds a new one; the fragment manager brings the
        // sheet back under the same tag.
        home.recreate()
        val again = Device.await { home.get().supportFragmentManager.findFragmentByTag("reportMoveAddressBottomSheetFragment") as OnboardingDialog? }
        // The identity check proves the sheet is a rebuilt instance and not the old object still
        // held.
        assertTrue(again !== sheet && again.dialog!!.isShowing)
        Device.tap(again.binding.btnNext)
        fillForm(home.get()).locationNameInput.setText("Bern")
        Device.tap(again.binding.btnNext) // the moving date
        Device.tap(page<StepTwoFragment>(home.get()).requireView().findViewById(R.id.ll_calendar)!!)
        Device.tap((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        Device.tap(again.binding.btnNext) // the address moved from: the account's one
        val list = page<StepThreeFragment>(home.get()).requireView().findViewById<RecyclerView>(R.id.rv_address_list)!!
        // A new account has exactly one address, so the list holds one entry.
        assertEquals(1, (list.adapter as AddressSelectionAdapter).items.size)
    }
}
