/*
 * Shows the bank list for adding an account, as a child of AddAccountBottomSheetFragment, and
 * hands each choice to that parent. newInstance stores the banks as JSON in the arguments, and
 * onCreateView parses them back. onViewCreated then merges them with banks enabled by feature
 * flags, sorts the result and gives it to a BankListAdapter. After that it wires the search field
 * and buttons. Search text filters that adapter, and a selected row is routed by its shortName to
 * one of the parent's page methods.
 */
package ch.klara.epost_dev.fragment.add_account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.klara.epost_dev.R
import ch.klara.epost_dev.bottomsheet.AddAccountBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentBankMainListBinding
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.valrelin.adapter.BankListAdapter
import com.valrelin.data.model.BankListModel
import com.valrelin.utilities.utils.LibUtilities

class AddAccountPageMainListBankFragment : Fragment() , View.OnClickListener {

    private var _binding: FragmentBankMainListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private lateinit var addAccountBottomSheetFragment: AddAccountBottomSheetFragment
    private var selectBankAdapter: BankListAdapter? = null
    /**
     * Merged list shown by the adapter: rebuilt from bankList in init and cleared in
     * onDestroyView.
     */
    private val bankAdapterList = arrayListOf<BankListModel>()

    /**
     * Assigned only from the arguments in onCreateView, so a fragment created without newInstance
     * throws UninitializedPropertyAccessException when init reads it.
     */
    private lateinit var bankList: ArrayList<BankListModel>

    companion object {
        fun newInstance(bankList: ArrayList<BankListModel>): AddAccountPageMainListBankFragment {
            val fragment = AddAccountPageMainListBankFragment()
            val gson = Gson()
            val args = Bundle().apply {
                // The key must match the one onCreateView reads; the list travels as a JSON string
                // rather than as parcelable objects.
                putString("bankList", gson.toJson(bankList))
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val gson = Gson()
        arguments?.let {
            it.getString("bankList").let { listJson ->
                bankList = gson.fromJson(listJson, Array<BankListModel>::class.java).toCollection(ArrayList())
            }
        }
        _binding = FragmentBankMainListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view rebuilds this list in init, so clearing it here loses nothing.
        bankAdapterList.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.attachTouchListeners(view)
        // Any other parent makes this throw, so the fragment only works inside the add-account
        // bottom sheet.
        addAccountBottomSheetFragment = (parentFragment as? AddAccountBottomSheetFragment)
            ?: throw IllegalStateException("Parent fragment is not of type AddAccountBottomSheetFragment")

        // init creates selectBankAdapter; the search listeners set up afterwards use it through
        // safe calls and skip filtering while it is null.
        init()
        actionListener()
    }

    private fun actionListener() {
        binding.btnRequestOtherBank.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(enteredText: CharSequence?, start: Int, before: Int, count: Int) {
                // Raises the search field and icon only while text is present; clearing the text
                // drops them back to zero.
                if (enteredText.isNullOrEmpty()) {
                    binding.etSearch.elevation = 0f
                    binding.ivSearch.elevation = 0f
                } else {
                    binding.etSearch.elevation = 8f
                    binding.ivSearch.elevation = 8f
                }
            }
            override fun afterTextChanged(s: Editable?) {
                // Filters on the whole current text after every edit, including an empty string
                // once the field is cleared.
                selectBankAdapter?.filter?.filter(s)
            }
        })
    }

    private fun init() {
        // Read once; the selection listener below reuses this same snapshot. A null result makes
        // every flag comparison false, so no extra banks are added.
        val appFeatures = LibUtilities.getAppFeatures()
        // Clearing first keeps a second call from duplicating entries.
        bankAdapterList.clear()
        bankAdapterList.addAll(bankList)

        // The comparison ignores case, so "TRUE" also adds the CS row; null or any other value
        // skips it.
        if (appFeatures?.getCS().equals("true", ignoreCase = true)  ) {
            bankAdapterList.add(
                BankListModel(
                    fullName = getString(R.string.cs_full_name),
                    shortName = "CS",
                    logoResource = R.drawable.ic_credit_suisse
                )
            )

        }

        // ZKB is listed here only when PDF sharing is exactly "false"; a null or "true" share flag
        // leaves it out.
        if (appFeatures?.getZKB().equals("true", ignoreCase = true) &&
            appFeatures?.getZKB_PDF_SHARE().equals("false", ignoreCase = true)){
            bankAdapterList.add(
                BankListModel(
                    fullName = getString(R.string.zkb_full_name),
                    shortName = "ZKB",
                    logoResource = R.drawable.ic_zuricher_logo,
                    color = "#000973"
                )
            )
        }

        if (appFeatures?.getUBS().equals("true", ignoreCase = true)) {
            bankAdapterList.add(
                BankListModel(
                    fullName = "UBS",
                    shortName = "UBS",
                    logoResource = R.drawable.ic_ubs_logo
                )
            )
        }

        // Sorts by lowercased shortName, so UBS, CS, ZKB becomes CS, UBS, ZKB. Sorting before the
        // empty row is appended keeps that row last.
        if (bankAdapterList.size > 1){
            bankAdapterList.sortBy { it.shortName.toString().lowercase() }
        }
        // Empty entry at the end: selecting it opens the feedback form
        bankAdapterList.add(BankListModel())
        selectBankAdapter = BankListAdapter(
            requireContext(),
            binding.groupEmptyView,
            binding.rvBankList)

        // The same merged list is passed to both addAll and setItems.
        selectBankAdapter?.apply {
            addAll(bankAdapterList)
            setItems(bankAdapterList)
            binding.rvBankList.adapter = this
        }
        selectBankAdapter!!.setOnBankSelectedListener(
            object : BankListAdapter.OnBankSelectedListener {
                override fun onBankSelected(itemData: BankListModel) {
                    // The empty row has no shortName, which is how it is told apart from real
                    // banks.
                    if (itemData.shortName.isNullOrEmpty()) {
                        LibUtilities.showKeyboard(requireContext())
                        addAccountBottomSheetFragment.addFeedBack()
                    }else{
                        when (itemData.shortName) {
                            "ZKB" -> {
                                // The row added in init exists only when this flag is "false", so
                                // the PDF-share branch can only be reached by a ZKB entry from
                                // bankList.
                                if (appFeatures?.getZKB_PDF_SHARE().equals("true", ignoreCase = true)){
                                    addAccountBottomSheetFragment.addPdfShare(itemData)
                                }else {
                                    addAccountBottomSheetFragment.addBillingConnectedBank(itemData.shortName.toString())
                                }
                            }
                            "UBS" -> {
                                addAccountBottomSheetFragment.addBillingConnectedBank(itemData.shortName.toString())
                            }
                            "CS" -> {
                                addAccountBottomSheetFragment.addCreditSuisse()
                            }
                            else -> {
                                // Any other bank from the passed-in list goes to the PDF-share
                                // page.
                                addAccountBottomSheetFragment.addPdfShare(itemData)
                            }
                        }
                    }
                }
            }
        )
    }

    override fun onClick(view: View?) {
        // Matches the clicked view against the bound views by equality; clicks from any other view
        // are ignored.
        when(view) {
            binding.btnRequestOtherBank -> {
                addAccountBottomSheetFragment.addFeedBack()
            }

            binding.ivSearch -> {
                // Re-applies the filter on demand with the current text; a null text is passed
                // through as null.
                selectBankAdapter?.filter?.filter(binding.etSearch.text?.toString())
            }
        }
    }
}
