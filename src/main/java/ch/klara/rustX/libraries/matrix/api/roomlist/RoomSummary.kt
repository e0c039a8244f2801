/*
 * Holds the room list's data for one room: its identity, counts, membership and an optional latest
 * message. lastMessageTimestamp reads that message's server timestamp directly.
 */
package ch.klara.rustX.libraries.matrix.api.roomlist

import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.room.CurrentUserMembership
import ch.klara.rustX.libraries.matrix.api.room.RoomMember
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventTimelineItem

/** One room of the room list, with its latest message. */
data class RoomSummary(
    val roomId: RoomId,
    val name: String?,
    val avatarUrl: String?,
    val isDirect: Boolean,
    val joinedMembersCount: Long,
    val numUnreadNotifications: Int,
    val numUnreadMessages: Int,
    val lastMessage: LatestRoomMessage?,
    val inviter: RoomMember?,
    val currentUserMembership: CurrentUserMembership,
) {
    /**
     * Null whenever lastMessage is null, so a room with no latest message has no timestamp.
     */
    val lastMessageTimestamp: Long? get() = lastMessage?.originServerTs
}

data class LatestRoomMessage(
    val event: EventTimelineItem,
    val originServerTs: Long,
)
