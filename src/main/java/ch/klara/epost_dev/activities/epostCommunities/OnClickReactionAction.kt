/*
 * Toggles or switches the user's reaction on a message. The same emoji is removed. If other
 * reactions are listed, the new emoji is added and those are removed. Otherwise the emoji is
 * simply added. The message's eventId must be non-null.
 */
package ch.klara.epost_dev.activities.epostCommunities

import ch.klara.rustX.libraries.matrix.api.timeline.item.event.EventReaction
import com.selrenia.matrixclient.data.model.EventItem

class OnClickReactionAction(private val alreadyReactedSameEmoji:Boolean, private val activity:RoomTimelineActivity,
                            private val emoji:String, private val message:EventItem,
                            private val reactionsToRemove:List<EventReaction>){
    suspend fun run() {
        if (alreadyReactedSameEmoji) {
            // User wants to remove their reaction
            activity.viewModel.undoReaction(listOf(emoji),message.eventId!!)
            return
        }

        // The new emoji is added before the old reactions are undone.
        if (reactionsToRemove.isNotEmpty()) {
            activity.viewModel.addReaction(emoji, message.eventId!!)
            activity.viewModel.undoReaction(reactionsToRemove.map{it.key},message.eventId!!)
            return
        }

        activity.viewModel.addReaction(emoji, message.eventId!!)
    }
}
