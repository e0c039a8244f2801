package ch.klara.epost_dev

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter4
import app.adapters.FolderAction
import app.adapters.LetterboxAdapter
import app.apierror.ApiClient
import app.apierror.Result2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.FolderSelectionActivity
import ch.klara.epost_dev.activities.SearchArchiveLettersListActivity
import ch.klara.epost_dev.activities.SearchArchiveSelectFoldersActivity
import ch.klara.epost_dev.activities.TrashFoldersLettersActivity
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveFolderData
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.NewFolderModel
import com.valrelin.utilities.helper.LibConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Finding and trashing, on the screens, signed in as the server's seed user: the letter search lists
 * the letter whose title was typed, the folder search hands the folder picked back to its picker,
 * and a letter deleted to the trash is listed there and restored from it the way the letter detail
 * restores it (folder selection, RESTORE).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FindAndTrashScreensTest {

    private lateinit var tenantId: String
    private val repository by lazy { KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl) }

    private fun letters() = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters

    /** Lays a list out as a phone screen would, so that it makes its rows. */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }

    @Test
    fun theLetterAndFolderSearchesFindWhatWasTyped() {
        tenantId = Device.signIn()
        val letters = Robolectric.buildActivity(SearchArchiveLettersListActivity::class.java).setup().get()
        letters.findViewById<EditText>(R.id.et_search)!!.setText("Premium")
        letters.findViewById<View>(R.id.iv_search)!!.performClick()
        val found = letters.findViewById<RecyclerView>(R.id.rv_letters_list)!!.adapter as LetterboxAdapter
        Device.await { found.items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Premium statement"), found.items.map { it.title })
        Screenshots.save(letters, "letters-SearchArchiveLettersList")

        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Receipts 2024", "#FFFFFF")) } as Result2.Success).data
        val folders = Robolectric.buildActivity(SearchArchiveSelectFoldersActivity::class.java).setup().get()
        folders.findViewById<EditText>(R.id.et_search)!!.setText("Receipts")
        folders.findViewById<View>(R.id.iv_search)!!.performClick()
        val list = folders.findViewById<RecyclerView>(R.id.rv_list)!!
        Device.await { list.adapter!!.itemCount.takeIf { it > 0 } }
        Screenshots.save(folders, "letters-SearchArchiveSelectFolders")
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("Receipts 2024", row.text.toString())
        row.performClick()
        val picked = shadowOf(folders).resultIntent.getStringExtra("folder_json")
        assertEquals(folder.id, Gson().fromJson(picked, ArchiveFolderData::class.java).id)
    }

    @Test
    fun aTrashedLetterIsListedInTheTrashAndRestoredFromIt() {
        tenantId = Device.signIn()
        val letter = letters().first { it.title == "Electricity bill" }
        runBlocking { repository.callDeleteMultiSelectLetter(DeleteMultipleLetterRequest(letterIds = setOf(letter.id!!), isPermanentDelete = false)) }
        assertTrue(letters().none { it.id == letter.id })

        // The archive home opens the trash with its trash entry (the tenant's id) as "detailJson".
        val trashIntent = Intent(RuntimeEnvironment.getApplication(), TrashFoldersLettersActivity::class.java)
            .putExtra("detailJson", """{"id":"$tenantId","directory":"Trash"}""")
        val trash = Robolectric.buildActivity(TrashFoldersLettersActivity::class.java, trashIntent).setup().get()
        val trashed = trash.findViewById<RecyclerView>(R.id.rvTrashDocuments)!!.adapter as LetterboxAdapter
        Device.await { trashed.items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(letter.id), trashed.items.map { it.id })
        Screenshots.save(trash, "letters-TrashFoldersLetters")

        // Restored to the archive's root, it is back in the letter box.
        LibConstants.archiveSelectedFolderList.clear()
        val restoreIntent = FolderSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "from_trash", FolderAction.RESTORE, false, letter)
        val restore = Robolectric.buildActivity(FolderSelectionActivity::class.java, restoreIntent).setup().get()
        val list = restore.findViewById<RecyclerView>(R.id.rv_list)!!
        val root = Device.await { (list.adapter as ArchiveFolderAdapter4).itemList.indexOfFirst { it.id == "-1" }.takeIf { it >= 0 } }
        layOut(list)
        list.findViewHolderForAdapterPosition(root)!!.itemView.findViewById<View>(R.id.cardDualLayoutOne)!!.performClick()
        Screenshots.save(restore, "letters-FolderSelection-restore")
        restore.findViewById<View>(R.id.iv_action)!!.performClick()
        Device.await { restore.isFinishing.takeIf { it } }
        assertTrue(letters().any { it.id == letter.id })
    }
}
