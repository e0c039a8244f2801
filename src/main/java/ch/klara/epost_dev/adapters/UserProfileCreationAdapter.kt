/*
 * Shows a fixed list of LoginUIDataModel items, each as an image and a title in a RecyclerView
 * row. The list is given at construction and is never changed here, so getItemCount and
 * onBindViewHolder index the same items.
 */
package ch.klara.epost_dev.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.databinding.ItemUserProfileCreationBinding
import com.valrelin.data.model.LoginUIDataModel
import com.valrelin.utilities.helper.AddressHelper

/**
 * Adapter showing [LoginUIDataModel] items with an image and a title.
 */
class UserProfileCreationAdapter(private val items: List<LoginUIDataModel>) :
    RecyclerView.Adapter<UserProfileCreationAdapter.UserProfileCreationViewHolder>() {

    override fun onBindViewHolder(holder: UserProfileCreationViewHolder, position: Int) {
        val item = items[position]
        // The with block brings AddressHelper's toImageResource extension into scope, which turns
        // imageResId into the resource set on the image view.
        holder.binding.ivImage.setImageResource(with(AddressHelper) { item.imageResId.toImageResource() })
        holder.binding.tvTitle.text = item.text
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProfileCreationViewHolder {
        val view = ItemUserProfileCreationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserProfileCreationViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class UserProfileCreationViewHolder(val binding: ItemUserProfileCreationBinding) :
        RecyclerView.ViewHolder(binding.root)

}
