package com.valrelin.viewmodel

import android.os.Looper
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.activities.Application
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.createroom.RoomPreset
import ch.klara.rustX.libraries.matrix.api.createroom.RoomVisibility
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoomMembersState
import ch.klara.rustX.libraries.matrix.api.room.MessageEventType
import ch.klara.rustX.libraries.matrix.api.room.RoomMembershipState
import ch.klara.rustX.libraries.matrix.api.timeline.ReceiptType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import com.selrenia.matrixclient.data.ConversationListState
import com.selrenia.matrixclient.data.SessionState
import com.selrenia.matrixclient.data.model.EpostUserInfo
import com.selrenia.matrixclient.domain.RustManager
import contacts.ContactEntry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * The chat jobs through the view models the chat screens hold, signed in as the server's seed user:
 * the app's chat session (Application.rustManager) comes from the backend's token, the chat runs
 * on the SDK's stand-in. A second chat user (Ben) answers from his own session.
 */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelsTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application
    private var ben: RustManager? = null

    @After
    fun signOut() = runBlocking {
        ben?.signOut()
        app.rustManager.signOut()
    }

    @Test
    fun theRoomsListShowsTheLastMessageWithItsSender() {
        val anna = signIn()
        val room = runBlocking {
            val id = anna.matrixClient.createRoomePostComms(params("Garden club"), false).getOrThrow()
            anna.matrixClient.getRoom(id)!!.also { it.sendMessage("See you on Monday", null, emptyList()).getOrThrow() }
        }
        val viewModel = communities(anna)

        val listed = awaitValue {
            (viewModel.conversationListState.value as? ConversationListState.Loaded)?.joinedRooms
                ?.firstOrNull { it.roomId == room.roomId && it.lastMessage != null }
        }
        assertEquals("Garden club", listed.name)
        val last = listed.lastMessage!!.event
        assertEquals("See you on Monday", (last.content as MessageContent).body)
        assertEquals("Anna Muster", (last.senderProfile as ProfileTimelineDetails.Ready).displayName)
    }

    @Test
    fun aRoomIsCreatedWithTheChosenContactsAndOnlyAdminsPost() {
        val anna = signIn()
        val benUser = benSession()
        val viewModel = communities(anna)
        viewModel.addSelectedUser(contact(benUser.userId!!))
        viewModel.createRoomConfig.roomName = "Board"
        viewModel.createRoomConfig.onlyAdminCanMessage = true

        viewModel.createRoom(true)
        val roomId = awaitValue { viewModel.createdRoomId.value }

        val invite = awaitValue { benUser.invitedRooms.value.firstOrNull { it.roomId == roomId } }
        assertEquals("Board", invite.name)
        assertEquals(anna.userId, invite.inviter?.userId)
        runBlocking {
            benUser.matrixClient.joinRoom(roomId).getOrThrow()
            val benRoom = benUser.matrixClient.getRoom(roomId)!!
            assertFalse(benRoom.canUserSendMessage(benUser.userId!!, MessageEventType.ROOM_MESSAGE).getOrThrow())
        }
    }

    @Test
    fun sentMessagesShowInOrderWithTheirSenderAndTheirReaders() {
        val anna = signIn()
        val benUser = benSession()
        val roomId = runBlocking {
            anna.matrixClient.createRoomePostComms(params("Neighbours", listOf(benUser.userId!!)), false).getOrThrow()
        }
        val viewModel = RoomViewModel(app, NetworkHelper(app), repository(), roomId)
        viewModel.initialize(anna)
        awaitValue { viewModel.canSendMessageLiveData.value?.takeIf { it } }

        viewModel.sendTextMessage("first")
        awaitValue { viewModel.timelineItemsLiveData.value?.firstOrNull { it.displayText.toString() == "first" } }
        viewModel.sendTextMessage("second")
        val messages = awaitValue {
            viewModel.timelineItemsLiveData.value?.filter { !it.isVirtual }?.takeIf { it.size == 2 }
        }
        assertEquals(listOf("first", "second"), messages.map { it.displayText.toString() })
        assertEquals(listOf("Anna Muster", "Anna Muster"), messages.map { it.senderName })

        // Ben joins and reads: the messages count him among their readers (2 members: all read).
        runBlocking {
            benUser.matrixClient.joinRoom(roomId).getOrThrow()
            benUser.matrixClient.getRoom(roomId)!!.markAsRead(ReceiptType.READ).getOrThrow()
        }
        val read = awaitValue {
            viewModel.timelineItemsLiveData.value?.filter { !it.isVirtual }?.takeIf { items -> items.all { it.epostReadReceipts.any { r -> r.userId == benUser.userId } } }
        }
        assertEquals(listOf(100, 100), read.map { it.readProgress })
    }

    @Test
    fun anInvitationIsDeclinedAndAnotherAccepted() {
        val anna = signIn()
        val benUser = benSession()
        val (declined, accepted) = runBlocking {
            benUser.matrixClient.createRoomePostComms(params("Offer", listOf(anna.userId!!)), false).getOrThrow() to
                benUser.matrixClient.createRoomePostComms(params("Club", listOf(anna.userId!!)), false).getOrThrow()
        }
        val viewModel = communities(anna)
        awaitValue { viewModel.roomSummaries.value?.takeIf { rooms -> rooms.map { it.roomId }.containsAll(listOf(declined, accepted)) } }

        viewModel.leaveChatRoom(roomId = declined.value)
        assertTrue(awaitValue { viewModel.leaveRoomResult.value?.takeIf { it.second == declined } }.first.isSuccess)
        viewModel.joinChatRoom(roomId = accepted.value)
        assertTrue(awaitValue { viewModel.joinRoomResult.value?.takeIf { it.second == accepted } }.first.isSuccess)

        awaitValue { viewModel.roomSummaries.value?.takeIf { rooms -> rooms.none { it.roomId == declined || it.roomId == accepted } } }
        assertTrue(awaitValue { anna.joinedRooms.value.takeIf { rooms -> rooms.any { it.roomId == accepted } } }.none { it.roomId == declined })
    }

    @Test
    fun theMembersListTheJoinedAndTheInvited() {
        val anna = signIn()
        val benUser = benSession()
        val roomId = runBlocking {
            anna.matrixClient.createRoomePostComms(params("Parents", listOf(benUser.userId!!)), false).getOrThrow()
        }
        val viewModel = RoomViewModel(app, NetworkHelper(app), repository(), roomId)
        viewModel.initialize(anna)

        val members = awaitValue { (viewModel.roomMembersLiveData.value as? MatrixRoomMembersState.Ready)?.roomMembers?.takeIf { it.size == 2 } }
        assertEquals(RoomMembershipState.JOIN, members.single { it.userId == anna.userId }.membership)
        assertEquals(RoomMembershipState.INVITE, members.single { it.userId == benUser.userId }.membership)
        // the read info and reaction lists find the members' names here
        assertEquals("Anna Muster", awaitValue { anna.currentRoomMembers[anna.userId!!]?.displayName })
    }

    @Test
    fun signingOutEndsTheChatSession() {
        val anna = signIn()
        val profile = archive.viewmodel.UserProfileMgmtViewModel(app, NetworkHelper(app), repository())

        profile.userLogout()

        assertEquals("user_logout_success", awaitValue { profile.toastMessage.value })
        awaitValue { anna.sessionState.value.takeIf { it == SessionState.LOGGED_OUT } }
        assertEquals(null, RustManager.INSTANCE)
    }

    /** Signs in as the seed user as the login screen leaves it, then opens the app's chat session. */
    private fun signIn(): RustManager {
        Device.prepare()
        val login = runBlocking {
            repository().userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)
        SecurePreferences2.setFirstName("Anna")
        SecurePreferences2.setLastName("Muster")
        val anna = app.rustManager
        awaitValue { anna.sessionState.value.takeIf { it == SessionState.INITIAL_SYNC_DONE } }
        awaitValue { runBlocking { anna.matrixClient.getUserProfile().getOrNull()?.displayName?.takeIf { it == "Anna Muster" } } }
        return anna
    }

    private fun benSession(): RustManager = RustManager(
        app, EpostUserInfo("Ben", "Beispiel", "ben@example.test", "ben", "de", "app", "ePost", "phone", "android", "epost"),
        "http://127.0.0.1/_matrix/push/v1/notify",
    ) { }.also { ben = it; runBlocking { it.startSession("@ben-${System.nanoTime()}:localhost", "token-ben", AppState.baseUrl, "BEN") } }

    private fun repository() = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)

    private fun communities(manager: RustManager) =
        CommunitiesViewModel(app, NetworkHelper(app), repository()).also { it.setRustManager(manager) }

    private fun params(name: String, invite: List<UserId> = emptyList()) =
        CreateRoomParameters(name, null, true, false, RoomVisibility.PRIVATE, RoomPreset.PRIVATE_CHAT, invite)

    private fun contact(matrixId: UserId) = ContactEntry.ContactUser(
        "c1", "Ben Beispiel", "INDIVIDUAL", "Ben", "Beispiel", "ben@example.test", null, "ben", matrixId.value, null, matrixId.value,
    )

    /** Runs the main looper (where the view models' coroutines resume) until a value is there. */
    private fun <T> awaitValue(read: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
