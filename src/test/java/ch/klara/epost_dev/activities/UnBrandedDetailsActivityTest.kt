package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Looper
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import com.google.gson.Gson
import com.valrelin.data.model.NewFolderModel
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * An unbranded folder of the seed user's archive, opened the way the archive screens open it (its
 * folder as "detailJson"): the screen lists the letter filed into the folder and its sub-folder.
 */
@RunWith(RobolectricTestRunner::class)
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
}
