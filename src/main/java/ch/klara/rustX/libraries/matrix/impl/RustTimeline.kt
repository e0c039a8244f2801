/*
 * Adapts the SDK timeline to the Timeline API. The SDK timeline is created at most once, under a
 * mutex, when timelineData is first collected or an operation first needs it. A listener
 * registered at that moment replaces the whole item list on every update. Backward pagination
 * updates a status flow around each page request, while forward pagination does nothing.
 */
package ch.klara.rustX.libraries.matrix.impl

import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.TransactionId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.Timeline
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.rustcomponents.sdk.Room
import org.gallarel.rustcomponents.sdk.TimelineItem
import org.gallarel.rustcomponents.sdk.TimelineListener
import org.gallarel.rustcomponents.sdk.messageEventContentFromMarkdown
import org.gallarel.rustcomponents.sdk.Timeline as SdkTimeline

/** A room's live timeline: the SDK tells the whole item list on each change. */
class RustTimeline(private val room: Room, private val me: String) : Timeline {
    /**
     * Null until the first listener update, so collectors receive nothing at all, rather than an
     * empty list, before the SDK reports.
     */
    private val items = MutableStateFlow<List<MatrixTimelineItem>?>(null)
    private val lock = Mutex()
    private var sdkTimeline: SdkTimeline? = null

    private val backwards = MutableStateFlow(Timeline.PaginationStatus(isPaginating = false, hasMoreToLoad = true))

    // The live timeline has nothing after its newest item.
    private val forwards = MutableStateFlow(Timeline.PaginationStatus(isPaginating = false, hasMoreToLoad = false))

    /**
     * The lock makes concurrent first callers share one SDK timeline and one listener.
     */
    internal suspend fun inner(): SdkTimeline = lock.withLock {
        sdkTimeline ?: room.timeline().also { timeline ->
            sdkTimeline = timeline
            timeline.addListener(object : TimelineListener {
                override fun onUpdate(items: List<TimelineItem>) {
                    // Each update replaces the list wholesale. Items that map to null are dropped,
                    // and every SDK item is released after mapping.
                    this@RustTimeline.items.value = items.mapNotNull { item -> item.use { it.toMatrixTimelineItem(me) } }
                }
            })
        }
    }

    /**
     * onStart makes sure the SDK timeline and its listener exist before collection waits for the
     * first non-null list.
     */
    override val timelineData: Flow<List<MatrixTimelineItem>> = items.onStart { inner() }.filterNotNull()

    override fun paginationStatus(direction: Timeline.PaginationDirection): StateFlow<Timeline.PaginationStatus> =
        if (direction == Timeline.PaginationDirection.BACKWARDS) backwards else forwards

    override suspend fun paginate(direction: Timeline.PaginationDirection): Result<Boolean> = runCatching {
        // Returns false without touching any state.
        if (direction == Timeline.PaginationDirection.FORWARDS) return@runCatching false
        backwards.value = backwards.value.copy(isPaginating = true)
        try {
            // The result is taken as whether the start was reached: true sets hasMoreToLoad to
            // false and is also returned.
            val reachedStart = inner().paginateBackwards(20u)
            backwards.value = Timeline.PaginationStatus(isPaginating = false, hasMoreToLoad = !reachedStart)
            reachedStart
        } catch (e: Exception) {
            // Clears the paginating flag before rethrowing so a failed page does not leave
            // isPaginating true; runCatching then returns a failed Result.
            backwards.value = backwards.value.copy(isPaginating = false)
            throw e
        }
    }

    override suspend fun redactEvent(eventId: EventId?, transactionId: TransactionId?, reason: String?): Result<Boolean> = runCatching {
        val timeline = inner()
        // The event id takes precedence. With both ids null, requireNotNull throws and the Result
        // fails. The looked-up item is released after the redaction.
        val item = if (eventId != null) {
            timeline.getEventTimelineItemByEventId(eventId.value)
        } else {
            timeline.getEventTimelineItemByTransactionId(requireNotNull(transactionId).value)
        }
        item.use { timeline.redactEvent(it, reason) }
    }

    override suspend fun editMessage(
        originalEventId: EventId?,
        transactionId: TransactionId?,
        body: String,
        htmlBody: String?,
        mentions: List<UserId>,
    ): Result<Unit> = runCatching {
        val timeline = inner()
        // Uses the same lookup as redactEvent, and the new body is parsed as Markdown.
        val item = if (originalEventId != null) {
            timeline.getEventTimelineItemByEventId(originalEventId.value)
        } else {
            timeline.getEventTimelineItemByTransactionId(requireNotNull(transactionId).value)
        }
        item.use { timeline.edit(it, messageEventContentFromMarkdown(body)) }
    }

    override suspend fun replyMessage(eventId: EventId, body: String, htmlBody: String?, mentions: List<UserId>): Result<Unit> = runCatching {
        inner().sendReply(messageEventContentFromMarkdown(body), eventId.value)
    }
}
