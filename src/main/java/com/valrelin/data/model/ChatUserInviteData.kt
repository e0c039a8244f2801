/*
 * Carries a room invite's details and its inviter, plus an optional RoomSummary. Every field is
 * nullable and starts as null.
 */
package com.valrelin.data.model

import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary

data class ChatUserInviteData(
    var roomId: String? = null,
    var roomImage: String? = null,
    var roomName: String? = null,
    var inviterUserId: String? = null,
    var inviterUserName: String? = null,
    var roomSummary: RoomSummary? = null,
    var memberJoinedCount: Long? = null
)
