/*
 * Runs ArchiveViewModel against the local server, signed in as the seed user. Each test calls a
 * view model method and waits on toastMessage or another live data for the expected value. It then
 * checks the server's state directly through the same repository. signIn must run first in every
 * test, because it sets the repository, the tenant id, the global session token and the tenant in
 * SecurePreferences2. Seed letters sit on a server the tests share, so letters are looked up by
 * title or id, never by position.
 */
package archive.viewmodel

import android.os.Looper
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import com.valrelin.data.model.DeleteMultipleLetterRequest
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.NewFolderModel
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/**
 * The archive jobs through the archive screens' view model, signed in as the server's seed user:
 * folders are created, renamed and listed, a letter is filed into a folder and found there, a letter
 * is found by search, and a letter deleted to the trash comes back from it. Plain Application, as LetterBoxViewModelTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArchiveViewModelTest {

    /**
     * Set by signIn and shared with the view model, so the direct checks see the same server and
     * session.
     */
    private lateinit var repository: KlaraRepository
    private lateinit var tenantId: String

    @Test
    fun aFolderIsCreatedRenamedAndListed() {
        val viewModel = signIn()

        viewModel.createFolder(folderData = NewFolderModel("Insurance", "#3366ff"), tenantId = tenantId)
        // The toast is asserted right after this wait, so the view model must set it no later than
        // folderDetail.
        val created = awaitValue { viewModel.folderDetail.value }
        assertEquals("create-folder-success", viewModel.toastMessage.value)

        viewModel.renameFolder(folderData = NewFolderModel("Health insurance", "#3366ff"), tenantId = tenantId, folderId = created.id)
        // toastMessage still holds the create key, so the wait accepts only the rename key.
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "edit-folder-success" } }

        // Read straight from the server, so the rename is shown to be stored and not just
        // reported.
        val folders = (runBlocking { repository.getUnbrandedFolderList(tenantId, "", null, null, false) } as Result2.Success).data
        assertTrue(folders.any { it.id == created.id && it.directory == "Health insurance" })
    }

    @Test
    fun aLetterFiledIntoAFolderIsFoundThere() {
        val viewModel = signIn()
        viewModel.createFolder(folderData = NewFolderModel("Bills", "#ff9900"), tenantId = tenantId)
        val folder = awaitValue { viewModel.folderDetail.value }
        val letter = letters().first { it.title == "Electricity bill" }

        // The request names the action and the destination folder ids as a JSON array.
        val request = JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(folder.id)))
        viewModel.updateLetterAction(requestJsonObject = request, objLetterboxModel = letter, action = "COPY")
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "send_archive_multi_letter_success" } }

        val filed = letters().first { it.id == letter.id }
        assertTrue(folder.id in filed.directoryIds!!) // other tests file the same seed letter elsewhere on the shared server
        val inFolder = (runBlocking { repository.getUnbrandedFolderList(tenantId, "", null, null, false) } as Result2.Success).data
        // noOfDoc is the number of letters in a folder. This folder was made in this test, so the
        // count is exactly one.
        assertEquals(1, inFolder.first { it.id == folder.id }.noOfDoc)
    }

    @Test
    fun aLetterIsFoundBySearch() {
        val viewModel = signIn()

        // The search screen's call: the typed text goes first, no filters, every letter.
        viewModel.searchLetterList(
            reload = true, searchText = "tax return", from = 0, size = 20,
            isStored = false, includeDeleted = false, isFromLetterBoxActivity = false, isFromTrash = false
        )
        val found = awaitValue { viewModel.searchResult.value }

        // Only the one matching seed letter comes back for the search text.
        assertEquals(listOf("Tax return reminder"), found.letters!!.map { it.title })
    }

    @Test
    fun aDeletedLetterComesBackFromTheTrash() {
        val viewModel = signIn()
        val letter = letters().first { it.title == "Premium statement" }

        // A delete with isPermanentDelete false sends the letter to the trash, after which it is
        // no longer in the letter box list.
        viewModel.deleteLetters(DeleteMultipleLetterRequest(letterIds = setOf(letter.id!!), isPermanentDelete = false))
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "multi_select_delete_letter_folder_success" } }
        assertFalse(letters().any { it.id == letter.id })

        // Restoring from the trash goes through archiveSelectedLetters with an empty folder list.
        viewModel.archiveSelectedLetters(tenantId = tenantId, letterId = letter.id!!, selectedFoldersList = arrayListOf())
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "restore_multi_letter_folder_success" } }
        assertTrue(letters().any { it.id == letter.id })
    }

    private fun signIn(): ArchiveViewModel {
        // Must come before the next lines, since AppState.baseUrl points at the local server only
        // after this call.
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking {
            repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        // The login's refresh token becomes the session token the client sends.
        AppState.sessionToken = login.data.refreshToken
        tenantId = login.data.userBasicInfo.tenantId
        SecurePreferences2.initialize(app)
        // SecurePreferences2 must be initialized before the tenant id is stored. The view model
        // reads the tenant from there.
        SecurePreferences2.setTenantId(tenantId)
        // A new view model per test, so every live data starts empty.
        return ArchiveViewModel(app, NetworkHelper(app), repository)
    }

    /**
     * Reads the first page of 20 letters straight from the server. The !! expects the reply to
     * carry a data object.
     */
    private fun letters(): List<LetterboxModel> =
        (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters

    /** Runs the main looper (where the view model's coroutines resume) until a value is there. */
    private fun <T> awaitValue(read: () -> T?): T {
        // 200 rounds of idling plus a 25 ms sleep give about five seconds before failing. The
        // sleep lets network threads finish, and idling delivers what they posted to the main
        // looper. Only a non-null value ends the wait.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
