package com.selrenia.matrixclient.data.model

import android.graphics.Bitmap
import android.text.Spanned
import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventReaction
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.Receipt
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The vars epostReadReceipts, readProgress and replyToItem count in equals and hashCode, so
 * changing one alters the hash of an item held in a set or map.
 */
data class EventItem(
    val eventItemViewType: EventItemViewType,
    val originalItem: MatrixTimelineItem,
    val uniqueId: String,
    val eventId: EventId?,
    val isVirtual: Boolean,
    val isLocal: Boolean = true,
    val senderName: String?,
    val senderId: UserId?,
    val displayText: Spanned,
    val displayTime: String,
    val isDeleted: Boolean = false,
    val isEdited: Boolean = false,
    val dateHeaderDate: LocalDate? = null,
    val dateSectionText: String? = null,
    val reactions: ImmutableList<EventReaction> = emptyList<EventReaction>().toImmutableList(),
    val matrixReadReceipts: ImmutableList<Receipt>? = null,
    var epostReadReceipts: Set<Receipt> = emptySet(),
    var readProgress: Int = 0,
    var replyToItem: ReplyToItem? = null,
    val eventMessageType: MessageType? = null,
) {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore these two; a copy starts
     * with false and null.
     */
    var isMediaDownloaded: Boolean = false
    var mediaBlurHash: Bitmap? = null
}
