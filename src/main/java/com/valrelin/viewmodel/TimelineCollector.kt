/*
 * Turns each timeline snapshot into the event items shown for a room. It keeps only day dividers
 * and message, redacted or undecryptable events, maps them to EventItem and removes back-to-back
 * dividers. It then applies read receipts and media downloads through the view model and publishes
 * the list. Afterwards it triggers a read receipt and refreshes the first observed message if that
 * event is in the snapshot.
 */
package com.valrelin.viewmodel

import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.MessageContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.RedactedContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.UnableToDecryptContent
import ch.klara.rustX.libraries.matrix.api.timeline.item.virtual.VirtualTimelineItem

import com.valrelin.utilities.helper.TimelineItemMapper

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class TimelineCollector(val model: RoomViewModel) : FlowCollector<List<MatrixTimelineItem>> {
    override suspend fun emit(value: List<MatrixTimelineItem>) {
        onTimelineUpdate(value)
    }
    private suspend fun onTimelineUpdate(list: List<MatrixTimelineItem>) {
        // Virtual items other than day dividers, and events with any other content type, are
        // dropped before mapping.
        val list2 = list
            .filter { item ->
                when (item) {
                    is MatrixTimelineItem.Virtual -> {
                        when (item.virtual) {
                            is VirtualTimelineItem.DayDivider -> true
                            else -> false
                        }
                    }

                    is MatrixTimelineItem.Event -> {
                        when (item.event.content) {
                            is MessageContent -> true
                            is RedactedContent -> true
                            is UnableToDecryptContent -> true
                            else -> false
                        }
                    }

                    else -> false
                }
            }.map { item -> TimelineItemMapper.toEventItem(item) }

        // Drops a day divider that is directly followed by another day divider
        val sanitizedList = list2.filterIndexed { index, eventItem ->
            try {
                // Example: dividers A and B followed by a message; A is dropped because B follows
                // it, and B is kept.
                !(eventItem.isVirtual && list2[index + 1].isVirtual)
            } catch (ex: Throwable) {
                Timber.e("Exception on Sanitizing Day Divider: index: $index, listSize: ${list2.size}")
                return@filterIndexed false
            }
        }

        // Both run on the sanitized list before it is assigned to roomInfoLiveData.
        with(model) { sanitizedList.applyReadReceipts() }
        with(model) { sanitizedList.downloadMediaStatic() }
        model.roomInfoLiveData.value = sanitizedList


        model.triggerReadReceipt()
        // Only the first key of observedMessage is checked; when its event appears in this
        // snapshot, that entry's holder receives the newly mapped item.
        val firstKey = model.rustManager.observedMessage.keys.firstOrNull()
        firstKey?.let {
            sanitizedList.firstOrNull { event -> event.eventId?.value == it }
                ?.let { eventItem ->
                    Timber.d("post observedMessage eventId: $it")
                    model.rustManager.observedMessage[it]?.value= eventItem
                }
        }

    }
}
