/*
 * Collection suspends for as long as the session-state flow keeps emitting.
 */
package ch.klara.epost_dev.activities.epostCommunities

class SessionStateSubscription(private val activity: RoomTimelineActivity) {
    suspend fun run() {
        activity.rustManager.sessionState.collect(SessionStateCollector(activity))
    }
}
