/*
 * Builds the last step of a move report, which shows the new address and then the old addresses
 * picked earlier, and submits the new address when finishClick is called. onViewCreated must run
 * first, because it binds the parent bottom sheet, creates the view model with its observers and
 * creates the adapter that onResume fills. Each onResume rebuilds the list from
 * LibConstants.selectedAddress and the selected entries of LibConstants.scannedAddressList. A
 * success event from the view model closes the bottom sheet and makes the hosting activity reload
 * the user's addresses.
 */
package ch.klara.epost_dev.fragment.report_move_address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.bottomsheet.ReportMoveAddressBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentReportMoveAddressPageFiveBinding
import com.valrelin.adapter.ReportMoveIsCorrectAddressAdapter
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.UserAddressData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.viewmodel.UserProfileMgmtViewModel
import common.ApiCallsProvider
import app.apierror.NetworkHelper

class ReportMoveAddressPageFiveFragment : Fragment() {

    private var _binding: FragmentReportMoveAddressPageFiveBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var userProfileHomeActivity: UserProfileHomeActivity
    private lateinit var reportMoveAddressBottomSheetFragment: ReportMoveAddressBottomSheetFragment
    private lateinit var reportMoveIsCorrectAddressAdapter: ReportMoveIsCorrectAddressAdapter
    private var newAddressData: UserAddressData? = null
    /**
     * Ids of the old addresses picked in the previous step. newAddressData holds this same list
     * object, so whatever is added here is part of the address that gets submitted.
     */
    private val userSelectedOldAddressIds = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at once when hosted by any other activity, because the loading observer and the
        // success handler use this activity's progress dialog, view model and tenantID.
        if (context !is UserProfileHomeActivity) {
            throw IllegalStateException("Parent context must be of type UserProfileHomeActivity")
        }
        userProfileHomeActivity = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportMoveAddressPageFiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The id list and the adapter are both emptied first, so coming back to this page does not
        // add the same addresses a second time.
        userSelectedOldAddressIds.clear()
        reportMoveIsCorrectAddressAdapter.clear()
        newAddressData = LibConstants.selectedAddress
        // The new address is sent without scanning, former or parent address data. It is linked to
        // the old addresses only through relationalAddressIds.
        newAddressData?.scanningAddress = null
        newAddressData?.formerAddress = null
        newAddressData?.parentAddressId = null
        newAddressData?.activationDate = LibConstants.currentUserName
        // The list is shared and gets filled with the selected old address ids below
        newAddressData?.relationalAddressIds = userSelectedOldAddressIds
        // The new address is always the first row, before any old one. This throws a null pointer
        // error if no address was selected.
        reportMoveIsCorrectAddressAdapter.add(newAddressData!!)

        // Example: three scanned addresses with the first and third selected give a list of the
        // new address plus those two, and the id list holds their two ids in scan order.
        for (data in LibConstants.scannedAddressList) {
            if (data.isItemSelected) {
                userSelectedOldAddressIds.add(data.id!!)
                reportMoveIsCorrectAddressAdapter.add(data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom sheet is required, because without it the success event could not close the
        // flow.
        reportMoveAddressBottomSheetFragment = (parentFragment as? ReportMoveAddressBottomSheetFragment)
            ?: throw IllegalStateException("Parent fragment is not of type ReportMoveAddressBottomSheetFragment")

        setupViewModel()
        observeViewModel()
        setUpAdapter()
    }

    private fun observeViewModel() {
        // Both error streams show the same popup in the error layout. One carries ready text and
        // the other a string resource id.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            ActionPopUp(requireContext(), "ERROR", binding.errorBottomLayout, message = message)
        }

        viewModel.errorResId.observe(viewLifecycleOwner) { resId ->
            ActionPopUp(requireContext(), "ERROR", binding.errorBottomLayout, message = getString(resId))
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                userProfileHomeActivity.showProgressDialog()
            } else {
                userProfileHomeActivity.dismissProgressDialog()
            }
        }

        // Only the add and edit success events are handled, and every other event value is
        // ignored.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigationEvent ->
            if (navigationEvent == "add_address_success" || navigationEvent == "edit_address_success") {
                reportMoveAddressBottomSheetFragment.dismiss()
                userProfileHomeActivity.viewModel.loadUserAddresses(userProfileHomeActivity.tenantID)
            }
        }
    }

    private fun setUpAdapter() {
        binding.rvAddressList.layoutManager = LinearLayoutManager(requireContext())
        reportMoveIsCorrectAddressAdapter = ReportMoveIsCorrectAddressAdapter(
            requireActivity(),
            "${resources.getString(R.string.app_name)}"
        )
        binding.rvAddressList.adapter = reportMoveIsCorrectAddressAdapter
    }

    private fun setupViewModel() {
        val application = requireActivity().application
        val networkHelper = NetworkHelper(requireActivity())
        val repository = KlaraRepository(ApiCallsProvider.provideApiCalls(), "https://app.postbox.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    /**
     * Submits the address prepared in onResume. It needs onResume to have set newAddressData and
     * onViewCreated to have created the view model.
     */
    fun finishClick() {
        viewModel.addAddress(newAddressData!!)
    }
}
