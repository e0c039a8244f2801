/*
 * Shows the address being saved plus every recent address the user selected, then submits the save
 * through a view model and reacts to its results. Each onResume rebuilds the list from AppState:
 * the current user address is stripped of scanning, former and parent data, gets
 * AppState.customerId as its activation date and the selected addresses' ids, and becomes the
 * first row. saveAddress sends that same object, so onResume must have run first. The view model's
 * loading, error and message LiveData drive the host activity's progress display, an error bar,
 * and on success the parent dialog's dismissal and a profile reload.
 */
package app.address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ActivatedAddressAdapter
import app.address.OnboardingDialog
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.ReportMoveAddressPageFiveBinding
import app.history.UndoBar
import app.repository.KlaraRepository as ApiRepository
import app.state.AppState
import archive.viewmodel.UserProfileMgmtViewModel
import ch.klara.epost.R
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.activities.showProgress
import com.valrelin.data.model.UserAddressData
import com.valrelin.networkServices.ApiCalls

/**
 * Hosts the list of addresses to be saved. The host activity and the parent dialog receive the
 * progress display, dismissal and profile reload.
 */
class CompletionFragment : Fragment() {

	/**
	 * Both getters cast on every access and throw if the fragment sits in another activity or
	 * parent fragment.
	 */
	private val userProfileHomeActivity: UserProfileHomeActivity get() = requireActivity() as UserProfileHomeActivity
	private val reportMoveAddressBottomSheetFragment: OnboardingDialog get() = requireParentFragment() as OnboardingDialog

	private var addressData: UserAddressData? = null
	private var relationalAddressIds: ArrayList<String> = ArrayList<String>()
	private lateinit var reportMoveIsCorrectAddressAdapter: app.adapters.ActivatedAddressAdapter
	private lateinit var viewModel: UserProfileMgmtViewModel
	private lateinit var binding: ReportMoveAddressPageFiveBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ReportMoveAddressPageFiveBinding.inflate(inflater, container, false)
		return binding.getRoot()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The view model must exist before observers attach, and the adapter before onResume fills
		// it.
		setupViewModel()
		observeViewModel()
		setupRecyclerView()
	}

	override fun onResume() {
		super.onResume()

		// Clearing first keeps repeated resumes from listing addresses or ids twice.
		relationalAddressIds.clear()
		reportMoveIsCorrectAddressAdapter.clear()

		val appState = AppState
		addressData = appState.userAddress
		addressData?.scanningAddress = null
		addressData?.formerAddress = null
		addressData?.parentAddressId = null
		// AppState.customerId holds the ISO date picked in StepTwoFragment.
		addressData?.activationDate = appState.customerId
		addressData?.relationalAddressIds = relationalAddressIds
		// Throws if AppState.userAddress is null; the user address is always the first row.
		reportMoveIsCorrectAddressAdapter.addItem(addressData!!)

		for (address in appState.recentAddresses) {
			if (address.isItemSelected) {
				// Every selected recent address must have a non-null id here.
				relationalAddressIds.add(address.id!!)
				reportMoveIsCorrectAddressAdapter.addItem(address)
			}
		}
	}

	private fun setupViewModel() {
		val networkHelper: NetworkHelper = NetworkHelper(requireActivity())
		val apiCalls: ApiCalls = ApiClient.createApiCalls()
		val repository: ApiRepository = ApiRepository(apiCalls, "https://portal.example/")

		this.viewModel = UserProfileMgmtViewModel(
			requireActivity().application,
			networkHelper,
			repository
		)
	}

	private fun observeViewModel() {
		// Show error messages in the bottom error layout
		viewModel.title.observe(viewLifecycleOwner) { it ->
			UndoBar(
				requireContext(),
				"ERROR",
				binding.errorBottomLayout,
				message = it
			)
		}

		// Values from pageCount are treated as string resource ids.
		viewModel.pageCount.observe(viewLifecycleOwner) { it ->
			UndoBar(
				requireContext(),
				"ERROR",
				binding.errorBottomLayout,
				message = getString(it)
			)
		}

		// Observe the loading state to show or hide the progress bar
		viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
			if (isLoading) {
				userProfileHomeActivity.showProgress()
			} else {
				userProfileHomeActivity.hideProgress()
			}
		}

		// Only the two success keys trigger a reaction; other messages are ignored.
		viewModel.toastMessage.observe(viewLifecycleOwner) {
			when (it) {
				"add_address_success", "edit_address_success" -> {
					reportMoveAddressBottomSheetFragment.dismiss()
					userProfileHomeActivity.viewModel.loadUserProfile(userProfileHomeActivity.tenantId)
				}
			}
		}
	}

	private fun setupRecyclerView() {
		this.binding.rvAddressList.layoutManager = LinearLayoutManager(requireContext())
		this.reportMoveIsCorrectAddressAdapter = ActivatedAddressAdapter(
			requireActivity(),
			resources.getString(R.string.app_name)
		)
		this.binding.rvAddressList.adapter = reportMoveIsCorrectAddressAdapter
	}

	fun saveAddress() {

		// Sends the object built in the latest onResume; success comes back through toastMessage.
		viewModel.addAddress(addressData!!)
	}
}
