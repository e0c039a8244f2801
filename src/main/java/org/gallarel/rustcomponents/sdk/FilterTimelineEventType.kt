package org.gallarel.rustcomponents.sdk

/**
 * An event filter, to be used when filtering timeline's items.
 */

sealed class FilterTimelineEventType {
    companion object

    
    
    /**
     * Matches only message-like events of the given type, while State matches only state events.
     */
    data class MessageLike(
        val `eventType`: MessageLikeEventType
        ) : FilterTimelineEventType() {
        companion object
    }
    
    
    data class State(
        val `eventType`: StateEventType
        ) : FilterTimelineEventType() {
        companion object
    }
    

}
