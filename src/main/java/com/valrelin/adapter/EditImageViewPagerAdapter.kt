package com.valrelin.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrelin.data.model.ChatPickedImageListModel

/**
 * The pages of the chat image editor: one picked image each, the edited one where crop or rotate
 * made one, else the picked file. Filled from LibConstants.chatPickedImages by the screen.
 */
class EditImageViewPagerAdapter(private val context: Context) :
    RecyclerView.Adapter<EditImageViewPagerAdapter.PageHolder>() {
    private val items = ArrayList<ChatPickedImageListModel>()

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.imageBitmap ?: item.originalImageUri).into(holder.image)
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
}
