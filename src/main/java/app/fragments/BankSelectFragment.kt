/*
 * Lists the user's payment accounts in a RecyclerView inside a PaymentAccountSheet and lets the
 * user pick one. Before the list is shown, the currently selected bank is inserted unless an
 * account with its bank name already exists. It goes after any leading entries named "CS", or at
 * the end if all entries carry that name. A tap on an item closes the sheet and passes the chosen
 * account to it. The add-account row asks the sheet to show account setup.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.PaymentAccountModel
import app.address.PaymentAccountSheet
import app.adapters.BankAccountAdapter
import app.databinding.AccountPageZeroSelectAccountBinding

class BankSelectFragment() : Fragment() {

    constructor(accountList: MutableList<PaymentAccountModel>,
                selectedBankData: PaymentAccountModel,
                apiBankList: ArrayList<BankListModel>) : this() {
        arguments = bundleOf("accountList" to accountList, "selectedBankData" to selectedBankData,
            "apiBankList" to apiBankList)
    }

    /**
     * Because this is lazy, the same list object is kept for the fragment's lifetime, so entries
     * inserted in onViewCreated stay when the view is recreated.
     */
    @Suppress("UNCHECKED_CAST")
    private val accountList: MutableList<PaymentAccountModel>
        by lazy { requireArguments().getSerializable("accountList") as MutableList<PaymentAccountModel> }
    private val selectedBankData: PaymentAccountModel
        get() = requireArguments().getSerializable("selectedBankData") as PaymentAccountModel
    private val addAccountSheet: PaymentAccountSheet
        /**
         * The renamed JVM getter avoids a signature clash with the explicit getAddAccountSheet()
         * function below.
         */
        @JvmName("parentSheet") get() = requireParentFragment() as PaymentAccountSheet
    @Suppress("UNCHECKED_CAST")
    private val apiBankList: ArrayList<BankListModel>
        get() = requireArguments().getSerializable("apiBankList") as ArrayList<BankListModel>

    private var _binding: AccountPageZeroSelectAccountBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AccountPageZeroSelectAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rlAddAccount.setOnClickListener(View.OnClickListener { v: View? -> onCancelClick(v!!) })
        val context = requireContext()

        val adapter = BankAccountAdapter(context, selectedBankData, apiBankList)
        // The selected entry is only merged when it has a bank name; otherwise the account list is
        // shown as is.
        if (!selectedBankData.bankName.isNullOrEmpty()) {
            var addToIndex0 = true
            // An existing entry with the same bank name blocks insertion, which also keeps a
            // recreated view from adding it twice.
            for (i in accountList.indices) {
                if (accountList[i].bankName == selectedBankData.bankName) {
                    addToIndex0 = false
                    break
                }
            }
            // The selected entry goes at the first index whose bank name is not "CS". For example,
            // [CS, A] with C gives [CS, C, A], and [CS, CS] with C gives [CS, CS, C] via the next
            // check. An empty list gives [C].
            if (accountList.isNotEmpty()) {
                for (i in accountList.indices) {
                    if (accountList[i].bankName != "CS" && addToIndex0) {
                        accountList.add(i, selectedBankData)
                        break
                    }
                }
                if (addToIndex0 && accountList.all { it.bankName == "CS" }) {
                    accountList.add(selectedBankData)
                }
            } else {
                accountList.add(0, selectedBankData)
            }
        }
        // The adapter receives the list after the merge, so the inserted entry is shown in its
        // computed position.
        adapter.addAll(accountList)
        val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding.rvIbanList.layoutManager = linearLayoutManager
        binding.rvIbanList.adapter = adapter
        // Set the item click listener to handle clicks on account items
        adapter.setItemClickListener(object : BankAccountAdapter.BankSelectListener {


            // The sheet is dismissed first, then receives the chosen account.
            override fun onAccountSelected(itemData: PaymentAccountModel) {
                addAccountSheet.dismiss()
                addAccountSheet.onPaymentAccountChosen(itemData)
            }
        })
    }

    private fun onCancelClick(view: View) {
        addAccountSheet.showAccountSetup()
    }

    /**
     * This exposes the parent sheet and has the same cast requirement as the property.
     */
    fun getAddAccountSheet(): PaymentAccountSheet {
        return addAccountSheet
    }

}
