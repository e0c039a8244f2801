package ch.klara.epost_dev

import android.os.Looper
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.activities.Application
import com.selrenia.matrixclient.data.SessionState
import com.selrenia.matrixclient.data.model.EpostUserInfo
import com.selrenia.matrixclient.domain.RustManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** The chat's users in tests: Anna (the server's seed user, signed in to the app) and Ben, who chats from another device. */
object ChatUsers {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    /** Signs in as the seed user as the login screen leaves it, then opens the app's chat session. */
    fun signIn(): RustManager {
        Device.prepare()
        val login = runBlocking {
            repository().userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)
        SecurePreferences2.setFirstName("Anna")
        SecurePreferences2.setLastName("Muster")
        val anna = app.rustManager
        await { anna.sessionState.value.takeIf { it == SessionState.INITIAL_SYNC_DONE } }
        await { runBlocking { anna.matrixClient.getUserProfile().getOrNull()?.displayName?.takeIf { it == "Anna Muster" } } }
        return anna
    }

    fun benSession(): RustManager = RustManager(
        app, EpostUserInfo("Ben", "Beispiel", "ben@example.test", "ben", "de", "app", "ePost", "phone", "android", "epost"),
        "http://127.0.0.1/_matrix/push/v1/notify",
    ) { }.also {
        runBlocking { it.startSession("@ben-${System.nanoTime()}:localhost", "token-ben", AppState.baseUrl, "BEN") }
        // the app's process knows one chat session, the user's: Ben's stands for another device
        RustManager.INSTANCE = app.rustManager
    }

    fun repository() = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)

    /** Runs the main looper (where the view models' coroutines resume and delayed taps land) until a value is there. */
    fun <T> await(read: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
