package com.valrelin.adapter.epostCommunities

import androidx.recyclerview.widget.DiffUtil
import com.selrenia.matrixclient.data.model.EventItem

/** Compares two timeline snapshots: rows match by their timeline id, and changed when their content differs. */
class TimelineDiffCallback(private val oldList: List<EventItem>, private val newList: List<EventItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].uniqueId == newList[newItemPosition].uniqueId

    // The read progress and downloaded state are kept outside the constructor's fields.
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old == new && old.readProgress == new.readProgress && old.mediaDownloaded == new.mediaDownloaded
    }
}
