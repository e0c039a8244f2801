package ch.klara.epost_dev

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter4
import app.adapters.LetterboxAdapter
import app.apierror.ApiClient
import app.apierror.Result2
import app.history.HistoryFormatter
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.FolderSelectionActivity
import ch.klara.epost_dev.activities.SearchArchiveLettersListActivity
import ch.klara.epost_dev.activities.SearchArchiveSelectFoldersActivity
import ch.klara.epost_dev.activities.TrashFoldersLettersActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.HistoryEntriesDataModel
import com.valrelin.data.model.HistoryEntryModel
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.NewFolderModel
import com.valrelin.utilities.helper.LibConstants
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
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

/**
 * Finding and trashing, on the screens, signed in as the server's seed user: the letter search lists
 * the letter whose title was typed, the folder search hands the folder picked back to its picker,
 * and a trashed letter's card in the trash opens its sheet: restore (through folder selection, RESTORE),
 * history, and delete for good.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class FindAndTrashScreensTest {

    private lateinit var tenantId: String
    private val repository by lazy { KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl) }

    private fun letters() = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters

    /** The list's row at that position, once the screen has laid it out. */
    private fun row(list: RecyclerView, at: Int): View = Device.await { list.findViewHolderForAdapterPosition(at)?.itemView?.takeIf { it.width > 0 } }

    @Test
    fun theLetterAndFolderSearchesFindWhatWasTyped() {
        tenantId = Device.signIn()
        val letters = Robolectric.buildActivity(SearchArchiveLettersListActivity::class.java).setup().get()
        letters.findViewById<EditText>(R.id.et_search)!!.setText("Premium")
        Device.tap(letters.findViewById(R.id.iv_search)!!)
        val found = letters.findViewById<RecyclerView>(R.id.rv_letters_list)!!.adapter as LetterboxAdapter
        Device.await { found.items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Premium statement"), found.items.map { it.title })
        Screenshots.save(letters, "letters-SearchArchiveLettersList")

        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Receipts 2024", "#FFFFFF")) } as Result2.Success).data
        val folders = Robolectric.buildActivity(SearchArchiveSelectFoldersActivity::class.java).setup().get()
        folders.findViewById<EditText>(R.id.et_search)!!.setText("Receipts")
        Device.tap(folders.findViewById(R.id.iv_search)!!)
        val list = folders.findViewById<RecyclerView>(R.id.rv_list)!!
        Device.await { list.adapter!!.itemCount.takeIf { it > 0 } }
        Screenshots.save(folders, "letters-SearchArchiveSelectFolders")
        val folderRow = row(list, 0) as TextView
        assertEquals("Receipts 2024", folderRow.text.toString())
        Device.tap(folderRow)
        val picked = shadowOf(folders).resultIntent.getStringExtra("folder_json")
        assertEquals(folder.id, Gson().fromJson(picked, ArchiveFolderData::class.java).id)
    }

    /** Trashes the letter on the server and opens the trash as the archive home does (its trash entry, the tenant's id, as "detailJson"). */
    private fun trashAndOpenTrash(letterId: String): TrashFoldersLettersActivity {
        runBlocking { repository.callDeleteMultiSelectLetter(DeleteMultipleLetterRequest(letterIds = setOf(letterId), isPermanentDelete = false)) }
        assertTrue(letters().none { it.id == letterId })
        val trashIntent = Intent(RuntimeEnvironment.getApplication(), TrashFoldersLettersActivity::class.java)
            .putExtra("detailJson", """{"id":"$tenantId","directory":"Trash"}""")
        return Robolectric.buildActivity(TrashFoldersLettersActivity::class.java, trashIntent).setup().get()
    }

    private fun trashed(trash: TrashFoldersLettersActivity) = trash.findViewById<RecyclerView>(R.id.rvTrashDocuments)!!

    /** Presses the action button on the letter's card in the trash; the sheet it opens. */
    private fun actionSheet(trash: TrashFoldersLettersActivity, letterId: String): DialogFragment {
        val list = trashed(trash)
        val at = Device.await { (list.adapter as LetterboxAdapter).items.indexOfFirst { it.id == letterId }.takeIf { it >= 0 } }
        Device.tap(row(list, at).findViewById(R.id.btn_action)!!)
        return Device.await { (trash.supportFragmentManager.findFragmentByTag("letterboxActionSheet") as DialogFragment?)?.takeIf { it.view != null } }
    }

    @Test
    fun aTrashedLetterIsRestoredFromItsSheetInTheTrash() {
        tenantId = Device.signIn()
        val letter = letters().first { it.title == "Electricity bill" }
        // A user with folders: the picker lists them under the archive's root (with none it shows only its empty text).
        runBlocking { repository.createFolder(tenantId, NewFolderModel("Contracts", "#FFFFFF")) }
        val trash = trashAndOpenTrash(letter.id!!)
        val sheet = actionSheet(trash, letter.id!!)
        Screenshots.save(trash, "letters-TrashFoldersLetters")
        Screenshots.save(sheet.dialog!!.window!!, "letters-TrashFoldersLetters-sheet")

        // Restore opens folder selection (RESTORE, from the trash); restored to the archive's root, it is back in the letter box.
        Device.tap(sheet.requireView().findViewById(R.id.txtRestore)!!)
        val picker = Device.await { shadowOf(trash).nextStartedActivityForResult }
        LibConstants.archiveSelectedFolderList.clear()
        val restore = Robolectric.buildActivity(FolderSelectionActivity::class.java, picker.intent).setup().get()
        val list = restore.findViewById<RecyclerView>(R.id.rv_list)!!
        val root = Device.await { (list.adapter as ArchiveFolderAdapter4).itemList.indexOfFirst { it.id == "-1" }.takeIf { it >= 0 } }
        Device.tap(row(list, root).findViewById(R.id.cardDualLayoutOne)!!)
        Screenshots.save(restore, "letters-FolderSelection-restore")
        Device.tap(restore.findViewById(R.id.iv_action)!!)
        Device.await { restore.isFinishing.takeIf { it } }
        shadowOf(trash).receiveResult(picker.intent, shadowOf(restore).resultCode, shadowOf(restore).resultIntent)
        Device.await { (trashed(trash).adapter as LetterboxAdapter).items.none { it.id == letter.id }.takeIf { it } }
        assertTrue(letters().any { it.id == letter.id })
    }

    @Test
    fun aTrashedLetterDeletedForGoodFromItsSheetIsGoneFromTheTrash() {
        tenantId = Device.signIn()
        // A letter of its own (an upload), so that the seed letters stay for the other tests.
        val file = MultipartBody.Part.createFormData("files", "receipt.pdf", "%PDF-1.4".toRequestBody())
        val upload = runBlocking { repository.uploadInvoiceDoc(file, """{"documentTitle":"Old receipt"}""".toRequestBody()) }
        val id = JsonParser.parseString((upload as Result2.Success).data.string()).asJsonObject.get("id").asString
        val trash = trashAndOpenTrash(id)

        // History shows the letter's history sheet; its Close closes it.
        Device.tap(actionSheet(trash, id).requireView().findViewById(R.id.tvHistory)!!)
        val history = Device.await { trash.supportFragmentManager.findFragmentByTag("activityHistoryBottomFragment") }
        Device.tap(history.requireView().findViewById(R.id.btn_close)!!)
        Device.await { trash.supportFragmentManager.findFragmentByTag("activityHistoryBottomFragment")?.let { null } ?: true }

        // Delete asks first; confirmed, the letter is deleted for good.
        val sheet = actionSheet(trash, id).requireView()
        Device.tap(sheet.findViewById(R.id.txtDelete)!!)
        Device.tap(sheet.findViewById(R.id.btnItemAction)!!)
        Device.await { (trashed(trash).adapter as LetterboxAdapter).items.none { it.id == id }.takeIf { it } }
        // A page of 100, not the screen's 50: the screen has just read its own page, and the app answers the same URL
        // again within 500 ms itself (code 900).
        val onServer = (runBlocking { repository.getTrashDocumentsList(tenantId, 0, 100) } as Result2.Success).data!!
        assertTrue(onServer.none { it?.id == id })
        assertTrue(letters().none { it.id == id })
    }

    /** A letter's history longer than its sheet (HistoryFormatter.showHistorySheet) first lists the rows that fit, with the link to the rest. */
    @Test
    fun aLongHistoryFirstListsTheRowsThatFit() {
        Device.signIn()
        val letter = Gson().fromJson("""{"id":"L1","title":"Long history","createDate":"2024-01-01T09:00:00Z"}""", LetterboxModel::class.java)
        letter.historyEntry = HistoryEntryModel().apply {
            setReadHistoryEntries((1..30).map { day -> HistoryEntriesDataModel().apply { byUser = "Anna"; atTime = "2024-02-%02dT10:00:00Z".format(day % 28 + 1) } })
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        HistoryFormatter.showHistorySheet(host, lbx = letter, callBack = {})
        val sheet = Device.await { host.supportFragmentManager.findFragmentByTag("activityHistoryBottomFragment")?.view?.takeIf { it.isShown } }
        Device.await { sheet.findViewById<View>(R.id.tv_expand)!!.takeIf { it.isShown } }
        val rows = sheet.findViewById<RecyclerView>(R.id.rv_history)!!.adapter!!.itemCount
        assertTrue("$rows rows", rows in 1..30)
    }
}
