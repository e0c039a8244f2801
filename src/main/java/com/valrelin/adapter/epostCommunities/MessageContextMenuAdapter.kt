/*
 * Fills a long-press menu with one row per action, in the given order, reusing the contacts row
 * layout and its holder. A tap passes four things to the TimelineListener, which decides what
 * happens: the action, the view that was long-pressed, the message and its view type.
 */
package com.valrelin.adapter.epostCommunities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.EventItemViewType
import com.valrelin.adapter.ContactsAdapter
import com.valrelin.data.model.epostCommunities.MessageContextMenuAction
import android.view.View

/** The actions a long-pressed message offers (copy, info, reply, edit, delete), as wide as the menu. */
class MessageContextMenuAdapter(
    private val message: EventItem,
    private val viewType: EventItemViewType,
    private val appFlag: String,
    private val actions: List<MessageContextMenuAction>,
    private val clickedView: View,
    private val menuWidth: Int,
    private val listener: TimelineListener,
) : RecyclerView.Adapter<ContactsAdapter.RowHolder>() {
    override fun getItemCount() = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactsAdapter.RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_contact, parent, false))

    override fun onBindViewHolder(holder: ContactsAdapter.RowHolder, position: Int) {
        val action = actions[position]
        // A width of zero or less keeps the layout's own width; a positive value makes every row
        // as wide as the menu.
        if (menuWidth > 0) holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = menuWidth }
        // Used as an expression, this when must cover every action, so a new action won't compile
        // until it gets a label.
        holder.name.setText(
            when (action) {
                MessageContextMenuAction.COPY -> R.string.chat_action_copy
                MessageContextMenuAction.INFO -> R.string.chat_action_info
                MessageContextMenuAction.REPLY -> R.string.chat_action_reply
                MessageContextMenuAction.FORWARD -> R.string.chat_action_forward
                MessageContextMenuAction.EDIT -> R.string.chat_action_edit
                MessageContextMenuAction.DELETE -> R.string.chat_action_delete
            }
        )
        // The reused contact row has a second text, which is blanked so the row shows only the
        // label.
        holder.action.text = ""
        holder.itemView.setOnClickListener { listener.onMessageContextMenuActionClick(action, clickedView, message, viewType) }
    }
}
