/*
 * Offers to activate one bank whose model arrives in the arguments, and is hosted inside a
 * PaymentAccountSheet. On the activate tap, the bank id is stored as the connected bank and added,
 * without duplicates, to the stored list of connected bank ids. Afterwards the parent sheet is
 * dismissed and notified. The texts and colours are fixed to the "e_post" style key.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ch.klara.epost.R
import app.address.PaymentAccountSheet
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.databinding.FragmentActivateBankBinding

class BankInstallFragment() : Fragment() {

    constructor(bankInfo: com.valrelin.data.model.BankListModel) : this() {
        arguments = bundleOf("bankInfo" to bankInfo)
    }

    private val bankInfo: com.valrelin.data.model.BankListModel
        get() = requireArguments().getSerializable("bankInfo") as com.valrelin.data.model.BankListModel
    /**
     * This casts the parent fragment, so it throws if the fragment is not a direct child of a
     * PaymentAccountSheet.
     */
    private val addAccountSheet: PaymentAccountSheet? get() = requireParentFragment() as PaymentAccountSheet

    private var _binding: FragmentActivateBankBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentActivateBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bankName = bankInfo.shortName
        // The bank's short name fills the format placeholders, twice in the description.
        binding.titleText.text = context?.getString(R.string.lbl_bank_install_title, bankName)
        binding.descText.text = context?.getString(R.string.lbl_bank_install_desc, bankName, bankName)
        binding.activateText.text = context?.getString(R.string.btn_bank_install_activate, bankName)
        AppUiHelper.setBackgroundByApp(binding.activateText,"e_post", requireContext())
        AppUiHelper.setTextColorByApp(binding.activateText,"e_post", requireContext())
        binding.activateText.setOnClickListener ( View.OnClickListener { v: View? -> onActivateClick(v!!) })
        AppUiHelper.setTextColorPrimary(binding.titleText, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.descText, "e_post", requireContext())
    }


    private fun onActivateClick(view: View) {
        activateBank()
    }

    /**
     * The id is saved twice: as the single connected bank and as a member of the multi-bank list.
     * For example, a stored list of ["3"] with id "5" becomes ["3","5"], and id "3" leaves it
     * unchanged.
     */
    private fun activateBank() {
        val id = bankInfo.id.toString()
        SecurePreferences2.setBankConnectedName(id)
        var bankIdsList = SecurePreferences2.getMultipleBanksConnected()
        if (bankIdsList.isEmpty() || !bankIdsList.contains(id)) {
            bankIdsList.add(id)
        }
        SecurePreferences2.setMultipleBanksConnected(bankIdsList)
        // The sheet is dismissed before notifyCancel runs, so its listeners are told only after
        // the sheet has been closed.
        addAccountSheet?.dismiss()
        addAccountSheet?.notifyCancel()

    }

}
