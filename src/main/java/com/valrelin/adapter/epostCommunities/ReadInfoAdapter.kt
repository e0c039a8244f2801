/*
 * Lists read receipts as plain text rows, reading the owner's list directly rather than a copy, so
 * the owner must notify the adapter after changing it.
 */
package com.valrelin.adapter.epostCommunities

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrenia.matrixclient.data.model.ReadReceipt

/** Who read a message, and when; the list is changed in place by its owner. */
class ReadInfoAdapter(private val readReceipts: List<ReadReceipt>) : RecyclerView.Adapter<ReadInfoAdapter.ReadViewHolder>() {
    class ReadViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReadViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) })

    override fun getItemCount() = readReceipts.size

    override fun onBindViewHolder(holder: ReadViewHolder, position: Int) {
        val receipt = readReceipts[position]
        // Two lines per row: the reader's name, then the date and time separated by a space.
        holder.view.text = "${receipt.userName}\n${receipt.displayDate} ${receipt.displayTime}"
    }
}
