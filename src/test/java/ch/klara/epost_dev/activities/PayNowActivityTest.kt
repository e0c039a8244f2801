package ch.klara.epost_dev.activities

import android.os.Looper
import android.view.View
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
import com.google.gson.Gson
import com.valrelin.data.model.AppFeaturesModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * Pay now's "add account": the sheet lists the banks the server shares with, a PDF-sharing bank
 * leads to its install page, and activating it keeps the bank as connected.
 */
@RunWith(RobolectricTestRunner::class)
class PayNowActivityTest {

    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Lays the sheet's window out as a phone screen would, so its pager and list make their pages and rows. */
    private fun layOut(sheet: PaymentAccountSheet) = repeat(3) {
        val window = sheet.dialog!!.window!!.decorView
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, 1920)
        settle()
    }

    @Test
    fun addingASharingBankFromPayNowConnectsIt() {
        Device.prepare()
        val login = runBlocking {
            KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
                .userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)
        SecurePreferences2.setBankFeature(Gson().toJson(AppFeaturesModel(ZKB = "true", ZKB_PDF_SHARE = "true")))

        val activity = Robolectric.buildActivity(PayNowActivity::class.java).setup().get()
        settle()
        Device.tap(activity.findViewById(R.id.btnAddAccount)!!)
        settle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("PaymentAccountSheet") as PaymentAccountSheet
        layOut(sheet)

        val banks = sheet.requireView().findViewById<RecyclerView>(R.id.rvBankList)!!
        val zkb = (banks.adapter as BankListAdapter).items2.indexOfFirst { it.shortName == "ZKB" }
        banks.findViewHolderForAdapterPosition(zkb)!!.itemView.performClick()
        layOut(sheet)
        // Bank info, then the install page that activates the bank.
        sheet.requireView().findViewById<ViewPager2>(R.id.vpFragmentsAccount)!!.setCurrentItem(2, false)
        layOut(sheet)
        sheet.getFragments()[2].requireView().findViewById<View>(R.id.tvActivatePostFinance)!!.performClick()
        settle()

        assertEquals(listOf("3"), SecurePreferences2.getMultipleBanksConnected())
        assertNull(activity.supportFragmentManager.findFragmentByTag("PaymentAccountSheet"))
    }
}
