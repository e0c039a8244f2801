package com.valrelin.utilities.helper

import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.FileMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.RedactedContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.TextMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.virtual.VirtualTimelineItem
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.EventItemViewType
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.dateFormatterDD_MM_YY
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.dateFormatterHH_MM
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.toLocalDate
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.toLocalDateTime

/** Turns timeline items and room summaries into what the chat screens show. */
object TimelineItemMapper {
    /** A day divider becomes a date header; an event a message row, the user's own on the sender side. */
    fun toEventItem(item: MatrixTimelineItem): EventItem = when (item) {
        is MatrixTimelineItem.Virtual -> {
            val day = (item.virtual as? VirtualTimelineItem.DayDivider)?.timestamp?.toLocalDate()
            EventItem(
                eventItemViewType = EventItemViewType.HEADER,
                originalItem = item,
                uniqueId = item.uniqueId,
                eventId = null,
                isVirtual = true,
                isLocal = false,
                senderName = null,
                senderId = null,
                displayText = SpannableString(""),
                displayTime = "",
                dateHeaderDate = day,
                dateSectionText = day?.let(dateFormatterDD_MM_YY::format),
            )
        }
        is MatrixTimelineItem.Event -> {
            val event = item.event
            val content = event.content
            val type = (content as? MessageContent)?.type
            val own = event.isOwn
            EventItem(
                eventItemViewType = when (type) {
                    is ImageMessageType -> if (own) EventItemViewType.SENDER_MEDIA else EventItemViewType.RECEIVER_MEDIA
                    is FileMessageType -> if (own) EventItemViewType.SENDER_DOC else EventItemViewType.RECEIVER_DOC
                    else -> if (own) EventItemViewType.SENDER_TXT else EventItemViewType.RECEIVER_TXT
                },
                originalItem = item,
                uniqueId = item.uniqueId,
                eventId = event.eventId,
                isVirtual = false,
                isLocal = event.isLocal,
                senderName = (event.senderProfile as? ProfileTimelineDetails.Ready)?.displayName ?: event.sender.value,
                senderId = event.sender,
                displayText = toSpannable(content),
                displayTime = dateFormatterHH_MM.format(event.timestamp.toLocalDateTime()),
                isDeleted = content is RedactedContent,
                isEdited = (content as? MessageContent)?.isEdited == true,
                dateHeaderDate = event.timestamp.toLocalDate(),
                reactions = event.reactions,
                matrixReadReceipts = event.receipts,
                eventMessageType = type,
            )
        }
    }

    /** A message's text (its formatted body where there is one); other content shows no text. */
    fun toSpannable(content: EventContent): Spanned = when (content) {
        is MessageContent -> (content.type as? TextMessageType)?.formattedBody
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
            ?: SpannableString(content.body)
        else -> SpannableString("")
    }

    /** A room stands out in the list while it has unread messages. */
    fun shouldHighlight(summary: RoomSummary): Boolean = summary.numUnreadNotifications > 0 || summary.numUnreadMessages > 0
}
