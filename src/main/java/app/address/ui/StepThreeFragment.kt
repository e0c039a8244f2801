/*
 * Lists the recent addresses from AppState for selection and keeps the parent dialog's Continue
 * button enabled only while at least one is selected. The selection is stored in the
 * isItemSelected flag of the UserAddressData objects, which CompletionFragment later reads to
 * build its list.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AddressSelectionAdapter
import app.address.OnboardingDialog
import app.databinding.ReportAddressPageFourBinding
import app.state.AppState
import ch.klara.epost.R
import com.valrelin.data.model.UserAddressData

class StepThreeFragment : Fragment() {

    /**
     * Casts on each access, so the page must sit inside an OnboardingDialog.
     */
    private val reportMoveAddressBottomSheetFragment: OnboardingDialog
        get() = requireParentFragment() as OnboardingDialog

    private lateinit var binding: ReportAddressPageFourBinding

	private lateinit var reportMoveSelectOldAddressAdapter: app.adapters.AddressSelectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReportAddressPageFourBinding.inflate(inflater, container, false)
        return binding.root
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupRecyclerView()
	}

	override fun onResume() {
		super.onResume()
		// Recomputes on return, since selections may have changed while the page was away.
		updateNextEnabled()
	}

	private fun setupRecyclerView() {
		this.binding.addressList.layoutManager = LinearLayoutManager(requireContext())
		this.reportMoveSelectOldAddressAdapter = AddressSelectionAdapter(
			requireActivity(),
			resources.getString(R.string.app_name)
		)
		this.binding.addressList.adapter = reportMoveSelectOldAddressAdapter

	// Each selection change re-evaluates the button.
	reportMoveSelectOldAddressAdapter.setOnAddressClickListener(object : AddressSelectionAdapter.OnAddressClickListener {
			override fun onAddressSelected() {
				updateNextEnabled()
			}
		})

		reportMoveSelectOldAddressAdapter.addAll(AppState.recentAddresses)
	}

	private fun updateNextEnabled() {
		// Counts flagged items: three listed with one selected gives 1, which enables Continue,
		// while zero disables it.
		val selectedCount: Int = reportMoveSelectOldAddressAdapter.items.stream()
			.filter { it -> (it as UserAddressData).isItemSelected }
			.count()
			.toInt()
		reportMoveAddressBottomSheetFragment.setContinueEnabled(selectedCount > 0)
	}
}
