/*
 * Runs the chat screens under Robolectric against the MatrixSdkFfiStandIn homeserver, signed in
 * through ChatUsers as the seed user, with a second user's session where a test needs someone
 * else. Rooms, messages, reactions and read receipts are either made through a RustManager's
 * matrixClient and then looked for in the views, or made by tapping the views and then checked in
 * MatrixSdkFfiStandIn.Homeserver's room state. The private helpers link the two sides: create
 * makes a private room, open builds a screen on a room through the chat_room_id extra, send types
 * and sends then waits for the server's echo, and menu, action and row find list rows by their
 * text. Timeline updates arrive on their own time, so almost every lookup is wrapped in await, and
 * signOut runs after each test so no session carries over.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.apierror.Result2
import ch.klara.epost_dev.ChatUsers
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.ChatUsers.signIn
import ch.klara.epost_dev.ChatUsers.await
import ch.klara.epost_dev.ChatUsers.benSession
import ch.klara.epost_dev.R
import ch.klara.epost_dev.Screenshots
import ch.klara.epost_dev.activities.epostCommunities.MessageReadInfoActivity
import ch.klara.epost_dev.activities.epostCommunities.RoomTimelineActivity
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.createroom.RoomPreset
import ch.klara.rustX.libraries.matrix.api.createroom.RoomVisibility
import ch.klara.rustX.libraries.matrix.api.timeline.ReceiptType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.FileMessageType
import ch.klara.rustX.libraries.mediaupload.api.MediaSender
import com.selrenia.matrixclient.domain.RustManager
import com.valrelin.adapter.epostCommunities.TimelineAdapter
import com.valrelin.data.model.AddAddressBookContactData
import com.valrelin.data.model.LetterboxModel
import com.valrelin.utilities.helper.LibConstants
import java.io.File
import kotlinx.coroutines.runBlocking
import org.gallarel.rustcomponents.sdk.MatrixSdkFfiStandIn
import org.gallarel.rustcomponents.sdk.MembershipState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The chat jobs through the chat screens, signed in as the server's seed user (Anna); a second chat
 * user (Ben) invites, joins and reads from his own session. The chat runs on the SDK's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatScreensTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @After
    fun signOut() = ChatUsers.signOut()

    @Test
    fun theRoomsListShowsTheLastMessageWithItsSenderAndOpensTheRoom() {
        val anna = signIn()
        val garden = create(anna, "Garden club")
        // Sent straight through the client, not through any screen, before the rooms list exists.
        runBlocking { anna.matrixClient.getRoom(garden)!!.sendMessage("See you on Monday", null, emptyList()).getOrThrow() }

        val list = Robolectric.buildActivity(ChatRoomsListActivity::class.java).setup().get()
        val rooms = list.findViewById<RecyclerView>(R.id.rvConversation)!!
        // Row 0 is polled until its last-message text ends with the message; the full text has the
        // sender's display name and a colon in front of it, which the next line checks.
        val last = await { rooms.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvLastMessage)?.text?.toString()?.takeIf { it.endsWith("See you on Monday") } }
        assertEquals("Anna Muster: See you on Monday", last)
        // svEmpty is the empty-state view and must be hidden once a room exists.
        assertFalse(list.findViewById<View>(R.id.svEmpty)!!.isShown)
        Screenshots.save(list, "chat-RoomsList")

        Device.tap(row(rooms, "Garden club"))
        // The tap starts RoomTimelineActivity with the room's id in chat_room_id.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(RoomTimelineActivity::class.java.name, opened.component!!.className)
        assertEquals(garden.value, opened.getStringExtra("chat_room_id"))
    }

    /** The conversation hub button tapped twice in a row opens its sheet once. */
    @Test
    fun theConversationHubTappedTwiceOpensItsSheetOnce() {
        signIn()
        val list = Robolectric.buildActivity(ChatRoomsListActivity::class.java).setup().get()
        val hubButton = list.findViewById<View>(R.id.btn_conversation_hub)!!

        Device.tap(hubButton)
        Device.tap(hubButton)
        // Two taps in a row must leave exactly one fragment tagged conversationHubBSF.
        assertEquals(1, list.supportFragmentManager.fragments.count { it.tag == "conversationHubBSF" })
    }

    @Test
    fun anInvitationIsDeclinedAndAnotherAcceptedOpeningItsRoom() {
        val anna = signIn()
        val benUser = benSession()
        // Both rooms are created by the second user with the seed user invited; the block returns
        // the second id, the Club room, and Offer is the one declined.
        val club = runBlocking {
            create(benUser, "Offer", listOf(anna.userId!!))
            create(benUser, "Club", listOf(anna.userId!!))
        }
        // Both invitations must reach the seed user before the list is built, or the invitations
        // row may not show.
        await { anna.invitedRooms.value.takeIf { it.size == 2 } }

        // the conversations' invitations row opens them
        val hub = Robolectric.buildActivity(ChatRoomsListActivity::class.java).setup().get()
        val invitations = await { hub.findViewById<View>(R.id.llInvitationCount)!!.takeIf { it.isShown } }
        Screenshots.save(hub, "chat-RoomsListInvited")
        Device.tap(invitations)
        // The invitations screen is built from the intent the hub started for a result.
        val screen = Robolectric.buildActivity(ChatInvitationListActivity::class.java, shadowOf(hub).nextStartedActivityForResult.intent).setup().get()
        shadowOf(hub).clearNextStartedActivities() // a start for a result is kept among the plain starts too
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        // Waits until the Club row is bound, so the screenshot shows both invitations.
        row(list, "Club")
        Screenshots.save(screen, "chat-Invitations")
        Device.tap(row(list, "Offer").findViewById(R.id.btnDecline)!!)
        // Declining takes the invitation count from 2 to 1; the test waits for that before
        // accepting the other.
        await { anna.invitedRooms.value.takeIf { it.size == 1 } }
        Device.tap(row(list, "Club").findViewById(R.id.btnAccept)!!)

        // Accepting starts the timeline of the accepted room, not of the declined one.
        val opened = await { shadowOf(screen).nextStartedActivity }
        assertEquals(RoomTimelineActivity::class.java.name, opened.component!!.className)
        assertEquals(club.value, opened.getStringExtra("chat_room_id"))
        // The accepted room must also appear among the seed user's joined rooms.
        await { anna.joinedRooms.value.firstOrNull { it.roomId == club } }
    }

    @Test
    fun aRoomIsCreatedWithAContactFromItsNameWithOnlyAdminsPosting() {
        signIn()
        // Ben, an ePost user, is in Anna's address book
        val email = "ben.${System.nanoTime()}@example.test"
        Device.server.addAccount(email, "Chat-2024", "Ben", "Beispiel")
        // The contact is added to the address book through the repository; its matrixId is used
        // below to check the invite.
        val ben = runBlocking { ChatUsers.repository().addAddressBookContact(AddAddressBookContactData("INDIVIDUAL", "Ben", "Beispiel", email)) } as Result2.Success
        val screen = Robolectric.buildActivity(CreateRoomActivity::class.java).setup().get()
        val contacts = await { screen.findViewById<RecyclerView>(R.id.rvContacts)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Contact rows keep their names in tvContactName, not in row's default tvRoomName.
        Device.tap(row(contacts, "Ben Beispiel", R.id.tvContactName))
        Screenshots.save(screen, "chat-ChooseContacts")
        Device.tap(screen.findViewById(R.id.iv_arrow_right)!!)
        // the settings page once the pager has turned to it
        await { screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager)!!.takeIf { it.currentItem == 1 && it.scrollState == 0 /* idle */ } }
        await { screen.findViewById<EditText>(R.id.etRoomName)?.takeIf { it.isShown } }.setText("Board")
        // second_label is the second option of the who-can-contribute switch; the room created
        // with it has an events_default power level of 100, which in Matrix is the admin level.
        Device.tap(screen.findViewById<View>(R.id.ssWhoCanContribute)!!.findViewById(R.id.second_label)!!)
        Screenshots.save(screen, "chat-CreateRoom")
        Device.tap(screen.findViewById(R.id.iv_arrow_right)!!)

        val opened = await { shadowOf(screen).nextStartedActivity }
        // The new room is looked up on the homeserver by the id the started timeline intent
        // carries.
        val room = MatrixSdkFfiStandIn.Homeserver.rooms[opened.getStringExtra("chat_room_id")]!!
        assertEquals("Board", room.name)
        assertEquals(100L, room.eventsDefault)
        // The chosen contact ends up invited to the room, not joined.
        assertEquals(MembershipState.INVITE, room.members[ben.data.matrixId]!!.membership)
    }

    @Test
    fun messagesTypedInARoomShowInTheTimelineInOrder() {
        val anna = signIn()
        val timeline = open(RoomTimelineActivity::class.java, create(anna, "Neighbours"))
        // Waiting for the header to show the room name means the timeline has loaded the room
        // before anything is typed.
        await { timeline.findViewById<TextView>(R.id.tvGroupName)!!.text.toString().takeIf { it == "Neighbours" } }
        send(timeline, "first")
        send(timeline, "second")
        // messages skips virtual items, so only the two texts remain, in the order they were sent.
        assertEquals(listOf("first", "second"), messages(timeline))
        Screenshots.save(timeline, "chat-Timeline")
    }

    @Test
    fun aDraftLeftInARoomComesBackWithTheCursorAfterItsLastLetter() {
        val roomId = create(signIn(), "Drafts")
        // Kept as a controller, not just its activity, so it can be paused, stopped and destroyed
        // as when the screen is left.
        val first = Robolectric.buildActivity(RoomTimelineActivity::class.java, Intent(app, RoomTimelineActivity::class.java).putExtra("chat_room_id", roomId.value)).setup()
        await { first.get().findViewById<TextView>(R.id.tvGroupName)!!.text.toString().takeIf { it == "Drafts" } }
        val typed = first.get().findViewById<EditText>(R.id.etWriteMessage)!!
        Device.tap(typed)
        typed.setText("See you")
        // The screen is left with text still in the field and never sent; a second timeline on the
        // same room is opened next.
        first.pause().stop().destroy()

        val timeline = open(RoomTimelineActivity::class.java, roomId)
        val field = await { timeline.findViewById<EditText>(R.id.etWriteMessage)!!.takeIf { it.text.toString() == "See you" } }
        // "See you" has 7 characters, so a cursor after its last letter sits at index 7.
        assertEquals(7, field.selectionStart)
    }

    @Test
    fun aWordPickedInTheMiddleOfALineBecomesABulletOnItsOwnLine() {
        val timeline = open(RoomTimelineActivity::class.java, create(signIn(), "Shopping"))
        val field = timeline.findViewById<EditText>(R.id.etWriteMessage)!!
        Device.tap(field)
        field.setText("milk\nbuy milk")
        // "milk\n" is 5 characters and "buy " 4 more, so 9 to 13 selects the second "milk",
        // mid-line after "buy ".
        field.setSelection(9, 13)
        val options = timeline.findViewById<RecyclerView>(R.id.rvFormattingOption)!!
        // Polls the formatting options until one that is shown carries the bullet-list content
        // description, then taps it.
        Device.tap(await {
            (0 until (options.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                options.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.isShown && it.contentDescription == timeline.getString(R.string.format_bullet_list) }
            }
        })
        // The picked word moves onto a new line behind a bullet (U+2022) while "buy " keeps its
        // line with the trailing space.
        assertEquals("milk\nbuy \n\u2022 milk", field.text.toString())
        // The cursor ends after the last character of the whole text.
        assertEquals(field.text!!.length, field.selectionStart)
    }

    @Test
    fun olderMessagesLoadWhenTheTimelineIsScrolledBack() {
        val anna = signIn()
        val roomId = create(anna, "History")
        // 60 messages are in the room before the timeline opens; the assertion below shows the
        // first load does not reach message 0.
        runBlocking { repeat(60) { anna.matrixClient.getRoom(roomId)!!.sendMessage("message $it", null, emptyList()).getOrThrow() } }
        val timeline = open(RoomTimelineActivity::class.java, roomId)
        val list = timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!
        // The newest message is loaded while the oldest one is not yet.
        assertFalse("message 0" in await { messages(timeline).takeIf { "message 59" in it } })
        // Each poll scrolls back another 5000 pixels until message 0 has been loaded.
        await { list.scrollBy(0, -5000); messages(timeline).takeIf { "message 0" in it } }
        // After paging back the list holds all 60 in order, with none missing or repeated.
        assertEquals((0 until 60).map { "message $it" }, messages(timeline))
    }

    @Test
    fun aMessageIsReactedToRepliedToEditedAndDeletedFromItsMenu() {
        val roomId = create(signIn(), "Lunch")
        val timeline = open(RoomTimelineActivity::class.java, roomId)
        send(timeline, "Lunch at noon?")
        // Taps the first entry of the menu's quick-reaction strip; the next line shows it is a
        // thumbs-up.
        Device.tap(await { menu(timeline, "Lunch at noon?").findViewById<RecyclerView>(R.id.rvEmoji)!!.findViewHolderForAdapterPosition(0)?.itemView })
        // singleOrNull keeps the wait going until the message carries exactly one reaction key.
        assertEquals("👍", await { item(timeline, "Lunch at noon?")?.reactions?.singleOrNull() }.key)

        // action long-presses the message and taps the menu row with the given label.
        action(timeline, "Lunch at noon?", R.string.chat_action_reply)
        // The reply bar becomes visible before the answer is typed.
        await { timeline.findViewById<View>(R.id.chatReplyMsgLayout)!!.takeIf { it.visibility == View.VISIBLE } }
        send(timeline, "Yes")
        val events = MatrixSdkFfiStandIn.Homeserver.rooms[roomId.value]!!.events
        // On the server, the reply's inReplyTo holds the event id of the message it answers.
        assertEquals(item(timeline, "Lunch at noon?")!!.eventId!!.value, events.last { it.body == "Yes" }.inReplyTo)

        // The edit runs from the menu too; send then waits until the new text is shown.
        action(timeline, "Yes", R.string.chat_action_edit)
        send(timeline, "Yes, at 12")
        assertTrue(item(timeline, "Yes, at 12")!!.isEdited)

        action(timeline, "Lunch at noon?", R.string.chat_action_delete)
        // Waits until some item is marked deleted; after that only the edited reply is left among
        // real, undeleted items.
        val items = await { (timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!.adapter as TimelineAdapter).getItems().takeIf { all -> all.any { it.isDeleted } } }
        assertEquals(listOf("Yes, at 12"), items.filter { !it.isVirtual && !it.isDeleted }.map { it.displayText.toString() })
    }

    @Test
    fun roomDetailsShowTheRoomAndOpenItsMembers() {
        val anna = signIn()
        val benUser = benSession()
        // The second user is invited when the room is created but never joins here.
        val details = open(RoomDetailsActivity::class.java, create(anna, "Parents", listOf(benUser.userId!!)))
        await { details.findViewById<TextView>(R.id.tvRoomName)!!.text.toString().takeIf { it == "Parents" } }
        Screenshots.save(details, "chat-RoomDetails")

        Device.tap(details.findViewById(R.id.layoutMembers)!!)
        val members = Robolectric.buildActivity(ChatMemberListActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val list = members.findViewById<RecyclerView>(R.id.rv_list)!!
        // Every row from 0 to 3 must be bound to a TextView; return@await null keeps the wait
        // going until all of them are.
        val rows = await { (0..3).map { (list.findViewHolderForAdapterPosition(it)?.itemView as? TextView ?: return@await null).text.toString() } }
        // With one joined member and one invitee, the list begins with the member count, the seed
        // user, then an Invited heading.
        assertEquals(listOf("1 member", "Anna Muster", "Invited"), rows.take(3))
        Screenshots.save(members, "chat-Members")
    }

    @Test
    fun aRoomIsLeftFromItsDetails() {
        val anna = signIn()
        val roomId = create(anna, "Old club")
        val details = open(RoomDetailsActivity::class.java, roomId)
        await { details.findViewById<TextView>(R.id.tvRoomName)!!.text.toString().takeIf { it == "Old club" } }
        // the word "Leave chat" is a part of its row: a tap on it asks to leave
        Device.tap(details.findViewById(R.id.lblLeave)!!)
        // Waits for the sheet tagged confirmLeaveBsf; its first button confirms leaving.
        val confirm = await { (details.supportFragmentManager.findFragmentByTag("confirmLeaveBsf") as DialogFragment?)?.view?.findViewById<View>(R.id.btnChatSheetFirst) }
        Device.tap(confirm)

        // Leaving sends the user back to the rooms list, and the homeserver records the seed
        // user's membership as LEAVE.
        assertEquals(ChatRoomsListActivity::class.java.name, await { shadowOf(details).nextStartedActivity }.component!!.className)
        assertEquals(MembershipState.LEAVE, MatrixSdkFfiStandIn.Homeserver.rooms[roomId.value]!!.members[anna.userId!!.value]!!.membership)
    }

    @Test
    fun aSentMessageOpensItsReadInfoAndItsReactionList() {
        val anna = signIn()
        val benUser = benSession()
        val roomId = create(anna, "Choir", listOf(benUser.userId!!))
        // The message, the second user's join and his read receipt all happen before the timeline
        // opens; the read count checked below is 1.
        runBlocking {
            anna.matrixClient.getRoom(roomId)!!.sendMessage("Rehearsal at eight", null, emptyList()).getOrThrow()
            benUser.matrixClient.joinRoom(roomId).getOrThrow()
            benUser.matrixClient.getRoom(roomId)!!.markAsRead(ReceiptType.READ).getOrThrow()
        }
        val timeline = open(RoomTimelineActivity::class.java, roomId)
        val list = timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!
        // The message's position in the adapter, used for its view holder in both parts below.
        val position = await { (list.adapter as TimelineAdapter).getItems().indexOfFirst { it.displayText.toString() == "Rehearsal at eight" }.takeIf { it >= 0 } }

        // Ben's reaction, from the message's reaction strip, in the reaction list, closed again
        runBlocking { benUser.matrixClient.getRoom(roomId)!!.toggleReaction("👍", (list.adapter as TimelineAdapter).getItems()[position].eventId!!).getOrThrow() }
        // The second user reacts through his own session with the message's event id; the reaction
        // strip shows once that reaction arrives, and a tap on it opens the reaction sheet.
        Device.tap(await { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.layoutReactions)?.takeIf { it.visibility == View.VISIBLE } })
        val sheet = await { timeline.supportFragmentManager.findFragmentByTag("ReactionBottomSheet") as DialogFragment? }
        val reactions = await { sheet.view?.findViewById<RecyclerView>(R.id.rvUsers) }
        // The row reads the emoji, two spaces, then the reacting user's display name.
        assertEquals("👍  Ben Beispiel", (await { reactions.findViewHolderForAdapterPosition(0)?.itemView } as TextView).text.toString())
        // The sheet is a dialog, so its window is what gets saved as a screenshot.
        Screenshots.save(sheet.dialog!!.window!!, "chat-ReactionList")
        Device.tap(sheet.requireView().findViewById(R.id.btnClose)!!)
        // Waits until the sheet's fragment is removed after the close button.
        await { true.takeIf { timeline.supportFragmentManager.findFragmentByTag("ReactionBottomSheet") == null } }

        // the message's read info: who read it
        Device.tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.llMessage)!!)
        // A tap on the message body starts MessageReadInfoActivity, built here from that started
        // intent.
        val info = Robolectric.buildActivity(MessageReadInfoActivity::class.java, await { shadowOf(timeline).nextStartedActivity }).setup().get()
        assertEquals("Rehearsal at eight", info.findViewById<View>(R.id.includeSenderContent)!!.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
        val readers = await {
            // The read count sits in one of the info screen's fragments, so each is searched until
            // the text is filled.
            info.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<TextView>(R.id.readCountTextView) }?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("1", readers)
        Screenshots.save(info, "chat-ReadInfo")
        // closing the readers closes the screen
        Device.tap(info.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<View>(R.id.closeButton) })
        // Closing the readers must finish the info activity.
        await { info.isFinishing.takeIf { it } }
    }

    @Test
    fun aDownloadedDocumentOpensInAnotherApp() {
        val anna = signIn()
        val roomId = create(anna, "Papers")
        val note = File(app.cacheDir, "agenda.txt").apply { writeText("Agenda") }
        // Sends the text file as a media message through MediaSender before any screen opens.
        runBlocking { MediaSender(anna.mediaPreProcessor, anna.matrixClient.getRoom(roomId)!!).sendMedia(Uri.fromFile(note), "text/plain", false).getOrThrow() }
        val timeline = open(RoomTimelineActivity::class.java, roomId)
        val list = timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!
        // The first item whose message type is a file message.
        val position = await { (list.adapter as TimelineAdapter).getItems().indexOfFirst { it.eventMessageType is FileMessageType }.takeIf { it >= 0 } }

        // the first tap downloads the document, the next opens it
        Device.tap(await { list.findViewHolderForAdapterPosition(position)?.itemView }.findViewById(R.id.tvMessage)!!)
        // Waits until the item is marked as downloaded before the second tap.
        await { (list.adapter as TimelineAdapter).getItems()[position].takeIf { it.mediaDownloaded } }
        Device.tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.tvMessage)!!)
        val opened = shadowOf(timeline).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The opened URI reads back through the content resolver as the file's text, so the file
        // handed to the other app is the one that was sent.
        assertEquals("Agenda", app.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
    }

    @Test
    fun aPhotoTakenInARoomStopsAtTheScannerLicence() {
        val timeline = open(RoomTimelineActivity::class.java, create(signIn(), "Photos"))
        // A 40 by 30 PNG in the files directory, returned below as the camera's result.
        val photo = File(app.filesDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Device.tap(timeline.findViewById(R.id.ivCamera)!!)
        val camera = shadowOf(timeline).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // Delivers the photo's URI as the camera's result with RESULT_OK.
        shadowOf(timeline).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // the photo is cut to the page the scanner engine finds; unlicensed, it finds none: no editor, nothing sent
        val failed = timeline.getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes)
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
    }

    @Test
    fun aPickedDocumentIsSentToTheRoom() {
        val timeline = open(RoomTimelineActivity::class.java, create(signIn(), "Minutes"))
        val minutes = File(app.filesDir, "minutes.txt").apply { writeText("Minutes") }
        Device.tap(timeline.findViewById(R.id.ivMenu)!!)
        // The upload sheet's third button starts a chooser for a result; the text file's URI comes
        // back as its data.
        Device.tap(await { (timeline.supportFragmentManager.findFragmentByTag("Upload Media BottomSheet") as DialogFragment?)?.view }.findViewById(R.id.btnChatSheetThird)!!)
        val chooser = shadowOf(timeline).nextStartedActivityForResult
        shadowOf(timeline).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(minutes)))
        // The picked file only goes out on a tap on send.
        Device.tap(timeline.findViewById(R.id.clSend)!!)

        val sent = await { (timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!.adapter as TimelineAdapter).getItems().firstNotNullOfOrNull { it.eventMessageType as? FileMessageType } }
        // The file message's body is the file's name.
        assertEquals("minutes.txt", sent.body)
    }

    @Test
    fun theDocumentsChosenForAChatAreListedAndConfirmed() {
        signIn()
        // the chat's document selection is on (nothing in the first commit turns it on)
        LibConstants.letterboxModels["tax"] = LetterboxModel().apply { id = "tax"; title = "Tax bill" }
        LibConstants.SyncState2.INPROGRESS = true
        // an activity is a visual context, as on a device (the screen asks it for its display)
        System.setProperty("robolectric.createActivityContexts", "true")
        try {
            val screen = Robolectric.buildActivity(SelectedChatDocumentListActivity::class.java).setup().get()
            assertEquals(1, screen.findViewById<RecyclerView>(R.id.rv_letter_list)!!.adapter!!.itemCount)
            Screenshots.save(screen, "chat-SelectedDocuments")
            Device.tap(screen.findViewById(R.id.iv_chat_doc_select_action_done)!!)
            // Done sets SyncState2.STATUS to DONE_STATUS and finishes the screen.
            assertEquals(LibConstants.SyncState2.DONE_STATUS, LibConstants.SyncState2.STATUS)
            assertTrue(screen.isFinishing)
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
            LibConstants.SyncState2.INPROGRESS = false
            LibConstants.SyncState2.STATUS = ""
            LibConstants.letterboxModels.clear()
        }
    }

    @Test
    fun theListOfDocumentsChosenForAChatShowsHowManyAreChosen() {
        signIn()
        LibConstants.letterboxModels["tax"] = LetterboxModel().apply { id = "tax"; title = "Tax bill" }
        LibConstants.SyncState2.INPROGRESS = true
        System.setProperty("robolectric.createActivityContexts", "true")
        try {
            val screen = Robolectric.buildActivity(SelectedChatDocumentListActivity::class.java).setup().get()
            val count = screen.findViewById<TextView>(R.id.tv_num_of_selected)!!
            assertTrue(count.isShown)
            // One model in letterboxModels gives the count text "1 selected".
            assertEquals("1 selected", count.text.toString())
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
            LibConstants.SyncState2.INPROGRESS = false
            LibConstants.SyncState2.STATUS = ""
            LibConstants.letterboxModels.clear()
        }
    }

    /**
     * Creates a private room with the private-chat preset, the given name and invitees, and
     * returns its id; getOrThrow fails the test if the creation fails.
     */
    private fun create(manager: RustManager, name: String, invite: List<UserId> = emptyList()): RoomId = runBlocking {
        manager.matrixClient.createRoomePostComms(CreateRoomParameters(name, null, true, false, RoomVisibility.PRIVATE, RoomPreset.PRIVATE_CHAT, invite), false).getOrThrow()
    }

    /**
     * Builds and sets up any chat screen on a room through the chat_room_id extra.
     */
    private fun <T : android.app.Activity> open(screen: Class<T>, roomId: RoomId): T =
        Robolectric.buildActivity(screen, Intent(app, screen).putExtra("chat_room_id", roomId.value)).setup().get()

    /** Types the text into the message field (touched first) and taps send. */
    private fun send(timeline: RoomTimelineActivity, text: String) {
        val field = timeline.findViewById<EditText>(R.id.etWriteMessage)!!
        // The field is tapped before text is set, as a finger would.
        Device.tap(field)
        field.setText(text)
        Device.tap(timeline.findViewById(R.id.clSend)!!)
        // Returns only once the server's copy of the text is in the timeline, so a second send
        // lands after the first.
        await { item(timeline, text) }
    }

    /** The message as the room shows it once the server has it. */
    private fun item(timeline: RoomTimelineActivity, text: String) =
        (timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!.adapter as TimelineAdapter).getItems().firstOrNull { it.displayText.toString() == text && !it.isLocal }

    /** Long-presses the message and gives the menu that opens over it. */
    private fun menu(timeline: RoomTimelineActivity, text: String): View {
        // The message's adapter position is found through item, so it must already be on the
        // server.
        val list = timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!
        val position = (list.adapter as TimelineAdapter).getItems().indexOf(item(timeline, text)!!)
        // The popup showing before the long-press, so a stale one is not mistaken for the new
        // menu.
        val before = shadowOf(app).latestPopupWindow
        Device.longPress(await { list.findViewHolderForAdapterPosition(position)?.itemView }.findViewById(R.id.llMessage)!!)
        // Waits for a different popup that is showing and whose content holds rvContextMenu.
        return await { shadowOf(app).latestPopupWindow?.takeIf { it !== before && it.isShowing }?.contentView?.takeIf { it.findViewById<View>(R.id.rvContextMenu) != null } }
    }

    /**
     * Menu rows keep their labels in tvContactName; the label is resolved from the string
     * resource.
     */
    private fun action(timeline: RoomTimelineActivity, text: String, label: Int) =
        Device.tap(row(menu(timeline, text).findViewById(R.id.rvContextMenu)!!, timeline.getString(label), R.id.tvContactName))

    /**
     * Texts of all non-virtual items in adapter order, local echoes included.
     */
    private fun messages(timeline: RoomTimelineActivity) =
        (timeline.findViewById<RecyclerView>(R.id.rvCommunitiesChat)!!.adapter as TimelineAdapter).getItems().filter { !it.isVirtual }.map { it.displayText.toString() }

    /**
     * Polls the list until a bound row's nameView text equals the name; rows not bound to a view
     * holder are never found.
     */
    private fun row(list: RecyclerView, name: String, nameView: Int = R.id.tvRoomName): View = await {
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<TextView>(nameView)?.text?.toString() == name }
        }
    }
}
