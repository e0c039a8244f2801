/*
 * Holds the data for the message being replied to: room, sender, text and event id, plus formatted
 * text and a deleted flag that are marked transient.
 */
package com.selrenia.matrixclient.data.model

import android.text.Spannable

import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId

data class ReplyToItem(
    val roomId: RoomId? = null,
    val senderName: String,
    val senderId: UserId,
    val txtMsg: String,
    val eventId: EventId,
    @Transient
    val txtMsgWithFormatting: Spannable? = null,
    @Transient
    val isDeleted: Boolean = false
)
