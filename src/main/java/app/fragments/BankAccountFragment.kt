/*
 * Shows whether one bank, passed in through the fragment arguments, is connected and adapts the
 * screen to that state. The view is inflated in onCreateView, then onViewCreated calls
 * checkConnection, which matches the bank name against the given account list. The result flows
 * into updateView, which sets the image, visibility and colours, and into applyTexts, which fills
 * in the strings. Both click targets open a help page chosen from the bank name and the connection
 * state. The app name must already be loaded by onCreate, because the texts use it.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ch.klara.epost.R
import com.valrelin.data.model.PaymentAccountListModel
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.databinding.BankConnectedBinding

class BankAccountFragment() : Fragment() {

    /**
     * The values go into the arguments bundle rather than into fields, so they still exist when
     * the framework rebuilds the fragment through the no-argument constructor.
     */
    constructor(bankName: String, paymentAccountList: PaymentAccountListModel) : this() {
        arguments = bundleOf("bankName" to bankName, "paymentAccountList" to paymentAccountList)
    }

    /**
     * This is read from the arguments on every access; a missing key gives an empty string, which
     * then matches no account.
     */
    private val bankName: String get() = requireArguments().getString("bankName").orEmpty()
    private val paymentAccountList: PaymentAccountListModel
        get() = requireArguments().getSerializable("paymentAccountList") as PaymentAccountListModel

    private var _binding: BankConnectedBinding? = null
    private val binding get() = _binding!!
    /**
     * This key selects the colour scheme and the app URL text, and nothing here reassigns it.
     */
    private var logoKey: String = "e_post"
    /**
     * It is loaded in onCreate, which runs before onViewCreated, so applyTexts always sees the
     * real name.
     */
    private var appName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BankConnectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkConnection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appName = getString(R.string.app_name)
    }

    private fun updateView(isBankConnected: Boolean) {
        // Each lambda captures the isBankConnected value from this call, so a click reuses the
        // state from when the view was last updated.
        binding.rlConnectYourAccount.setOnClickListener { v: View -> onLogoClick(isBankConnected, v) }
        binding.llInformation.setOnClickListener { v: View -> onInfoClick(isBankConnected, v) }

        val ivImage = binding.ivImage
        // A connected bank hides the connect row; an unconnected bank shows it with the puzzle
        // image.
        if (isBankConnected) {
            ivImage.setImageResource(R.drawable.ic_banking_app_money_finance)
            binding.rlConnectYourAccount.visibility = View.GONE
        } else {
            ivImage.setImageResource(R.drawable.ic_jigsaw_puzzle)
            binding.rlConnectYourAccount.visibility = View.VISIBLE
        }
        val context: Context = requireContext()
        AppUiHelper.setIconTint(binding.ivImage, logoKey, context)
        AppUiHelper.setIconTint(binding.ivInfo, logoKey, context)

        AppUiHelper.setTextColorPrimary(binding.tvTitle, logoKey, context)
        AppUiHelper.setTextColorPrimary(binding.tvDesc1, logoKey, context)
        AppUiHelper.setTextColorPrimary(binding.tvDesc2, logoKey, context)
        AppUiHelper.setTextColorPrimary(binding.tvLearnMore, logoKey, context)

        // The information row has the opposite visibility of the connect row, so only one of the
        // two click targets is on screen at a time.
        if (isBankConnected) {
            binding.llInformation.visibility = View.VISIBLE
        } else {
            binding.llInformation.visibility = View.GONE
        }
        applyTexts(isBankConnected)
    }

    private fun onInfoClick(isBankConnected: Boolean, view: View) {
        openInfoUrl(isBankConnected)
    }

    private fun onLogoClick(isBankConnected: Boolean, view: View) {
        openInfoUrl(isBankConnected)
    }

    /**
     * The account counts as connected if any entry has exactly this bank name. For example,
     * accounts named A and B give true for bank B and false for bank C. An empty list goes
     * straight to the unconnected view.
     */
    private fun checkConnection() {
        if (paymentAccountList.accountList.isNotEmpty()) {
            val isBankConnected = paymentAccountList.accountList.firstOrNull { it.bankName == bankName } != null
            updateView(isBankConnected)
        } else {
            updateView(false)
        }
    }

    /**
     * The URL resource depends on both the bank name and the connection state; any other bank name
     * passes an empty string to openUrl.
     */
    private fun openInfoUrl(isBankConnected: Boolean) {
        val url = when (bankName) {
            "UBS" -> {
                if (isBankConnected) getString(R.string.info_ubs_url_connected) else  getString(R.string.info_ubs_url_not_connected)
            }

            "ZKB" -> {
                if (isBankConnected) getString(R.string.info_zkb_url_connected) else  getString(R.string.info_zkb_url_not_connected)
            }

            else -> {
                ""
            }
        }
        LibUtilities.openUrl(requireContext(), url)
    }

    /**
     * In the connected state the format strings get the bank name, sometimes twice, and the app
     * name; tvLearnMore is only set in this branch.
     */
    private fun applyTexts(isBankConnected: Boolean) {
        val resource = this.resources
        if (isBankConnected) {
            binding.tvTitle.setText(resource.getString(R.string.lbl_bank_connected_title, bankName))
            binding.tvDesc1.setText(
                resource.getString(
                    R.string.lbl_bank_connected_desc_1,
                    appName,
                    bankName
                )
            )
            binding.tvDesc2.setText(resource.getString(R.string.lbl_bank_connected_desc_2, bankName, bankName))
            binding.tvLearnMore.setText(resource.getString(R.string.info_bank_how_to_add_or_delete_account, appName))
        } else {
            // With logoKey left at "e_post", this picks the second branch; an unknown key would
            // put an empty app URL into the description.
            val appUrl = when(logoKey) {
                "my_life" -> {
                    resource.getString(R.string.app_klara_ch)
                }
                "e_post" -> {
                    resource.getString(R.string.app_epost_ch)
                }
                else -> {
                    ""
                }
            }
            binding.tvTitle.setText(resource.getString(R.string.lbl_connect_bank_account_title, bankName))
            binding.tvDesc1.setText(resource.getString(R.string.lbl_connect_billing_bank_account_desc_1, appName, bankName, appName, appUrl))
            binding.tvDesc2.setText(resource.getString(R.string.lbl_connect_bank_account_desc_2))
        }
    }

}
