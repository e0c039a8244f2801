/*
 * Shows a reaction filter row whose first cell is All with the total count and whose other cells
 * are each emoji with its count; a tap reports the chosen reaction, or null for All.
 */
package com.valrelin.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import com.valrelin.data.model.EmojiReactionCountModel

/** The reaction list's filter row: "All" first, then each emoji with its count. */
class EmojiReactionCountAdapter(private val listener: OnReactionClickListener) :
    RecyclerView.Adapter<EmojiReactionCountAdapter.CountViewHolder>() {

    interface OnReactionClickListener {
        /** null stands for "All". */
        fun onReactionClick(reaction: EmojiReactionCountModel?)
    }

    class CountViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<EmojiReactionCountModel>()

    /**
     * Appends to the current items rather than replacing them.
     */
    fun addAll(reactions: List<EmojiReactionCountModel>) {
        items.addAll(reactions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) })

    /**
     * The extra cell is All, so the items sit one position to the right.
     */
    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
        // Position 0 looks up index -1 and gets null, which selects All. With 👍 3 and ❤️ 2, cell 0
        // passes 5 to the All string and cell 1 reads 👍 3.
        val reaction = items.getOrNull(position - 1)
        holder.view.text = reaction?.let { "${it.emoji} ${it.count}" } ?: holder.view.context.getString(R.string.chat_reactions_all, items.sumOf { it.count })
        holder.view.setOnClickListener { listener.onReactionClick(reaction) }
    }
}
