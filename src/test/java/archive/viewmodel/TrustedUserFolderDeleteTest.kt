/*
 * Sets up an owner and a trusted user on the local server and checks that ArchiveViewModel refuses
 * the trusted user's folder deletion. The steps must run in order. The owner signs in and creates
 * the folder. A second account is added and granted TRUSTED_USER access while the owner's session
 * is still current. The second account then signs in, and the tenant id is set back to the owner's
 * so the view model works in the owner's archive.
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
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.NewFolderModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/**
 * A trusted user working in the owner's archive may not delete the owner's folder: the folder
 * screens' view model reports "trusted_user_can_not_delete_folder" (the folder screens answer it
 * with the trusted-user sheet) and the folder stays. Plain Application, as LetterBoxViewModelTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrustedUserFolderDeleteTest {

    @Test
    fun aTrustedUserCannotDeleteTheOwnersFolder() {
        Device.prepare()
        // One repository serves both users. The session token in AppState decides whom each call
        // runs as.
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val ownerTenant = signIn(repository, LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD)
        // Made directly through the repository while the owner's session is current.
        val folder = (runBlocking { repository.createFolder(ownerTenant, NewFolderModel("Family", "#FFFFFF")) } as Result2.Success).data
        Device.server.addAccount("max.muster@example.test", "Trusted-2024", "Max", "Muster")
        // Runs under the owner's session, so it is the owner who grants the access.
        runBlocking { repository.giveAccessToOtherUser(GiveAccessToOtherUser("max.muster@example.test", "TRUSTED_USER"), false) }

        // signIn also stores the trusted user's own tenant in SecurePreferences2, so the next line
        // has to overwrite it.
        signIn(repository, "max.muster@example.test", "Trusted-2024")
        SecurePreferences2.setTenantId(ownerTenant)
        val app = RuntimeEnvironment.getApplication()
        val viewModel = ArchiveViewModel(app, NetworkHelper(app), repository)
        // Only customFolderIds is set in the request, and the folder model is passed alongside as
        // folderData.
        viewModel.deleteLetters(DeleteMultipleLetterRequest(customFolderIds = setOf(folder.id)), folderData = folder)

        // The first toast value is awaited, so the refusal must be the first message the view
        // model posts.
        assertEquals("trusted_user_can_not_delete_folder", awaitValue { viewModel.toastMessage.value })
        // Listed under the trusted user's session, which is now current, in the owner's tenant.
        val folders = (runBlocking { repository.getUnbrandedFolderList(ownerTenant, "", null, null, false) } as Result2.Success).data
        assertTrue(folders.any { it.id == folder.id })
    }

    private fun signIn(repository: KlaraRepository, email: String, password: String): String {
        val login = runBlocking { repository.userLogin(email, password, "device", "phone", "15", false, "") } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)
        return login.data.userBasicInfo.tenantId
    }

    /** Runs the main looper (where the view model's coroutines resume) until a value is there. */
    private fun <T> awaitValue(read: () -> T?): T {
        // Up to 200 rounds of idle plus a 25 ms sleep, about five seconds. Only a non-null value
        // ends the wait.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
