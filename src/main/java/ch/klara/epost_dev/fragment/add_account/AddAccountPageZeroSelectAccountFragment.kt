/*
 * Shows a selectable list of payment accounts inside the add-account bottom sheet and reports the
 * chosen one back to that sheet. newInstance stores the account list, the selected account and the
 * bank list as JSON strings in the arguments. onCreateView parses them back into fields that
 * onViewCreated relies on, so the fragment must be created through newInstance. The selected
 * account is merged into the list when missing, and the list then feeds an IbanAccountAdapter
 * whose item callback hands the account to the parent sheet.
 */
package ch.klara.epost_dev.fragment.add_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.bottomsheet.AddAccountBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentAccountPageZeroSelectAccountBinding
import com.google.gson.Gson
import com.valrelin.adapter.IbanAccountAdapter
import com.valrelin.data.model.BankListModel
import com.valrelin.data.model.PaymentAccountModel

class AddAccountPageZeroSelectAccountFragment : Fragment() {
    private lateinit var addAccountBottomSheetFragment: AddAccountBottomSheetFragment
    private var _binding: FragmentAccountPageZeroSelectAccountBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var accountList: MutableList<PaymentAccountModel>
    private lateinit var selectedBankData: PaymentAccountModel
    private lateinit var apiBankList: ArrayList<BankListModel>

    companion object {
        fun newInstance(
            accountList: List<PaymentAccountModel>,
            selectedAccountList: PaymentAccountModel,
            apiBankList: ArrayList<BankListModel>,
        ): AddAccountPageZeroSelectAccountFragment {
            val fragment = AddAccountPageZeroSelectAccountFragment()
            val gson = Gson()
            val args = Bundle()
            args.putString("paymentAccountListModel", gson.toJson(accountList))
            args.putString("selectedBankData", gson.toJson(selectedAccountList))
            args.putString("bankList", gson.toJson(apiBankList))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val gson = Gson()
        arguments?.let {
            // Copying into a new ArrayList keeps accountList mutable, because onViewCreated may
            // insert the selected account into it.
            accountList = gson.fromJson(
                it.getString("paymentAccountListModel"),
                Array<PaymentAccountModel>::class.java
            ).toCollection(ArrayList())
            apiBankList = gson.fromJson(
                it.getString("bankList"),
                Array<BankListModel>::class.java
            ).toCollection(ArrayList())
            selectedBankData = gson.fromJson(
                it.getString("selectedBankData"),
                PaymentAccountModel::class.java
            )
        }
        _binding = FragmentAccountPageZeroSelectAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast when the host is not AddAccountBottomSheetFragment, since both the
        // add-account row and the item callback call into that parent.
        addAccountBottomSheetFragment = (parentFragment as? AddAccountBottomSheetFragment)
            ?: throw IllegalStateException("Parent fragment is not of type AddAccountBottomSheetFragment")

        binding.rlAddAccount.setOnClickListener { addAccountBottomSheetFragment.addMainFragment() }

        val ibanAdapter = IbanAccountAdapter(
            requireContext(),
            selectedBankData,
            apiBankList
        )

        // With a null or empty bankName there is nothing to merge, so the list is shown as
        // received.
        if (!selectedBankData.bankName.isNullOrEmpty()) {
            var isNeedToAdd = true
            // Presence is judged by bank name alone: if any entry has the same bankName, no copy
            // is inserted.
            for (i in 0 until accountList.size) {
                if (accountList[i].bankName == selectedBankData.bankName) {
                    isNeedToAdd = false
                    break
                }
            }
            // The check loop above did not run for an empty list, so isNeedToAdd is still true
            // here.
            if (accountList.isEmpty()) {
                accountList.add(0, selectedBankData)
            } else {
                // Insert the selected bank before the first non-"CS" account, unless it is already listed
                for (i in 0..accountList.size) {
                    // For example, [CS, CS, A] becomes [CS, CS, selected, A]. If every entry is
                    // "CS", the selected bank is appended at the end.
                    if ((i == accountList.size || accountList[i].bankName != "CS") && isNeedToAdd) {
                        accountList.add(
                            i,
                            selectedBankData
                        )
                        break
                    }
                }
            }
        }
        ibanAdapter.addAll(accountList)

        binding.rvIbanList.layoutManager = LinearLayoutManager(context)
        binding.rvIbanList.adapter = ibanAdapter

        // Tapping an item closes the sheet, then passes the chosen PaymentAccountModel to the
        // parent through updateIBANDetailClick.
        ibanAdapter.setOnIbanSelectedListener(object : IbanAccountAdapter.OnIbanSelectedListener {
            override fun getSelectedIBANandLogo(itemData: PaymentAccountModel) {
                addAccountBottomSheetFragment.dismiss()

                addAccountBottomSheetFragment.updateIBANDetailClick(itemData)
            }
        })

    }

}
