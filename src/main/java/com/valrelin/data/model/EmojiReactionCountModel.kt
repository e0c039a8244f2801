package com.valrelin.data.model

/**
 * isSelected is mutable and part of equals, so toggling it changes equality.
 */
data class EmojiReactionCountModel(val emoji: String, val count: Int, var isSelected: Boolean = false)
