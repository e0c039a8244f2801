package com.valrelin.data.model.epostCommunities

/** A shown notification of a chat room's new messages, kept so opening the room can dismiss it. */
data class RoomMessageNotification(
    val roomId: String,
    val notificationId: Int,
)
