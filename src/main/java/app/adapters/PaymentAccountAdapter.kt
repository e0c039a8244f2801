/*
 * Lists payment accounts with each bank's logo and reports the one the user picks to one optional
 * listener. How a row is picked depends on the bank name. For CS and UBS the whole row is tappable
 * and the select button is hidden. For any other bank only the select button reports. ZKB follows
 * one pattern or the other according to the constructor flag. Rows are recycled, so every branch
 * sets both the button's visibility and the row's click handler.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.security.AppUiHelper
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.PaymentAccountModel
import ui.binding.ItemPaymentAccountBinding

/**
 * isZkbPdfShare decides whether ZKB rows act like CS and UBS or like other banks.
 */
class PaymentAccountAdapter(
    private val context: Context,
    private var bankList: ArrayList<BankListModel>,
    private var isZkbPdfShare: Boolean,
) : BaseRecyclerAdapter<PaymentAccountModel, ItemPaymentAccountBinding>() {

    private var listener: PaymentAccountClickListener? = null



    override fun createBindingViewHolder(parent: ViewGroup): ViewHolder<ItemPaymentAccountBinding> {
        return ViewHolder(ItemPaymentAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override  fun onBindViewHolder(holder: ViewHolder<ItemPaymentAccountBinding>, position: Int) {
        bindPaymentAccount(holder, items[position])
    }

    private fun bindPaymentAccount( holder: ViewHolder<ItemPaymentAccountBinding>, item: PaymentAccountModel) {
        val binding = holder.binding

        // The name is matched against exact strings, so any other spelling or case takes the last
        // branch.
        val bankName = item.bankName
        // Handle visibility and click behavior based on bankName
        when (bankName) {
            "CS", "UBS" -> {
                binding.selectButton.setVisibility(View.GONE)
                binding.getRoot().setOnClickListener(View.OnClickListener { v: View? ->
                    if (listener != null) {
                        listener!!.onPaymentAccountClick(item)
                    }
                })
            }

            "ZKB" -> {
                if (isZkbPdfShare) {
                    // Show the select button and clear any row click left from another bank
                    binding.selectButton.setVisibility(View.VISIBLE)
                    // Swapping in an empty handler leaves the row clickable but silent, so only
                    // the select button reports the choice.
                    binding.getRoot().setOnClickListener(View.OnClickListener { v: View? -> })
                } else {
                    binding.selectButton.setVisibility(View.GONE)
                    binding.getRoot().setOnClickListener(View.OnClickListener { v: View? ->
                        if (listener != null) {
                            listener!!.onPaymentAccountClick(item)
                        }
                    })
                }
            }

            else -> {
                binding.selectButton.setVisibility(View.VISIBLE)
                // For unlisted banks the row also gets an empty handler, so a holder recycled from
                // a CS or UBS row stops reporting row taps.
                binding.getRoot().setOnClickListener(View.OnClickListener { v: View? -> })
            }
        }

        // Load bank logo
        AppUiHelper.loadBankLogo(
            item.bankName.toString(),
            context,
            binding.ivIbanLogo,
            bankList
        )
        // Click listener for action button
        binding.selectButton.setOnClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                // The button always gets this handler, even when it is hidden, so its visibility
                // alone decides whether it can be used. CS and UBS rows therefore report through
                // the row, and other banks through the button.
                listener!!.onPaymentAccountClick(item)
            }
        })
    }

    interface PaymentAccountClickListener {
        fun onPaymentAccountClick(item: PaymentAccountModel)
    }

    /**
     * Replaces any earlier listener. Until one is set, taps are ignored.
     */
    fun setItemClickListener(itemClickListener: PaymentAccountClickListener) {
        this.listener = itemClickListener
    }
}
