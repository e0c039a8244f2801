/*
 * Binds user postal addresses into card items, one UserAddressData per row. bindAddress sets the
 * text colors and the deactivation label, then a header that shows only for verified addresses, an
 * optional description and a multi-line address block whose layout depends on the address type.
 */
package app.adapters

import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.DrawableRes
import app.res.StringRes
import app.security.AppUiHelper
import app.security.DateUtils
import app.state.AppState
import com.valrelin.data.model.UserAddressData
import ui.binding.CardHeaderBinding

class UserAddressAdapter(
    private val context: Context,
    private val appName: String
) : BaseItemAdapter<UserAddressData, CardHeaderBinding>() {

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<CardHeaderBinding> {
        return BindingViewHolder(
            CardHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    private fun bindAddress(holder: BindingViewHolder<CardHeaderBinding>, data: UserAddressData) {

        val binding = holder.binding

        // Both labels take their color from AppState.appName, not from the appName passed to the
        // constructor.
        AppUiHelper.setTextColorPrimary(binding.label4, AppState.appName, context)
        AppUiHelper.setTextColorPrimary(binding.label3, AppState.appName, context)

        updateDeactivationLabel(binding, data)

        when {
            // Only the exact string "VERIFIED" shows the header; the comparison is case-sensitive.
            data.addressVerificationStatus == "VERIFIED" -> {
                binding.header.background = ContextCompat.getDrawable(context, DrawableRes.verifiedAddressBackground)
                binding.header.visibility = View.VISIBLE
            }
            else -> {
                binding.header.visibility = View.GONE
            }
        }

        // A null or empty description hides the label, so a recycled row never shows the text of
        // the previous address.
        if (data.description.isNullOrEmpty()) {
            binding.label4.visibility = View.GONE
        } else {
            binding.label4.visibility = View.VISIBLE
            binding.label4.text = data.description
        }

        // An unknown address type builds an empty string, so the assignment below clears the
        // label. Optional parts add no stray space or blank line. For
        // example, street "Main St" with house number "5" gives "Main St 5", and with no house
        // number gives "Main St".
        val address = buildString {
            when {
                data.type == "HOME" -> {
                    // HOME gives up to four lines: the name, an optional suffix, the street with
                    // an optional house number, then the zip code and city.
                    append(data.firstName).append(" ").append(data.lastName).append("\n")
                    append(if (data.addressSuffix.isNullOrEmpty()) "" else data.addressSuffix + "\n")
                    append(data.street)
                    append(if (data.houseNumber.isNullOrEmpty()) "" else " ${data.houseNumber}")
                    append("\n")
                    append(data.zipCode).append(" ").append(data.city)
                }

                data.type == "POBOX" -> {
                    // POBOX gives the name, an optional box number line, then the post office zip
                    // code and town.
                    append(data.firstName).append(" ").append(data.lastName).append("\n")
                    append(if (data.postOfficeBoxNumber.isNullOrEmpty()) "" else data.postOfficeBoxNumber + "\n")
                    append(data.postOfficeZipCode).append(" ").append(data.postOfficeTownName)
                }

                // Unknown address types leave the address text empty
                else -> Unit
            }
        }

        binding.label3.text = address
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CardHeaderBinding>, position: Int) {
        bindAddress(holder, items[position])
    }

    private fun updateDeactivationLabel(binding: CardHeaderBinding, data: UserAddressData) {

        val rawDate = data.deactivationDate
        // The raw date is reformatted from the ISO pattern to the EU pattern, and whatever
        // reformatDateOrEmpty returns goes into the string resource. The label is shown for every
        // address.
        val formattedDate = DateUtils.reformatDateOrEmpty(
            rawDate,
            DateUtils.isoDatePattern,
            DateUtils.euDatePattern
        )

        binding.label2.visibility = View.VISIBLE
        binding.label2.text = context.getString(StringRes.addressDeactivationDate, formattedDate)
    }
}
