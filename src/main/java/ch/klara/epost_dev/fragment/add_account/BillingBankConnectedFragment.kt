/*
 * Shows whether one bank appears among the user's payment accounts and fills the screen to match.
 * newInstance turns the account list into JSON with Gson and stores it in the fragment arguments
 * together with the bank name. onCreateView parses both back before inflating the binding, so they
 * are set before onViewCreated calls openBankSheet. openBankSheet works out one connection flag.
 * That flag picks the image, which rows are visible, the text and the link opened on tap, while
 * appFlag picks the tint and the domain text.
 */
package ch.klara.epost_dev.fragment.add_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentBankConnectedBinding
import com.google.gson.Gson
import com.valrelin.data.model.PaymentAccountListModel
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.LibUtilities.setColorFilterByApp
import com.valrelin.utilities.utils.LibUtilities.setLinkTextColor

class BillingBankConnectedFragment : Fragment() {
    /**
     * Set only in onCreateView when arguments exist; without arguments the later read in
     * openBankSheet throws UninitializedPropertyAccessException.
     */
    private lateinit var bankName: String
    private lateinit var paymentAccountListModel: PaymentAccountListModel

    private var appFlag: String = "e_post"
    /**
     * Read in onCreate so the app name is ready before onViewCreated formats any string with it.
     */
    private var actualAppName: String = ""

    private var _binding: FragmentBankConnectedBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {

        fun newInstance(
            bankName: String,
            paymentAccountListModel: PaymentAccountListModel
        ): BillingBankConnectedFragment {
            val fragment = BillingBankConnectedFragment()

            val gson = Gson()
            // The model travels as a JSON string under "paymentAccountListModel" and must be read
            // back with the same key and class.
            fragment.arguments = Bundle().apply {
                putString("paymentAccountListModel", gson.toJson(paymentAccountListModel))
                putString("bankName", bankName)
            }

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actualAppName = getString(R.string.app_name)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val gson = Gson()
        arguments?.let {
            paymentAccountListModel =
                gson.fromJson(it.getString("paymentAccountListModel"), PaymentAccountListModel::class.java)
            // A missing bank name becomes empty, which matches no account and neither the UBS nor
            // the ZKB branch.
            bankName = it.getString("bankName") ?: ""
        }

        _binding = FragmentBankConnectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openBankSheet()
    }

    /**
     * true shows the finance image, hides the connect row and shows the info row; false shows the
     * puzzle image, shows the connect row and hides the info row. Both rows open the link for the
     * same status.
     */
    private fun openBankAccountConnectionStatusBottomSheet(connectionStatus: Boolean) {
        binding.rlConnectYourAccount.setOnClickListener { openWebURL(connectionStatus) }
        binding.llInformation.setOnClickListener { openWebURL(connectionStatus) }


        if (connectionStatus) {
            binding.ivImage.setImageResource(R.drawable.ic_banking_app_money_finance)
            binding.rlConnectYourAccount.isVisible = false
        } else {
            binding.ivImage.setImageResource(R.drawable.ic_jigsaw_puzzle)
            binding.rlConnectYourAccount.isVisible = true
        }

        binding.ivImage.setColorFilterByApp(appFlag, requireContext())
        binding.ivInfo.setColorFilterByApp(appFlag, requireContext())

        binding.tvTitle.setLinkTextColor(appFlag, requireContext())
        binding.tvDesc1.setLinkTextColor(appFlag, requireContext())
        binding.tvDesc2.setLinkTextColor(appFlag, requireContext())
        binding.tvLearnMore.setLinkTextColor(appFlag, requireContext())

        if (connectionStatus) {
            binding.llInformation.isVisible = true
        } else {
            binding.llInformation.isGone = true
        }

        setStatusWithBankName(connectionStatus)
    }

    private fun openBankSheet() {
        // An empty account list short-circuits to not connected.
        if (paymentAccountListModel.accountList.isEmpty()) {
            openBankAccountConnectionStatusBottomSheet(false)
            return
        }

        // Connected only if some account's bankName equals bankName exactly, so "UBS" matches
        // "UBS" but not "ubs".
        val paymentAccountModel = paymentAccountListModel.accountList.find { it.bankName == bankName }
        openBankAccountConnectionStatusBottomSheet(paymentAccountModel != null)
    }

    private fun openWebURL(connectionStatus: Boolean) {
        // For any bank other than UBS or ZKB the url stays empty and is still passed to openUrl.
        var url = ""
        if (bankName == "UBS") {
            if (connectionStatus) {
                url = getString(R.string.info_ubs_url_connected)
            } else {
                url = getString(R.string.info_ubs_url_not_connected)
            }
        } else if (bankName == "ZKB") {
            if (connectionStatus) {
                url = getString(R.string.info_zkb_url_connected)
            } else {
                url = getString(R.string.info_zkb_url_not_connected)
            }
        }

        LibUtilities.openUrl(requireContext(), url)
    }

    private fun setStatusWithBankName(connectionStatus: Boolean) {
        if (connectionStatus) {
            // Placeholder order matters: the title takes the bank, desc 1 takes the app then the
            // bank, desc 2 takes the bank twice, and learn more takes the app.
            binding.tvTitle.text = resources.getString(R.string.lbl_bank_connected_title, bankName)
            binding.tvDesc1.text =
                resources.getString(R.string.lbl_bank_connected_desc_1, actualAppName, bankName)
            binding.tvDesc2.text = resources.getString(R.string.lbl_bank_connected_desc_2, bankName, bankName)
            binding.tvLearnMore.text = resources.getString(R.string.info_bank_how_to_add_or_delete_account, actualAppName)
        } else {
            // With "e_post" this gives the epost domain string, with "my_life" the klara one, and
            // anything else gives empty.
            val appDomain = when (appFlag) {
                "my_life" -> resources.getString(R.string.app_klara_ch)
                "e_post" -> resources.getString(R.string.app_epost_ch)
                else -> ""
            }
            binding.tvTitle.text = resources.getString(R.string.lbl_connect_bank_account_title, bankName)
            // Arguments go in the order app, bank, app, domain. tvLearnMore is not set here, so it
            // keeps the text from the layout.
            binding.tvDesc1.text =
                resources.getString(R.string.lbl_connect_billing_bank_account_desc_1, actualAppName, bankName, actualAppName, appDomain)
            binding.tvDesc2.text = resources.getString(R.string.lbl_connect_bank_account_desc_2)
        }

    }
}
