package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FolderAdapter
import app.apierror.ApiClient
import app.apierror.Result2
import app.dialogs.LetterboxOptionsDialog
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.Gson
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.NewFolderModel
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServer

/**
 * An unbranded folder of the seed user's archive, opened the way the archive screens open it (its
 * folder as "detailJson"): the screen lists the letter filed into the folder and its sub-folder; a
 * letter's action sheet removes it from the folder; the folder's options open its rename and delete it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class UnBrandedDetailsActivityTest {

    @Test
    fun aFolderListsTheLetterFiledInIt() {
        Device.prepare()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking {
            repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        val tenantId = login.data.userBasicInfo.tenantId
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.tenantId = tenantId

        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Insurance", "#FFFFFF")) } as Result2.Success).data
        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        runBlocking { repository.createFolder(tenantId, NewFolderModel("2024", "#FFFFFF", arrayListOf(folder.id))) }
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first()
        runBlocking {
            repository.callArchiveSingleLetter(
                JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(folder.id))),
                letter.id!!
            )
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), UnBrandedDetailsActivity::class.java)
            .putExtra("detailJson", Gson().toJson(folder))
        val activity = Robolectric.buildActivity(UnBrandedDetailsActivity::class.java, intent).setup().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.archiveLettersAdapter.itemCount > 0 && !activity.viewModel.unbrandedFolders.value.isNullOrEmpty()) break
            Thread.sleep(25)
        }

        assertEquals(listOf(letter.title), activity.archiveLettersAdapter.items.map { it.title })
        assertEquals("Insurance", activity.folderData.directory)
        assertEquals(listOf("2024"), activity.viewModel.unbrandedFolders.value!!.map { it.directory })
    }

    @Test
    fun aLetterInTwoFoldersIsRemovedFromThisFolderOnItsSheet() {
        val tenantId = Device.signIn()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val here = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Receipts", "#FFFFFF")) } as Result2.Success).data
        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        val there = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Warranties", "#FFFFFF")) } as Result2.Success).data
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 50) } as Result2.Success).data!!.letters.first()
        runBlocking {
            repository.callArchiveSingleLetter(
                JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(here.id, there.id))),
                letter.id!!
            )
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), UnBrandedDetailsActivity::class.java)
            .putExtra("detailJson", Gson().toJson(here))
        val screen = Robolectric.buildActivity(UnBrandedDetailsActivity::class.java, intent).setup().get()
        Device.await { screen.archiveLettersAdapter.itemCount.takeIf { it > 0 } }

        val list = screen.findViewById<RecyclerView>(R.id.rv_unbrand_list)!!
        Device.tap(Device.await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.item_button)?.takeIf { it.width > 0 } })
        val sheet = Device.await { (screen.supportFragmentManager.findFragmentByTag("archiveLetterActionsBottomSheetFragment") as LetterboxOptionsDialog?)?.takeIf { it.view != null } }
        Screenshots.save(sheet.requireDialog().window!!, "letters-LetterboxOptions")
        press(sheet.requireView(), "Delete") // a letter in two folders gets the alert: remove it from here, or delete it
        Screenshots.save(sheet.requireDialog().window!!, "letters-LetterboxOptionsAlert")
        press(sheet.requireView(), "Remove from this folder")

        // A call that fails on the way (an error result) is asked again, as await does with any answer not yet there.
        val filed = { (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 50) } as? Result2.Success)?.data?.letters?.first { it.id == letter.id }?.directoryIds }
        assertTrue(there.id in Device.await { filed()?.takeIf { here.id !in it } })
    }

    /** The folders fetched for moving a letter fill its sheet's folder list, the archive first. */
    @Test
    fun theLetterSheetListsTheFoldersToMoveTo() {
        val tenantId = Device.signIn()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val here = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Contracts", "#FFFFFF")) } as Result2.Success).data
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 50) } as Result2.Success).data!!.letters.first()
        runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(here.id))), letter.id!!) }
        val intent = Intent(RuntimeEnvironment.getApplication(), UnBrandedDetailsActivity::class.java).putExtra("detailJson", Gson().toJson(here))
        val screen = Robolectric.buildActivity(UnBrandedDetailsActivity::class.java, intent).setup().get()
        Device.await { screen.archiveLettersAdapter.itemCount.takeIf { it > 0 } }
        val list = screen.findViewById<RecyclerView>(R.id.rv_unbrand_list)!!
        Device.tap(Device.await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.item_button)?.takeIf { it.width > 0 } })
        val sheet = Device.await { (screen.supportFragmentManager.findFragmentByTag("archiveLetterActionsBottomSheetFragment") as LetterboxOptionsDialog?)?.takeIf { it.view != null } }

        sheet.setFolders(listOf(here)) // as the screen hands on the folders it fetched for the sheet
        val folders = sheet.requireView().findViewById<RecyclerView>(R.id.ao_c_u)!!.adapter as FolderAdapter
        assertEquals(listOf("Archive", "Contracts"), folders.items.map { it.directory })
    }

    /** The folder's more button opens its options; rename opens the folder screen on the folder. */
    @Test
    fun theFolderOptionsRenameOpensTheFolderScreenOnIt() {
        val (screen, folder) = openFolder("Utilities")
        val sheet = folderOptions(screen)
        Screenshots.save(sheet.requireDialog().window!!, "archive-FolderOptions")
        Device.tap(sheet.requireView().findViewById(R.id.ll_rename)!!)

        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CreateFolderActivity::class.java.name, opened.component!!.className)
        assertEquals(folder.id, Gson().fromJson(opened.getStringExtra("detailJson"), ArchiveBrandedUnbrandedFolderData::class.java).id)
    }

    /** Delete on the folder's options asks first; confirmed, the folder leaves the archive and its screen closes. */
    @Test
    fun aFolderDeletedOnItsOptionsLeavesTheArchive() {
        val (screen, folder) = openFolder("Old projects")
        val sheet = folderOptions(screen)
        Device.tap(sheet.requireView().findViewById(R.id.ll_delete)!!)
        Screenshots.save(sheet.requireDialog().window!!, "archive-FolderOptions-delete")
        Device.tap(sheet.requireView().findViewById(R.id.tvDeleteFolder)!!)

        Device.await { screen.isFinishing.takeIf { it } }
        val folders = (runBlocking { repository.getUnbrandedFolderList(tenantId, "", null, null, false) } as Result2.Success).data
        assertTrue(folders.none { it.id == folder.id })
    }

    private lateinit var tenantId: String
    private val repository by lazy { KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl) }

    /** A new folder of the seed user, opened on its screen as the archive screens open it. */
    private fun openFolder(name: String): Pair<UnBrandedDetailsActivity, ArchiveBrandedUnbrandedFolderData> {
        tenantId = Device.signIn()
        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel(name, "#FFFFFF")) } as Result2.Success).data
        val intent = Intent(RuntimeEnvironment.getApplication(), UnBrandedDetailsActivity::class.java).putExtra("detailJson", Gson().toJson(folder))
        return Robolectric.buildActivity(UnBrandedDetailsActivity::class.java, intent).setup().get() to folder
    }

    /** The folder's options sheet, opened by the more button on its bar. */
    private fun folderOptions(screen: UnBrandedDetailsActivity): DialogFragment {
        Device.tap(screen.findViewById(R.id.ivBrandMore)!!)
        return Device.await { (screen.supportFragmentManager.findFragmentByTag("archiveFolderActionsBottomSheetFragment") as DialogFragment?)?.takeIf { it.view != null } }
    }

    /** Presses what shows that text on the sheet: a row (its label's parent) or a button. */
    private fun press(sheet: View, text: String) {
        val found = ArrayList<View>().also { sheet.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        val view = found.single { (it as TextView).text.toString() == text && it.isShown }
        Device.tap(if (view.hasOnClickListeners()) view else view.parent as View)
    }
}
