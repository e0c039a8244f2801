/*
 * Shows one card per signature in a signing list. A row with no user is the current user's open
 * slot: it is labelled with the stored first and last name and wired to the sign listener. Rows
 * with a user are finished signatures, styled dark when the signer's email equals
 * AppState.userEmail and light otherwise, with the signing date under the name. The listener is
 * set through setItemClickListener and may be absent.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.valrelin.data.model.SignatureModel
import gb.ColorRes
import gb.DrawableRes
import gb.StringRes
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.ItemSignatureBinding
import app.state.AppState
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.security.DateUtils

class SignatureAdapter(private val context: Context)
    : BaseItemAdapter<SignatureModel, ItemSignatureBinding>() {

    interface OnSignClickListener {
        fun onSignClick()
    }

    /**
     * Null until setItemClickListener runs. Taps before then do nothing.
     */
    private var clickListener: OnSignClickListener? = null

    override fun createBindingViewHolder(parent: ViewGroup):
            BindingViewHolder<ItemSignatureBinding> {
        val binding = ItemSignatureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignatureBinding>,
        position: Int
    ) {
        val binding = holder.binding
        val signatureModel = items[position]

        // A missing user marks the unsigned slot. Both branches set the title, colours,
        // backgrounds, subtitle and click listener, so a recycled card does not keep the other
        // style.
        if (signatureModel.user == null) {

            // Each name part is capitalised only when it is present.
            binding.titleText.text = context.getString(
                StringRes.own_signature_name,
                SecurePreferences2.firstName
                    ?.let { AppUiHelper.capitalizeFirst(it) },
                SecurePreferences2.lastName?.let { AppUiHelper.capitalizeFirst(it) }
            )
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes.full_white
                )
            )
            binding.subtitleText.text = context.getString(StringRes.sign_prompt)
            binding.cardView.setBackgroundResource(DrawableRes.shape_card_sing)
            binding.subtitleText.setBackgroundResource(DrawableRes.shape_border)
            binding.cardView.setOnClickListener {
                clickListener?.onSignClick()
            }
        } else {
            // Already signed: the card keeps a click listener that does nothing
            binding.cardView.setOnClickListener { }

            // A signer whose email equals AppState.userEmail is shown as the current user in the
            // dark style. A null email never matches a non-null one.
            if (signatureModel.user?.email != AppState.userEmail) {
                binding.titleText.text = context.getString(
                    StringRes.signer_name, signatureModel.user
                        ?.firstName
                        ?.let { AppUiHelper.capitalizeFirst(it) }, signatureModel.user?.lastName
                        ?.let { AppUiHelper.capitalizeFirst(it) })
                binding.cardView.setBackgroundResource(DrawableRes.shape_card_light)
                binding.subtitleText
                    .setBackgroundResource(DrawableRes.shape_border_black)
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorRes.full_black
                    )
                )
            } else {
                binding.titleText.text = context.getString(
                    StringRes.own_signature_name,
                    SecurePreferences2.firstName?.let { AppUiHelper.capitalizeFirst(it) },
                    SecurePreferences2.lastName?.let { AppUiHelper.capitalizeFirst(it) }
                )
                binding.cardView.setBackgroundResource(DrawableRes.shape_card_dark)
                binding.subtitleText.setBackgroundResource(DrawableRes.shape_border_dark)
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorRes.full_white
                    )
                )
            }
            // The stored date-time is converted from the ISO local pattern to the EU date pattern
            // before it is placed in the signing_date string.
            binding.subtitleText.text =
                context.getString(
                    StringRes.signing_date, DateUtils.reformatDateOrEmpty(
                        signatureModel.signingDateTime,
                        DateUtils.isoLocalDateTimePattern,
                        DateUtils.euDatePattern
                    )
                )
        }
    }

    fun setItemClickListener(itemClickListener: OnSignClickListener) {
        // Replaces any earlier listener. Only the unsigned card calls it.
        clickListener = itemClickListener
    }
}
