/*
 * Predicate matching a reply item to the target by room id, with two null ids counting as equal.
 */
package com.valrelin.viewmodel

import com.selrenia.matrixclient.data.model.ReplyToItem

internal class ReplyRoomMatcher(
    private val target: ReplyToItem
) : (ReplyToItem) -> Boolean {
    override fun invoke(it: ReplyToItem): Boolean {
        return if (it.roomId == null) {
            it.roomId == target.roomId
        } else {
            // A null target id never matches a non-null item id.
            target.roomId?.let { targetRoomId ->
                it.roomId == targetRoomId
            } ?: false
        }
    }

}
