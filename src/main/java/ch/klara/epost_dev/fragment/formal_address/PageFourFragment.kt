/*
 * Shows a side-by-side confirmation of a move: the new address comes from
 * LibConstants.selectedAddress and the old one from the first entry of LibConstants.addressList,
 * and both cards are refilled on every resume. onViewCreated finds the parent bottom sheet and
 * host activity, then builds a view model before observing its errors, loading state and success
 * actions. finishClick turns the old address into a former address linked to the new one and
 * submits it. On success, the bottom sheet closes and the activity's own view model reloads the
 * address list.
 */
package ch.klara.epost_dev.fragment.formal_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.bottomsheet.FormerAddressBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentPageFourBinding
import com.valrelin.customUI.ActionPopUp
import com.valrelin.data.model.UserAddressData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.UserProfileMgmtViewModel
import common.ApiCallsProvider
import app.apierror.NetworkHelper

class PageFourFragment : Fragment() {

    private var _binding: FragmentPageFourBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Both start as empty objects and are replaced only when the global sources hold data, so
     * finishClick sends whatever these hold at that moment.
     */
    private var newAddress = UserAddressData()
    private var oldAddress = UserAddressData()

    /**
     * Set in onViewCreated from the parent fragment, and used to close the sheet after a
     * successful save.
     */
    private lateinit var formerAddressBottomSheetFragment: FormerAddressBottomSheetFragment
    private lateinit var userProfileHomeActivity: UserProfileHomeActivity
    private lateinit var viewModel: UserProfileMgmtViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPageFourBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so the binding exists. The globals are reread each time,
        // so choices made on other pages show up when the user returns here.
        setNewAddressDataOnUI()
        setOldAddressDataOnUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws at once unless this fragment is a child of FormerAddressBottomSheetFragment.
        formerAddressBottomSheetFragment = parentFragment as? FormerAddressBottomSheetFragment
            ?: throw IllegalStateException("PageFourFragment is not attached to FormerAddressBottomSheetFragment")

        // This cast has no fallback, so hosting the fragment in any other activity throws
        // ClassCastException.
        userProfileHomeActivity = requireActivity() as UserProfileHomeActivity
        
        findViews()
        // Must run before observeViewModel and before any finishClick, because viewModel is
        // lateinit.
        setupViewModel()
        observeViewModel()
    }
    
    private fun findViews() {
        val appKey = LibConstants.appNameKey
        LibUtilities.setLinkTextColor(binding.userNewAddressLayout.lblUserNameInList, appKey, requireActivity())
        LibUtilities.setLinkTextColor(binding.userNewAddressLayout.lblUserAddressDetailsInList, appKey, requireActivity())
        LibUtilities.setLinkTextColor(binding.userOldAddressLayout.lblUserNameInList, appKey, requireActivity())
        LibUtilities.setLinkTextColor(binding.userOldAddressLayout.lblUserAddressDetailsInList, appKey, requireActivity())
    }

    private fun observeViewModel() {
        // The fragment's view lifecycle is the owner, so these observers are removed when this
        // fragment's view is destroyed.
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            ActionPopUp(requireContext(), "ERROR", binding.errorBottomLayout, errorMessage = errorMessage)
        }

        // Carries a string resource id rather than text, so it is resolved with getString before
        // display.
        viewModel.errorResId.observe(viewLifecycleOwner) { errorMessageRedId ->
            ActionPopUp(requireContext(), "ERROR", binding.errorBottomLayout, errorMessage = getString(errorMessageRedId))
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) userProfileHomeActivity.showProgressDialog() else userProfileHomeActivity.dismissProgressDialog()
        }

        // Action strings other than these two are ignored.
        viewModel.successAction.observe(viewLifecycleOwner) { successAction ->
            when (successAction) {
                "add_address_success", "edit_address_success" -> {
                    formerAddressBottomSheetFragment.dismiss()
                    // Refreshes through the activity's view model, not this fragment's, so the
                    // host's list reflects the newly added former address.
                    userProfileHomeActivity.viewModel.refreshAddresses(userProfileHomeActivity.tenantID)
                }
            }
        }
    }

    private fun setNewAddressDataOnUI() {
        binding.userNewAddressLayout.llUserAddresses.visibility = View.VISIBLE

        // With no selection or no id, the method returns early and leaves the card's previous text
        // and the old newAddress in place.
        if (LibConstants.selectedAddress === null) return
        val address = LibConstants.selectedAddress
        if (address?.id == null) return

        newAddress = LibConstants.selectedAddress!!

        if (!newAddress.description.isNullOrEmpty()){
            binding.userNewAddressLayout.lblUserNameInList.visibility = View.VISIBLE
            binding.userNewAddressLayout.lblUserNameInList.text = newAddress.description
        } else {
            binding.userNewAddressLayout.lblUserNameInList.visibility = View.GONE
        }

        // For example, firstName "A", lastName "B", empty suffix, street "Main", houseNumber "5",
        // zipCode "1000" and city "X" give "A B\nMain 5\n1000 X".
        val name = newAddress.firstName + " " + newAddress.lastName + "\n"
        val suffix = if (!newAddress.addressSuffix.isNullOrEmpty()) newAddress.addressSuffix + "\n" else ""
        val street = newAddress.street + (if (!newAddress.houseNumber.isNullOrEmpty()) " " + newAddress.houseNumber else "") + "\n"
        val city = newAddress.zipCode + " " + newAddress.city

        binding.userNewAddressLayout.lblUserAddressDetailsInList.text = name + suffix + street + city
    }

    private fun setOldAddressDataOnUI() {
        binding.userOldAddressLayout.llAddressItem.visibility = View.VISIBLE

        // On an empty list, oldAddress keeps its earlier value. Only index 0 is ever shown or
        // submitted.
        if (LibConstants.addressList.isEmpty()) return

        // Assigns a reference, so finishClick's changes also affect the object stored in
        // LibConstants.addressList.
        oldAddress = LibConstants.addressList[0]

        if (!oldAddress.description.isNullOrEmpty()){
            binding.userOldAddressLayout.lblUserNameInList.visibility = View.VISIBLE
            binding.userOldAddressLayout.lblUserNameInList.text = oldAddress.description
        } else {
            binding.userOldAddressLayout.lblUserNameInList.visibility = View.GONE
        }

        val name = oldAddress.firstName + " " + oldAddress.lastName + "\n"
        val suffix = if (!oldAddress.addressSuffix.isNullOrEmpty()) oldAddress.addressSuffix + "\n" else ""
        val street = oldAddress.street + (if (!oldAddress.houseNumber.isNullOrEmpty()) " " + oldAddress.houseNumber else "") + "\n"
        val city = oldAddress.zipCode + " " + oldAddress.city

        binding.userOldAddressLayout.lblUserAddressDetailsInList.text = name + suffix + street + city
    }

    private fun setupViewModel() {
        val application = requireActivity().application
        // A fresh repository and view model are built on each view creation, without
        // ViewModelProvider, so their state is not kept across recreation.
        val networkHelper = NetworkHelper(requireActivity())
        val apiCalls = ApiCallsProvider.getApiCalls()
        val klaraRepository = KlaraRepository(apiCalls, "https://app.backend.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, klaraRepository)
    }

    // Saves the old address as a former address linked to the new one
    fun finishClick(){
        // The result arrives through successAction, which is observed in observeViewModel.
        oldAddress.isFormerAddress = true
        oldAddress.parentAddressId = newAddress.id
        viewModel.addAddress(oldAddress)
    }
}
