/*
 * Shows square thumbnails of the picked images, the selected one opaque and the others at half
 * opacity, and reports a tapped image with its position to an optional listener. Each thumbnail
 * shows the edited bitmap when there is one, else the original uri. addAll and clear change the
 * list without notifying, so the caller redraws after them; removeItem and setAtPosition notify on
 * their own.
 */
package com.valrelin.adapter

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrelin.data.model.ChatPickedImageListModel

/**
 * The thumbnail strip of the chat image editor; the selected image shows at full opacity, the
 * others dimmed. A tap reports the image and its position.
 */
class SmallEditImageListAdapter(private val context: Context) :
    RecyclerView.Adapter<SmallEditImageListAdapter.ThumbHolder>() {
    private val items = ArrayList<ChatPickedImageListModel>()
    /**
     * null until setOnItemClickListener is called; taps before that report nothing.
     */
    private var listener: ItemClickListener? = null

    interface ItemClickListener {
        fun itemClick(itemData: ChatPickedImageListModel, position: Int)
    }

    class ThumbHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder {
        // 56 dp converted into pixels for the device.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, context.resources.displayMetrics).toInt()
        return ThumbHolder(ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.imageBitmap ?: item.originalImageUri).into(holder.image)
        holder.image.alpha = if (item.isSelected) 1f else 0.5f
        holder.image.setOnClickListener {
            // Read at tap time so that removals after binding do not shift the reported position;
            // NO_POSITION, given for a row being removed, reports nothing.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.itemClick(items[at], at)
        }
    }

    override fun getItemCount() = items.size

    fun addAll(list: List<ChatPickedImageListModel>) {
        items.addAll(list)
    }

    fun clear() {
        items.clear()
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Puts item at position (its selection changed) and redraws that thumbnail. */
    fun setAtPosition(position: Int, item: ChatPickedImageListModel) {
        // position must be inside the list, as it must for removeItem.
        items[position] = item
        notifyItemChanged(position)
    }
}
