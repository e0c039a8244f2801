/*
 * Non-event timeline entries: a day divider with its timestamp, or a read marker.
 */
package ch.klara.rustX.libraries.matrix.api.timeline.item.virtual

sealed interface VirtualTimelineItem {
    data class DayDivider(val timestamp: Long) : VirtualTimelineItem
    data object ReadMarker : VirtualTimelineItem
}
