/*
 * Shows a sectioned contact list: header rows are plain titles, and contact rows carry an action
 * label that follows the contact's state, invite when it has no matrixId and otherwise select or
 * selected. A tap on a contact row changes isSelected on the entry itself and calls the listener;
 * deselect does the same from outside. RowHolder also serves the selected-contacts strip and the
 * picked-documents list.
 */
package com.valrelin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import com.valrelin.utilities.utils.LibUtilities
import contacts.ContactEntry
import listener.ContactSelectionListener

/**
 * The address book's contacts under their initial letters. A tap selects or deselects a contact on
 * ePost (one with a chat id); one not on ePost offers an invitation instead. A long press opens the
 * contact's menu.
 */
class ContactsAdapter(private val listener: ContactSelectionListener, private val appFlag: String) :
    ListAdapter<ContactEntry, ContactsAdapter.RowHolder>(object : DiffUtil.ItemCallback<ContactEntry>() {
        override fun areItemsTheSame(oldItem: ContactEntry, newItem: ContactEntry) = oldItem == newItem
        /**
         * Always false, so every row that stays in a new list is rebound; isSelected changes on
         * the entry object itself, and a rebind is what shows the change.
         */
        override fun areContentsTheSame(oldItem: ContactEntry, newItem: ContactEntry) = false
    }) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvContactName)
        val action: TextView = view.findViewById(R.id.tvContactAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_contact, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val context = holder.itemView.context
        when (val entry = getItem(position)) {
            is ContactEntry.Header -> {
                holder.name.text = entry.title
                holder.action.visibility = View.GONE
                // Views are recycled, so a header row drops any handlers a contact row left on it.
                holder.itemView.setOnClickListener(null)
                holder.itemView.setOnLongClickListener(null)
            }
            is ContactEntry.ContactUser -> {
                holder.name.text = entry.name
                holder.action.visibility = View.VISIBLE
                LibUtilities.setLinkTextColor(holder.action, appFlag, context)
                // A missing matrixId wins over selection: such a contact always reads invite,
                // whatever isSelected holds.
                holder.action.text = context.getString(
                    when {
                        entry.matrixId == null -> R.string.chat_invite
                        entry.isSelected -> R.string.chat_selected
                        else -> R.string.chat_select
                    }
                )
                holder.itemView.setOnClickListener {
                    // isSelected is flipped before the listener is called, so the listener already
                    // sees the new value; notifyItemChanged then redraws the label.
                    when {
                        entry.matrixId == null -> listener.onUserInvite(entry)
                        entry.isSelected -> { entry.isSelected = false; listener.onUserRemove(entry) }
                        else -> { entry.isSelected = true; listener.onUserSelect(entry) }
                    }
                    // bindingAdapterPosition is read at click time, since the position given at
                    // binding can be stale after inserts or removals.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
                // Returning true consumes the long press, so no click follows it.
                holder.itemView.setOnLongClickListener { listener.onUserLongPress(entry, it); true }
            }
        }
    }

    /** The contact was taken out of the chosen ones elsewhere (the strip above the list). */
    fun deselect(user: ContactEntry.ContactUser) {
        // Matches by id, so a different object for the same contact is found; an unknown contact
        // changes nothing.
        val index = currentList.indexOfFirst { it is ContactEntry.ContactUser && it.id == user.id }
        if (index >= 0) {
            (currentList[index] as ContactEntry.ContactUser).isSelected = false
            notifyItemChanged(index)
        }
    }
}
