package ch.klara.epost_dev

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArchiveFolderAdapter4
import app.adapters.FolderAction
import app.adapters.LetterboxAdapter2
import app.apierror.ApiClient
import app.apierror.Result2
import app.dialogs.LetterboxOptionsDialog
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.ArchiveHomeActivity
import ch.klara.epost_dev.activities.CreateFolderActivity
import ch.klara.epost_dev.activities.FolderSelectionActivity
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer

/** The archive screens, signed in as the server's seed user: a folder made on the create-folder screen reaches the server, the archive home lists the own folders and opens a filed letter's action sheet from its row, and a letter moved on the folder picker lies in the chosen folder. */
@RunWith(RobolectricTestRunner::class)
class ArchiveScreensTest {

    private lateinit var repository: KlaraRepository
    private lateinit var tenantId: String

    @Test
    fun theCreateFolderScreenCreatesAFolder() {
        signIn()
        val activity = Robolectric.buildActivity(CreateFolderActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.newFolderName)!!.setText("Insurance papers")
        activity.findViewById<android.view.View>(R.id.fab_button)!!.performClick()

        val folder = awaitValue { ownFolders().firstOrNull { it.directory == "Insurance papers" } }
        assertTrue(folder.parentFolderIDS.isEmpty())
    }

    @Test
    fun theArchiveHomeListsTheOwnFolders() {
        signIn()
        runBlocking { repository.createFolder(tenantId, NewFolderModel("Bank statements", "#1186DB")) }
        val activity = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rvUnbrandedFolderList)!!
        awaitValue { list.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(ownFolders().size, list.adapter!!.itemCount)
    }

    @Test
    fun aLetterMovedOnTheFolderPickerLiesInTheChosenFolder() {
        signIn()
        val from = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Old place", "#FFFFFF")) } as Result2.Success).data
        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        val to = (runBlocking { repository.createFolder(tenantId, NewFolderModel("New place", "#FFFFFF")) } as Result2.Success).data
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first()
        runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(from.id))), letter.id!!) }
        SecurePreferences2.setUserEmail(LocalServer.SEED_EMAIL)
        LibConstants.multiFolderSelectedList.clear()
        LibConstants.multiLetterSelectedList.clear()
        LibConstants.multiLetterSelectedList[letter.id!!] = letter // ticked in the folder's multi-select
        val intent = FolderSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "from_unbranded_list", FolderAction.MOVE, true, folder = from.toArchiveFolderData())
        val screen = Robolectric.buildActivity(FolderSelectionActivity::class.java, intent).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        val row = awaitValue { (list.adapter as ArchiveFolderAdapter4).itemList.indexOfFirst { it.id == to.id }.takeIf { it >= 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.cardDualLayoutOne)!!.performClick()
        screen.findViewById<View>(R.id.iv_action)!!.performClick()
        awaitValue { screen.isFinishing.takeIf { it } }
        val moved = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first { it.id == letter.id }
        assertTrue(to.id in moved.directoryIds!! && from.id !in moved.directoryIds!!)
    }

    @Test
    fun aLetterRowOfTheArchiveHomeOpensItsActionSheet() {
        signIn()
        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Leases", "#FFFFFF")) } as Result2.Success).data
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.last()
        runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(folder.id))), letter.id!!) }
        val activity = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rvLettersList)!!
        val row = awaitValue { (list.adapter as LetterboxAdapter2).items.indexOfFirst { it.id == letter.id }.takeIf { it >= 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.item_button)!!.performClick()
        val sheet = awaitValue { (activity.supportFragmentManager.findFragmentByTag("archiveLetterActionsBottomSheetFragment") as LetterboxOptionsDialog?)?.view }
        assertEquals(letter.title, sheet.findViewById<TextView>(R.id.ao_r_u)!!.text.toString())
        assertTrue(sheet.findViewById<View>(R.id.ao_u)!!.isShown) // its delete row, the alert hidden
    }

    /** The archive home's filter button opens the filter sheet, and a tag picked there and applied leaves the filed letter that carries it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTagPickedInTheArchiveFilterLeavesTheLettersThatCarryIt() {
        signIn()
        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Guarantees", "#FFFFFF")) } as Result2.Success).data
        val letters = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters
        val tagged = letters.first { it.title == "Electricity bill" }
        val other = letters.first { it.title == "Tax return reminder" }
        for (letter in listOf(tagged, other)) { // both filed in the archive
            Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
            runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(folder.id))), letter.id!!) }
        }
        // The tag saved on the letter as the tag editor saves it.
        runBlocking { repository.setLetter(tenantId, tagged.id!!, tagged.apply { tags = listOf("Guarantee") }) }
        val archive = Robolectric.buildActivity(ArchiveHomeActivity::class.java).setup().get()
        val listed = archive.findViewById<RecyclerView>(R.id.rvLettersList)!!.adapter as LetterboxAdapter2

        archive.findViewById<View>(R.id.ll_filter_tag)!!.performClick()
        val sheet = Device.await { (archive.supportFragmentManager.findFragmentByTag("filterByTagsBottomSheetFragment") as DialogFragment?)?.takeIf { it.view != null } }
        val chip = Device.await { ArrayList<View>().also { sheet.requireView().findViewsWithText(it, "Guarantee", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        chip.performClick()
        Screenshots.save(sheet.requireDialog().window!!, "archive-TagFilter")
        sheet.requireView().findViewById<View>(R.id.detail_subtitle)!!.performClick() // apply

        Device.await { listed.items.map { it.id }.takeIf { it == listOf(tagged.id) } }
        Screenshots.save(archive, "archive-TagFiltered")
    }

    /** A new account (no folders) opens the folder picker as the archive home's "add to folder" opens it: it says there are none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFolderPickerOfAUserWithoutFoldersSaysSo() {
        Device.server.addAccount("otto.leer@example.test", "Folders-2024", "Otto", "Leer")
        Device.signIn("otto.leer@example.test", "Folders-2024")
        SecurePreferences2.setUserEmail("otto.leer@example.test")
        LibConstants.multiFolderSelectedList.clear()
        LibConstants.multiLetterSelectedList.clear()
        val intent = FolderSelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "from_archive_home", FolderAction.ADD_TO_FOLDER, false)
        val screen = Robolectric.buildActivity(FolderSelectionActivity::class.java, intent).setup().get()

        val empty = Device.await { screen.findViewById<TextView>(R.id.txtEmptyView)!!.takeIf { it.visibility == View.VISIBLE } }
        Screenshots.save(screen, "archive-FolderSelection-empty")
        assertEquals("No folders yet", empty.text.toString())
    }

    private fun signIn() {
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking {
            repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        tenantId = login.data.userBasicInfo.tenantId
        SecurePreferences.initialize(app)
        SecurePreferences2.initialize(app)
        SecurePreferences2.setTenantId(tenantId)
    }

    private fun ownFolders(): List<ArchiveBrandedUnbrandedFolderData> =
        (runBlocking { repository.getUnbrandedFolderList(tenantId, "", null, null, false) } as Result2.Success).data

    private fun <T> awaitValue(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
