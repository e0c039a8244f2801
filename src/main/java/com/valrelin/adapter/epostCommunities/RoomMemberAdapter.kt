/*
 * Shows one list that mixes section titles and members, diffed by ListAdapter through Diff
 * whenever a new list is submitted. The view type is the enum ordinal, so titles and members never
 * share a holder.
 */
package com.valrelin.adapter.epostCommunities

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.data.model.RoomMemberItem

/** A room's members under their section titles (admins, members, invited). */
class RoomMemberAdapter(private val context: Context) :
    ListAdapter<RoomMemberItem, RoomMemberAdapter.MemberViewHolder>(Diff) {

    class MemberViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int) = getItem(position).displayViewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder(
        TextView(context).apply {
            setPadding(32, 20, 32, 20)
            // Bold is set only when the holder is created, which works because a title holder is
            // never rebound to a member.
            if (viewType == RoomMemberItemViewType.TITLE.ordinal) setTypeface(typeface, Typeface.BOLD)
        },
    )

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val item = getItem(position)
        holder.view.text = when (item.displayViewType) {
            RoomMemberItemViewType.TITLE -> item.titleText
            // A member without a display name shows its user id; a member row with no roomMember
            // gets empty text.
            RoomMemberItemViewType.MEMBER -> item.roomMember?.let { it.displayName ?: it.userId.value }
        }
    }

    private object Diff : DiffUtil.ItemCallback<RoomMemberItem>() {
        /**
         * Rows match only when type, user id and title text all agree, so renaming a title removes
         * and inserts a row instead of updating it.
         */
        override fun areItemsTheSame(oldItem: RoomMemberItem, newItem: RoomMemberItem) =
            oldItem.displayViewType == newItem.displayViewType &&
                oldItem.roomMember?.userId == newItem.roomMember?.userId && oldItem.titleText == newItem.titleText

        override fun areContentsTheSame(oldItem: RoomMemberItem, newItem: RoomMemberItem) = oldItem == newItem
    }
}
