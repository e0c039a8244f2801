/*
 * Turns one Matrix timeline item into a flat row model for a chat list. The secondary constructor
 * casts the item to Event or Virtual and fills each field through the companion helpers: viewType
 * picks the row kind, dayOf finds the calendar day, and displayText builds the text. Virtual items
 * get HEADER, empty text and a formatted date section. Events get their sender, time, reactions
 * and receipts. The var fields that the constructor leaves at their defaults (receipt set,
 * progress, reply, media state) are for later code to fill in.
 */
package com.selrenia.matrixclient.data.model

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat
import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventReaction
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.FileMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.RedactedContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.TextMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.virtual.VirtualTimelineItem
import com.selrenia.matrixclient.util.CommonUtilAndExtensions
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.toLocalDate
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.toLocalDateTime
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.Receipt
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Equality, hashCode and copy cover every property in this constructor, including the mutable
 * ones. Changing readProgress or epostReadReceipts on an instance therefore changes how it
 * compares with others.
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
    /** A timeline item as a row: a day divider as a date header, an event as a message, userId's own on the sender side. */
    constructor(item: MatrixTimelineItem, userId: UserId?) : this(
        eventItemViewType = viewType(item, userId),
        originalItem = item,
        uniqueId = when (item) {
            is MatrixTimelineItem.Event -> item.uniqueId
            is MatrixTimelineItem.Virtual -> item.uniqueId
        },
        eventId = (item as? MatrixTimelineItem.Event)?.event?.eventId,
        isVirtual = item is MatrixTimelineItem.Virtual,
        isLocal = (item as? MatrixTimelineItem.Event)?.event?.isLocal ?: false,
        senderName = (item as? MatrixTimelineItem.Event)?.event?.let { (it.senderProfile as? ProfileTimelineDetails.Ready)?.displayName ?: it.sender.value },
        senderId = (item as? MatrixTimelineItem.Event)?.event?.sender,
        displayText = (item as? MatrixTimelineItem.Event)?.event?.content?.let(::displayText) ?: SpannableString(""),
        displayTime = (item as? MatrixTimelineItem.Event)?.event?.timestamp?.let { CommonUtilAndExtensions.dateFormatterHH_MM.format(it.toLocalDateTime()) } ?: "",
        isDeleted = (item as? MatrixTimelineItem.Event)?.event?.content is RedactedContent,
        isEdited = ((item as? MatrixTimelineItem.Event)?.event?.content as? MessageContent)?.isEdited == true,
        dateHeaderDate = dayOf(item),
        dateSectionText = if (item is MatrixTimelineItem.Virtual) dayOf(item)?.let(CommonUtilAndExtensions.dateFormatterDD_MM_YY::format) else null,
        reactions = (item as? MatrixTimelineItem.Event)?.event?.reactions ?: emptyList<EventReaction>().toImmutableList(),
        matrixReadReceipts = (item as? MatrixTimelineItem.Event)?.event?.receipts,
        eventMessageType = ((item as? MatrixTimelineItem.Event)?.event?.content as? MessageContent)?.type,
    )

    companion object {
        // Virtual items always map to HEADER, and events map by message type and ownership, so
        // ROOM_STATE is never returned here.
        private fun viewType(item: MatrixTimelineItem, userId: UserId?): EventItemViewType {
            val event = (item as? MatrixTimelineItem.Event)?.event ?: return EventItemViewType.HEADER
            // A non-null userId overrides the SDK's isOwn flag, and isOwn decides only when userId
            // is null. For example, an image whose sender equals userId yields SENDER_MEDIA even
            // if isOwn is false.
            val own = if (userId != null) event.sender == userId else event.isOwn
            // Content that is not MessageContent, such as a redacted event, gives a null type and
            // falls to the text branch. A redacted message from someone else therefore becomes
            // RECEIVER_TXT.
            return when ((event.content as? MessageContent)?.type) {
                is ImageMessageType -> if (own) EventItemViewType.SENDER_MEDIA else EventItemViewType.RECEIVER_MEDIA
                is FileMessageType -> if (own) EventItemViewType.SENDER_DOC else EventItemViewType.RECEIVER_DOC
                else -> if (own) EventItemViewType.SENDER_TXT else EventItemViewType.RECEIVER_TXT
            }
        }

        // Events always get the day of their timestamp. Virtual items get a day only when they are
        // day dividers, and null otherwise. The constructor turns this into dateSectionText for
        // virtual items only, while dateHeaderDate is set for events too.
        private fun dayOf(item: MatrixTimelineItem): LocalDate? = when (item) {
            is MatrixTimelineItem.Event -> item.event.timestamp.toLocalDate()
            is MatrixTimelineItem.Virtual -> (item.virtual as? VirtualTimelineItem.DayDivider)?.timestamp?.toLocalDate()
        }

        /** A message's text (its formatted body where there is one); other content shows no text. */
        fun displayText(content: EventContent): Spanned = when (content) {
            is MessageContent -> (content.type as? TextMessageType)?.formattedBody
                ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
                ?: SpannableString(content.body)
            else -> SpannableString("")
        }
    }


    /**
     * These are declared outside the primary constructor, so equals, hashCode, toString and copy
     * ignore them, and a copied item starts again with false and null.
     */
    var mediaDownloaded: Boolean = false
    var mediaBlurHash: Bitmap? = null
}
