/*
 * Shows a list of plain strings as clickable cards and reports which one was tapped.
 * onBindViewHolder sets each card's title to the string. It also installs a click handler that
 * passes the string and the holder's current position to the listener registered through
 * setOnItemClickListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.ItemCardBinding

class StringItemAdapter(private val context: Context) : BaseItemAdapter<String, ItemCardBinding>() {

    /**
     * Null until setOnItemClickListener runs, so taps before then do nothing. The handler reads
     * this field at tap time, so rows bound earlier still reach a listener that is set later.
     */
    private var clickListener: StringItemClickListener? = null

    /* --------------------------------------------------
       ITEM BINDING
     -------------------------------------------------- */
    private fun bindItem(
        holder: BindingViewHolder<ItemCardBinding>,
        item: String,
    ) {
        holder.binding.apply {

            titleText.text = item

            container.setOnClickListener {
                // The item is captured at bind time, while the position is read at tap time. The
                // position is -1 if the row no longer has one.
                clickListener?.onItemClick(item,holder.adapterPosition)
            }
        }
    }

    /* --------------------------------------------------
       ADAPTER OVERRIDES
     -------------------------------------------------- */
    override fun createBindingViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<ItemCardBinding> {
        return BindingViewHolder(
            ItemCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCardBinding>,
        position: Int
    ) {
        bindItem(holder, items[position])
    }

    fun setOnItemClickListener(itemClickListener: StringItemClickListener) {
        this.clickListener = itemClickListener
    }

    interface StringItemClickListener{

        fun onItemClick(item: String,position:Int)
    }
}
