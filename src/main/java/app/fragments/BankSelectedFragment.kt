/*
 * Shows the end screen of bank selection in one of two modes, chosen by whether the bankName
 * argument is empty. With a name, it shows a banking image and texts that name the bank and the
 * app. With an empty name, it shows a puzzle image, reveals the connect-your-account block, and
 * uses the connect-account texts. Both modes apply "e_post" theme colours and always hide the
 * information row.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.databinding.BankConnectedBinding
import app.security.AppUiHelper
import ch.klara.epost.R

public class BankSelectedFragment() : Fragment() {
    constructor(bankName: String) : this() {
        arguments = bundleOf("bankName" to bankName)
    }
    /**
     * A missing key gives an empty string, which selects the connect-account mode.
     */
    private val bankName: String get() = requireArguments().getString("bankName").orEmpty()
    private var appName: String = ""
    private var _binding: BankConnectedBinding? = null
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app name is read once here, before any view exists, so that updateTexts can use it.
        appName = getString(R.string.app_name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = BankConnectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check and the one in updateTexts must agree, so that the image and the texts show
        // the same mode.
        if (bankName.isNotEmpty()) {
            binding.ivImage.setImageResource(R.drawable.ic_banking_app_money_finance)
            binding.rlConnectYourAccount.visibility = View.GONE
        } else {
            binding.ivImage.setImageResource(R.drawable.ic_jigsaw_puzzle)
            binding.rlConnectYourAccount.visibility = View.VISIBLE
        }
        AppUiHelper.setIconTint(binding.ivImage, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvTitle, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvDesc1, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvDesc2, "e_post", requireContext())
        binding.llInformation.visibility = View.GONE
        updateTexts()

    }

    private fun updateTexts() {
        if (bankName.isNotEmpty()) {
            binding.tvTitle.text = resources.getString(R.string.lbl_bank_connected_title, bankName)
            binding.tvDesc1.text = resources.getString(R.string.lbl_bank_connected_desc_1, appName, bankName)
            binding.tvDesc2.text = resources.getString(R.string.lbl_bank_connected_desc_2, bankName, bankName)
            // tvLearnMore is set only in the named mode; in the other mode it keeps the text from
            // the layout.
            binding.tvLearnMore.text = resources.getString(R.string.info_bank_how_to_add_or_delete_account, appName)
        } else {
            binding.tvTitle.text = resources.getString(R.string.lbl_connect_bank_account_title, bankName)
            binding.tvDesc1.text = resources.getString(R.string.lbl_connect_bank_account_desc_1, appName, bankName)
            binding.tvDesc2.text = resources.getString(R.string.lbl_connect_bank_account_desc_2)
        }
    }
}
