/*
 * Shows the fixed quick reactions for one message, followed by a plus cell; a tap on an emoji
 * reports it with the message, and a tap on the plus asks for the full picker.
 */
package com.valrelin.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrenia.matrixclient.data.model.EventItem
import com.valrelin.adapter.epostCommunities.ReactionListener

/** The quick reactions of the message menu, then a "+" that opens the full picker. */
class EmojiReactionAdapter(private val listener: ReactionListener, private val message: EventItem) :
    RecyclerView.Adapter<EmojiReactionAdapter.EmojiViewHolder>() {

    class EmojiViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EmojiViewHolder(
        TextView(parent.context).apply {
            textSize = 22f
            gravity = Gravity.CENTER
            setPadding(12, 8, 12, 8)
        },
    )

    /**
     * One cell more than the emoji list, for the plus.
     */
    override fun getItemCount() = QUICK_REACTIONS.size + 1

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        // Position 6, past the six emojis, gives null, and that null is what makes the cell the
        // plus.
        val emoji = QUICK_REACTIONS.getOrNull(position)
        holder.view.text = emoji ?: "+"
        holder.view.setOnClickListener {
            if (emoji != null) listener.onEmojiSelected(message, emoji) else listener.onMoreEmojiSelected(message)
        }
    }

    companion object {
        val QUICK_REACTIONS = listOf("👍", "❤️", "😂", "😮", "😢", "🙏")
    }
}
