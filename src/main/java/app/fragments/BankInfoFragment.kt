/*
 * Tells the user how to install or open a bank's own app, based on the BankListModel passed as
 * argument. onViewCreated puts the short name into the title and first description. It shows the
 * information row only when the model has an FAQ URL, and it shows a logo only for two specific
 * short names. Tapping the app-links row tries to launch the bank's app using a package name taken
 * from its store URL. If that launch fails, the store URL is opened instead.
 */
package app.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.databinding.FragmentBankInstallBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import ch.klara.epost.R
import com.valrelin.data.model.BankListModel

public class BankInfoFragment() : Fragment() {
    constructor(bankModel: BankListModel) : this() {
        arguments = bundleOf("bankModel" to bankModel)
    }
    /**
     * The model is read back from the arguments on each access, so it survives recreation of the
     * fragment.
     */
    private val bankModel: BankListModel get() = requireArguments().getSerializable("bankModel") as BankListModel
    private var _binding: FragmentBankInstallBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        _binding = FragmentBankInstallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val APP_NAME = getString(R.string.app_name)
        setupListeners()

        binding.tvTitle.text = context?.getString(R.string.lbl_install_bank_app, bankModel.shortName.toString())
        binding.tvDesc1.text = context?.getString(R.string.lbl_bank_desc_1, APP_NAME, bankModel.shortName.toString())

        // Because an empty or null faqUrl hides the row, openFaq can only be reached when a URL
        // exists.
        if (bankModel.faqUrl.isNullOrEmpty()) {
            binding.llInformation.visibility = View.GONE
        } else {
            binding.llInformation.visibility = View.VISIBLE
        }
        val isPostFinance = bankModel.shortName.toString() == "PostFinance" || bankModel.shortName.toString() == "PF"
        if (isPostFinance) {
            binding.ivBankLogo.visibility = View.VISIBLE
            binding.ivBankLogo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pf))
        } else {
            binding.ivBankLogo.visibility = View.GONE
        }
        binding.llInformation.setOnClickListener { openFaq(it) }
    }

    private fun openFaq(view: View) {
        LibUtilities.openUrl(requireContext(), bankModel.faqUrl.toString())
    }

    private fun setupListeners() {
        binding.llPostFinanceAppLinks.setOnClickListener { view ->
            openAndroidApp(view)
        }
        // The title, texts and info icon always take the "e_post" theme colours, whatever the host
        // app is.
        AppUiHelper.setTextColorPrimary(binding.tvTitle, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvDesc1, "e_post", requireContext())
        AppUiHelper.setTextColorPrimary(binding.tvLearnMore, "e_post", requireContext())
        AppUiHelper.setIconTint(binding.ivInfo, "e_post", requireContext())

    }

    private fun openAndroidApp(view: View) {
        val storeUrl = bankModel.androidStoreUrl
        // When there is no store URL, the tap does nothing.
        if (!storeUrl.isNullOrEmpty()) {
            // The package name is the value after "=" in the store URL
            val packageName = storeUrl.toString().split("=").getOrElse(1) { "" }
            launchPackageOrStore(packageName, storeUrl.toString())
        }
    }

    private fun launchPackageOrStore(packageName: String, storeUrl: String) {
        try {
            val launchIntent = requireContext().packageManager.getLaunchIntentForPackage(packageName)
            launchIntent?.addCategory(Intent.CATEGORY_LAUNCHER)
            // If no installed app has the package, getLaunchIntentForPackage returns null and the
            // !! throws. The catch below then opens the store URL. It also catches any failure
            // from startActivity itself.
            startActivity(launchIntent!!)
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
        }
    }

}
