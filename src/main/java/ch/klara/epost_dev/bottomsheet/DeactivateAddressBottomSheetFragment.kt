/*
 * Runs a three-step bottom sheet for deactivating one address: step 0 asks whether the user has a
 * new address, step 1 warns that a running scanning service is still subscribed, and step 2
 * confirms the result. The address arrives as JSON in the fragment arguments and is parsed in
 * onCreateView. The scanning service list is read from shared preferences in init. Clicks call the
 * view model to deactivate the address, and its success events choose the next step, sometimes
 * after a second call that deletes the subscription. When the sheet is destroyed, the host
 * activity reloads its addresses.
 */
package ch.klara.epost_dev.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.databinding.DeactivateAddressBottomSheetFragmentBinding
import ch.klara.epost_dev.fragment.UserProfileAddressesFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.UserAddressData
import com.valrelin.repository.KlaraRepository
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.viewmodel.UserProfileMgmtViewModel
import common.ApiCallsProvider
import app.apierror.NetworkHelper

class DeactivateAddressBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Callbacks for the host; onClick calls haveNewAddressClicked after the sheet has been
     * dismissed.
     */
    interface ItemClickListener {
        fun haveNewAddressClicked()
        fun deactivateFinishClicked()
    }

    private var itemClickListener: ItemClickListener? = null

    private var _binding: DeactivateAddressBottomSheetFragmentBinding? = null
    /**
     * Parsed in onCreateView only when arguments exist, so building the fragment through
     * newInstance is what ensures it is initialised before any click reads it.
     */
    private lateinit var itemData: UserAddressData
    private val binding get() = _binding!!
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var userProfileAddressesFragment: UserProfileAddressesFragment
    /**
     * Assigned in init only when the stored string is non-empty; otherwise the sheet dismisses
     * itself and this field stays unassigned.
     */
    private lateinit var scanningWidgetList: List<ScanningServiceStatus>
    private lateinit var userProfileHomeActivity: UserProfileHomeActivity

    // When set, a successful deactivation is followed by cancelling the scanning service subscription
    private var isButtonCancelClicked = false

    companion object {
        const val ARG_ADDRESS_DATA = "userAddressData"

        /**
         * Serialises the address with Gson so it can travel in the argument bundle; onCreateView
         * turns it back into UserAddressData.
         */
        fun newInstance(itemData: UserAddressData): DeactivateAddressBottomSheetFragment {
            val deactivateAddressBottomSheetFragment = DeactivateAddressBottomSheetFragment()
            val gson = Gson()
            val bundle = Bundle()
            bundle.putString(ARG_ADDRESS_DATA, gson.toJson(itemData))
            deactivateAddressBottomSheetFragment.arguments = bundle
            return deactivateAddressBottomSheetFragment
        }
    }

    /**
     * Wires every button to onClick, then decides whether the sheet can be shown at all.
     */
    private fun init() {
        binding.btnHaveAddress.setOnClickListener(this)
        binding.btnDeactivateAddress.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnKeepIt.setOnClickListener(this)
        binding.btnYesCancel.setOnClickListener(this)
        binding.btnFinish.setOnClickListener(this)
        val scanningWidgetListString = UserSharedPreference.getScanningWidgetList()
        // A null or empty stored string dismisses the sheet at once. A stored JSON array with no
        // entries still parses and shows step 0, and onClick then sees an empty list.
        if (scanningWidgetListString != null && scanningWidgetListString.isNotEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<List<ScanningServiceStatus>>() {}.type
            scanningWidgetList = gson.fromJson(scanningWidgetListString, type)
            LibUtilities.setBackgroundByApp(binding.btnHaveAddress, LibConstants.getAppNameKey(), requireContext())
            LibUtilities.setTextColorStateByApp(binding.btnHaveAddress, LibConstants.getAppNameKey(), requireContext())
            setView(0)
        } else
            dismiss()
    }

    /**
     * All observers use viewLifecycleOwner, so they only deliver while the view exists and the
     * casts from onViewCreated are set.
     */
    private fun observeViewModel() {
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            userProfileHomeActivity.showToast(it!!)
        }
        viewModel.errorResId.observe(viewLifecycleOwner) {
            userProfileHomeActivity.showToast(getString(it!!))
        }
        // A true value shows the host activity's progress dialog and a false value hides it, so
        // the dialog tracks each request.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it!!)
                userProfileHomeActivity.showProgressDialog()
            else
                userProfileHomeActivity.dismissProgressDialog()

        }
        // Deactivation success either shows step 2 or, when the user chose to cancel the service,
        // first deletes the subscription; that second success then shows step 2.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            if (it == "deactivate_address_success") {
                // The flag is reset before the delete call, so a later deactivation success goes
                // straight to step 2. Index 0 is only reached from btnYesCancel, which is visible
                // only in step 1, and step 1 needs a non-empty list.
                if (isButtonCancelClicked) {
                    isButtonCancelClicked = false
                    viewModel.deleteScanningWidgetSubscription(scanningWidgetList[0].id!!)
                } else
                    setView(2)
            } else if (it == "delete_scanning_widget_subscription_success") {
                setView(2)
            }
        }
    }

    /**
     * Position 0, 1 or 2 sets the header image, the title and the details text, then animates the
     * bottom area while it switches which group is visible. Any other value changes nothing.
     */
    private fun setView(position: Int) {
        when (position) {
            0 -> {
                binding.imgHeader.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_have_a_new_address
                    )
                )
                binding.txtTitle.text =
                    getString(R.string.title_have_new_address, UserSharedPreference.getUserFirstName())
                binding.txtDetails.text = getString(R.string.desc_keep_old_address)
                TransitionManager.beginDelayedTransition(
                    binding.llBottom, androidx.transition.a().a0(100L)
                )
                binding.llHaveNewAddress.visibility = View.VISIBLE
                binding.llScanningService.visibility = View.GONE
                binding.btnFinish.visibility = View.GONE
            }
            1 -> {
                binding.imgHeader.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_ai_human_connect
                    )
                )
                binding.txtTitle.text = getString(R.string.title_still_subscribed_to_service, UserSharedPreference.getUserFirstName())
                binding.txtDetails.text = getString(R.string.desc_cancel_the_service, getString(R.string.app_name))
                TransitionManager.beginDelayedTransition(
                    binding.llBottom, androidx.transition.a().a0(100L)
                )
                binding.llHaveNewAddress.visibility = View.GONE
                binding.llScanningService.visibility = View.VISIBLE
                binding.btnFinish.visibility = View.GONE
            }
            2 -> {
                binding.imgHeader.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(), R.drawable.ic_cool
                    )
                )
                binding.txtTitle.text = getString(R.string.title_deactivate_old_address)
                binding.txtDetails.text = getString(R.string.desc_it_will_be_archived)
                TransitionManager.beginDelayedTransition(
                    binding.llBottom, androidx.transition.a().a0(100L)
                )
                binding.llHaveNewAddress.visibility = View.GONE
                binding.llScanningService.visibility = View.GONE
                binding.btnFinish.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the view model directly instead of through a provider, so each sheet gets its own
     * instance and its own LiveData.
     */
    private fun setupViewModel() {
        viewModel = UserProfileMgmtViewModel(
            requireActivity().application,
            NetworkHelper(requireActivity()), KlaraRepository(ApiCallsProvider.getApiCalls(), "https://app.example/")
        )
    }

    /**
     * Buttons are matched by identity against the binding's views.
     */
    override fun onClick(view: View?) {
        when {
            view == binding.btnHaveAddress -> {
                // The sheet is dismissed before the host is told, so the host's reaction runs
                // after the sheet has started closing.
                dismiss()
                itemClickListener?.haveNewAddressClicked()
            }
            view == binding.btnDeactivateAddress -> {
                // Example: a list whose first entry has running true, a parent fragment that
                // reports the last scanning address is being unchecked, and an address marked as a
                // scanning address gives step 1. If any of these is false, the address is
                // deactivated right away.
                if (scanningWidgetList.isNotEmpty() && scanningWidgetList[0].running == true && userProfileAddressesFragment.isUncheckLastScanningAddress() && itemData.scanningAddress!!) {
                    setView(1)
                } else {
                    viewModel.deactivateAddress(itemData.id!!)
                }
            }
            view == binding.btnBack -> {
                setView(0)
            }
            view == binding.btnKeepIt -> {
                // Deactivates while keeping the subscription; isButtonCancelClicked stays false,
                // so success leads straight to step 2.
                viewModel.deactivateAddress(itemData.id!!)
            }
            view == binding.btnYesCancel -> {
                // Must be set before the request so that the success observer chains the
                // subscription deletion.
                isButtonCancelClicked = true
                viewModel.deactivateAddress(itemData.id!!)
            }
            view == binding.btnFinish -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val gson = Gson()
        val arguments = arguments
        if (arguments != null) {
            // Reverses the Gson encoding done in newInstance.
            itemData = gson.fromJson(arguments.getString(ARG_ADDRESS_DATA), UserAddressData::class.java)
        }
        _binding = DeactivateAddressBottomSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every destroy, including when the user simply closes the sheet, so the host's
     * address list is refreshed whether or not anything changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        userProfileHomeActivity.viewModel.loadAddresses(userProfileHomeActivity.tenantID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Casting the parent and the activity ties this sheet to being shown as a child of
        // UserProfileAddressesFragment inside UserProfileHomeActivity; any other host throws
        // ClassCastException.
        userProfileAddressesFragment = requireParentFragment() as UserProfileAddressesFragment
        userProfileHomeActivity = requireActivity() as UserProfileHomeActivity
        with(LibUtilities) {
            setupBottomSheet(
                250,
                requireActivity()
            )
        }
        // init can call setView before the view model exists, because setView touches only views.
        // observeViewModel must come after setupViewModel, which assigns the lateinit viewModel.
        init()
        setupViewModel()
        observeViewModel()
    }

    /**
     * Holds the listener only as a field, so a sheet recreated by the system has no listener until
     * this is called again.
     */
    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
