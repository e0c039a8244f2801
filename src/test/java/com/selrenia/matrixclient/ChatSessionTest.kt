/*
 * Runs RustManager's Matrix sessions in-process under Robolectric. Each test builds one manager
 * per user with manager(), which starts the session at once, then works with rooms through
 * matrixClient and waits on its flows. Messages, reactions, receipts, invites and key upload all
 * arrive asynchronously, so each wait is a withTimeout(10_000) around the first flow value that
 * meets a condition. The tests cover room creation with admin-only posting, invites, reactions,
 * read receipts, members and redaction; timeline paging, media, reply and edit; and a declined
 * invite together with key backup.
 */
package com.selrenia.matrixclient

import android.app.Application
import org.robolectric.RuntimeEnvironment
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.createroom.RoomPreset
import ch.klara.rustX.libraries.matrix.api.createroom.RoomVisibility
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoomMembersState
import ch.klara.rustX.libraries.matrix.api.room.MessageEventType
import ch.klara.rustX.libraries.matrix.api.room.RoomMembershipState
import android.net.Uri
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.ReceiptType
import ch.klara.rustX.libraries.matrix.api.timeline.Timeline
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import ch.klara.rustX.libraries.mediaupload.api.MediaSender
import java.io.File
import org.junit.Assert.assertArrayEquals
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.RedactedContent
import com.selrenia.matrixclient.data.SessionState
import com.selrenia.matrixclient.data.model.EpostUserInfo
import com.selrenia.matrixclient.domain.RustManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.gallarel.rustcomponents.sdk.MatrixSdkFfiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSessionTest {
    /**
     * Set in init, so each test instance sets the property before its first manager is built; the
     * matrix_sdk_ffi bindings read this property to choose the library they load.
     */
    init {
        System.setProperty("uniffi.component.matrix_sdk_ffi.libraryOverride", MatrixSdkFfiStandIn::class.java.name)
    }

    // The recovery keys each user's session hands to the backend's key store.
    private val uploadedKeys = java.util.concurrent.ConcurrentHashMap<String, String>()

    private fun manager(user: String, first: String, last: String) = RustManager(
        RuntimeEnvironment.getApplication(),
        EpostUserInfo(first, last, "$first@example.org", "tenant", "de", "app", "ePost", "phone", "android", "epost"),
        "http://127.0.0.1/_matrix/push/v1/notify",
    ) { key -> uploadedKeys[user] = key }.also { runBlocking { it.startSession(user, "token-$user", "http://127.0.0.1:8008", "DEVICE") } }

    @Test
    fun roomIsCreatedAndTimelineShowsMessagesInOrderWithSender() = runBlocking {
        val anna = manager("@anna:localhost", "Anna", "Muster")
        val ben = manager("@ben:localhost", "Ben", "Beispiel")
        // Waits for the first sync to finish, because the profile check on the next line depends
        // on it.
        withTimeout(10_000) { anna.sessionState.first { it == SessionState.INITIAL_SYNC_DONE } }
        // the session sets the user's display name from the ePost profile once it has synced
        withTimeout(10_000) { while (anna.matrixClient.getUserProfile().getOrNull()?.displayName != "Anna Muster") delay(20) }

        // The room is private, invites Ben and sets onlyAdminCanMessage, so later Ben can join but
        // is refused when he posts.
        val roomId = anna.matrixClient.createRoomePostComms(
            CreateRoomParameters("Team", null, true, false, RoomVisibility.PRIVATE, RoomPreset.PRIVATE_CHAT, listOf(UserId("@ben:localhost"))),
            onlyAdminCanMessage = true,
        ).getOrThrow()
        val room = anna.matrixClient.getRoom(roomId)!!
        room.sendMessage("first", null, emptyList()).getOrThrow()
        room.sendMessage("second", null, emptyList()).getOrThrow()

        // Waits for a snapshot with exactly two events, then keeps only the events; the assertions
        // check that they come in send order, with Anna as sender and her synced display name
        // resolved.
        val events = withTimeout(10_000) {
            room.liveTimeline.timelineData.first { items -> items.count { it is MatrixTimelineItem.Event } == 2 }
        }.filterIsInstance<MatrixTimelineItem.Event>()
        assertEquals(listOf("first", "second"), events.map { (it.event.content as MessageContent).body })
        assertEquals(UserId("@anna:localhost"), events[0].event.sender)
        assertEquals("Anna Muster", (events[0].event.senderProfile as ProfileTimelineDetails.Ready).displayName)

        // Ben is invited; he joins, but only admins may post.
        val invite = withTimeout(10_000) { ben.invitedRooms.first { it.isNotEmpty() } }.single()
        assertEquals(UserId("@anna:localhost"), invite.inviter?.userId)
        ben.matrixClient.joinRoom(roomId).getOrThrow()
        val benRoom = ben.matrixClient.getRoom(roomId)!!
        // Being refused shows up as false from canUserSendMessage and as a failed Result from
        // sendMessage, with no exception, which is why isFailure is checked rather than
        // getOrThrow.
        assertFalse(benRoom.canUserSendMessage(UserId("@ben:localhost"), MessageEventType.ROOM_MESSAGE).getOrThrow())
        assertTrue(benRoom.sendMessage("hi", null, emptyList()).isFailure)

        // A reaction, then the members with their roles.
        benRoom.toggleReaction("👍", events[1].event.eventId!!).getOrThrow()
        // Ben's reaction reaches Anna's timeline through sync; it was put on the newest message,
        // so last() picks that event.
        val reacted = withTimeout(10_000) {
            room.liveTimeline.timelineData.first { items -> items.any { it is MatrixTimelineItem.Event && it.event.reactions.isNotEmpty() } }
        }.filterIsInstance<MatrixTimelineItem.Event>().last()
        assertEquals("👍", reacted.event.reactions.single().key)
        assertEquals(UserId("@ben:localhost"), reacted.event.reactions.single().senders.single().senderId)

        // Ben has read up to the last message: Anna's messages carry his receipt.
        benRoom.markAsRead(ReceiptType.READ).getOrThrow()
        val read = withTimeout(10_000) {
            room.liveTimeline.timelineData.first { items -> items.any { it is MatrixTimelineItem.Event && it.event.receipts.any { r -> r.userId == UserId("@ben:localhost") } } }
        }.filterIsInstance<MatrixTimelineItem.Event>()
        // all requires that both of Anna's messages carry Ben's receipt, not only the last one he
        // read.
        assertTrue(read.all { e -> e.event.receipts.any { it.userId == UserId("@ben:localhost") } })

        // updateMembers refreshes membersStateFlow, and the cast expects it to be Ready once the
        // call returns; the two joined members are Anna and Ben after his join.
        room.updateMembers()
        val members = (room.membersStateFlow.value as MatrixRoomMembersState.Ready).roomMembers
        assertEquals(setOf(RoomMembershipState.JOIN), members.map { it.membership }.toSet())
        assertEquals(2, members.size)

        // Redacts the first message; an event with RedactedContent showing up confirms that the
        // redaction reached the live timeline.
        room.liveTimeline.redactEvent(events[0].event.eventId, null, null).getOrThrow()
        withTimeout(10_000) {
            room.liveTimeline.timelineData.first { items -> items.any { it is MatrixTimelineItem.Event && it.event.content == RedactedContent } }
        }
        anna.signOut()
        ben.signOut()
    }

    @Test
    fun imageReplyEditAndScrollBackReachTheTimeline() = runBlocking {
        val eva = manager("@eva:localhost", "Eva", "E")
        val roomId = eva.matrixClient.createRoomePostComms(
            CreateRoomParameters("Notes", null, true, false, RoomVisibility.PRIVATE, RoomPreset.PRIVATE_CHAT),
            onlyAdminCanMessage = false,
        ).getOrThrow()
        val room = eva.matrixClient.getRoom(roomId)!!
        // 25 text messages plus one image make 26 events, more than the 20 shown at first, so the
        // timeline has older events to page back to.
        repeat(25) { room.sendMessage("m$it", null, emptyList()).getOrThrow() }
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        MediaSender(eva.mediaPreProcessor, room).sendMedia(Uri.fromFile(picture), "image/jpeg", false).getOrThrow()

        val timeline = room.liveTimeline
        // The image is sent last, so waiting until it appears means every send has landed.
        val latest = withTimeout(10_000) { timeline.timelineData.first { items -> items.any { (it as? MatrixTimelineItem.Event)?.event?.content.let { c -> c is MessageContent && c.type is ImageMessageType } } } }
        // The newest 20 events are shown; scrolling back brings the rest.
        assertEquals(20, latest.count { it is MatrixTimelineItem.Event })
        assertTrue(timeline.paginationStatus(Timeline.PaginationDirection.BACKWARDS).value.canPaginate)
        timeline.paginate(Timeline.PaginationDirection.BACKWARDS).getOrThrow()
        // One backward page loads the remaining six events, after which hasMoreToLoad is false.
        assertFalse(timeline.paginationStatus(Timeline.PaginationDirection.BACKWARDS).value.hasMoreToLoad)

        val image = (latest.filterIsInstance<MatrixTimelineItem.Event>().last().event.content as MessageContent).type as ImageMessageType
        assertEquals("photo.jpg", image.filename)
        // The media loader gives back the bytes written to the file, so the upload kept its
        // content.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), eva.matrixClient.mediaLoader.loadMediaContent(image.source).getOrThrow())

        // The oldest of the 20 shown events: out of m0 to m24 plus the image, the newest 20 start
        // at m6, and that message gets both the reply and the edit.
        val first = latest.filterIsInstance<MatrixTimelineItem.Event>().first().event.eventId!!
        timeline.replyMessage(first, "answer", null, emptyList()).getOrThrow()
        timeline.editMessage(first, null, "changed", null, emptyList()).getOrThrow()
        val events = withTimeout(10_000) {
            timeline.timelineData.first { items -> items.any { ((it as? MatrixTimelineItem.Event)?.event?.content as? MessageContent)?.body == "changed" } }
        }.filterIsInstance<MatrixTimelineItem.Event>().map { it.event.content as MessageContent }
        // The edited message is flagged isEdited, and the newest event is the reply, which points
        // back at first.
        assertTrue(events.single { it.body == "changed" }.isEdited)
        assertEquals(first, events.last().inReplyTo)
        eva.signOut()
    }

    @Test
    fun declinedInvitationLeavesTheRoomList() = runBlocking {
        val carla = manager("@carla:localhost", "Carla", "C")
        val dan = manager("@dan:localhost", "Dan", "D")
        carla.matrixClient.createRoomePostComms(
            CreateRoomParameters("Offer", null, true, false, RoomVisibility.PRIVATE, RoomPreset.PRIVATE_CHAT, listOf(UserId("@dan:localhost"))),
            onlyAdminCanMessage = false,
        ).getOrThrow()
        val invite = withTimeout(10_000) { dan.invitedRooms.first { it.isNotEmpty() } }.single()
        // The one pending invite makes conversationHubCount 1.
        assertEquals(1, withTimeout(10_000) { dan.conversationHubCount.first { it > 0 } })
        // Leaving a room the user is only invited to declines the invite: invitedRooms empties,
        // and joinedRooms never gained the room.
        dan.matrixClient.getRoom(RoomId(invite.roomId.value))!!.leave().getOrThrow()
        withTimeout(10_000) { dan.invitedRooms.first { it.isEmpty() } }
        assertTrue(dan.joinedRooms.value.isEmpty())
        // Once the device counts as verified, key backup is enabled and its recovery key stored.
        withTimeout(10_000) { while (uploadedKeys["@dan:localhost"] == null) kotlinx.coroutines.delay(50) }
        // Both managers are signed out only once the recovery key has arrived, because the loop
        // above blocks until it does or the timeout fails the test.
        carla.signOut()
        dan.signOut()
    }
}
