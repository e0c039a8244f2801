package ch.klara.epost_dev.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * The letter box of the signed-in seed user lists the three letters the server holds, newest first,
 * each card's label reads without a placeholder, and a tap on a letter opens it in the letter detail.
 */
@RunWith(RobolectricTestRunner::class)
class LetterBoxActivityTest {

    @Test
    fun theLetterBoxListsTheServersLettersAndOpensOne() {
        Device.prepare()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking {
            repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)

        val activity = Robolectric.buildActivity(LetterBoxActivity::class.java).setup().get()
        val adapter = LetterBoxActivity.getAdapterOf(activity)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.itemCount >= 3) break
            Thread.sleep(25)
        }

        assertEquals(listOf("Tax return reminder", "Premium statement", "Electricity bill"), adapter.items.map { it.title })

        // A tap on the first letter's card opens the letter detail with that letter.
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The card's label under the days count holds no unfilled "%d" (the seed letters count 0 days).
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Remaining days before delete", card.findViewById<TextView>(R.id.tv_remaining_days)!!.text.toString())
        card.findViewById<View>(R.id.cv_root_layout)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LetterDetailEndActivity::class.java.name, opened.component!!.className)
        assertEquals("Tax return reminder", Gson().fromJson(opened.getStringExtra("detailJson"), LetterboxModel::class.java).title)
    }
}
