/*
 * Checks that copying a letter on the folder picker leaves it in two folders. It signs in as the
 * seed user, makes two folders through the repository and copies a seed letter into the first, so
 * it starts out filed there. It then fills the static selection lists that the picker reads, as
 * the folder's multi-select would. It opens FolderSelectionActivity in ADD_TO_FOLDER mode from the
 * first folder, taps the second folder's row and checks the header. It then confirms with the
 * action button and waits for the screen to finish. Last, it reads the letter back from the
 * server, which must list both folder ids.
 */
package ch.klara.epost_dev

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter4
import app.adapters.FolderAction
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.FolderSelectionActivity
import com.valrelin.data.model.NewFolderModel
import com.valrelin.utilities.helper.LibConstants
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer

/**
 * Copy ("add to folder") as a folder's multi-select opens the folder picker: the letter ticked in
 * one folder is added to the folder picked and stays in the first one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class CopyToFolderScreenTest {

    @Test
    fun aLetterCopiedOnTheFolderPickerLiesInBothFolders() {
        // signIn runs Device.prepare and sets the session token, so the repository is only built
        // after it.
        val tenantId = Device.signIn()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        // If the server refuses, the cast to Result2.Success throws, and the test stops here.
        val from = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Contracts", "#FFFFFF")) } as Result2.Success).data
        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        val to = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Contracts copy", "#FFFFFF")) } as Result2.Success).data
        // A lambda, so each call fetches the first page of 20 again; the seed letter must be on
        // that page.
        val letters = { (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters }
        val letter = letters().first { it.title == "Tax return reminder" }
        // A COPY into the first folder, so the letter is already filed there before the picker
        // runs.
        runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(from.id))), letter.id!!) }
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        // These lists are static and outlive a test in the same JVM, so picks left by earlier
        // tests are dropped first.
        LibConstants.archiveSelectedFolderList.clear()
        LibConstants.multiFolderSelectedList.clear()
        LibConstants.multiLetterSelectedList.clear()
        LibConstants.multiLetterSelectedList[letter.id!!] = letter // ticked in the folder's multi-select

        // Opens the picker as the multi-select does, with the first folder as the one being copied
        // from.
        val intent = FolderSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "from_unbranded_list", FolderAction.ADD_TO_FOLDER, true, folder = from.toArchiveFolderData())
        val screen = Robolectric.buildActivity(FolderSelectionActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        // indexOfFirst gives -1 until the folders have loaded; takeIf turns that into null, so
        // await keeps running the looper.
        val row = Device.await { (list.adapter as ArchiveFolderAdapter4).itemList.indexOfFirst { it.id == to.id }.takeIf { it >= 0 } }
        // The row's view holder exists only once the list has laid it out, so await polls for it.
        Device.tap(Device.await { list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.cardDualLayoutOne) })
        Screenshots.save(screen, "letters-FolderSelection-copy")
        // The header over the other folders names its link to a new folder.
        val header = (list.adapter as ArchiveFolderAdapter4).itemList.indexOfLast { it.viewType == 1 }
        // The header is the last row of view type 1.
        assertEquals("New folder", Device.await { list.findViewHolderForAdapterPosition(header) }.itemView.findViewById<TextView>(R.id.relativeTwoTextTitle)!!.text.toString())
        Device.tap(screen.findViewById(R.id.iv_action)!!)

        // takeIf turns false into null, so await waits until the picker has closed itself.
        Device.await { screen.isFinishing.takeIf { it } }
        val copied = letters().first { it.id == letter.id }
        assertTrue(copied.directoryIds!!.containsAll(listOf(from.id, to.id))) // other tests file the same seed letter elsewhere on the shared server
    }
}
