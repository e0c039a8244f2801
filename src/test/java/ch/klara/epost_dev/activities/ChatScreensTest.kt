package ch.klara.epost_dev.activities

// PENDING (chat, issue 10): goes to src/test/java/ch/klara/epost_dev/activities/. On HEAD 1fb314f+ (group
// in the build) the test itself passes (rooms list row "Anna Muster: See you on Monday"), but the forked
// test JVM then exits with code 1 ("terminated without saying goodbye") after it, so mvn test fails -
// cause not found yet (something the rooms list screen leaves running; ChatViewModelsTest alone is fine).
// The earlier draft that also opened RoomTimelineActivity and sent a message crashed the fork the same way.

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.R
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.createroom.RoomPreset
import ch.klara.rustX.libraries.matrix.api.createroom.RoomVisibility
import com.selrenia.matrixclient.data.SessionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * The chat screens as the app opens them, signed in as the server's seed user: the rooms list shows a
 * room with its last message and its sender (the jobs themselves: com.valrelin.viewmodel.ChatViewModelsTest).
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    @Test
    fun theRoomsListShowsTheLastMessageWithItsSender() {
        Device.prepare()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking { repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "") } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)
        SecurePreferences2.setFirstName("Anna")
        SecurePreferences2.setLastName("Muster")
        val app = RuntimeEnvironment.getApplication() as Application
        val anna = app.rustManager
        await { anna.sessionState.value.takeIf { it == SessionState.INITIAL_SYNC_DONE } }
        runBlocking {
            val id = anna.matrixClient.createRoomePostComms(CreateRoomParameters("Garden club", null, true, false, RoomVisibility.PRIVATE, RoomPreset.PRIVATE_CHAT), false).getOrThrow()
            anna.matrixClient.getRoom(id)!!.sendMessage("See you on Monday", null, emptyList()).getOrThrow()
        }

        val list = Robolectric.buildActivity(ChatRoomsListActivity::class.java).setup().get()
        val rooms = list.findViewById<RecyclerView>(R.id.rvConversation)!!
        val row = await { rooms.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Anna Muster: See you on Monday", row.findViewById<TextView>(R.id.tvLastMessage)!!.text.toString())
        runBlocking { anna.signOut() }
    }

    private fun <T> await(read: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
