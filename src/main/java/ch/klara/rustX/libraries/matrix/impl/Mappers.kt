/*
 * Converts the SDK's records and handles into the client API's data types. Room info becomes room
 * summaries, members become room members with a role derived from their power level, and timeline
 * items become events or virtual items. Event mapping fans out into profile, content, message
 * type, reaction and receipt conversions. Several SDK handles are wrapped in use so they are
 * released once their fields are copied. The current user's id is passed down so reactions can
 * report whether that user added them.
 */
package ch.klara.rustX.libraries.matrix.impl

import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.TransactionId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.media.MediaSource
import ch.klara.rustX.libraries.matrix.api.room.CurrentUserMembership
import ch.klara.rustX.libraries.matrix.api.room.RoomMember
import ch.klara.rustX.libraries.matrix.api.room.RoomMembershipState
import ch.klara.rustX.libraries.matrix.api.roomlist.LatestRoomMessage
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventReaction
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.FileInfo
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.FileMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageInfo
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ReactionSender
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.Receipt
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.RedactedContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.TextMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.UnableToDecryptContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.UnknownContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.virtual.VirtualTimelineItem
import kotlinx.collections.immutable.toImmutableList
import org.gallarel.rustcomponents.sdk.Membership
import org.gallarel.rustcomponents.sdk.MembershipState
import org.gallarel.rustcomponents.sdk.ProfileDetails
import org.gallarel.rustcomponents.sdk.RoomInfo
import org.gallarel.rustcomponents.sdk.TimelineItem
import org.gallarel.rustcomponents.sdk.TimelineItemContentKind
import org.gallarel.rustcomponents.sdk.asEvent
import org.gallarel.rustcomponents.sdk.asMessage
import org.gallarel.rustcomponents.sdk.asVirtual
import org.gallarel.rustcomponents.sdk.avatarUrl
import org.gallarel.rustcomponents.sdk.displayName
import org.gallarel.rustcomponents.sdk.kind
import org.gallarel.rustcomponents.sdk.membership
import org.gallarel.rustcomponents.sdk.powerLevel
import org.gallarel.rustcomponents.sdk.uniqueId
import org.gallarel.rustcomponents.sdk.url
import org.gallarel.rustcomponents.sdk.userId
import org.gallarel.rustcomponents.sdk.EventTimelineItem as SdkEventTimelineItem
import org.gallarel.rustcomponents.sdk.MessageType as SdkMessageType
import org.gallarel.rustcomponents.sdk.RoomMember as SdkRoomMember
import org.gallarel.rustcomponents.sdk.VirtualTimelineItem as SdkVirtualTimelineItem

// From the SDK's records and objects to the client API's types.

internal fun RoomInfo.toRoomSummary() = RoomSummary(
    roomId = RoomId(id),
    name = displayName,
    avatarUrl = avatarUrl,
    isDirect = isDirect,
    joinedMembersCount = joinedMembersCount.toLong(),
    numUnreadNotifications = numUnreadNotifications.toInt(),
    numUnreadMessages = numUnreadMessages.toInt(),
    lastMessage = latestEvent?.use { LatestRoomMessage(it.toEventTimelineItem(), it.timestamp().toLong()) },
    inviter = inviter?.use { it.toRoomMember() },
    currentUserMembership = when (membership) {
        // Maps the user's membership one to one. The latest event and the inviter above are each
        // released by use once copied. The latest event is mapped with no current user, so all its
        // reactions report addedByMe false.
        Membership.INVITED -> CurrentUserMembership.INVITED
        Membership.JOINED -> CurrentUserMembership.JOINED
        Membership.LEFT -> CurrentUserMembership.LEFT
    },
)

// Power level 100 is an admin's, 50 a moderator's.
internal fun SdkRoomMember.toRoomMember(): RoomMember {
    // Read once so the stored power level and the role derived from it always agree.
    val level = powerLevel()
    return RoomMember(
        userId = UserId(userId()),
        displayName = displayName(),
        avatarUrl = avatarUrl(),
        membership = when (membership()) {
            // Each of the five SDK states maps to the API state of the same name.
            MembershipState.BAN -> RoomMembershipState.BAN
            MembershipState.INVITE -> RoomMembershipState.INVITE
            MembershipState.JOIN -> RoomMembershipState.JOIN
            MembershipState.KNOCK -> RoomMembershipState.KNOCK
            MembershipState.LEAVE -> RoomMembershipState.LEAVE
        },
        powerLevel = level,
        role = when {
            // Thresholds are checked from the top: 100 or more is ADMIN, 50 to 99 is MODERATOR,
            // and anything lower is USER. For example, 75 gives MODERATOR and 49 gives USER.
            level >= 100 -> RoomMember.Role.ADMIN
            level >= 50 -> RoomMember.Role.MODERATOR
            else -> RoomMember.Role.USER
        },
    )
}

/**
 * Returns null for an item that is neither an event nor a known virtual item; RustTimeline drops
 * such items with mapNotNull. me is forwarded so reactions can be matched to the current user.
 */
internal fun TimelineItem.toMatrixTimelineItem(me: String?): MatrixTimelineItem? {
    val id = uniqueId()
    // Events are tried first. The event handle is released after mapping, and the SDK uniqueId is
    // reused as the API item's id.
    asEvent()?.use { return MatrixTimelineItem.Event(id, it.toEventTimelineItem(me)) }
    return when (val virtual = asVirtual()) {
        is SdkVirtualTimelineItem.DayDivider -> MatrixTimelineItem.Virtual(id, VirtualTimelineItem.DayDivider(virtual.ts.toLong()))
        SdkVirtualTimelineItem.ReadMarker -> MatrixTimelineItem.Virtual(id, VirtualTimelineItem.ReadMarker)
        null -> null
    }
}

/**
 * me defaults to null, which makes addedByMe false for every reaction. Each read receipt gets this
 * item's own event id, and 0 when its timestamp is missing. For example, two receipts on one event
 * yield two Receipts carrying that same event id.
 */
internal fun SdkEventTimelineItem.toEventTimelineItem(me: String? = null) = EventTimelineItem(
    eventId = eventId()?.let(::EventId),
    transactionId = transactionId()?.let(::TransactionId),
    isEditable = isEditable(),
    isLocal = isLocal(),
    isOwn = isOwn(),
    isRemote = isRemote(),
    sender = UserId(sender()),
    senderProfile = when (val p = senderProfile()) {
        // Profile states map one to one; Ready keeps the name, ambiguity flag and avatar URL as
        // given.
        ProfileDetails.Unavailable -> ProfileTimelineDetails.Unavailable
        ProfileDetails.Pending -> ProfileTimelineDetails.Pending
        is ProfileDetails.Ready -> ProfileTimelineDetails.Ready(p.displayName, p.displayNameAmbiguous, p.avatarUrl)
        is ProfileDetails.Error -> ProfileTimelineDetails.Error(p.message)
    },
    timestamp = timestamp().toLong(),
    content = content().use { content ->
        when (val kind = content.kind()) {
            // If a message kind's payload cannot be read as a message, it falls back to
            // UnknownContent labelled m.room.message instead of failing the whole item. The
            // content handle is released once this when returns.
            TimelineItemContentKind.Message -> content.asMessage()?.let { m ->
                MessageContent(m.body, m.inReplyTo?.let(::EventId), m.isEdited, m.msgtype.toMessageType())
            } ?: UnknownContent("m.room.message")
            // Redacted messages keep no content. For undecryptable events, only MegolmV1AesSha2
            // messages give a session id; any other kind yields null. All remaining kinds become
            // UnknownContent named after the kind's Kotlin class.
            TimelineItemContentKind.RedactedMessage -> RedactedContent
            is TimelineItemContentKind.UnableToDecrypt -> UnableToDecryptContent((kind.msg as? org.gallarel.rustcomponents.sdk.EncryptedMessage.MegolmV1AesSha2)?.sessionId)
            else -> UnknownContent(kind.javaClass.simpleName)
        }
    },
    reactions = reactions().map { r ->
        EventReaction(
            r.key,
            r.senders.map { ReactionSender(UserId(it.senderId), it.timestamp.toLong()) }.toImmutableList(),
            addedByMe = r.senders.any { it.senderId == me },
        )
    }.toImmutableList(),
    receipts = readReceipts().map { (user, receipt) -> Receipt(UserId(user), receipt.timestamp?.toLong() ?: 0L, eventId()?.let(::EventId)) }
        .toImmutableList(),
)

/**
 * Picks the API message type by SDK variant. Image and file keep their media URL and optional
 * info, with numbers widened to Long; each source handle is released after its URL is read. Text,
 * notice and emote keep the formatted body. Audio, video and location keep only the plain body,
 * and Other uses its own body field.
 */
private fun SdkMessageType.toMessageType(): MessageType = when (this) {
    is SdkMessageType.Image -> ImageMessageType(
        content.body,
        content.filename,
        MediaSource(content.source.use { it.url() }),
        content.info?.let { ImageInfo(it.height?.toLong(), it.width?.toLong(), it.mimetype, it.size?.toLong()) },
    )
    is SdkMessageType.File -> FileMessageType(
        content.body,
        content.filename,
        MediaSource(content.source.use { it.url() }),
        content.info?.let { FileInfo(it.mimetype, it.size?.toLong()) },
    )
    is SdkMessageType.Text -> TextMessageType(content.body, content.formatted?.body)
    is SdkMessageType.Notice -> TextMessageType(content.body, content.formatted?.body)
    is SdkMessageType.Emote -> TextMessageType(content.body, content.formatted?.body)
    is SdkMessageType.Audio -> TextMessageType(content.body, null)
    is SdkMessageType.Video -> TextMessageType(content.body, null)
    is SdkMessageType.Location -> TextMessageType(content.body, null)
    is SdkMessageType.Other -> TextMessageType(body, null)
}
