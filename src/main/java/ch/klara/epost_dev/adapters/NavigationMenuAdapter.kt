/*
 * Binds NavigationMenuData items to navigation rows that show an icon or user initials, a title, a
 * description and an optional badge. onBindViewHolder takes the item from itemList and hands it to
 * setData, which fills the row and attaches click handlers. Those handlers read the listener field
 * only when a tap happens, so a listener set later through setOnItemClickListener still receives
 * the item's title.
 */
package ch.klara.epost_dev.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.klara.epost_dev.databinding.ItemNavigationBinding
import com.valrelin.adapter.BaseItemAdapter
import com.valrelin.data.model.NavigationMenuData
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities

/**
 * [BaseItemAdapter] subclass for [ItemNavigationBinding]
 */
class NavigationMenuAdapter(val context:Context) : BaseItemAdapter<NavigationMenuData, ItemNavigationBinding>()  {
    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    public interface ItemClickListener {
        fun itemClick(title:String)
        /**
         * This has an empty default body, so implementers only need to handle itemClick.
         */
        fun itemLongClick(title:String){}
    }
    override fun getLayout(parent: ViewGroup): ItemViewHolder<ItemNavigationBinding> {
        return ItemViewHolder(ItemNavigationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ItemNavigationBinding>, position: Int) {
        val navigation = itemList[position]
        setData(holder,position, navigation)
    }

    /**
     * Set data for each holder item
     *
     * @param itemView navigation item holder
     * @param pos item position
     */
    private fun setData(itemView: ItemViewHolder<ItemNavigationBinding>, pos: Int, itemData: NavigationMenuData) {
        val binding = itemView.binding
        binding.ivImage.setImageResource(itemData.image)
        LibUtilities.setColorFilterForAccent(binding.ivImage, LibConstants.appNameKey, context)
        binding.tvTitle.text = itemData.title
        binding.tvDescription.text = itemData.description

        // A null or zero count hides the badge. Any other value, including a negative one, is
        // formatted and shown.
        if(itemData.badgeCount !=null && itemData.badgeCount != 0){
            binding.tvBadgeCount.text = itemData.badgeCount?.let { Extensions.formatBadgeCount(it) }
            binding.tvBadgeCount.visibility = View.VISIBLE
        }else{
            binding.tvBadgeCount.visibility = View.GONE
        }

        // An image resource id of 0 means there is no icon, so the initials text replaces it.
        if(itemData.image == 0){
            binding.ivImage.visibility = View.GONE
            binding.tvProflieInitials.visibility = View.VISIBLE
            binding.tvProflieInitials.text = itemData.userInitials
        }else{
            // Both branches set both views, so a holder bound earlier for another item keeps no
            // stale visibility.
            binding.ivImage.visibility = View.VISIBLE
            binding.tvProflieInitials.visibility = View.GONE

        }

        binding.rvRootLayout.setOnClickListener {
            itemClickListener?.itemClick(itemData.title)
        }
        binding.rvRootLayout.setOnLongClickListener(View.OnLongClickListener { view ->
            itemClickListener?.itemLongClick(itemData.title)
            // Returning true consumes the long press, so the normal click handler does not also
            // fire.
            true
        })
    }
    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

}
