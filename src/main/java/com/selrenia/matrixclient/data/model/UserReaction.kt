/*
 * One emoji reaction with its sender and timestamp, an addedByMe flag that defaults to false and
 * an optional event id.
 */
package com.selrenia.matrixclient.data.model

import ch.klara.rustX.libraries.matrix.api.core.UserId

data class UserReaction(
    val emoji: String,
    val senderName: String,
    val senderId: UserId,
    val reactionTimestamp: Long,
    val addedByMe: Boolean = false,
    val eventId: String? = null
)
