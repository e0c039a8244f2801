/*
 * Drives pay now's add-account sheet in Robolectric against the local server. `settle` repeatedly
 * runs the main looper with short pauses, so that work finishing off the main thread can post its
 * results. `layOut` measures and lays the sheet's window out at phone size, so its pager and bank
 * list create their pages and rows. One test signs in through the repository, turns on ZKB and its
 * PDF sharing in the bank-feature preference, picks ZKB and activates it on the pager's third
 * page. Another links a CS account on the server before it opens pay now from the user menu. The
 * third test recreates the screen with the sheet open.
 */
package ch.klara.epost_dev.activities

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.address.PaymentAccountSheet
import app.adapters.BankListAdapter
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.Gson
import com.valrelin.data.model.AppFeaturesModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer

/**
 * Pay now's "add account": the sheet lists the banks the server shares with, a PDF-sharing bank
 * leads to its install page, and activating it keeps the bank as connected.
 */
@RunWith(RobolectricTestRunner::class)
class PayNowActivityTest {

    /**
     * Forty rounds of idle plus a 20 ms sleep take at least 800 ms. A result posted during one
     * sleep is run by the next idle.
     */
    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Lays the sheet's window out as a phone screen would, so its pager and list make their pages and rows. */
    private fun layOut(sheet: PaymentAccountSheet) = repeat(3) {
        // The `!!`s fail if the sheet has no dialog or window yet.
        val window = sheet.dialog!!.window!!.decorView
        // `EXACTLY` specs force the root to 1080×1920 px whatever its layout params say. Each of
        // the three rounds measures, lays out and settles, so views that appear after one pass are
        // measured in the next.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, 1920)
        settle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun addingASharingBankFromPayNowConnectsIt() {
        // Signs in directly through the repository rather than with `Device.signIn`. The cast
        // throws `ClassCastException` if the login fails.
        Device.prepare()
        val login = runBlocking {
            KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
                .userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        // The refresh token returned by the login serves as the session token for the calls that
        // follow.
        AppState.sessionToken = login.data.refreshToken
        // Initialized before the writes below, which need it.
        SecurePreferences2.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)
        // Only ZKB and its PDF sharing are switched on, and ZKB is the bank the test then picks.
        SecurePreferences2.setBankFeature(Gson().toJson(AppFeaturesModel(ZKB = "true", ZKB_PDF_SHARE = "true")))

        val activity = Robolectric.buildActivity(PayNowActivity::class.java).setup().get()
        settle()
        Device.tap(activity.findViewById(R.id.btnAddAccount)!!)
        settle()
        // A non-null cast, so it fails if the sheet has not been added under its tag by now.
        val sheet = activity.supportFragmentManager.findFragmentByTag("PaymentAccountSheet") as PaymentAccountSheet
        layOut(sheet)

        val banks = sheet.requireView().findViewById<RecyclerView>(R.id.rvBankList)!!
        // `indexOfFirst` gives -1 when ZKB is missing. `findViewHolderForAdapterPosition` then
        // returns null and the `!!` throws.
        val zkb = (banks.adapter as BankListAdapter).items2.indexOfFirst { it.shortName == "ZKB" }
        val tile = banks.findViewHolderForAdapterPosition(zkb)!!.itemView
        // Waits until the tile's logo has a drawable, that is, until the row is bound, before
        // tapping it.
        Device.await { tile.findViewById<ImageView>(R.id.logo_view)!!.drawable }
        Device.tap(tile)
        layOut(sheet)
        // Bank info, then the install page that activates the bank.
        sheet.requireView().findViewById<ViewPager2>(R.id.vpFragmentsAccount)!!.setCurrentItem(2, false)
        layOut(sheet)
        // `performClick` calls the activate view's listener directly on the install page that
        // `getFragments()[2]` returns.
        sheet.getFragments()[2].requireView().findViewById<View>(R.id.tvActivatePostFinance)!!.performClick()
        settle()

        assertEquals(listOf("3"), SecurePreferences2.getMultipleBanksConnected())
        // Activating the bank also removes the sheet, so the lookup by its tag comes back null.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PaymentAccountSheet"))
    }

    /** The user menu's bank accounts: the screen lists the account the server holds linked and its Add account opens the account sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp")
    fun theMenusBankAccountsListTheLinkedAccountAndAddAnother() {
        Device.server.addAccount("bea.konto@example.test", "Accounts-2024", "Bea", "Konto")
        val tenant = Device.signIn("bea.konto@example.test", "Accounts-2024")
        // The account is linked on the server before any screen is opened, so pay now's first load
        // already contains it.
        linkBankAccount(tenant)
        SecurePreferences2.setLoginToken(AppState.sessionToken)
        SecurePreferences2.setUserEmail("bea.konto@example.test")
        SecurePreferences2.setUserType("ADMIN_USER") // as the app's sign-in keeps it for the account's owner
        val menu = Robolectric.buildActivity(UserMenuActivity::class.java).setup().get()
        settle()

        Device.tap(menu.findViewById(R.id.rlBankAccount)!!)
        // Built from the intent the menu started when Bank account was tapped.
        val screen = Robolectric.buildActivity(PayNowActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val account = Device.await { screen.findViewById<TextView>(R.id.tvSpinnerAccount)!!.takeIf { it.isShown && it.text.isNotEmpty() } }
        Screenshots.save(screen, "profile-BankAccounts")
        // The spinner shows the bank's name followed by the IBAN the server holds for the linked
        // CS account.
        assertEquals("Credit Suisse CH93 0076 2011 6238 5295 7", account.text.toString())
        Device.tap(screen.findViewById(R.id.btnAddAccount)!!)
        Device.await { screen.supportFragmentManager.findFragmentByTag("PaymentAccountSheet") }
    }

    /** The add-account sheet, turned with the screen on a bank's info page, stays open with its bank list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAccountSheetStaysOpenWhenTheScreenTurns() {
        Device.signIn()
        SecurePreferences2.setBankFeature(Gson().toJson(AppFeaturesModel(ZKB = "true", ZKB_PDF_SHARE = "true")))
        val screen = Robolectric.buildActivity(PayNowActivity::class.java).setup()
        settle()
        Device.tap(screen.get().findViewById(R.id.btnAddAccount)!!)
        settle()
        // Opened the same way as in the first test, but signed in with `Device.signIn`.
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("PaymentAccountSheet") as PaymentAccountSheet
        layOut(sheet)
        val banks = sheet.requireView().findViewById<RecyclerView>(R.id.rvBankList)!!
        val zkb = (banks.adapter as BankListAdapter).items2.indexOfFirst { it.shortName == "ZKB" }
        Device.tap(banks.findViewHolderForAdapterPosition(zkb)!!.itemView)
        layOut(sheet)

        // The screen is recreated while the sheet shows ZKB's info page.
        screen.recreate()
        settle()
        val again = screen.get().supportFragmentManager.findFragmentByTag("PaymentAccountSheet") as PaymentAccountSheet
        layOut(again)
        // The identity check proves the sheet was rebuilt after recreation and not kept as the old
        // object.
        assertTrue(again !== sheet && again.dialog!!.isShowing)
        val list = again.requireView().findViewById<RecyclerView>(R.id.rvBankList)!!
        assertTrue((list.adapter as BankListAdapter).items2.any { it.shortName == "ZKB" })
    }

    /** An account of the bank CS linked on the server as the bank's sign-in links it: its page answers with a code, the code goes to the server. */
    private fun linkBankAccount(tenant: String) {
        // With redirects off, the auth endpoint's redirect can be read from its `Location` header
        // instead of being followed to the app's own redirect URI.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        fun get(path: String) = http.newCall(Request.Builder().url(Device.server.baseUrl() + path).header("Authorization", "Bearer ${AppState.sessionToken}").build()).execute()
        // The `Location` header holds the redirect URI with a `code` query parameter. That code
        // goes to the server's refresh-token endpoint for CS, and `check` throws
        // `IllegalStateException` unless the answer is 2xx.
        val back = get("realms/CS/protocol/openid-connect/auth?response_type=code&client_id=epost-payment&redirect_uri=ch.klara.epost:/bank-redirect").use { it.header("Location")!! }
        get("luz_mylife_epost_adapter/api/$tenant/payment/refresh-token/CS?authCode=" + Uri.parse(back).getQueryParameter("code")).use { check(it.isSuccessful) }
    }
}
