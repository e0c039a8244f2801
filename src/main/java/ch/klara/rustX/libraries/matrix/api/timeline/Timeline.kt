/*
 * Declares the timeline contract: a flow of whole item lists, a pagination status per direction,
 * and suspending paginate, redact, edit and reply calls that report failure through Result. Items
 * are either events or virtual markers, and each carries a unique id.
 */
package ch.klara.rustX.libraries.matrix.api.timeline

import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.TransactionId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.virtual.VirtualTimelineItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A room's messages in order, oldest first, with day dividers between days. */
interface Timeline {
    val timelineData: Flow<List<MatrixTimelineItem>>

    fun paginationStatus(direction: PaginationDirection): StateFlow<PaginationStatus>
    suspend fun paginate(direction: PaginationDirection): Result<Boolean>
    suspend fun redactEvent(eventId: EventId?, transactionId: TransactionId?, reason: String?): Result<Boolean>
    suspend fun editMessage(originalEventId: EventId?, transactionId: TransactionId?, body: String, htmlBody: String?, mentions: List<UserId>): Result<Unit>
    suspend fun replyMessage(eventId: EventId, body: String, htmlBody: String?, mentions: List<UserId>): Result<Unit>

    enum class PaginationDirection {
        BACKWARDS,
        FORWARDS,
    }

    data class PaginationStatus(
        val isPaginating: Boolean,
        val hasMoreToLoad: Boolean,
    ) {
        /**
         * Computed once at construction. For example, isPaginating false with hasMoreToLoad true
         * gives true, while a page load in progress or nothing left to load gives false.
         */
        val canPaginate: Boolean = !isPaginating && hasMoreToLoad
    }
}

sealed interface MatrixTimelineItem {
    data class Event(val uniqueId: String, val event: EventTimelineItem) : MatrixTimelineItem {
        /**
         * Copied from the wrapped event when built, so it is null whenever that event has no id.
         */
        val eventId: EventId? = event.eventId
    }

    data class Virtual(val uniqueId: String, val virtual: VirtualTimelineItem) : MatrixTimelineItem
}

enum class ReceiptType {
    READ,
    READ_PRIVATE,
    FULLY_READ,
}
