/*
 * Shows a searchable list of banks inside the parent PaymentAccountSheet and passes the user's
 * choice on to that sheet. Each new view builds the list from the bankList argument. Up to three
 * extra entries are added when AppUiHelper features switch them on. The list is then sorted by
 * short name, and a blank entry is added at the end for a bank that is not listed. Typing in the
 * search field, or tapping the search icon, sends the text to the adapter's filter. filteredBanks
 * and adapter are filled in onViewCreated and released in onDestroyView, so both belong to the
 * current view only.
 */
package app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.adapters.BankListAdapter
import app.address.PaymentAccountSheet
import app.databinding.FragmentBankMainListBinding
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import ch.klara.epost.R
import com.valrelin.data.model.BankListModel

class AccountSelectFragment() : Fragment(), View.OnClickListener {
    /**
     * The list goes into the arguments bundle because the framework recreates fragments through
     * the no-arg constructor and restores only their arguments.
     */
    constructor(bankList: ArrayList<BankListModel>) : this() {
        arguments = bundleOf("bankList" to bankList)
    }
    /**
     * This works only while the fragment is a child of a PaymentAccountSheet; under any other
     * parent the cast throws.
     */
    private val sheet: PaymentAccountSheet get() = requireParentFragment() as PaymentAccountSheet
    @Suppress("UNCHECKED_CAST")
    private val bankList: ArrayList<BankListModel>
        get() = requireArguments().getSerializable("bankList") as ArrayList<BankListModel>
    private val filteredBanks: ArrayList<BankListModel> = ArrayList()
    private var _binding: FragmentBankMainListBinding? = null
    /**
     * This can be used only between onCreateView and onDestroyView; outside that window the !!
     * throws.
     */
    private val binding get() = _binding!!
    private var adapter: BankListAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        _binding = FragmentBankMainListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filteredBanks.clear()
        adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUiHelper.attachKeyboardHider(view)
        populateBankList()
        setupListeners()
    }


    private fun setupListeners() {
        binding.btnRequestOtherBank.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field and icon are raised while the search has text: typing "a" sets
                // elevation 8, and clearing the field sets it back to 0.
                val elevationValue = if (s.isNullOrEmpty()) 0f else 8f
                binding.etSearch.elevation = elevationValue
                binding.ivSearch.elevation = elevationValue
            }

            override fun afterTextChanged(s: Editable?) {
                adapter?.filter?.filter(s)
            }

        })
    }

    private fun populateBankList() {
        val features = AppUiHelper.getAppFeatures()
        filteredBanks.clear()   // Clear the filteredBanks list before populating it.
        filteredBanks.addAll(bankList)  // Add all items from bankList to filteredBanks
        var featured: BankListModel

        // If features is null, features?.CS is null and the null-receiver equals returns false, so
        // no entry is added. The match ignores case, so "TRUE" also counts.
        if (features?.CS.equals("true", true)) {
            featured = BankListModel(shortName = "CS", name = getString(R.string.cs_full_name),
                localUrl = R.drawable.ic_credit_suisse_new_logo)
            filteredBanks.add(featured)
        }
        if (features?.ZKB.equals("true", true)) {
            // The ZKB entry is listed only when ZKB is on and ZKB_PDF_SHARE is "false", ignoring
            // case.
            if (features?.ZKB_PDF_SHARE.equals("false", true)) {
                featured = BankListModel(shortName = "ZKB", name = getString(R.string.zkb_full_name),
                    localUrl = R.drawable.ic_zuricher_logo, backgroundColor = "#000973")
                filteredBanks.add(featured)
            }
        }

        if (features?.UBS.equals("true", true)) {
            featured = BankListModel(shortName = "UBS", name = "UBS", localUrl = R.drawable.ic_ubs_logo)
            filteredBanks.add(featured)
        }
        // Short names are lowercased before comparing, so "UBS" and "CS" become "ubs" and "cs",
        // and CS sorts first.
        if (filteredBanks.size > 1) {
            filteredBanks.sortWith(BankNameComparator())
        }

        // Empty entry at the end stands for a bank that is not in the list
        val last = BankListModel()
        // This is added after sorting so the blank entry always stays last.
        filteredBanks.add(last)

        adapter = BankListAdapter(requireContext(), binding.groupEmptyView, binding.rvBankList)
        adapter?.addAll(filteredBanks)
        adapter?.updateList(filteredBanks)
        binding.rvBankList.adapter = adapter

        adapter!!.setItemClickListener(object : BankListAdapter.OnBankClickListener {
            override fun onBankClick(itemData: BankListModel) {
                val shortName = itemData.shortName
                // The blank last entry has no short name, so tapping it opens the keyboard and
                // starts the sheet's other-bank flow.
                if (shortName.isNullOrEmpty()) {
                    LibUtilities.showKeyboard(requireContext())
                    sheet.onOtherBankSelected()
                } else {
                    when (shortName) {
                        "CS" -> sheet.onAddAccountSelected()
                        "UBS" -> sheet.onBankSelected(shortName.toString())
                        "ZKB" -> {
                            // For ZKB, the sheet gets only the short name unless ZKB_PDF_SHARE is
                            // "true" (ignoring case). If features is null, the check also takes
                            // the short-name path. When the flag is "true", the whole model is
                            // passed, as for any bank not matched above.
                            if (!features?.ZKB_PDF_SHARE.equals("true", true)) {
                                sheet.onBankSelected(shortName.toString())
                            } else {
                                sheet.onBankModelSelected(itemData)
                            }
                        }
                        else -> sheet.onBankModelSelected(itemData)
                    }
                }
            }
        })
    }

    /**
     * Locale.ROOT keeps the lowercase comparison, and so the order, the same whatever the device
     * language is.
     */
    public class BankNameComparator : Comparator<BankListModel> {
        override fun compare(a: BankListModel, b: BankListModel): Int {
            val s1 = a.shortName.toString().lowercase(java.util.Locale.ROOT)
            val s2 = b.shortName.toString().lowercase(java.util.Locale.ROOT)
            return compareValues(s1, s2)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btnRequestOtherBank) {
            sheet.onOtherBankSelected()
        } else if (v == binding.ivSearch) {
            // This does the same filtering as typing in the search field.
            adapter?.getFilter()?.filter(binding.etSearch.text?.toString())

        }
    }


}
