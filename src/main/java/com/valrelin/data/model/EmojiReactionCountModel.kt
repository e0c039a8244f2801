package com.valrelin.data.model

/** How many people reacted to a message with one emoji. */
data class EmojiReactionCountModel(val emoji: String, val count: Int)
