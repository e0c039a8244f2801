package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.security.AppUiHelper
import com.valrelin.data.model.UserAddressData
import ui.binding.CardHeaderBinding

/**
 * RecyclerView adapter for selecting postal addresses.
 *
 * <h3>Overview</h3>
 *
 * This adapter renders {@link UserAddressData} items using a card-like layout
 * ({@code CardHeaderBinding}) and lets the user toggle the selection of each address.
 *
 * Selection is tracked via {@link UserAddressData#isItemSelected()} and reflected in the UI
 * using {@link View#setSelected(boolean)} on {@code section2}.
 *
 * Tapping an address:
 * <ol>
 *     <li>Toggles selection for the tapped item</li>
 *     <li>Triggers {@link OnAddressClickListener#onAddressSelected()}</li>
 * </ol>
 *
 * <h3>Verification Status Handling</h3>
 *
 * If an address has {@link UserAddressData#getAddressVerificationStatus()} equal to {@code "VERIFIED"},
 * the header row is shown; otherwise it is hidden.
 *
 * <h3>App Theming</h3>
 *
 * Text color is applied using {@link AppUiHelper#setTextColorPrimary(TextView, String, Context)}.
 *
 * <h3>Threading</h3>
 *
 * Binding and click handling require Android {@code View} mutations and must occur on the main thread.
 */
class AddressSelectionAdapter(
    private val context: Context,
    private val appName: String,
) : BaseItemAdapter<UserAddressData, CardHeaderBinding>() {

    /**
     * Listener invoked when an address is tapped.
     */
    interface OnAddressClickListener {
        /**
         * Called after the selection of an address has been toggled.
         */
        fun onAddressSelected()
    }

    /** Optional selection callback. */
    private var listener: OnAddressClickListener? = null

    /**
     * Binds an {@link UserAddressData} to a ViewHolder.
     *
     * <p>Sets description (label4), address lines (label3), applies app theming,
     * shows/hides the header based on verification status, and wires click selection state.
     *
     * @param holder ViewHolder containing {@link CardHeaderBinding}
     * @param data   Address model to bind
     */
    private fun bindAddress(
        holder: BindingViewHolder<CardHeaderBinding>,
        data: UserAddressData,
    ) {
        val b = holder.binding

        AppUiHelper.setTextColorPrimary(b.label4, appName, context)
        AppUiHelper.setTextColorPrimary(b.label3, appName, context)

        // Only the exact status string "VERIFIED" shows the header; any other value, including
        // null, hides it.
        val verificationStatus = data.addressVerificationStatus == "VERIFIED"
        if (verificationStatus) {
            b.header.visibility = View.VISIBLE
        } else {
            b.header.visibility = View.GONE
        }

        // Both visibility states are set because the holder is recycled. Text is assigned only
        // when the description is shown.
        if (data.description.isNullOrEmpty()) {
            b.label4.visibility = View.GONE
        } else {
            b.label4.visibility = View.VISIBLE
            b.label4.text = data.description
        }

        // The address lines follow the same layout as ActivatedAddressAdapter. A null or empty
        // suffix drops its line, and a null or empty house number drops its leading space.
        b.label3.text =
            "${data.firstName} ${data.lastName}\n${data.addressSuffix.orEmpty().let { if (it.isEmpty()) "" else "$it\n" }}${data.street}${data.houseNumber.orEmpty().let { if (it.isEmpty()) "" else " $it" }}\n${data.zipCode} ${data.city}"

        b.section2.isSelected = data.isItemSelected

        // Each tap flips the row's selection. The view is updated directly through isSelected,
        // with no notify call.
        b.section2.setOnClickListener {
            val selected = data.isItemSelected.not()
            b.section2.isSelected = selected
            // adapterPosition is read at click time, so the write goes to the row's current item.
            items[holder.adapterPosition].isItemSelected = selected
            // The callback carries no arguments; the selection has to be read back from the items.
            listener?.onAddressSelected()
        }
    }

    /**
     * Inflates {@code CardHeaderBinding} and creates a {@link BindingViewHolder}.
     *
     * @param parent Parent ViewGroup
     * @return New view holder instance
     */
    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<CardHeaderBinding> {
        return BindingViewHolder(
            CardHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Binds items[position] into the holder via {@link #bindAddress(BindingViewHolder, UserAddressData)}.
     *
     * @param holder   ViewHolder to bind into
     * @param position Adapter position
     */
    override fun onBindViewHolder(holder: BindingViewHolder<CardHeaderBinding>, position: Int) {
        val data = items[position]
        bindAddress(holder, data)
    }

    /**
     * Registers a selection callback.
     *
     * @param itemClickListener Callback to set
     */
    fun setOnAddressClickListener(itemClickListener: OnAddressClickListener) {
        this.listener = itemClickListener
    }
}
