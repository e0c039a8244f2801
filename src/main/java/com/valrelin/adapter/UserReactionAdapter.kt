/*
 * Shows a flat list of reactions as plain text rows built in code, one row per UserReaction, with
 * the emoji, two spaces and then the sender's name.
 */
package com.valrelin.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrenia.matrixclient.data.model.UserReaction

/** Who reacted: one row per person and emoji. */
class UserReactionAdapter : RecyclerView.Adapter<UserReactionAdapter.UserViewHolder>() {
    class UserViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<UserReaction>()

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each row twice;
     * every row is then redrawn.
     */
    fun addAll(reactions: List<UserReaction>) {
        items.addAll(reactions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val reaction = items[position]
        holder.view.text = "${reaction.emoji}  ${reaction.senderName}"
    }
}
