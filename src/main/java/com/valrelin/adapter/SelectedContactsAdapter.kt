/*
 * Keeps the chosen contacts in a strip, each with a remove label. A tap does not change the list;
 * it only reports the contact through onSelectedUserRemove, while add, addAll, remove and clear
 * are what change the list.
 */
package com.valrelin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import com.valrelin.utilities.utils.LibUtilities
import contacts.ContactEntry
import listener.ContactSelectionListener

/** The strip of chosen contacts above the list; a tap on one takes it out again. */
class SelectedContactsAdapter(private val listener: ContactSelectionListener, private val appFlag: String) :
    RecyclerView.Adapter<ContactsAdapter.RowHolder>() {
    private val users = ArrayList<ContactEntry.ContactUser>()

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactsAdapter.RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_contact, parent, false))

    override fun onBindViewHolder(holder: ContactsAdapter.RowHolder, position: Int) {
        val user = users[position]
        holder.name.text = user.name
        holder.action.setText(R.string.chat_remove)
        LibUtilities.setLinkTextColor(holder.action, appFlag, holder.itemView.context)
        holder.itemView.setOnClickListener { listener.onSelectedUserRemove(user) }
    }

    fun add(user: ContactEntry.ContactUser) {
        users.add(user)
        // Only the appended row is announced.
        notifyItemInserted(users.size - 1)
    }

    fun addAll(list: List<ContactEntry.ContactUser>) {
        // Appends to the current users and redraws all rows.
        users.addAll(list)
        notifyDataSetChanged()
    }

    fun remove(user: ContactEntry.ContactUser) {
        // Found by id, so the object passed need not be the one that was added; an unknown contact
        // leaves the list unchanged.
        val index = users.indexOfFirst { it.id == user.id }
        if (index >= 0) {
            users.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun clear() {
        users.clear()
        notifyDataSetChanged()
    }
}
