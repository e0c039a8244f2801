package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * items is mutable and public, but edits made on it directly send no change notifications.
 */
abstract class BaseItemAdapter<T : Any, VB : ViewBinding> :
    RecyclerView.Adapter<BaseItemAdapter.Companion.BindingViewHolder<VB>>() {
    val items: MutableList<T> = ArrayList()

    /**
     * Removes the first element equal to item, so with duplicate entries the earliest one goes.
     */
    private fun removeItemInternal(item: T?) {
        val position = items.indexOf(item)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addAll(items: List<T>?) {
        items?.forEach(::addItem)
    }

    fun insertItem(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Removes rows one at a time from the front, sending one removal notification for each.
     */
    fun clear() {
        while (itemCount > 0) {
            removeItemInternal(getItem(0))
        }
    }

    fun removeItemAt(position: Int) {
        // Out-of-range positions are ignored, unlike updateItem and getItem, which throw.
        if (items.isNotEmpty() && position > -1 && position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun updateItem(position: Int, item: T) {
        items[position] = item
        notifyItemChanged(position)
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored, so every row uses the single layout from createBindingViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<VB> {
        return createBindingViewHolder(parent)
    }


    /**
     * Creates and returns a [BindingViewHolder] for the specified parent.
     *
     * This method is called when a new item view needs to be created by the `RecyclerView`.
     *
     * @param parent The parent [ViewGroup] into which the new view will be added after it is bound to an adapter position.
     * @return A [BindingViewHolder] instance representing the item's layout.
     */
    abstract fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<VB>


    companion object {
        class BindingViewHolder<VB : ViewBinding>(private val _binding: VB) :
            RecyclerView.ViewHolder(
                _binding.root
            ) {
            val binding: VB
                get() = _binding
        }
    }
}
