/*
 * Lists the documents picked for a message, each with a remove action, reusing the contact row
 * layout and holder; taps only report to the listener, which decides what happens to the document.
 */
package com.valrelin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import com.valrelin.data.model.ChatPickedDocument

/** The documents picked to be sent in a room, above the message field: a tap opens one, its action takes it out. */
class ChatDocumentAdapter(private val listener: DocumentAdapterListener, private val appFlag: String) :
    RecyclerView.Adapter<ContactsAdapter.RowHolder>() {
    /**
     * onDocumentSelect comes from a tap on the row, onDocumentCancel from the remove action.
     */
    interface DocumentAdapterListener {
        fun onDocumentSelect(document: ChatPickedDocument)
        fun onDocumentCancel(document: ChatPickedDocument)
    }

    private val documents = ArrayList<ChatPickedDocument>()

    /**
     * Appends to what is shown rather than replacing it, then redraws every row.
     */
    fun addAll(list: List<ChatPickedDocument>) {
        documents.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactsAdapter.RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_contact, parent, false))

    override fun onBindViewHolder(holder: ContactsAdapter.RowHolder, position: Int) {
        val document = documents[position]
        holder.name.text = document.document.name
        holder.action.setText(R.string.chat_remove)
        // Both handlers pass the document itself, not its position.
        holder.itemView.setOnClickListener { listener.onDocumentSelect(document) }
        holder.action.setOnClickListener { listener.onDocumentCancel(document) }
    }
}
