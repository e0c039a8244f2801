package ch.klara.epost_dev.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.apierror.ApiClient
import app.apierror.Result2
import app.dialogs.DateTimeSheet
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.DateUtils
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The letter editor, opened for one of the seed user's letters as the letter's screens open it and
 * pressed as a finger does: Save sends the changed title to the server; the reminder sheet's options
 * set the reminder (in one week, tomorrow) or open the date picker, the letter box's card then shows
 * the reminder's date, and the remove icon takes it away again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LetterEditActivityTest {

    private lateinit var tenantId: String
    private val repository by lazy { KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl) }

    // A page of 50, not the screens' 20: the app answers the same URL again within 500 ms itself (code 900).
    private fun letter(title: String) = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 50) } as Result2.Success).data!!.letters.first { it.title == title }

    /** The letter the editor was opened for, as the server listed it. */
    private lateinit var opened: LetterboxModel

    private fun open(title: String): LetterEditActivity {
        tenantId = Device.signIn()
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        opened = letter(title)
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterEditActivity::class.java).putExtra("detailJson", Gson().toJson(opened))
        return Robolectric.buildActivity(LetterEditActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTitleChangedIsSavedOnTheLetter() {
        val screen = open("Electricity bill")
        val before = opened
        Screenshots.save(screen, "letters-LetterEdit")
        screen.findViewById<EditText>(R.id.et_title)!!.setText("Electricity bill, first quarter")
        Device.tap(screen.findViewById(R.id.tv_save)!!)

        Device.await { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val saved = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 40) } as Result2.Success).data!!.letters.first { it.id == before.id }
        assertEquals("Electricity bill, first quarter", saved.title)
        runBlocking { repository.setLetter(tenantId, before.id!!, saved.apply { title = before.title }) } // the other tests find it by its title
    }

    @Test
    fun theReminderSheetsOptionsSetTheReminderTheLetterBoxCardShows() {
        val screen = open("Premium statement")
        fun sheet() = Device.await {
            (screen.supportFragmentManager.findFragmentByTag("reminder") as DateTimeSheet?)?.takeIf { it.isAdded && it.dialog?.isShowing == true && it.view?.isLaidOut == true }
        }
        fun reminderDay(): String? {
            Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
            return letter("Premium statement").reminderAt?.takeIf { it.isNotEmpty() }?.let { DateUtils.convertUtcToLocal(it, "yyyy-MM-dd") }
        }
        val shown = screen.findViewById<TextView>(R.id.lblReminder)!!

        Device.tap(screen.findViewById(R.id.tvSetReminder)!!)
        Screenshots.save(sheet().requireDialog().window!!, "letters-ReminderSheet")
        Device.tap(sheet().requireView().findViewById(R.id.one_week_option)!!)
        Device.await { shown.text.toString().takeIf { it.isNotEmpty() && shown.isShown } }
        assertEquals(LocalDate.now().plusDays(7).toString(), reminderDay())

        Device.tap(screen.findViewById(R.id.ivEditReminder)!!)
        Device.tap(sheet().requireView().findViewById(R.id.tomorrow_option)!!)
        Device.await { reminderDay()?.takeIf { it == LocalDate.now().plusDays(1).toString() } }

        Device.tap(screen.findViewById(R.id.ivEditReminder)!!)
        val third = sheet()
        Device.tap(third.requireView().findViewById(R.id.pick_date_option)!!)
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)
        ShadowDialog.getLatestDialog().dismiss()
        third.dismiss()

        // The letter box's card shows the reminder's date; the other cards show none.
        val box = Robolectric.buildActivity(LetterBoxActivity::class.java).setup().get()
        val items = Device.await { LetterBoxActivity.getAdapterOf(box).items.takeIf { it.size >= 3 } }
        val list = box.findViewById<RecyclerView>(R.id.rv_list)!!
        fun card(title: String) = Device.await { list.findViewHolderForAdapterPosition(items.indexOfFirst { it.title == title })?.itemView?.takeIf { it.isLaidOut } }
        val reminder = card("Premium statement").findViewById<TextView>(R.id.tv_item_reminder)!!
        assertTrue(reminder.isShown)
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern(DateUtils.dd_mmmm_yyyy_Format)), reminder.text.toString())
        assertEquals(false, card("Electricity bill").findViewById<View>(R.id.rl_item_reminder)!!.isShown)
        Screenshots.save(box, "letters-LetterBoxReminder")

        Device.tap(screen.findViewById(R.id.ivCancelReminder)!!)
        Device.await { screen.findViewById<View>(R.id.lblNoReminder)!!.isShown.takeIf { it } }
        assertEquals(null, reminderDay())
    }

    /** The reminder sheet open while the screen is re-created (a rotation): no crash; the sheet, whose listener went with the old screen, has closed, and the new screen's reminder opens a new one. */
    @Test
    fun aReminderSheetOpenDuringARotationClosesItself() {
        tenantId = Device.signIn()
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterEditActivity::class.java).putExtra("detailJson", Gson().toJson(letter("Premium statement")))
        val screen = Robolectric.buildActivity(LetterEditActivity::class.java, intent).setup()
        fun sheet() = screen.get().supportFragmentManager.findFragmentByTag("reminder") as DateTimeSheet?
        Device.tap(screen.get().findViewById(R.id.tvSetReminder)!!)
        Device.await { sheet()?.view?.takeIf { it.isShown } }
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, sheet())
        Device.tap(screen.get().findViewById(R.id.tvSetReminder)!!)
        Device.await { sheet()?.view?.takeIf { it.isShown } }
    }
}
