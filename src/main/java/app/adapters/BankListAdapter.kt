/*
 * Lists banks as rounded, colour-filled rows with a ripple, using a logo loaded through Glide or,
 * when the short name is empty, a fallback text. The adapter keeps two lists: the inherited items
 * is the full source that BankFilter scans, while items2 is what is counted and bound. The filter
 * writes its matches into items2 and swaps visibility between the empty-state group and the
 * recycler. updateList replaces items2 directly without touching items.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrelin.data.model.BankListModel
import app.state.AppState
import res.ColorRes
import res.Dimens
import java.util.Locale
import ui.binding.ItemBankBinding
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder

/**
 * emptyGroup and recyclerView are passed in only so that publishResults can show one and hide the
 * other.
 */
class BankListAdapter (private val context: Context, val emptyGroup: Group, val recyclerView: RecyclerView): BaseItemAdapter<BankListModel,ItemBankBinding>(), Filterable {

    private val filter = BankFilter()
    private var listener: OnBankClickListener? = null
    /**
     * The list actually displayed. It starts empty and is replaced by updateList or by filter
     * results.
     */
    var items2: List<BankListModel> = ArrayList()
    override fun getFilter(): Filter {
        return filter
    }
    /**
     * The count comes from items2, so rows appear only after updateList or a filter run fills it.
     */
    override fun getItemCount(): Int {
       return items2.size
    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<ItemBankBinding> {
        val binding = ItemBankBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemBankBinding>, position: Int) {
        // Binding is skipped when the holder has no adapter position.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            val item = items2[position]

            val imageView = holder.binding.logoView;
            // Zeroing the bounds clears the size a recycled logo view kept from its previous bank
            // before new minimums apply.
            imageView.layout(0, 0, 0, 0)
            // The short name picks the logo's minimum size. "CS" gets no minimum, "UBS" gets its
            // own dimensions, and every other name, including null, gets the default ones.
            when (item.shortName.toString()) {
                "CS" -> {
                    imageView.minimumHeight = 0
                    imageView.minimumWidth = 0
                }
                "UBS" -> {
                    imageView.minimumHeight = context.resources.getDimensionPixelOffset(Dimens.ubsHeight)
                    imageView.minimumWidth = context.resources.getDimensionPixelOffset(Dimens.ubsWidth)
                }
                else -> {
                    imageView.minimumHeight = context.resources.getDimensionPixelOffset(Dimens.defaultHeight)
                    imageView.minimumWidth = context.resources.getDimensionPixelOffset(Dimens.defaultWidth)
                }
            }

            val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams

            // The ripple is the background colour blended 40% toward black. For example, #FFFFFF
            // becomes 255 × 0.6 = 153 per channel, which is #999999. Color.parseColor throws on an
            // unparseable backgroundColor.
            val rippleColor = ColorStateList.valueOf(
                ColorUtils.blendARGB(
                    (Color.parseColor(item.backgroundColor)), Color.BLACK, 0.4f)
            )
            val background = GradientDrawable().apply {
                // The stroke width and corner radius are raw pixel values, so they do not scale
                // with screen density.
                setStroke(2, ContextCompat.getColor(context, ColorRes.strokeColor))  // Border width and color
                setColor(Color.parseColor(item.backgroundColor))  // Background color
                cornerRadius = 16f  // Corner radius for rounded corners
            }

            val rippleDrawable = RippleDrawable(
               rippleColor,
                background,
                null
            )
            holder.binding.root.background = rippleDrawable

            // An empty or null short name shows the fallback text with the shorter empty height.
            // Otherwise the logo is shown at logo height.
            if (item.shortName.isNullOrEmpty()) {
                holder.binding.fallbackText.visibility = View.VISIBLE
                holder.binding.logoView.visibility = View.GONE
                layoutParams.height = context.resources.getDimensionPixelSize(Dimens.emptyHeight)
            } else {
                holder.binding.fallbackText.visibility = View.GONE
                holder.binding.logoView.visibility = View.VISIBLE
                layoutParams.height = context.resources.getDimensionPixelSize(Dimens.logoHeight)
            }

            holder.binding.root.layoutParams = layoutParams

            // Load logo with Glide
            val logoRef = if (item.logoUrl.isNullOrEmpty()) {
                // An empty logoUrl falls back to localUrl. Otherwise the URL is baseUrl, a fixed
                // path segment and logoUrl joined with no separators added.
                Glide.with(context).load(item.localUrl)
            }else{
                Glide.with(context).load("${AppState.baseUrl}${"luz_mylife_epost_adapter/api"}${item.logoUrl}")
            }
            logoRef.into(holder.binding.logoView)
            // Handle item click
            holder.binding.root.setOnClickListener {
                listener?.onBankClick(item)
            }
        }

    }

    fun setItemClickListener(itemClickListener: OnBankClickListener) {
        this.listener = itemClickListener
    }

    /**
     * Only the displayed list changes, so the next filter run still searches items and can bring
     * back entries this list left out.
     */
    fun updateList(filterList: List<BankListModel>) {
        items2 = filterList
        // Rebinds every row for the new list, whatever its size.
        notifyDataSetChanged()
    }

    interface OnBankClickListener {
        fun onBankClick(model: BankListModel)
    }

    inner class BankFilter : Filter() {
        /**
         * The query is matched case-insensitively against both name and short name. An empty query
         * matches every bank, since every string contains the empty string, so the count then
         * equals the size of items.
         */
        override fun performFiltering(inputData: CharSequence?): FilterResults {
            val cd = inputData.toString().lowercase(Locale.ROOT)
            val results = FilterResults()
            val matchingItems = ArrayList<BankListModel>()
            for (item in items) {
                if (item.name.toString().contains(cd, ignoreCase = true) ||
                    item.shortName.toString().contains(cd, ignoreCase = true)) {
                    matchingItems.add(item)
                }
            }
            // For an empty query the source list itself is returned rather than the copy of
            // matches.
            results.values = if (cd.isEmpty()) items else matchingItems
            results.count =  matchingItems.count()
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                // A count of 0 shows the empty-state group and hides the recycler. Any match
                // reverses that, and then all rows are rebound from the new list.
                items2 = results.values as MutableList<BankListModel>
                if(results.count == 0){
                    emptyGroup.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }else{
                    emptyGroup.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                notifyDataSetChanged()
            }
        }
    }

}
