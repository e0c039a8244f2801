package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the eHealth doctor and privacy-level lists: two lines of text (the platform's two-line list item). */
class TwoLineHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
) {
    val first: TextView = itemView.findViewById<TextView>(android.R.id.text1)
    val second: TextView = itemView.findViewById<TextView>(android.R.id.text2)
}
