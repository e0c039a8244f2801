package ch.klara.epost_dev

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
