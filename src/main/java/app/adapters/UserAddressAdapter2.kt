/*
 * Binds each user address to a button row. The label is built from the item and passed into the
 * lbl_address string, then colored by AppUiHelper. Taps on the action button go to the
 * AddressClickListener given to setItemClickListener.
 */
package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.security.AppUiHelper
import app.state.AppState
import com.valrelin.data.model.UserAddressData
import gb.StringRes
import ui.binding.RelativeButtonBinding

class UserAddressAdapter2(
    private val context: Context,
    private val appName: String
) : BaseItemAdapter<UserAddressData, RelativeButtonBinding>() {

    interface AddressClickListener {
        fun onItemClick(data: UserAddressData, position: Int)
    }

    private var itemClickListener: AddressClickListener? = null

    override fun createBindingViewHolder(
        parent: ViewGroup
    ): BindingViewHolder<RelativeButtonBinding> {

        val binding = RelativeButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RelativeButtonBinding>,
        position: Int
    ) {
        val item = items[position]
        bindAddress(holder, item)
    }

    private fun bindAddress(
        holder: BindingViewHolder<RelativeButtonBinding>,
        itemData: UserAddressData
    ) {
        val binding = holder.binding

        // A non-empty description wins. Otherwise the type picks the format: HOME with Main, 5,
        // 12345, Town gives "Main 5, 12345 Town", and any type other than HOME or POBOX gives an
        // empty string.
        val address = when {
            itemData.description.isNullOrEmpty() -> {
                // For POBOX, a null or empty box number drops the box part; box 12, zip 999, town
                // X gives "12 , 999 X".
                when (itemData.type) {
                    "HOME" ->
                        "" +
                                itemData.street + " " +
                                itemData.houseNumber + ", " +
                                itemData.zipCode + " " +
                                itemData.city

                    "POBOX" ->
                        "" +
                                (if (itemData.postOfficeBoxNumber.isNullOrEmpty())
                                    ""
                                else
                                    itemData.postOfficeBoxNumber + " ,") + " " +
                                itemData.postOfficeZipCode + " " +
                                itemData.postOfficeTownName

                    else -> ""
                }
            }

            else -> "" + itemData.description
        }

        binding.titleText.text = context.getString(
            StringRes.lbl_address,
            address
        )
        AppUiHelper.setTextColorPrimary(
            binding.titleText,
            AppState.appName,
            context
        )

        binding.actionButton
            .setOnClickListener {
                // The position is read when tapped, not at bind, so it follows moves made after
                // binding.
                itemClickListener?.onItemClick(itemData, holder.adapterPosition)
            }
    }

    /**
     * Replaces any earlier listener; until one is set, taps do nothing.
     */
    fun setItemClickListener(itemClickListener: AddressClickListener) {
        this.itemClickListener = itemClickListener
    }

}
