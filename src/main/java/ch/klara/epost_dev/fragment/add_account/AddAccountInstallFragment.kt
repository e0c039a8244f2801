/*
 * Shows a prompt to install a bank's app, built from a BankListModel that is passed in as JSON.
 * newInstance serializes the model with Gson into the arguments, and onCreateView parses it back
 * before inflating the binding. onViewCreated wires the store-link click and tinting, then fills
 * the title and description with the bank's short name. It shows the FAQ row only when a FAQ URL
 * exists and shows a logo only for two fixed short names. Clicks leave the screen through a view
 * intent or LibUtilities.openUrl.
 */
package ch.klara.epost_dev.fragment.add_account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentBankInstallBinding
import com.google.gson.Gson
import com.valrelin.data.model.BankListModel
import com.valrelin.utilities.utils.LibUtilities

class AddAccountInstallFragment : Fragment() {
    companion object{
        /**
         * The model travels as a JSON string under "bankList"; onCreateView must parse it with the
         * same key and class.
         */
        fun newInstance(objBankListModel: BankListModel): AddAccountInstallFragment{
            val fragment = AddAccountInstallFragment()
            val gson = Gson()
            val args = Bundle()
            args.putString("bankList", gson.toJson(objBankListModel))
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentBankInstallBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned only in onCreateView from the arguments, and every later use assumes that
     * assignment has happened.
     */
    private lateinit var objBankListModel: BankListModel


    /**
     * Only sets a listener and colours on the current views, so it must run after the binding is
     * inflated.
     */
    private fun openInstallPostFinanceBottomSheet(){
        binding.llPostFinanceAppLinks.setOnClickListener {
            // When the store URL is null or empty, the click does nothing.
            if (objBankListModel.androidStoreUrl != null && objBankListModel.androidStoreUrl!!.isNotEmpty()){
                // Takes the piece after the first "=": "a=b=c" gives "b", and a URL with no "="
                // gives an empty string.
                val objCommToken: String = objBankListModel.androidStoreUrl.toString().split("=").getOrElse(1) { "" }
                openPFAppOrPlayStore(objCommToken, objBankListModel.androidStoreUrl.toString())
            }
        }

        LibUtilities.setLinkTextColor(binding.tvTitle, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.tvDesc1, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.tvLearnMore, "e_post", requireContext())

        LibUtilities.setColorFilterByApp(binding.ivInfo, "e_post", requireContext())
    }

    private fun openPFAppOrPlayStore(packageName: String, url: String) {
        // Builds the intent from url alone and lets the system choose an activity that handles
        // ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val gson = Gson()
        arguments?.let {
            // Gson fills the fields by name from the JSON written in newInstance.
            objBankListModel = gson.fromJson(it.getString("bankList"), BankListModel::class.java)
        }
        _binding = FragmentBankInstallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actualAppName: String = getString(R.string.app_name)
        openInstallPostFinanceBottomSheet()
        binding.tvTitle.text = context?.getString(R.string.lbl_install_bank_app, objBankListModel.shortName.toString())
        binding.tvDesc1.text = context?.getString(R.string.lbl_bank_desc_1, actualAppName, objBankListModel.shortName.toString())

        // A null or empty faqUrl hides the FAQ row, so the click listener set below only fires
        // when a URL is present.
        if (objBankListModel.faqUrl != null && objBankListModel.faqUrl!!.isNotEmpty()){
            binding.llInformation.visibility = View.VISIBLE
        }else{
            binding.llInformation.visibility = View.GONE
        }

        // Compared as plain strings, so only these two exact short names show the logo; any other
        // value hides it.
        if (objBankListModel.shortName.toString() == "PostFinance" || objBankListModel.shortName.toString() == "PF"){
            binding.ivBankLogo.visibility = View.VISIBLE
            binding.ivBankLogo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pf))
        }else{
            binding.ivBankLogo.visibility = View.GONE
        }

        binding.llInformation.setOnClickListener {
            LibUtilities.openUrl(requireContext(), objBankListModel.faqUrl.toString())
        }
    }
}
