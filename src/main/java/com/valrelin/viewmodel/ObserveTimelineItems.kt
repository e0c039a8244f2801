package com.valrelin.viewmodel

/**
 * Suspends for as long as the timeline keeps emitting items.
 */
internal suspend fun RoomViewModel.observeTimelineItems() {
    val timeline = liveTimeline

    // Listen the Items in real time
    timeline.timelineItems.collect(TimelineUpdateCollector(viewModel= this))
}
