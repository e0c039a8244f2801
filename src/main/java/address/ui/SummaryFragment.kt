/*
 * Shows the current address from AppState.userAddress and the former address from the first entry
 * of AppState.recentAddresses as two cards, and saveFormerAddress sends the former one to the view
 * model linked to the current address's id. The view model is built and observed in onViewCreated,
 * tied to the view lifecycle. Its error messages appear as UndoBar bars, its loading flag drives
 * the host's loader, and a success toast dismisses the parent sheet and refreshes the host's
 * addresses. The cards are filled in onResume, so saveFormerAddress sends whatever
 * showFormerAddress last read, or the default instance if the list was empty.
 */
package address.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import app.address.AddressChangeSheet
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.PageFourBinding
import app.history.UndoBar
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import app.state.AppState

import archive.viewmodel.UserProfileMgmtViewModel

import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.activities.showLoader

import com.valrelin.data.model.UserAddressData

/**
 * Reads its host activity to drive its loader and address refresh, and its parent bottom sheet so
 * it can be dismissed after a successful save.
 */
class SummaryFragment : Fragment() {

    /**
     * The cast throws ClassCastException if the fragment is hosted by another activity type.
     */
    private val userProfileHomeActivity: UserProfileHomeActivity
        get() = requireActivity() as UserProfileHomeActivity
    private val formerAddressBottomSheetFragment: AddressChangeSheet
        get() = requireParentFragment() as AddressChangeSheet

    private lateinit var viewModel: UserProfileMgmtViewModel
    private var _binding: PageFourBinding? = null
    /**
     * Both addresses start as default instances and are replaced only when onResume finds data in
     * AppState.
     */
    private var currentAddress = UserAddressData()
    private var formerAddress = UserAddressData()
    private val binding
        get() = this._binding!!

    private fun bindLabels() {
        // Colours come from the key returned by AppState.getAppName().
        AppUiHelper.setTextColorPrimary(binding.userNewAddressLayout.label4, AppState.getAppName(), requireActivity())
        AppUiHelper.setTextColorPrimary(binding.userNewAddressLayout.label3, AppState.getAppName(), requireActivity())
        AppUiHelper.setTextColorPrimary(binding.userOldAddressLayout.label4, AppState.getAppName(), requireActivity())
        AppUiHelper.setTextColorPrimary(binding.userOldAddressLayout.label3, AppState.getAppName(), requireActivity())
    }
    private fun observeViewModel() {
        // Every emitted message creates a new UndoBar in the error area.
        viewModel.title.observe(viewLifecycleOwner) { message ->
            UndoBar(requireContext(), "ERROR", binding.errorBottomLayout, message = message)
        }

        // pageCount carries a string resource id, which is resolved with getString before display.
        viewModel.pageCount.observe(viewLifecycleOwner) { message ->
            UndoBar(requireContext(), "ERROR", binding.errorBottomLayout, message = getString(message))
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                userProfileHomeActivity.showLoader()
            } else {
                userProfileHomeActivity.hideLoader()
            }
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (message == "add_address_success" || message == "edit_address_success") {
                formerAddressBottomSheetFragment.dismiss()
                // Refreshes addresses for the host's tenantId after dismissing the sheet.
                userProfileHomeActivity.viewModel.refreshAddresses(userProfileHomeActivity.tenantId)
            }
        }
    }
    /**
     * formerAddress refers to the same object stored in AppState.recentAddresses, so setting these
     * fields also changes that list entry.
     */
    fun saveFormerAddress(){
        formerAddress.formerAddress=true
        // If no user address with an id has been shown, currentAddress is still the default
        // instance and its id is used as it stands.
        formerAddress.parentAddressId=currentAddress.id
        viewModel.addAddress(formerAddress)
    }
    private fun showCurrentAddress(){
        binding.userNewAddressLayout.header.visibility=View.VISIBLE
        // The card is filled only when both the address and its id are non-null; otherwise only
        // the header is made visible.
        if(AppState.userAddress!=null){
        if(AppState.userAddress?.id!=null){
            currentAddress= AppState.userAddress!!
            if(currentAddress.description.isNullOrEmpty()){
                binding.userNewAddressLayout.label4.visibility=View.GONE
            }
            else{
                binding.userNewAddressLayout.label4.visibility=View.VISIBLE
                binding.userNewAddressLayout.label4.text=currentAddress.description

            }
            // For example, first name Anna, last name Muster, suffix "Flat 2", street "Main St",
            // house number 5, zip 3000 and city Bern give "Anna Muster\nFlat 2\nMain St 5\n3000
            // Bern"; an empty suffix or house number drops that piece.
            binding.userNewAddressLayout.label3.text = buildString {
                append(currentAddress.firstName).append(" ")
                append(currentAddress.lastName).append("\n")
                append(if (currentAddress.addressSuffix.isNullOrEmpty()) "" else "${currentAddress.addressSuffix}\n")
                append(currentAddress.street)
                append(if (currentAddress.houseNumber.isNullOrEmpty()) "" else " ${currentAddress.houseNumber}")
                append("\n").append(currentAddress.zipCode)
                append(" ").append(currentAddress.city)
            }
        }
        }
    }
    private fun showFormerAddress(){
        binding.userOldAddressLayout.header.visibility=View.VISIBLE
        // With no entry the card shows only its header and formerAddress keeps its previous value.
        if (AppState.recentAddresses.isEmpty()) {
            return
        }else{
            // Reads only the first entry; InputFragment keeps the list at a single entry.
            formerAddress= AppState.recentAddresses.get(0)

            if(formerAddress.description.isNullOrEmpty()){
                binding.userOldAddressLayout.label4.visibility=View.GONE
            }
            else{
                binding.userOldAddressLayout.label4.visibility=View.VISIBLE
                binding.userOldAddressLayout.label4.text=formerAddress.description

            }
            binding.userOldAddressLayout.label3.text = buildString {
                    append(formerAddress.firstName).append(" ")
                    append(formerAddress.lastName).append("\n")
                    append(if (formerAddress.addressSuffix.isNullOrEmpty()) "" else "${formerAddress.addressSuffix}\n")
                    append(formerAddress.street)
                    append(if (formerAddress.houseNumber.isNullOrEmpty()) "" else " ${formerAddress.houseNumber}")
                    append("\n").append(formerAddress.zipCode)
                    append(" ").append(formerAddress.city)
                }


        }
    }

    /**
     * The view model is constructed directly, so each onViewCreated creates a fresh instance with
     * its own repository pointed at a fixed base URL.
     */
    private fun setupViewModel() {
        val application = requireActivity().application
        val networkHelper = NetworkHelper(requireActivity())
        val apiCalls = ApiClient.createApiCalls()
        val repository = ApiRepository(apiCalls, "https://portal.example/")
        val factory = UserProfileMgmtViewModel(application, networkHelper, repository)
        viewModel = factory
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PageFourBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, so the cards pick up what InputFragment last wrote to
     * AppState.recentAddresses.
     */
    override fun onResume() {
        super.onResume()
        showCurrentAddress()
        showFormerAddress()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLabels()
        setupViewModel()
        // Must run after setupViewModel, because observeViewModel reads the lateinit viewModel.
        observeViewModel()
    }
}
