/*
 * Shows an activation screen for one bank inside the add-account bottom sheet and records that
 * bank as connected when its button is tapped. newInstance stores the BankListModel as JSON in the
 * arguments, and onCreateView parses it into objBankListModel. onViewCreated uses the bank's
 * shortName for the texts and wires the button to activateBanking. That method saves the bank id
 * through UserSharedPreference, then dismisses the parent sheet and notifies it.
 */
package ch.klara.epost_dev.fragment.add_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.bottomsheet.AddAccountBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentActivateBankBinding
import com.google.gson.Gson
import com.valrelin.data.model.BankListModel
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities

class AddAccountSendInvoiceFragment : Fragment() {
    private var _binding: FragmentActivateBankBinding? = null
    private val binding get() = _binding!!
    private var addAccountBottomSheetFragment: AddAccountBottomSheetFragment? = null
    private lateinit var objBankListModel: BankListModel
    /**
     * Writes the bank id both as the single connected name and into the stored list of connected
     * names.
     */
    private fun activateBanking() {
        val strBankId = objBankListModel.id.toString()
        UserSharedPreference.setBankConnectedName(strBankId)
        var bankConnectedNameArray = UserSharedPreference.getMultipleBankConnectedNames()
        // An empty list contains nothing, so this is a membership test. For example, stored [3, 7]
        // with id 7 stays [3, 7], while id 9 gives [3, 7, 9].
        if (bankConnectedNameArray.isEmpty() || !bankConnectedNameArray.contains(strBankId)) {
            strBankId.let { bankConnectedNameArray.add(it) }
        }
        UserSharedPreference.setMultipleBankConnectedNames(bankConnectedNameArray)
        addAccountBottomSheetFragment?.dismiss()

        addAccountBottomSheetFragment?.postFinanceDismissClick()
    }

    companion object {
        fun newInstance(objBankListModel: BankListModel) : AddAccountSendInvoiceFragment {
            val fragment = AddAccountSendInvoiceFragment()
            val gson = Gson()
            val args = Bundle()
            args.putString("selectedBankData", gson.toJson(objBankListModel))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        val gson = Gson()
        arguments?.let {
            objBankListModel = gson.fromJson(
                it.getString("selectedBankData"),
                BankListModel::class.java
            )
        }
        _binding = FragmentActivateBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent field is filled only here, before the button listener that calls
        // activateBanking is attached.
        addAccountBottomSheetFragment = (parentFragment as? AddAccountBottomSheetFragment)
            ?: throw IllegalStateException("Parent fragment is not of type AddAccountBottomSheetFragment")

        val bankName = objBankListModel.shortName

        binding.tvTitle.text = context?.getString(R.string.lbl_bank_install_title, bankName)

        binding.apply {
            // The description format receives the short name twice.
            tvDesc1.text = context?.getString(R.string.lbl_bank_install_desc, bankName, bankName)
        }
        binding.apply {
            tvActivatePostFinance.text =
                context?.getString(R.string.btn_bank_install_activate, bankName)
        }
        // The button's background, its text colors and the link colors below all come from
        // LibUtilities, keyed by the "e_post" string.
        LibUtilities.setBackgroundByApp(binding.tvActivatePostFinance,"e_post",requireContext())
        LibUtilities.setTextColorStateByApp(binding.tvActivatePostFinance,"e_post",requireContext())
        binding.tvActivatePostFinance.setOnClickListener { activateBanking() }

        LibUtilities.setLinkTextColor(binding.tvTitle,"e_post",requireContext())
        LibUtilities.setLinkTextColor(binding.tvDesc1,"e_post",requireContext())
    }
}
