/*
 * Defines a chat room: its identity and display data, the live timeline and the member list as a
 * state flow. Its actions are suspend calls that report failure through Result, except
 * updateMembers, which returns nothing. The enums name message event types and membership states,
 * and RoomMember pairs a member's membership with a power level and a role.
 */
package ch.klara.rustX.libraries.matrix.api.room

import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.ProgressCallback
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.timeline.ReceiptType
import ch.klara.rustX.libraries.matrix.api.timeline.Timeline
import ch.klara.rustX.libraries.mediaupload.api.MediaUploadInfo
import kotlinx.coroutines.flow.StateFlow

interface MatrixRoom {
    val roomId: RoomId
    val displayName: String
    val avatarUrl: String?
    val isDirect: Boolean
    val joinedMemberCount: Long
    val liveTimeline: Timeline
    /**
     * Holds the current members state; readers take its value or collect its changes.
     */
    val membersStateFlow: StateFlow<MatrixRoomMembersState>

    suspend fun updateMembers()
    /**
     * Permission is asked per event type, so messages, reactions and redactions can get different
     * answers.
     */
    suspend fun canUserSendMessage(userId: UserId, type: MessageEventType): Result<Boolean>
    suspend fun markAsRead(receiptType: ReceiptType): Result<Unit>
    suspend fun toggleReaction(emoji: String, eventId: EventId): Result<Unit>
    suspend fun sendMessage(body: String, htmlBody: String?, mentions: List<UserId>): Result<Unit>
    suspend fun sendMedia(uploadInfo: MediaUploadInfo, caption: String?, progressCallback: ProgressCallback?): Result<Unit>
    suspend fun leave(): Result<Unit>
}

enum class MessageEventType {
    ROOM_MESSAGE,
    REACTION,
    ROOM_REDACTION,
}

enum class CurrentUserMembership {
    INVITED,
    JOINED,
    LEFT,
}

enum class RoomMembershipState {
    BAN,
    INVITE,
    JOIN,
    KNOCK,
    LEAVE,
}

/**
 * By default the power level is 0 and the role is USER; these are separate fields, and nothing
 * here keeps them in step.
 */
data class RoomMember(
    val userId: UserId,
    val displayName: String?,
    val avatarUrl: String?,
    val membership: RoomMembershipState,
    val powerLevel: Long = 0,
    val role: Role = Role.USER,
) {
    enum class Role {
        ADMIN,
        MODERATOR,
        USER,
    }
}

sealed interface MatrixRoomMembersState {
    data object Unknown : MatrixRoomMembersState
    /**
     * prevRoomMembers defaults to null, which roomMembers() turns into an empty list.
     */
    data class Pending(val prevRoomMembers: List<RoomMember>? = null) : MatrixRoomMembersState
    data class Error(val failure: Throwable, val prevRoomMembers: List<RoomMember>? = null) : MatrixRoomMembersState
    data class Ready(val roomMembers: List<RoomMember>) : MatrixRoomMembersState
}

/** The members known in this state, the previous ones while loading or after an error. */
fun MatrixRoomMembersState.roomMembers(): List<RoomMember> = when (this) {
    is MatrixRoomMembersState.Ready -> roomMembers
    is MatrixRoomMembersState.Pending -> prevRoomMembers.orEmpty()
    is MatrixRoomMembersState.Error -> prevRoomMembers.orEmpty()
    // The when lists each state with no else branch, so a new state must get a branch here for the
    // code to compile.
    MatrixRoomMembersState.Unknown -> emptyList()
}
