/*
 * Drives the chat view models against real chat sessions under Robolectric. Each test signs in
 * with ChatUsers.signIn() and sets up rooms directly on the session's matrixClient. It then works
 * the view model and waits on its LiveData or flows through await. A second session from
 * benSession() acts as the other member for invites, joins and read receipts. await hands back a
 * non-null value, so each block maps a state not yet reached to null, often through takeIf. The
 * private helpers at the end build a CommunitiesViewModel bound to a session, private-room
 * parameters, and a contact entry for a given user id.
 */
package com.valrelin.viewmodel

import app.apierror.NetworkHelper
import ch.klara.epost_dev.ChatUsers
import ch.klara.epost_dev.ChatUsers.signIn
import ch.klara.epost_dev.ChatUsers.await
import ch.klara.epost_dev.ChatUsers.benSession
import ch.klara.epost_dev.ChatUsers.repository
import ch.klara.epost_dev.activities.Application
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.createroom.RoomPreset
import ch.klara.rustX.libraries.matrix.api.createroom.RoomVisibility
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoomMembersState
import ch.klara.rustX.libraries.matrix.api.room.MessageEventType
import ch.klara.rustX.libraries.matrix.api.room.RoomMembershipState
import ch.klara.rustX.libraries.matrix.api.room.roomMembers
import ch.klara.rustX.libraries.matrix.api.timeline.ReceiptType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import com.selrenia.matrixclient.data.ConversationListState
import com.valrelin.data.model.AddAddressBookContactData
import com.valrelin.data.model.AddressBookContact
import com.selrenia.matrixclient.data.SessionState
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

/**
 * The chat jobs through the view models the chat screens hold, signed in as the server's seed user:
 * the app's chat session (Application.rustManager) comes from the backend's token, the chat runs
 * on the SDK's stand-in. A second chat user (Ben) answers from his own session.
 */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelsTest {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test, cast to the app's own Application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Application

    /**
     * JUnit runs this after every test, failed ones included, so ChatUsers.signOut() is called
     * either way.
     */
    @After
    fun signOut() = ChatUsers.signOut()

    @Test
    fun theRoomsListShowsTheLastMessageWithItsSender() {
        val anna = signIn()
        // The room and its message exist before the view model is built, so the list must find
        // them from the session itself.
        val room = runBlocking {
            val id = anna.matrixClient.createRoomePostComms(params("Garden club"), false).getOrThrow()
            anna.matrixClient.getRoom(id)!!.also { it.sendMessage("See you on Monday", null, emptyList()).getOrThrow() }
        }
        val viewModel = communities(anna)

        // Requiring lastMessage as well as the room id keeps await waiting while the room is
        // listed without its latest message.
        val listed = await {
            (viewModel.conversationListState.value as? ConversationListState.Loaded)?.joinedRooms
                ?.firstOrNull { it.roomId == room.roomId && it.lastMessage != null }
        }
        assertEquals("Garden club", listed.name)
        val last = listed.lastMessage!!.event
        assertEquals("See you on Monday", (last.content as MessageContent).body)
        // The as casts throw unless the content is MessageContent and the profile is Ready, so a
        // profile still loading fails the test here instead of being waited for.
        assertEquals("Anna Muster", (last.senderProfile as ProfileTimelineDetails.Ready).displayName)
    }

    @Test
    fun aRoomIsCreatedWithTheChosenContactsAndOnlyAdminsPost() {
        val anna = signIn()
        val benUser = benSession()
        val viewModel = communities(anna)
        // contact() gives entry id "c1" carrying the second user's id, so selecting it marks that
        // user for invitation.
        viewModel.addSelectedUser(contact(benUser.userId!!))
        viewModel.createRoomConfig.roomName = "Board"
        viewModel.createRoomConfig.onlyAdminCanMessage = true

        viewModel.createRoom(true)
        val roomId = await { viewModel.createdRoomId.value }

        val invite = await { benUser.invitedRooms.value.firstOrNull { it.roomId == roomId } }
        assertEquals("Board", invite.name)
        assertEquals(anna.userId, invite.inviter?.userId)
        runBlocking {
            benUser.matrixClient.joinRoom(roomId).getOrThrow()
            val benRoom = benUser.matrixClient.getRoom(roomId)!!
            // With onlyAdminCanMessage set, the second user has joined as a plain member and must
            // be refused ROOM_MESSAGE, so canUserSendMessage returns false.
            assertFalse(benRoom.canUserSendMessage(benUser.userId!!, MessageEventType.ROOM_MESSAGE).getOrThrow())
        }
    }

    @Test
    fun aChosenContactGoneFromTheReloadedAddressBookIsNotInvited() {
        val anna = signIn()
        val benUser = benSession()
        val viewModel = communities(anna)
        viewModel.addSelectedUser(contact(benUser.userId!!))
        viewModel.getAddressBookContacts()
        // Waits until the reloaded contacts list has no ContactUser with id "c1", the id contact()
        // gives, so the earlier selection now points at an entry the address book no longer holds.
        await { viewModel.contactsData.value?.takeIf { list -> list.filterIsInstance<ContactEntry.ContactUser>().none { it.contactId == "c1" } } }
        viewModel.createRoomConfig.roomName = "Reading"

        viewModel.createRoom(true)
        val roomId = await { viewModel.createdRoomId.value }

        // updateMembers runs before membersStateFlow.value is read, because that value is read
        // once here and not awaited.
        val members = runBlocking { anna.matrixClient.getRoom(roomId)!!.also { it.updateMembers() }.membersStateFlow.value.roomMembers() }
        // Only the creator is a member, so no invite went out for the dropped contact.
        assertEquals(listOf(anna.userId), members.map { it.userId })
    }

    @Test
    fun deletingAContactEndsItsProgress() {
        val viewModel = communities(signIn())
        // A null contactId adds a new contact instead of editing one; the saved entry comes back
        // through contactSearchResult, whose id the delete then takes.
        viewModel.addEditContactToAddressBook(contactId = null, contactData = AddAddressBookContactData("INDIVIDUAL", "Carla", "Klein", "carla@example.test"))
        val added = await { viewModel.contactSearchResult.value as? AddressBookContact }

        viewModel.deleteContactAddressBook(contactId = added.id!!)
        await { viewModel.eventData().value?.takeIf { it == CommunitiesViewModel.CONTACT_DELETE_SUCCESSFUL } }
        // Comparing with false, not just a falsy value, also fails if progressData was never set
        // and is still null.
        assertEquals(false, viewModel.progressData().value)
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
        await { viewModel.canSendMessageLiveData.value?.takeIf { it } }

        viewModel.sendTextMessage("first")
        // The second message is sent only once the first shows in the timeline, which fixes the
        // order the assertion expects.
        await { viewModel.timelineItemsLiveData.value?.firstOrNull { it.displayText.toString() == "first" } }
        viewModel.sendTextMessage("second")
        val messages = await {
            // Virtual items are dropped so only the sent messages count; takeIf waits until
            // exactly two are there.
            viewModel.timelineItemsLiveData.value?.filter { !it.isVirtual }?.takeIf { it.size == 2 }
        }
        assertEquals(listOf("first", "second"), messages.map { it.displayText.toString() })
        assertEquals(listOf("Anna Muster", "Anna Muster"), messages.map { it.senderName })

        // Ben joins and reads: the messages count him among their readers (2 members: all read).
        runBlocking {
            benUser.matrixClient.joinRoom(roomId).getOrThrow()
            benUser.matrixClient.getRoom(roomId)!!.markAsRead(ReceiptType.READ).getOrThrow()
        }
        val read = await {
            // Waits until every message lists the second user in epostReadReceipts; the single
            // markAsRead above covers both messages.
            viewModel.timelineItemsLiveData.value?.filter { !it.isVirtual }?.takeIf { items -> items.all { it.epostReadReceipts.any { r -> r.userId == benUser.userId } } }
        }
        assertEquals(listOf(100, 100), read.map { it.readProgress })
    }

    @Test
    fun anInvitationIsDeclinedAndAnotherAccepted() {
        val anna = signIn()
        val benUser = benSession()
        val (declined, accepted) = runBlocking {
            // The second user creates both rooms with the signed-in user invited, so the view
            // model starts with two pending invitations.
            benUser.matrixClient.createRoomePostComms(params("Offer", listOf(anna.userId!!)), false).getOrThrow() to
                benUser.matrixClient.createRoomePostComms(params("Club", listOf(anna.userId!!)), false).getOrThrow()
        }
        val viewModel = communities(anna)
        await { viewModel.roomSummaries.value?.takeIf { rooms -> rooms.map { it.roomId }.containsAll(listOf(declined, accepted)) } }

        viewModel.leaveChatRoom(roomId = declined.value)
        // Matching the pair's RoomId picks out this call's result, even though leaveChatRoom and
        // joinChatRoom take the raw string id; first.isSuccess then checks the outcome.
        assertTrue(await { viewModel.leaveRoomResult.value?.takeIf { it.second == declined } }.first.isSuccess)
        viewModel.joinChatRoom(roomId = accepted.value)
        assertTrue(await { viewModel.joinRoomResult.value?.takeIf { it.second == accepted } }.first.isSuccess)

        // After both answers neither room may stay in roomSummaries, the joined one included.
        await { viewModel.roomSummaries.value?.takeIf { rooms -> rooms.none { it.roomId == declined || it.roomId == accepted } } }
        // The accepted room must instead appear in the session's joinedRooms, and the declined one
        // must not.
        assertTrue(await { anna.joinedRooms.value.takeIf { rooms -> rooms.any { it.roomId == accepted } } }.none { it.roomId == declined })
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

        // Waits for a Ready member state holding both users, the invited one included, since the
        // second user never joins in this test.
        val members = await { (viewModel.roomMembersLiveData.value as? MatrixRoomMembersState.Ready)?.roomMembers?.takeIf { it.size == 2 } }
        assertEquals(RoomMembershipState.JOIN, members.single { it.userId == anna.userId }.membership)
        assertEquals(RoomMembershipState.INVITE, members.single { it.userId == benUser.userId }.membership)
        // the read info and reaction lists find the members' names here
        assertEquals("Anna Muster", await { anna.currentRoomMembers[anna.userId!!]?.displayName })
    }

    @Test
    fun signingOutEndsTheChatSession() {
        val anna = signIn()
        val profile = archive.viewmodel.UserProfileMgmtViewModel(app, NetworkHelper(app), repository())

        profile.userLogout()

        assertEquals("user_logout_success", await { profile.toastMessage.value })
        await { anna.sessionState.value.takeIf { it == SessionState.LOGGED_OUT } }
        // RustManager.INSTANCE is checked only after the session reached LOGGED_OUT, and it must
        // then be null.
        assertEquals(null, RustManager.INSTANCE)
    }

    /**
     * setRustManager binds the signed-in session to the new view model before any test calls its
     * other methods.
     */
    private fun communities(manager: RustManager) =
        CommunitiesViewModel(app, NetworkHelper(app), repository()).also { it.setRustManager(manager) }

    /**
     * Private visibility with the private-chat preset; invite defaults to empty, so such a room
     * holds only its creator.
     */
    private fun params(name: String, invite: List<UserId> = emptyList()) =
        CreateRoomParameters(name, null, true, false, RoomVisibility.PRIVATE, RoomPreset.PRIVATE_CHAT, invite)

    /**
     * Entry id "c1" is the id the address-book test looks for; the user id's value is passed in
     * two places.
     */
    private fun contact(matrixId: UserId) = ContactEntry.ContactUser(
        "c1", "Ben Beispiel", "INDIVIDUAL", "Ben", "Beispiel", "ben@example.test", null, "ben", matrixId.value, null, matrixId.value,
    )
}
