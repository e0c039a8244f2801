package com.valrelin.adapter.epostCommunities

import com.selrenia.matrixclient.data.model.EventItem

/** Told which emoji the user picked for a message, or that he wants the full emoji picker. */
interface ReactionListener {
    fun onEmojiSelected(message: EventItem, emoji: String)

    fun onMoreEmojiSelected(message: EventItem)
}
