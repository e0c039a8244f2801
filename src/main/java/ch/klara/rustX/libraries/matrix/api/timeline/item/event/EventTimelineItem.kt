/*
 * Models one timeline event as the client sees it: identity by event id or transaction id, sender
 * and profile state, timestamp, content, reactions and read receipts. Content is a sealed set of
 * message, redacted, undecryptable and unknown variants. Of these, only MessageContent carries a
 * MessageType, and MessageType is an open interface so text, image and file kinds can share one
 * field.
 */
package ch.klara.rustX.libraries.matrix.api.timeline.item.event

import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.TransactionId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.media.MediaSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** One message or other event of a timeline. */
data class EventTimelineItem(
    val eventId: EventId?,
    val transactionId: TransactionId?,
    val isEditable: Boolean,
    val isLocal: Boolean,
    val isOwn: Boolean,
    val isRemote: Boolean,
    val sender: UserId,
    val senderProfile: ProfileTimelineDetails,
    val timestamp: Long,
    val content: EventContent,
    val reactions: ImmutableList<EventReaction> = persistentListOf(),
    val receipts: ImmutableList<Receipt> = persistentListOf(),
)

/**
 * Tracks whether the sender's display name and avatar are loaded: Ready carries them, Error
 * carries only a message, and the two objects carry nothing.
 */
sealed interface ProfileTimelineDetails {
    data object Unavailable : ProfileTimelineDetails
    data object Pending : ProfileTimelineDetails
    data class Ready(val displayName: String?, val displayNameAmbiguous: Boolean, val avatarUrl: String?) : ProfileTimelineDetails
    data class Error(val message: String) : ProfileTimelineDetails
}

sealed interface EventContent

data class MessageContent(
    val body: String,
    val inReplyTo: EventId?,
    val isEdited: Boolean,
    val type: MessageType,
) : EventContent

data object RedactedContent : EventContent

data class UnableToDecryptContent(val sessionId: String?) : EventContent

data class UnknownContent(val eventType: String) : EventContent

interface MessageType

data class TextMessageType(val body: String, val formattedBody: String?) : MessageType

/**
 * Image and file types carry a MediaSource for download, plus optional info whose fields may each
 * be null.
 */
data class ImageMessageType(val body: String, val filename: String?, val source: MediaSource, val info: ImageInfo?) : MessageType

data class FileMessageType(val body: String, val filename: String?, val source: MediaSource, val info: FileInfo?) : MessageType

data class ImageInfo(val height: Long?, val width: Long?, val mimetype: String?, val size: Long?)

data class FileInfo(val mimetype: String?, val size: Long?)

/**
 * addedByMe defaults to false, which is also what the mappers produce when no current user id is
 * given.
 */
data class EventReaction(val key: String, val senders: ImmutableList<ReactionSender>, val addedByMe: Boolean = false)

data class ReactionSender(val senderId: UserId, val timestamp: Long)

data class Receipt(val userId: UserId, val timestamp: Long, val eventId: EventId?)
