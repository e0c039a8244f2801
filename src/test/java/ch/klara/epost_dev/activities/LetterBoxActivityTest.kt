package ch.klara.epost_dev.activities

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter4
import app.apierror.ApiClient
import app.apierror.Result2
import app.dialogs.MailOptionsDialog
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.NewFolderModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDownloadManager
import stubs.server.LocalServer
import kotlin.concurrent.thread

/**
 * The letter box of the signed-in seed user, on a phone's screen and pressed as a finger does: it
 * lists the three letters the server holds, newest first, and a tap on a card opens it; a card's
 * action sheet opens the letter, deletes it to the trash and marks it read or unread; a long press
 * starts multi-select, whose menu deletes, moves into a folder and downloads the selected letters
 * (each checked on the server) and whose Cancel ends it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LetterBoxActivityTest {

    private lateinit var tenantId: String
    private val repository by lazy { KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl) }

    // Pages of 50, not the screen's 20: the app answers the same URL again within 500 ms itself (code 900).
    private fun letters() = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 50) } as Result2.Success).data!!.letters
    private fun trash() = (runBlocking { repository.getTrashDocumentsList(tenantId, 0, 50) } as Result2.Success).data!!.map { it!!.id }

    /** Back from the trash into the letter box, whose three letters the other tests of this server count on. */
    private fun restore(ids: Collection<String?>) = ids.forEach { runBlocking { repository.restoreMultipleLetters(tenantId, it!!, arrayListOf()) } }

    /** The seed user signed in (session, tenant and e-mail kept as the app keeps them) and the letter box once it lists the letters. */
    private fun openLetterBox(): LetterBoxActivity {
        tenantId = Device.signIn()
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        val box = Robolectric.buildActivity(LetterBoxActivity::class.java).setup().get()
        Device.await { LetterBoxActivity.getAdapterOf(box).itemCount.takeIf { it >= 3 } }
        return box
    }

    private fun titles(box: LetterBoxActivity) = LetterBoxActivity.getAdapterOf(box).items.map { it.title }

    /** The row at that position of a screen's list, as the screen lays it out. */
    private fun row(screen: Activity, at: Int): View {
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        return Device.await { list.findViewHolderForAdapterPosition(at)?.itemView?.takeIf { it.isLaidOut && !it.isLayoutRequested } }
    }

    private fun card(box: LetterBoxActivity, title: String) = row(box, titles(box).indexOf(title))

    /** The folder picker's row at that position, laid out at a phone's width (the picker's screen is another part's). */
    private fun pickerRow(picker: Activity, at: Int): View {
        val list = picker.findViewById<RecyclerView>(R.id.rv_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** Taps the card's action button and then the row of the sheet that opens, found by the option it shows. */
    private fun pressOnSheet(box: LetterBoxActivity, title: String, option: String) {
        Device.tap(card(box, title).findViewById(R.id.btn_action)!!)
        val sheet = Device.await { (box.supportFragmentManager.findFragmentByTag("MailOptionsDialog") as MailOptionsDialog?)?.takeIf { it.view?.isLaidOut == true } }
        Screenshots.save(sheet.requireDialog().window!!, "letters-MailOptions")
        val labels = ArrayList<View>().also { sheet.requireView().findViewsWithText(it, option, View.FIND_VIEWS_WITH_TEXT) }
        Device.tap(labels.single { (it as TextView).text.toString() == option && it.isShown }.parent as View)
    }

    /** A long press starts multi-select with that letter; a tap on each other card ticks it. */
    private fun select(box: LetterBoxActivity, first: String, vararg more: String) {
        Device.longPress(card(box, first).findViewById(R.id.cv_root_layout)!!)
        Device.await { LetterBoxActivity.getAdapterOf(box).items.first { it.title == first }.isItemSelected.takeIf { it } }
        more.forEach { title -> Device.tap(Device.await { card(box, title).findViewById<View>(R.id.multi_select_layout)!!.takeIf { it.isShown } }) }
    }

    @Test
    fun theLetterBoxListsTheServersLettersAndOpensOne() {
        val box = openLetterBox()
        assertEquals(listOf("Tax return reminder", "Premium statement", "Electricity bill"), titles(box))
        // The error banner waits, gone, for an error to show.
        assertEquals(View.GONE, box.findViewById<View>(R.id.infoLayout)!!.visibility)

        // The card's label under the days count holds no unfilled "%d" (the seed letters count 0 days);
        // a letter without a reminder or an answer shows neither, and no check box outside multi-select.
        val card = card(box, "Tax return reminder")
        Screenshots.save(box, "letters-LetterBox")
        assertEquals("Remaining days before delete", card.findViewById<TextView>(R.id.tv_remaining_days)!!.text.toString())
        listOf(R.id.rl_item_reminder, R.id.answer_container, R.id.chk_multi_select).forEach { assertEquals(false, card.findViewById<View>(it)!!.isShown) }
        Device.tap(card.findViewById(R.id.cv_root_layout)!!)
        val opened = shadowOf(box).nextStartedActivity
        assertEquals(LetterDetailEndActivity::class.java.name, opened.component!!.className)
        assertEquals("Tax return reminder", Gson().fromJson(opened.getStringExtra("detailJson"), LetterboxModel::class.java).title)

        // The card's sheet opens the letter too.
        pressOnSheet(box, "Premium statement", "Details")
        assertEquals("Premium statement", Gson().fromJson(shadowOf(box).nextStartedActivity.getStringExtra("detailJson"), LetterboxModel::class.java).title)
    }

    @Test
    fun aLetterDeletedFromItsSheetLiesInTheTrash() {
        val box = openLetterBox()
        val letter = letters().first { it.title == "Electricity bill" }
        pressOnSheet(box, "Electricity bill", "Delete")

        Device.await { titles(box).takeIf { it == listOf("Tax return reminder", "Premium statement") } }
        assertEquals(listOf(letter.id), trash())
        restore(listOf(letter.id))
    }

    @Test
    fun theSheetMarksALetterReadAndThenUnread() {
        val box = openLetterBox()
        val isNew = { letters().first { it.title == "Premium statement" }.isNewLetter }
        val listed = { LetterBoxActivity.getAdapterOf(box).items.firstOrNull { it.title == "Premium statement" }?.isNewLetter }

        pressOnSheet(box, "Premium statement", "Mark as read")
        Device.await { listed()?.takeIf { !it } }
        assertEquals(false, isNew())

        pressOnSheet(box, "Premium statement", "Mark as unread")
        Device.await { listed()?.takeIf { it } }
        assertEquals(true, isNew())
    }

    @Test
    fun twoSelectedLettersAreDeletedToTheTrash() {
        val box = openLetterBox()
        val ids = letters().filter { it.title != "Tax return reminder" }.map { it.id }.toSet()
        select(box, "Electricity bill", "Premium statement")
        Device.tap(box.findViewById(R.id.iv_multi_primary)!!)

        Device.await { titles(box).takeIf { it == listOf("Tax return reminder") } }
        assertEquals(ids, trash().toSet())
        restore(ids)
    }

    @Test
    fun aSelectedLetterIsMovedIntoTheFolderPicked() {
        val box = openLetterBox()
        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Health", "#FFFFFF")) } as Result2.Success).data
        val filed = { letters().first { it.title == "Premium statement" }.directoryIds.orEmpty() }
        val before = filed()
        select(box, "Premium statement")
        Device.tap(box.findViewById(R.id.iv_move)!!)

        val pickerIntent = shadowOf(box).nextStartedActivity
        val picker = Robolectric.buildActivity(FolderSelectionActivity::class.java, pickerIntent).setup().get()
        val folders = picker.findViewById<RecyclerView>(R.id.rv_list)!!.adapter as ArchiveFolderAdapter4
        val at = Device.await { folders.itemList.indexOfFirst { it.id == folder.id }.takeIf { it >= 0 } }
        pickerRow(picker, at).findViewById<View>(R.id.cardDualLayoutOne)!!.performClick()
        picker.findViewById<View>(R.id.iv_action)!!.performClick()
        Device.await { picker.isFinishing.takeIf { it } }
        shadowOf(box).receiveResult(pickerIntent, Activity.RESULT_OK, Intent())

        // Moved from the letter box, the archive's root (no folder): the picked folder holds it, and folders
        // it was filed in before (as other tests of this server file it) keep it.
        assertEquals(before + folder.id, filed())
    }

    @Test
    fun aMultiDownloadAsksTheServerForItsKey() {
        val box = openLetterBox()
        select(box, "Electricity bill", "Premium statement")
        // The phone's download manager finishes what the app hands it (the app waits for that).
        val downloads = shadowOf(box.getSystemService(DownloadManager::class.java))
        thread {
            repeat(3000) {
                if (downloads.requestCount > 0) synchronized(ShadowDownloadManager::class.java) {
                    shadowOf(downloads.getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL
                    return@thread
                }
                Thread.sleep(10)
            }
        }
        Device.tap(box.findViewById(R.id.iv_multi_download)!!)

        val key = Device.await { LetterBoxActivity.getViewModel(box).downloadKeyLiveData.value }
        Device.await { downloads.requestCount.takeIf { it > 0 } }
        val url = AppState.baseUrl + "luz_mylife_epost_adapter/api/$tenantId/storage/downloads/$key"
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun cancelEndsMultiSelect() {
        val box = openLetterBox()
        select(box, "Electricity bill")
        val header = box.findViewById<TextView>(R.id.tv_selected_count)!!
        Device.await { header.text.toString().takeIf { it == "1 element selected" } }
        assertEquals(true, card(box, "Premium statement").findViewById<View>(R.id.chk_multi_select)!!.isShown)
        Screenshots.save(box, "letters-LetterBoxMultiSelect")

        Device.tap(box.findViewById(R.id.tv_cancel)!!)
        assertEquals(false, header.isShown)
        assertEquals(false, box.findViewById<View>(R.id.iv_multi_primary)!!.isShown)
        assertEquals(false, card(box, "Electricity bill").findViewById<View>(R.id.chk_multi_select)!!.isShown)
        assertEquals(listOf<String>(), LetterBoxActivity.getAdapterOf(box).items.filter { it.isItemSelected }.map { it.title!! })
    }
}
