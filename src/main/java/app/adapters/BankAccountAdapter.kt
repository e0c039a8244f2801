/*
 * Shows the payment accounts from BaseItemAdapter's items as bank cards. Each row looks up its
 * bank in apiBankList and shows the account identification. The row whose identification and bank
 * name both equal selectedBankData gets a selected background, and taps go to the
 * BankSelectListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.PaymentAccountModel
import gb.R
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder
import ui.binding.BankItemBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities

class BankAccountAdapter(private val context: Context,
      private val selectedBankData: PaymentAccountModel,
      private val apiBankList: ArrayList<BankListModel>)
    : BaseItemAdapter<PaymentAccountModel, BankItemBinding>() {

    private var listener: BankSelectListener? = null

    interface BankSelectListener {
        fun onAccountSelected(accountModel: PaymentAccountModel)
    }

    private fun onItemClicked(itemData: PaymentAccountModel, view: View) {
        listener?.onAccountSelected(itemData)
    }

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<BankItemBinding> {
        return BindingViewHolder(
            BankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BankItemBinding>, position: Int) {
        val itemList: List<PaymentAccountModel> = items
        bindItem(holder, itemList[position] as PaymentAccountModel)
    }

    private fun bindItem(holder: BindingViewHolder<BankItemBinding>, itemData: PaymentAccountModel) {
        val itemView = holder.binding
        // The lookup key is the account id as text, so a null id is searched as "null".
        val bankModel =
            LibUtilities.getSelectedBank("${itemData.id}", apiBankList, true)

        // Accounts of unknown banks show a formatted reference instead of the raw identification
        if (bankModel?.id == null || "${bankModel.id}" == "null") {
            // Every item must have a non-null account because of the !! assertions; a null, empty
            // or literal "null" identification shows empty text.
            if (itemData.account!!.identification.isNullOrEmpty()) {
                itemView.identificationText.text = ""
            } else {
                if (itemData.account!!.identification != "null") {
                    itemView.identificationText.text = AppUiHelper.formatReferenceNumber(
                        "${itemData.account!!.identification}"
                    )
                } else {
                    itemView.identificationText.text = ""
                }
            }
        } else {
            itemView.identificationText.text = itemData.account!!.identification
        }

        // Both sides are compared as text, so a null identification becomes "null" and never
        // equals a null selected identification.
        val accountIdEquals = "${itemData.account!!.identification}" ==
              selectedBankData.account?.identification
        val bankNameEquals = itemData.bankName == selectedBankData.bankName

        // Non-matching rows get a null background, which also clears a highlight left on a
        // recycled view.
        val drawable = if (accountIdEquals && bankNameEquals) {
            AppCompatResources.getDrawable(context, R.drawable.bank_rounded_white_layout_selected)
        } else {
            null
        }
        itemView.cardView.background = drawable

        // The logo is chosen by bank name against apiBankList, with a null name passed as "null".
        LibUtilities.setBankLogo(
            "${itemData.bankName}",
            context,
            itemView.ivIbanLogo,
            apiBankList
        )

        // The listener is replaced on each bind, so a tap reports the item currently shown.
        itemView.root.setOnClickListener { onItemClicked(itemData, it) }
    }

    fun setItemClickListener(itemClickListener: BankSelectListener) {
        listener = itemClickListener
    }
}
