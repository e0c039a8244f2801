/*
 * Binds privacy levels to two-line rows. A level's title is a string resource id that serves as
 * the row text, the item id and the DiffUtil identity. Rows whose level disallows selection are
 * disabled and drop taps.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import model.PrivacyLevel

/** The data-privacy levels as a list; a click on a level that can be chosen hands its title id to the listener. */
class PrivacyLevelAdapter(private val listener: ClickListener) :
    ListAdapter<PrivacyLevel, TwoLineHolder>(Diff) {

    interface ClickListener {
        fun onItemClick(): (Int) -> Unit
    }

    /**
     * The title resource id doubles as the row id, so levels need distinct titles to be told apart
     * here and in Diff.
     */
    override fun getItemId(position: Int) = getItem(position).title.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val level = getItem(position)
        holder.first.setText(level.title)
        holder.second.text = level.subTitle
        holder.itemView.isEnabled = level.allowsSelection
        // onItemClick() is called on each tap to fetch the current callback, which then receives
        // the title id; the guard repeats the isEnabled state set just above.
        holder.itemView.setOnClickListener { if (level.allowsSelection) listener.onItemClick()(level.title) }
    }

    private object Diff : DiffUtil.ItemCallback<PrivacyLevel>() {
        override fun areItemsTheSame(old: PrivacyLevel, new: PrivacyLevel) = old.title == new.title
        override fun areContentsTheSame(old: PrivacyLevel, new: PrivacyLevel) = old == new
    }
}
