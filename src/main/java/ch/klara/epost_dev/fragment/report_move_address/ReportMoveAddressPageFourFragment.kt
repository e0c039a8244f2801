/*
 * Lists the scanned addresses so the user can mark the old addresses they moved from, and keeps
 * the parent bottom sheet's continue button in step with that choice. onViewCreated binds the
 * parent sheet and fills the adapter from LibConstants.scannedAddressList, and both the adapter's
 * item click callback and each onResume check the selection again.
 * ReportMoveAddressPageFiveFragment later reads the isItemSelected flags of that same LibConstants
 * list.
 */
package ch.klara.epost_dev.fragment.report_move_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.bottomsheet.ReportMoveAddressBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentReportMoveAddressPageFourBinding
import com.valrelin.adapter.ReportMoveSelectOldAddressAdapter
import com.valrelin.utilities.helper.LibConstants

class ReportMoveAddressPageFourFragment : Fragment() {

    private var _binding: FragmentReportMoveAddressPageFourBinding? = null
    private val binding get() = _binding!!

    private lateinit var reportMoveAddressBottomSheetFragment: ReportMoveAddressBottomSheetFragment
    private lateinit var reportMoveSelectOldAddressAdapter: ReportMoveSelectOldAddressAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportMoveAddressPageFourBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs after onViewCreated, so the adapter already exists, and the check repeats each
        // time the page resumes.
        manageContinueButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reportMoveAddressBottomSheetFragment = (parentFragment as? ReportMoveAddressBottomSheetFragment)
            ?: throw IllegalStateException("Parent fragment is not of type ReportMoveAddressBottomSheetFragment")

        setUpAdapter()
    }

    /**
     * Continue is enabled when at least one item is selected. An empty list or no selection
     * disables it. Example: three items with one selected give a count of 1, so the button is
     * enabled.
     */
    private fun manageContinueButton() {
        val selectedItems = reportMoveSelectOldAddressAdapter.itemList
        val isAnyItemSelected = selectedItems.count { it.isItemSelected } > 0
        reportMoveAddressBottomSheetFragment.enableOrDisableContinueButton(isAnyItemSelected)
    }

    private fun setUpAdapter() {
        binding.rvAddressList.layoutManager = LinearLayoutManager(requireContext())
        reportMoveSelectOldAddressAdapter = ReportMoveSelectOldAddressAdapter(
            requireActivity(),
            "${resources.getString(R.string.app_name)}"
        )
        binding.rvAddressList.adapter = reportMoveSelectOldAddressAdapter

        // Each click checks the whole list again rather than keeping a counter, so selecting and
        // unselecting cannot drift out of step.
        reportMoveSelectOldAddressAdapter.setOnItemClickListener(object :
            ReportMoveSelectOldAddressAdapter.OnItemClickListener {
            override fun onItemClick() {
                manageContinueButton()
            }
        })

        // The list is filled once each time the view is created. Unlike the next page, onResume
        // does not reload it.
        reportMoveSelectOldAddressAdapter.addAll(LibConstants.scannedAddressList)
    }
}
