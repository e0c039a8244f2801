// Stand-in for the chat SDK's native library (libmatrix_sdk_ffi), which can't be had here. It answers
// the library's functions that the app's chat jobs reach, by name, from an in-memory homeserver:
// users, rooms with their members, power levels, messages, replies, edits, redactions, reactions,
// read receipts and uploaded media. Selected with the system property
// uniffi.component.matrix_sdk_ffi.libraryOverride=org.gallarel.rustcomponents.sdk.MatrixSdkFfiStandIn
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.RustBuffer

/**
 * Answers the chat library's exported functions from the in-memory Homeserver object instead of a
 * network server. JNA reaches invoke by method name. invoke strips the name prefixes and handles
 * buffers, futures and object handles itself, then passes every other call to call, which falls
 * through to roomCall and the per-type methods. Unlike the real library, every async function runs
 * to completion when it is called, and the error of a failed call becomes a Generic client error
 * in its call status. Objects live in the objects map under multiples of eight, which are passed
 * out as pointers.
 */
internal class MatrixSdkFfiStandIn : InvocationHandler {
    /** The homeserver's state, shared by every client of the process. */
    object Homeserver {
        class Member(var membership: MembershipState, var powerLevel: Long)

        class Event(
            val id: String,
            val txnId: String,
            val sender: String,
            val ts: Long,
            var body: String,
            val kind: String,
            val url: String? = null,
            val filename: String? = null,
            val mimetype: String? = null,
            val size: Long? = null,
            val inReplyTo: String? = null,
        ) {
            var edited = false
            var redacted = false
            val reactions = LinkedHashMap<String, MutableMap<String, Long>>()
        }

        class ChatRoom(val id: String, var name: String?, val topic: String?, val isDirect: Boolean, val avatar: String?, val eventsDefault: Long) {
            val members = LinkedHashMap<String, Member>()
            val inviters = HashMap<String, String>()
            val events = ArrayList<Event>()
            val receipts = HashMap<String, Pair<String, Long>>()
        }

        val serverName = "localhost"
        val users = ConcurrentHashMap<String, String>()
        val rooms = LinkedHashMap<String, ChatRoom>()
        val media = ConcurrentHashMap<String, ByteArray>()
        val pushers = ConcurrentHashMap<String, String>()
        val recoveryKeys = ConcurrentHashMap<String, String>()
        private val ids = AtomicLong(1)
        private var clock = 0L

        fun nextId(prefix: String) = "$prefix${ids.getAndIncrement()}"

        // Strictly increasing, so events sent in one millisecond keep their order.
        @Synchronized
        fun now(): Long {
            clock = maxOf(clock + 1, System.currentTimeMillis())
            return clock
        }

        @Synchronized
        fun createRoom(creator: String, name: String?, topic: String?, isDirect: Boolean, avatar: String?, invite: List<String>, eventsDefault: Long): ChatRoom {
            val room = ChatRoom("!${nextId("r")}:$serverName", name, topic, isDirect, avatar, eventsDefault)
            room.members[creator] = Member(MembershipState.JOIN, 100)
            invite.filter { it != creator }.forEach {
                room.members[it] = Member(MembershipState.INVITE, 0)
                room.inviters[it] = creator
            }
            rooms[room.id] = room
            return room
        }

        @Synchronized
        fun send(room: ChatRoom, sender: String, body: String, kind: String = "text", url: String? = null, filename: String? = null, mimetype: String? = null, size: Long? = null, inReplyTo: String? = null): Event {
            val member = room.members[sender]
            require(member?.membership == MembershipState.JOIN) { "$sender is not in ${room.id}" }
            require(member.powerLevel >= room.eventsDefault) { "$sender may not post in ${room.id}" }
            val event = Event("\$${nextId("e")}", nextId("t"), sender, now(), body, kind, url, filename, mimetype, size, inReplyTo)
            room.events += event
            room.receipts[sender] = event.id to event.ts
            return event
        }

        fun room(id: String) = synchronized(this) { rooms[id] } ?: throw IllegalArgumentException("unknown room $id")
    }

    private class ClientObj(var homeserver: String = "", var userId: String = "")
    private class RoomRef(val viewer: String, val roomId: String)
    private class TimelineObj(val viewer: String, val roomId: String) {
        /**
         * The number of newest events that items lists. paginate_backwards only widens this window
         * over events already held, with no fetch, and reports true once the window covers every
         * event.
         */
        var shown = 20
        var listener: Long? = null
    }
    private class ItemRef(val viewer: String, val roomId: String, val eventId: String?, val dayStart: Long)
    private class EventRef(val viewer: String, val roomId: String, val eventId: String)
    private class MemberRef(val roomId: String, val userId: String)
    private class MembersIterator(val members: List<MemberRef>) {
        var position = 0
    }
    private class MediaRef(val url: String)
    private class Draft(val body: String)

    private val objects = ConcurrentHashMap<Long, Any>()
    private val handles = AtomicLong(1)
    private val buffers = ConcurrentHashMap<Long, Memory>()
    private val futures = ConcurrentHashMap<Long, Result<Any?>>()
    private val timelines = ArrayList<TimelineObj>()
    private var timelineVTable: UniffiVTableCallbackInterfaceTimelineListener? = null

    private fun handle(obj: Any): Pointer {
        val id = handles.getAndIncrement() * 8
        objects[id] = obj
        return Pointer(id)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> obj(p: Any?): T = objects[Pointer.nativeValue(p as Pointer)] as T

    private fun str(b: Any?) = FfiConverterString.lift(b as RustBuffer.ByValue)

    private fun future(block: () -> Any?): Long {
        val id = handles.getAndIncrement()
        futures[id] = runCatching(block)
        return id
    }

    private fun fail(status: UniffiRustCallStatus, e: Throwable) {
        status.code = 1
        status.error_buf = FfiConverterTypeClientError.lower(ClientException.Generic(e.message ?: e.toString()))
    }

    private fun complete(handle: Long, status: UniffiRustCallStatus, empty: Any?): Any? =
        futures[handle]!!.getOrElse { fail(status, it); empty }

    private fun sync(status: UniffiRustCallStatus, empty: Any?, block: () -> Any?): Any? =
        runCatching(block).getOrElse { fail(status, it); empty }

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val a = args ?: emptyArray()
        val name = method.name.removePrefix("uniffi_matrix_sdk_ffi_fn_").removePrefix("ffi_matrix_sdk_ffi_").removePrefix("ffi_matrix_sdk_")
        val status = a.lastOrNull() as? UniffiRustCallStatus
        val empty: Any? = when (method.returnType) {
            java.lang.Byte.TYPE -> 0.toByte()
            java.lang.Long.TYPE -> 0L
            java.lang.Integer.TYPE -> 0
            RustBuffer.ByValue::class.java -> RustBuffer.ByValue()
            Pointer::class.java -> Pointer(0)
            else -> null
        }
        return when {
            name == "rustbuffer_alloc" -> alloc(a[0] as Long)
            name == "rustbuffer_free" -> buffers.remove(Pointer.nativeValue((a[0] as RustBuffer.ByValue).data))?.let { }
            // The real library calls the continuation only once the future can make progress. Here
            // the work already ran in future(), so every poll answers ready at once.
            name.startsWith("rust_future_poll") || name.startsWith("poll_") -> {
                (a[1] as UniffiRustFutureContinuationCallback).callback(a[2] as Long, UNIFFI_RUST_FUTURE_POLL_READY)
            }
            name.startsWith("rust_future_complete") || name.startsWith("complete_") -> complete(a[0] as Long, a[1] as UniffiRustCallStatus, empty)
            name.startsWith("rust_future_free") || name.startsWith("free_timeline_") -> futures.remove(a[0] as Long)?.let { }
            name.startsWith("clone_") -> handle(objects[Pointer.nativeValue(a[0] as Pointer)]!!)
            name.startsWith("free_") -> objects.remove(Pointer.nativeValue(a[0] as Pointer))?.let { }
            name == "init_callback_vtable_timelinelistener" -> {
                timelineVTable = a[0] as UniffiVTableCallbackInterfaceTimelineListener
                Unit
            }
            status != null -> sync(status, empty) { call(name, a) }
            else -> future { call(name, a) }
        }
    }

    private fun alloc(size: Long): RustBuffer.ByValue {
        val memory = Memory(maxOf(size, 1L))
        buffers[Pointer.nativeValue(memory)] = memory
        return RustBuffer.create(size.toULong(), 0UL, memory)
    }

    private fun call(name: String, a: Array<out Any?>): Any? = when (name) {
        "constructor_clientbuilder_new" -> handle(ClientObj())
        "method_clientbuilder_homeserver_url" -> obj<ClientObj>(a[0]).let { it.homeserver = str(a[1]); handle(it) }
        "method_clientbuilder_session_path" -> { str(a[1]); handle(obj<ClientObj>(a[0])) }
        "method_clientbuilder_passphrase" -> { FfiConverterOptionalString.lift(a[1] as RustBuffer.ByValue); handle(obj<ClientObj>(a[0])) }
        "method_clientbuilder_add_root_certificates" -> { FfiConverterSequenceByteArray.lift(a[1] as RustBuffer.ByValue); handle(obj<ClientObj>(a[0])) }
        "method_clientbuilder_build" -> handle(obj<ClientObj>(a[0]))
        "method_client_restore_session" -> {
            val session = FfiConverterTypeSession.lift(a[1] as RustBuffer.ByValue)
            obj<ClientObj>(a[0]).userId = session.userId
            Unit
        }
        "method_client_user_id" -> FfiConverterString.lower(me(a))
        "method_client_rooms" -> FfiConverterSequenceTypeRoom.lower(
            synchronized(Homeserver) {
                Homeserver.rooms.values.filter { it.members[me(a)]?.membership.let { m -> m == MembershipState.JOIN || m == MembershipState.INVITE } }
                    .map { Room(handle(RoomRef(me(a), it.id))) }
            },
        )
        "method_client_get_profile" -> str(a[1]).let { id ->
            FfiConverterTypeUserProfile.lower(UserProfile(id, Homeserver.users[id], null))
        }
        "method_client_set_display_name" -> { Homeserver.users[me(a)] = str(a[1]); Unit }
        "method_client_upload_media" -> {
            // The string argument before the data is read and dropped. Only the bytes are stored,
            // under a fresh mxc URL.
            str(a[1])
            FfiConverterString.lower(upload(FfiConverterByteArray.lift(a[2] as RustBuffer.ByValue)))
        }
        "method_client_get_media_content" -> obj<MediaRef>(a[1]).url.let { url ->
            FfiConverterByteArray.lower(requireNotNull(Homeserver.media[url]) { "no media at $url" })
        }
        "method_client_create_room" -> {
            val p = FfiConverterTypeCreateRoomParameters.lift(a[1] as RustBuffer.ByValue)
            val room = Homeserver.createRoom(
                me(a), p.name, p.topic, p.isDirect, p.avatar, p.invite.orEmpty(),
                p.powerLevelContentOverride?.eventsDefault?.toLong() ?: 0L,
            )
            FfiConverterString.lower(room.id)
        }
        "method_client_join_room_by_id" -> {
            val room = Homeserver.room(str(a[1]))
            synchronized(Homeserver) {
                val member = requireNotNull(room.members[me(a)]) { "not invited to ${room.id}" }
                member.membership = MembershipState.JOIN
            }
            notifyTimelines(room.id)
            handle(RoomRef(me(a), room.id))
        }
        "method_client_set_pusher" -> {
            val ids = FfiConverterTypePusherIdentifiers.lift(a[1] as RustBuffer.ByValue)
            val kind = FfiConverterTypePusherKind.lift(a[2] as RustBuffer.ByValue)
            // Only an HTTP pusher's URL is kept, per push key, and other kinds store an empty
            // string. Nothing is ever pushed.
            Homeserver.pushers[ids.pushkey] = (kind as? PusherKind.Http)?.data?.url ?: ""
            Unit
        }
        "method_client_delete_pusher" -> { Homeserver.pushers.remove(FfiConverterTypePusherIdentifiers.lift(a[1] as RustBuffer.ByValue).pushkey); Unit }
        "method_client_logout" -> { obj<ClientObj>(a[0]).userId = ""; FfiConverterOptionalString.lower(null) }
        "method_client_encryption" -> handle(obj<ClientObj>(a[0]))
        // A single device per user here, so it counts as verified; backup runs once recovery is on.
        "method_encryption_verification_state" -> FfiConverterTypeVerificationState.lower(VerificationState.VERIFIED)
        "method_encryption_recovery_state" -> FfiConverterTypeRecoveryState.lower(
            if (Homeserver.recoveryKeys.containsKey(obj<ClientObj>(a[0]).userId)) RecoveryState.ENABLED else RecoveryState.DISABLED,
        )
        "method_encryption_backup_state" -> FfiConverterTypeBackupState.lower(
            if (Homeserver.recoveryKeys.containsKey(obj<ClientObj>(a[0]).userId)) BackupState.ENABLED else BackupState.UNKNOWN,
        )
        "method_encryption_enable_recovery" -> FfiConverterString.lower(
            (1..12).joinToString(" ") { (1..4).map { "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789".random() }.joinToString("") }
                .also { Homeserver.recoveryKeys[me(a)] = it },
        )
        "func_media_source_from_url" -> handle(MediaRef(str(a[0])))
        "func_message_event_content_from_markdown" -> handle(Draft(str(a[0])))
        "method_mediasource_url" -> FfiConverterString.lower(obj<MediaRef>(a[0]).url)
        else -> roomCall(name, a)
    }

    private fun me(a: Array<out Any?>) = obj<ClientObj>(a[0]).userId

    private fun upload(bytes: ByteArray): String {
        val url = "mxc://${Homeserver.serverName}/${Homeserver.nextId("m")}"
        Homeserver.media[url] = bytes
        return url
    }

    private fun roomCall(name: String, a: Array<out Any?>): Any? = when {
        name.startsWith("method_room_") -> obj<RoomRef>(a[0]).let { ref -> roomMethod(name.removePrefix("method_room_"), ref, Homeserver.room(ref.roomId), a) }
        name.startsWith("method_timeline_") -> obj<TimelineObj>(a[0]).let { t -> timelineMethod(name.removePrefix("method_timeline_"), t, Homeserver.room(t.roomId), a) }
        name.startsWith("method_timelineitem_") -> timelineItemMethod(name.removePrefix("method_timelineitem_"), obj(a[0]))
        name.startsWith("method_eventtimelineitem_") -> obj<EventRef>(a[0]).let { ref -> eventMethod(name.removePrefix("method_eventtimelineitem_"), ref, event(ref)) }
        name.startsWith("method_timelineitemcontent_") -> obj<EventRef>(a[0]).let { ref -> contentMethod(name.removePrefix("method_timelineitemcontent_"), event(ref)) }
        name.startsWith("method_roommember_") -> obj<MemberRef>(a[0]).let { ref -> memberMethod(name.removePrefix("method_roommember_"), ref) }
        name == "method_roommembersiterator_next_chunk" -> obj<MembersIterator>(a[0]).let { iterator ->
            val chunk = iterator.members.drop(iterator.position).take(a[1] as Int)
            iterator.position += chunk.size
            FfiConverterOptionalSequenceTypeRoomMember.lower(chunk.takeIf { it.isNotEmpty() }?.map { RoomMember(handle(it)) })
        }
        name == "method_sendattachmentjoinhandle_join" || name == "method_taskhandle_cancel" -> Unit
        else -> throw UnsupportedOperationException("not in the stand-in: $name")
    }

    private fun roomMethod(name: String, ref: RoomRef, room: Homeserver.ChatRoom, a: Array<out Any?>): Any? = when (name) {
        "id" -> FfiConverterString.lower(room.id)
        "display_name" -> FfiConverterOptionalString.lower(displayName(room, ref.viewer))
        "avatar_url" -> FfiConverterOptionalString.lower(room.avatar)
        "is_direct" -> FfiConverterBoolean.lower(room.isDirect)
        "joined_members_count" -> room.members.values.count { it.membership == MembershipState.JOIN }.toLong()
        "room_info" -> FfiConverterTypeRoomInfo.lower(roomInfo(room, ref.viewer))
        "timeline" -> handle(TimelineObj(ref.viewer, room.id).also { synchronized(timelines) { timelines += it } })
        "members" -> handle(MembersIterator(synchronized(Homeserver) { room.members.keys.map { MemberRef(room.id, it) } }))
        "can_user_send_message" -> {
            // The event type argument is read and ignored. Any message type is allowed once the
            // user's power level reaches the room's events default, not a per-type level as in the
            // real library, and a user not in the room counts as -1.
            val level = room.members[str(a[1])]?.powerLevel ?: -1
            FfiConverterTypeMessageLikeEventType.lift(a[2] as RustBuffer.ByValue)
            FfiConverterBoolean.lower(level >= room.eventsDefault)
        }
        "mark_as_read" -> {
            // The receipt type is read and ignored. The viewer's receipt always moves to the
            // room's last event, stamped with the current clock.
            FfiConverterTypeReceiptType.lift(a[1] as RustBuffer.ByValue)
            room.events.lastOrNull()?.let { room.receipts[ref.viewer] = it.id to Homeserver.now() }
            notifyTimelines(room.id)
        }
        "leave" -> {
            synchronized(Homeserver) { room.members[ref.viewer]?.membership = MembershipState.LEAVE }
            notifyTimelines(room.id)
        }
        else -> throw UnsupportedOperationException("not in the stand-in: room $name")
    }

    private fun displayName(room: Homeserver.ChatRoom, viewer: String): String =
        room.name ?: room.members.keys.filter { it != viewer }.joinToString(", ") { Homeserver.users[it] ?: it }.ifEmpty { room.id }

    private fun roomInfo(room: Homeserver.ChatRoom, viewer: String): RoomInfo = synchronized(Homeserver) {
        val count = { state: MembershipState -> room.members.values.count { it.membership == state }.toULong() }
        val readTs = room.receipts[viewer]?.second ?: 0L
        val unread = room.events.count { it.sender != viewer && !it.redacted && it.ts > readTs }.toULong()
        // Public, space, tombstone, favourite, aliases, heroes, highlights and mentions take fixed
        // values here. Every unread count is the same number: events by others that are not
        // redacted and are newer than the viewer's receipt.
        RoomInfo(
            id = room.id,
            displayName = displayName(room, viewer),
            rawName = room.name,
            topic = room.topic,
            avatarUrl = room.avatar,
            latestEvent = room.events.lastOrNull()?.let { EventTimelineItem(handle(EventRef(viewer, room.id, it.id))) },
            isDirect = room.isDirect,
            isPublic = false,
            isSpace = false,
            isTombstoned = false,
            isFavourite = false,
            canonicalAlias = null,
            alternativeAliases = emptyList(),
            membership = when (room.members[viewer]?.membership) {
                MembershipState.INVITE -> Membership.INVITED
                MembershipState.JOIN -> Membership.JOINED
                else -> Membership.LEFT
            },
            inviter = room.inviters[viewer]?.let { RoomMember(handle(MemberRef(room.id, it))) },
            heroes = emptyList(),
            activeMembersCount = count(MembershipState.JOIN) + count(MembershipState.INVITE),
            invitedMembersCount = count(MembershipState.INVITE),
            joinedMembersCount = count(MembershipState.JOIN),
            userPowerLevels = room.members.mapValues { it.value.powerLevel },
            highlightCount = 0UL,
            notificationCount = unread,
            numUnreadMessages = unread,
            numUnreadNotifications = unread,
            numUnreadMentions = 0UL,
            isMarkedUnread = false,
        )
    }

    private fun timelineMethod(name: String, t: TimelineObj, room: Homeserver.ChatRoom, a: Array<out Any?>): Any? = when (name) {
        "add_listener" -> {
            t.listener = a[1] as Long
            notify(t)
            handle(t)
        }
        "paginate_backwards" -> {
            t.shown += (a[1] as Short).toInt()
            notify(t)
            FfiConverterBoolean.lower(t.shown >= room.events.size)
        }
        "send" -> {
            Homeserver.send(room, t.viewer, obj<Draft>(a[1]).body)
            notifyTimelines(room.id)
            handle(t)
        }
        "send_reply" -> {
            val inReplyTo = str(a[2])
            require(room.events.any { it.id == inReplyTo }) { "no event $inReplyTo" }
            Homeserver.send(room, t.viewer, obj<Draft>(a[1]).body, inReplyTo = inReplyTo)
            notifyTimelines(room.id)
        }
        "edit" -> {
            val e = event(obj(a[1]))
            require(e.sender == t.viewer && !e.redacted) { "may not edit ${e.id}" }
            e.body = obj<Draft>(a[2]).body
            e.edited = true
            notifyTimelines(room.id)
            FfiConverterBoolean.lower(true)
        }
        "redact_event" -> {
            val e = event(obj(a[1]))
            // The redaction reason is read and ignored. A sender may redact their own events, and
            // anyone with power level 50 or more may redact any event; this fixed threshold stands
            // in for the room's own redact level.
            FfiConverterOptionalString.lift(a[2] as RustBuffer.ByValue)
            require(e.sender == t.viewer || (room.members[t.viewer]?.powerLevel ?: 0) >= 50) { "may not redact ${e.id}" }
            e.redacted = true
            e.reactions.clear()
            notifyTimelines(room.id)
            FfiConverterBoolean.lower(true)
        }
        "toggle_reaction" -> {
            val e = event(EventRef(t.viewer, room.id, str(a[1])))
            val key = str(a[2])
            synchronized(Homeserver) {
                val senders = e.reactions.getOrPut(key) { LinkedHashMap() }
                if (senders.remove(t.viewer) == null) senders[t.viewer] = Homeserver.now()
                if (senders.isEmpty()) e.reactions.remove(key)
            }
            notifyTimelines(room.id)
        }
        "get_event_timeline_item_by_event_id" -> str(a[1]).let { id -> event(EventRef(t.viewer, room.id, id)); handle(EventRef(t.viewer, room.id, id)) }
        "get_event_timeline_item_by_transaction_id" -> str(a[1]).let { txn ->
            handle(EventRef(t.viewer, room.id, requireNotNull(room.events.find { it.txnId == txn }) { "no transaction $txn" }.id))
        }
        "send_image", "send_file" -> {
            val path = str(a[1])
            val bytes = File(path).readBytes()
            if (name == "send_image") {
                // An optional string argument is read and dropped. The caption, or else the file
                // name, becomes the event body.
                FfiConverterOptionalString.lift(a[2] as RustBuffer.ByValue)
                val info = FfiConverterTypeImageInfo.lift(a[3] as RustBuffer.ByValue)
                val caption = FfiConverterOptionalString.lift(a[4] as RustBuffer.ByValue)
                Homeserver.send(room, t.viewer, caption ?: File(path).name, "image", upload(bytes), File(path).name, info.mimetype, bytes.size.toLong())
            } else {
                val info = FfiConverterTypeFileInfo.lift(a[2] as RustBuffer.ByValue)
                Homeserver.send(room, t.viewer, File(path).name, "file", upload(bytes), File(path).name, info.mimetype, bytes.size.toLong())
            }
            notifyTimelines(room.id)
            handle(t)
        }
        else -> throw UnsupportedOperationException("not in the stand-in: timeline $name")
    }

    private fun event(ref: EventRef): Homeserver.Event =
        Homeserver.room(ref.roomId).events.find { it.id == ref.eventId } ?: throw IllegalArgumentException("no event ${ref.eventId}")

    // The newest `shown` events, oldest first, with a day divider before each day's first event.
    private fun items(t: TimelineObj): List<ItemRef> = synchronized(Homeserver) {
        val room = Homeserver.room(t.roomId)
        if (room.members[t.viewer]?.membership != MembershipState.JOIN) return emptyList()
        val out = ArrayList<ItemRef>()
        var day: Long? = null
        room.events.takeLast(t.shown).forEach { e ->
            val start = Instant.ofEpochMilli(e.ts).atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            if (start != day) {
                out += ItemRef(t.viewer, room.id, null, start)
                day = start
            }
            out += ItemRef(t.viewer, room.id, e.id, start)
        }
        out
    }

    private fun notify(t: TimelineObj) {
        val listener = t.listener ?: return
        val vtable = timelineVTable ?: return
        val buffer = FfiConverterSequenceTypeTimelineItem.lower(items(t).map { TimelineItem(handle(it)) })
        vtable.onUpdate!!.callback(listener, buffer, Pointer(0), UniffiRustCallStatus())
    }

    private fun notifyTimelines(roomId: String) = synchronized(timelines) { timelines.filter { it.roomId == roomId } }.forEach(::notify)

    private fun timelineItemMethod(name: String, ref: ItemRef): Any? = when (name) {
        "unique_id" -> FfiConverterString.lower(ref.eventId ?: "day-${ref.dayStart}")
        "as_event" -> FfiConverterOptionalTypeEventTimelineItem.lower(ref.eventId?.let { EventTimelineItem(handle(EventRef(ref.viewer, ref.roomId, it))) })
        "as_virtual" -> FfiConverterOptionalTypeVirtualTimelineItem.lower(
            if (ref.eventId == null) VirtualTimelineItem.DayDivider(ref.dayStart.toULong()) else null,
        )
        else -> throw UnsupportedOperationException("not in the stand-in: timeline item $name")
    }

    /**
     * No event is ever local: is_local answers false and is_remote true. Sends finish before they
     * return, so no local echo appears before the remote event as it does in the real timeline.
     */
    private fun eventMethod(name: String, ref: EventRef, e: Homeserver.Event): Any? = when (name) {
        "event_id" -> FfiConverterOptionalString.lower(e.id)
        "transaction_id" -> FfiConverterOptionalString.lower(e.txnId.takeIf { e.sender == ref.viewer })
        "is_editable" -> FfiConverterBoolean.lower(e.sender == ref.viewer && e.kind == "text" && !e.redacted)
        "is_local" -> FfiConverterBoolean.lower(false)
        "is_own" -> FfiConverterBoolean.lower(e.sender == ref.viewer)
        "is_remote" -> FfiConverterBoolean.lower(true)
        "sender" -> FfiConverterString.lower(e.sender)
        "sender_profile" -> FfiConverterTypeProfileDetails.lower(ProfileDetails.Ready(Homeserver.users[e.sender], false, null))
        "timestamp" -> e.ts
        "content" -> handle(ref)
        "reactions" -> FfiConverterSequenceTypeReaction.lower(
            synchronized(Homeserver) { e.reactions.map { (key, senders) -> Reaction(key, senders.map { (id, ts) -> ReactionSenderData(id, ts.toULong()) }) } },
        )
        "read_receipts" -> FfiConverterMapStringTypeReceipt.lower(
            synchronized(Homeserver) {
                val room = Homeserver.room(ref.roomId)
                room.receipts.filter { (user, read) -> user != e.sender && room.events.indexOfFirst { it.id == read.first } >= room.events.indexOf(e) }
                    .mapValues { Receipt(it.value.second.toULong()) }
            },
        )
        else -> throw UnsupportedOperationException("not in the stand-in: event $name")
    }

    private fun contentMethod(name: String, e: Homeserver.Event): Any? = when (name) {
        "kind" -> FfiConverterTypeTimelineItemContentKind.lower(
            if (e.redacted) TimelineItemContentKind.RedactedMessage else TimelineItemContentKind.Message,
        )
        "as_message" -> FfiConverterOptionalTypeMessage.lower(
            if (e.redacted) null else Message(e.body, messageType(e), e.inReplyTo, e.edited),
        )
        else -> throw UnsupportedOperationException("not in the stand-in: content $name")
    }

    private fun messageType(e: Homeserver.Event): MessageType = when (e.kind) {
        "image" -> MessageType.Image(
            ImageMessageContent(e.body, null, e.filename, MediaSource(handle(MediaRef(e.url!!))), ImageInfo(null, null, e.mimetype, e.size?.toULong(), null, null, null)),
        )
        "file" -> MessageType.File(
            FileMessageContent(e.body, null, e.filename, MediaSource(handle(MediaRef(e.url!!))), FileInfo(e.mimetype, e.size?.toULong(), null, null)),
        )
        else -> MessageType.Text(TextMessageContent(e.body, null))
    }

    /**
     * A member's avatar URL is always null here, and a user missing from the room reads as having
     * left, with power level 0.
     */
    private fun memberMethod(name: String, ref: MemberRef): Any? {
        val member = Homeserver.room(ref.roomId).members[ref.userId]
        return when (name) {
            "user_id" -> FfiConverterString.lower(ref.userId)
            "display_name" -> FfiConverterOptionalString.lower(Homeserver.users[ref.userId])
            "avatar_url" -> FfiConverterOptionalString.lower(null)
            "membership" -> FfiConverterTypeMembershipState.lower(member?.membership ?: MembershipState.LEAVE)
            "power_level" -> member?.powerLevel ?: 0L
            else -> throw UnsupportedOperationException("not in the stand-in: member $name")
        }
    }
}
