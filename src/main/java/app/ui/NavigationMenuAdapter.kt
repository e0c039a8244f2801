/*
 * Binds navigation menu entries, held in the base adapter's items, to rows showing an icon or
 * initials, a title, a description and an optional badge. Row taps go to the single listener set
 * through setOnItemClickListener, which receives the row's position.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseItemAdapter
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import app.databinding.ItemNavigationBinding
import app.security.AppUiHelper
import app.state.AppState
import com.valrelin.data.model.NavigationMenuData

class NavigationMenuAdapter(private val context: Context) : BaseItemAdapter<NavigationMenuData, ItemNavigationBinding>(){

    private var listener: OnItemClickListener? = null

    private fun bindItem(
        holder: BindingViewHolder<ItemNavigationBinding>,
        position: Int, data: NavigationMenuData) {
        with (holder.binding) {
            ivImage.setImageResource(data.image)
            // The tint is applied even when the icon is hidden below for an initials row.
            AppUiHelper.setIconTintSecondary(ivImage, AppState.appName, context)
            tvTitle.text = data.title
            tvDescription.text = data.description
            // A badge of "" or "0" hides the count; any other text, for example "3", is shown as
            // is.
            if (data.badgeCount == "" || data.badgeCount == "0")
                tvBadgeCount.visibility = View.GONE
            else {
                tvBadgeCount.text = data.badgeCount
                tvBadgeCount.visibility = View.VISIBLE
            }
            // An image id of 0 means no icon, so the initials take its place; both views are set
            // in each branch because holders are recycled.
            if(data.image == 0) {
                ivImage.visibility = View.GONE
                tvProfileInitials.visibility = View.VISIBLE
                tvProfileInitials.text = data.userInitials
            } else {
                ivImage.visibility = View.VISIBLE
                tvProfileInitials.visibility = View.GONE
            }
            // The listener field is read at tap time, so one set after binding still gets taps and
            // a tap before any is set does nothing; the position is the one captured at bind time.
            rootContainer.setOnClickListener {
                listener?.onItemClick(position)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemNavigationBinding>, position: Int) {
        val data = items[position]
        bindItem(holder, position, data)
    }

    override fun createBindingViewHolder(parent: ViewGroup):
            BindingViewHolder<ItemNavigationBinding> {
        return BindingViewHolder(ItemNavigationBinding.inflate(LayoutInflater.from(parent.context),
            parent, false))
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        listener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
