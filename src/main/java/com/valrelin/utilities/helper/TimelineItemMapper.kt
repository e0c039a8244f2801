package com.valrelin.utilities.helper

import android.text.Spanned
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventContent
import com.selrenia.matrixclient.data.model.EventItem

/** Turns timeline items and room summaries into what the chat screens show. */
object TimelineItemMapper {
    fun toEventItem(item: MatrixTimelineItem): EventItem = EventItem(item, null)

    fun toSpannable(content: EventContent): Spanned = EventItem.displayText(content)

    /** A room stands out in the list while it has unread messages. */
    fun shouldHighlight(summary: RoomSummary): Boolean = summary.numUnreadNotifications > 0 || summary.numUnreadMessages > 0
}
