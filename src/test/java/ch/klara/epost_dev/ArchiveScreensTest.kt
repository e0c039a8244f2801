package ch.klara.epost_dev

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.ArchiveHomeActivity
import ch.klara.epost_dev.activities.CreateFolderActivity
import com.valrelin.data.model.ArchiveBrandedUnbrandedFolderData
import com.valrelin.data.model.NewFolderModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** The archive screens, signed in as the server's seed user: a folder made on the create-folder screen reaches the server, and the archive home lists the own folders. */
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
