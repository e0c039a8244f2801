/*
 * Shows the result screen for linking a bank account. It picks a connected state or a
 * connect-your-account state depending on whether a bank name was supplied. newInstance stores the
 * name in the arguments, onCreate caches the app name, and onCreateView reads the name and
 * inflates the binding. onViewCreated then sets the image, visibility, tinting and finally the
 * texts through setStatusWithBankName. The binding exists only from onCreateView until
 * onDestroyView.
 */
package ch.klara.epost_dev.fragment.add_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.FragmentBankConnectedBinding
import com.valrelin.utilities.utils.LibUtilities

class AddAccountConnectedFragment : Fragment() {

    companion object{
        /**
         * The key "bankName" must match the one read in onCreateView; passing an empty name
         * selects the connect-your-account layout.
         */
        fun newInstance(bankName: String): AddAccountConnectedFragment{
            val fragment = AddAccountConnectedFragment()
            val args = Bundle()
            args.putString("bankName",bankName)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentBankConnectedBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private lateinit var bankName: String
    private var actualAppName: String = ""

    /**
     * Fills the text views from bankName, set in onCreateView, and actualAppName, set in onCreate.
     * In the empty-name branch tvLearnMore is not touched and keeps the layout's text.
     */
    private fun setStatusWithBankName(){
        when {
            bankName.isNotEmpty() -> {
                binding.tvTitle.text = resources.getString(R.string.lbl_bank_connected_title, bankName)
                binding.tvDesc1.text = resources.getString(R.string.lbl_bank_connected_desc_1, actualAppName, bankName)
                binding.tvDesc2.text = resources.getString(R.string.lbl_bank_connected_desc_2, bankName, bankName)
                binding.tvLearnMore.text = resources.getString(R.string.info_bank_how_to_add_or_delete_account, actualAppName)
            }
            else -> {
                binding.tvTitle.text = resources.getString(R.string.lbl_connect_bank_account_title, bankName)
                binding.tvDesc1.text = resources.getString(R.string.lbl_connect_bank_account_desc_1, actualAppName, bankName)
                binding.tvDesc2.text = resources.getString(R.string.lbl_connect_bank_account_desc_2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the name is ready before onViewCreated calls setStatusWithBankName.
        actualAppName = getString(R.string.app_name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // A missing key yields an empty string, which selects the connect-your-account branch
            // in both onViewCreated and setStatusWithBankName.
            bankName = it.getString("bankName") ?: ""
        }
        _binding = FragmentBankConnectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (bankName.isNotEmpty()) {
            binding.ivImage.setImageResource(R.drawable.ic_banking_app_money_finance)
            binding.rlConnectYourAccount.visibility = View.GONE
        } else {
            binding.ivImage.setImageResource(R.drawable.ic_jigsaw_puzzle)
            binding.rlConnectYourAccount.visibility = View.VISIBLE
        }
        // Tints the chosen image and colours links in the three text views, all with the same
        // "e_post" key.
        LibUtilities.setColorFilterByApp(binding.ivImage, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.tvTitle, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.tvDesc1, "e_post", requireContext())
        LibUtilities.setLinkTextColor(binding.tvDesc2, "e_post", requireContext())
        binding.llInformation.visibility = View.GONE
        // Runs last, once the image and visibility are set, so the texts match the branch chosen
        // above.
        setStatusWithBankName()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; binding must not be
        // read after this point.
        _binding = null
    }
}
