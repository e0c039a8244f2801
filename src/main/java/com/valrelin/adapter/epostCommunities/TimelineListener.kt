/*
 * Callbacks that the timeline rows and the message menu send to the screen, which does the actual
 * work. Positions are RecyclerView binding positions read at tap time.
 */
package com.valrelin.adapter.epostCommunities

import android.view.View
import android.widget.ProgressBar
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.EventItemViewType
import com.valrelin.data.model.epostCommunities.MessageContextMenuAction
import databinding.ReactionLayout
import java.io.File

/** What a room's timeline rows report to the screen: taps and long presses on messages, reactions, files, menu actions. */
interface TimelineListener {
    fun onItemClick(item: EventItem, position: Int)
    fun onClickUnusedSpace()
    fun onSenderItemClick(item: EventItem, view: View, position: Int)
    /**
     * Passes the row's reaction strip and read bar along with the pressed bubble.
     */
    fun onSenderLongClick(layoutReactions: ReactionLayout, readProgressBar: ProgressBar, message: EventItem, clickedView: View, position: Int)
    fun onReceiverLongClick(message: EventItem, clickedView: View, layoutReactions: ReactionLayout, position: Int)
    fun onReactionStripClick(item: EventItem, isOwnMessage: Boolean, position: Int)
    fun onEmojiClick(item: EventItem, emoji: String, position: Int)
    fun onMediaFileClick(item: EventItem, file: File)
    /**
     * Sent by the context menu rows with the view that was long-pressed to open the menu, not the
     * menu row itself.
     */
    fun onMessageContextMenuActionClick(action: MessageContextMenuAction, clickedView: View, item: EventItem, eventItemViewType: EventItemViewType)
}
