package com.valrelin.data.model.epostCommunities

import java.util.UUID

/** A chat message written but not yet sent, kept per room as a draft. */
data class PendingMessage(
    val roomId: String,
    val type: PendingMessageType,
    val message: String,
    val id: String = UUID.randomUUID().toString(),
)
