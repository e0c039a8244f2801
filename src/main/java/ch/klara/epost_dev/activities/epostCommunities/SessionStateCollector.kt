package ch.klara.epost_dev.activities.epostCommunities

import com.selrenia.matrixclient.data.SessionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that listens for session state changes and, once the session
 * has started syncing or finished its initial sync, initializes the view model a single time.
 */
class SessionStateCollector(private val activity:RoomTimelineActivity) : FlowCollector<SessionState> {
    override suspend fun emit(value: SessionState) {
        // Setup runs once, on the first SYNC_STARTED or INITIAL_SYNC_DONE; the flag is set before
        // the calls so later emissions skip it.
        if (listOf(SessionState.SYNC_STARTED, SessionState.INITIAL_SYNC_DONE)
                .contains(value) && !activity.isObserving) {
            activity.isObserving = true
            activity.viewModel.initialize(activity.rustManager)
            activity.viewModel.loadPendingChat()
            activity.viewModel.loadPendingReply()
        }
    }
}
