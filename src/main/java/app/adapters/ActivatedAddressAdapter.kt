package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.security.AppUiHelper
import app.security.DateUtils
import com.valrelin.data.model.UserAddressData
import gb.StringRes
import java.util.Calendar
import ui.binding.CardHeaderBinding

/**
 * RecyclerView adapter for displaying activated addresses.
 *
 * <h3>Overview</h3>
 *
 * This adapter renders activated user addresses using the
 * {@code CardHeaderBinding}.
 *
 * The first item shows an activation label. When the activation date lies
 * in the future, that label includes the formatted activation date.
 *
 * All subsequent items show the alternate label instead.
 *
 * <h3>Key Responsibilities</h3>
 *
 * <ul>
 *   <li>Bind address data fields (name, address lines, notes)</li>
 *   <li>Display activation status for the first address</li>
 *   <li>Toggle visibility of labels based on position</li>
 * </ul>
 *
 * <h3>App Theming</h3>
 *
 * Uses {@code AppUiHelper.setTextColorPrimary()} to apply
 * app-specific text color to labels.
 */
class ActivatedAddressAdapter(
    private val context: Context,
    private val appName: String
) : BaseItemAdapter<UserAddressData, CardHeaderBinding>() {

    /**
     * Binds an {@link UserAddressData} to a ViewHolder.
     *
     * <p>For index 0, displays the activation date if it lies in the future.
     * For all other indexes, shows the alternate label.
     */
    private fun bindAddress(
        holder: BindingViewHolder<CardHeaderBinding>,
        data: UserAddressData,
    ) {
        // The holder is recycled, so every branch below sets visibility explicitly instead of
        // relying on what the previous row left behind.
        val b = holder.binding

        AppUiHelper.setTextColorPrimary(b.label4, appName, context)
        AppUiHelper.setTextColorPrimary(b.label3, appName, context)

        // Today is formatted with the same ISO pattern that activationDate is parsed with further
        // down, so daysBetween compares two strings in one pattern.
        val nowDate = DateUtils.formatDate(Calendar.getInstance().time, DateUtils.isoDatePattern)
        val activationDate = DateUtils.daysBetween(nowDate, data.activationDate)
        // Only a positive count selects the dated label; zero (activation today) or a negative
        // count shows the plain active-address text.
        val isActivationDateChanged = activationDate > 0

        // Position 0 shows label1 and hides label2; every other row does the reverse, so exactly
        // one row carries the activation text.
        if (holder.adapterPosition == 0) {
            if (isActivationDateChanged) {
                val inputFormat = DateUtils.isoDatePattern
                val outputFormat = DateUtils.euDatePattern
                // The ISO date is rewritten to the EU pattern and inserted into the activation
                // text.
                val formattedDate = DateUtils.reformatDateOrEmpty(data.activationDate, inputFormat, outputFormat)
                b.label1.text = context.getString(StringRes.activation_date_text, formattedDate)
            } else {
                b.label1.text = context.getString(StringRes.active_address_text)
            }
            b.label2.visibility = View.GONE
            b.label1.visibility = View.VISIBLE
        } else {
            b.label2.visibility = View.VISIBLE
            b.label1.visibility = View.GONE
        }

        if (data.description.isNullOrEmpty()) {
            b.label4.visibility = View.GONE
        } else {
            b.label4.visibility = View.VISIBLE
            b.label4.text = data.description
        }

        // Builds "First Last", an optional suffix line, "Street No" and "Zip City"; for example
        // "Ann Lee\nFlat 2\nMain St 5\n12345 Town". A null or empty suffix drops its whole line,
        // and a null or empty house number drops the leading space.
        b.label3.text =
            "${data.firstName} ${data.lastName}\n${data.addressSuffix.orEmpty().let { if (it.isEmpty()) "" else "$it\n" }}${data.street}${data.houseNumber.orEmpty().let { if (it.isEmpty()) "" else " $it" }}\n${data.zipCode} ${data.city}"
    }

    /**
     * Creates and initializes a {@link BindingViewHolder} for address items.
     *
     * @param parent Parent ViewGroup into which the new View will be added
     * @return ViewHolder wrapping the {@link CardHeaderBinding}
     */
    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<CardHeaderBinding> {
        return BindingViewHolder(
            CardHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Binds data to an existing {@link CardHeaderBinding} (recycled view).
     *
     * @param holder ViewHolder containing the binding to update
     * @param position Adapter position
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<CardHeaderBinding>,
        position: Int
    ) {
        val data = items[position]
        bindAddress(holder, data)
    }

}
