/*
 * Wraps one SDK room handle behind the MatrixRoom API. Simple properties read the handle on each
 * access. Sending, reactions and media go through the live timeline's SDK object, which is created
 * on first use. Members are loaded into a state flow that moves from Pending to Ready or Error,
 * keeping the last known members through loading and failure.
 */
package ch.klara.rustX.libraries.matrix.impl

import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.ProgressCallback
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoomMembersState
import ch.klara.rustX.libraries.matrix.api.room.MessageEventType
import ch.klara.rustX.libraries.matrix.api.room.roomMembers
import ch.klara.rustX.libraries.matrix.api.timeline.ReceiptType
import ch.klara.rustX.libraries.mediaupload.api.MediaUploadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.gallarel.rustcomponents.sdk.Client
import org.gallarel.rustcomponents.sdk.FileInfo
import org.gallarel.rustcomponents.sdk.ImageInfo
import org.gallarel.rustcomponents.sdk.MessageLikeEventType
import org.gallarel.rustcomponents.sdk.Room
import org.gallarel.rustcomponents.sdk.join
import org.gallarel.rustcomponents.sdk.messageEventContentFromMarkdown
import org.gallarel.rustcomponents.sdk.nextChunk
import org.gallarel.rustcomponents.sdk.ReceiptType as SdkReceiptType

/** A room over the SDK's Room; its live timeline is built on first use. */
class RustMatrixRoom(
    private val sessionId: UserId,
    private val client: Client,
    private val room: Room,
) : MatrixRoom {
    override val roomId = RoomId(room.id())
    /**
     * Falls back to the room id string when the SDK has no display name.
     */
    override val displayName: String get() = room.displayName() ?: roomId.value
    override val avatarUrl: String? get() = room.avatarUrl()
    override val isDirect: Boolean get() = room.isDirect()
    override val joinedMemberCount: Long get() = room.joinedMembersCount().toLong()

    /**
     * Built on first access and kept for this wrapper's lifetime; this is why the client caches
     * one wrapper per room id.
     */
    override val liveTimeline: RustTimeline by lazy { RustTimeline(room, sessionId.value) }

    /**
     * Compares by identity; the client uses it to decide which listed SDK handles to destroy.
     */
    internal fun owns(sdkRoom: Room) = sdkRoom === room

    private val membersState = MutableStateFlow<MatrixRoomMembersState>(MatrixRoomMembersState.Unknown)
    override val membersStateFlow: StateFlow<MatrixRoomMembersState> = membersState

    override suspend fun updateMembers() = withContext(Dispatchers.IO) {
        // Captured first so that Pending and Error both still show the members known before this
        // call.
        val previous = membersState.value.roomMembers()
        membersState.value = MatrixRoomMembersState.Pending(previous)
        membersState.value = try {
            // Pulls members in chunks of up to 100 until nextChunk returns null, which ends the
            // sequence; each SDK member is released after mapping. A failure partway through
            // discards the partial list and keeps the previous members in Error.
            val members = room.members().use { iterator ->
                generateSequence { iterator.nextChunk(100u) }.flatten().map { m -> m.use { it.toRoomMember() } }.toList()
            }
            MatrixRoomMembersState.Ready(members)
        } catch (e: Exception) {
            MatrixRoomMembersState.Error(e, previous)
        }
    }

    /**
     * Runs on the caller's dispatcher; each API event type maps to the SDK type of the same name.
     */
    override suspend fun canUserSendMessage(userId: UserId, type: MessageEventType): Result<Boolean> = runCatching {
        room.canUserSendMessage(
            userId.value,
            when (type) {
                MessageEventType.ROOM_MESSAGE -> MessageLikeEventType.ROOM_MESSAGE
                MessageEventType.REACTION -> MessageLikeEventType.REACTION
                MessageEventType.ROOM_REDACTION -> MessageLikeEventType.ROOM_REDACTION
            },
        )
    }

    override suspend fun markAsRead(receiptType: ReceiptType): Result<Unit> = runCatching {
        room.markAsRead(
            when (receiptType) {
                ReceiptType.READ -> SdkReceiptType.READ
                ReceiptType.READ_PRIVATE -> SdkReceiptType.READ_PRIVATE
                ReceiptType.FULLY_READ -> SdkReceiptType.FULLY_READ
            },
        )
    }

    /**
     * Goes through the live timeline, creating it and its listener if nothing has used them yet.
     * The SDK takes the event id before the emoji.
     */
    override suspend fun toggleReaction(emoji: String, eventId: EventId): Result<Unit> = runCatching {
        liveTimeline.inner().toggleReaction(eventId.value, emoji)
    }

    override suspend fun sendMessage(body: String, htmlBody: String?, mentions: List<UserId>): Result<Unit> = runCatching<Unit> {
        // body is parsed as Markdown. The send handle, when one is returned, is destroyed right
        // away without waiting for delivery.
        liveTimeline.inner().send(messageEventContentFromMarkdown(body))?.destroy()
    }

    // The SDK uploads the file at the given path and sends it as an image or a file message.
    override suspend fun sendMedia(uploadInfo: MediaUploadInfo, caption: String?, progressCallback: ProgressCallback?): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching<Unit> {
                // File.length gives 0 for a missing file. The size feeds both the SDK info and the
                // final progress report.
                val size = uploadInfo.file.length()
                val timeline = liveTimeline.inner()
                val handle = if (uploadInfo.isImage) {
                    // Images use the caption, or the file name when there is none.
                    timeline.sendImage(
                        uploadInfo.file.path,
                        null,
                        ImageInfo(null, null, uploadInfo.mimeType, size.toULong(), null, null, null),
                        caption ?: uploadInfo.fileName,
                        null,
                        null,
                    )
                } else {
                    timeline.sendFile(uploadInfo.file.path, FileInfo(uploadInfo.mimeType, size.toULong(), null, null), null)
                }
                // Waits for the send to finish and releases the handle, so progress is reported
                // once, with the full size, and only after success.
                handle.use { it.join() }
                progressCallback?.onProgress(size, size)
            }
        }

    override suspend fun leave(): Result<Unit> = runCatching { room.leave() }
}
