/*
 * Shows a bottom sheet that takes the user through deactivating one address, with three content
 * states switched by showContentState. On view creation it styles the dialog, reads the stored
 * scanning list, builds its own view model and observes it. A button tap either changes state or
 * asks the view model to deactivate. The view model reports success as a text key, and the
 * observer then either deletes the first scanning subscription or shows the final state. When the
 * sheet is destroyed, it refreshes the host activity's user data.
 */
package app.address

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.DeactivateAddressBottomSheetBinding
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import archive.viewmodel.UserProfileMgmtViewModel
import ch.klara.epost.R
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrelin.data.model.ScanningServiceStatus
import com.valrelin.data.model.UserAddressData
import profile.UserAddressesFragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * Bottom sheet that walks the user through deactivating one address. It has three content states,
 * and it removes a running scanning subscription first when this address is the only scanning one.
 * It is shown by the addresses fragment, its parent. A sheet re-created by the system has lost its
 * listener and closes itself.
 */
class DeactivateAddressSheet() : BottomSheetDialogFragment(),
    View.OnClickListener {
    /**
     * Read from the arguments on every access, so the address survives re-creation without a
     * field.
     */
    private val itemData: UserAddressData
        get() = requireArguments().getSerializable(ITEM_DATA) as UserAddressData
    /**
     * Throws ClassCastException unless the host is a UserProfileHomeActivity; the same holds for
     * the parent fragment below.
     */
    private val userProfileHomeActivity: UserProfileHomeActivity
        get() = requireActivity() as UserProfileHomeActivity
    private val userProfileAddressesFragment: UserAddressesFragment
        get() = requireParentFragment() as UserAddressesFragment
    /**
     * Callers use this constructor. The empty primary constructor is the one the fragment
     * framework calls when it re-creates the sheet, which is why the item goes into arguments.
     */
    constructor(itemData: UserAddressData) : this() {
        arguments = bundleOf(ITEM_DATA to itemData)
    }
    /**
     * A plain field that is not saved with the instance state, so it is null after re-creation
     * until setCloseListener is called again.
     */
    private var closeListener: OnCloseListener? = null
    /**
     * Set only in setupListeners, and only when stored JSON exists; onClick and the success
     * observer read it.
     */
    private lateinit var scanningWidgetList: List<ScanningServiceStatus>
    private lateinit var viewModel: UserProfileMgmtViewModel
    private var pendingDeactivate =
        false  // set to true before deactivate call if scanning deletion is needed
    private var _binding: DeactivateAddressBottomSheetBinding? = null
    /**
     * Valid only from onCreateView on; reading it before then throws.
     */
    private val binding get() = _binding!!


    private fun setupListeners() {
        binding.btnHaveAddress.setOnClickListener(this)
        binding.btnDeactivateAddress.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnKeepIt.setOnClickListener(this)
        binding.btnYesCancel.setOnClickListener(this)
        binding.btnFinish.setOnClickListener(this)

        // A null or empty stored list closes the sheet at once, so every state below relies on the
        // list having been parsed.
        val json = SecurePreferences.getScanningWidgetList()
        if (json.isNullOrEmpty()) {
            dismiss()
        } else {
            val gson = Gson()
            scanningWidgetList =
                gson.fromJson(json, object : TypeToken<List<ScanningServiceStatus>>() {}.type)
            // The first state is always STATE_NO_ADDRESS_YET, whatever the address data holds.
            showContentState(STATE_NO_ADDRESS_YET)
        }
    }

    /**
     * The observers are bound to the sheet's view lifecycle, so they end with this sheet.
     */
    private fun observeViewModel() {
        viewModel.title.observe(viewLifecycleOwner) { message ->
            userProfileHomeActivity.showMessage(message)
        }

        viewModel.pageCount.observe(viewLifecycleOwner) {
            // pageCount carries a string resource id, which is resolved here into the message
            // text.
            userProfileHomeActivity.showMessage(getString(it))
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                userProfileHomeActivity.showLoading()
            } else {
                userProfileHomeActivity.hideLoading()
            }
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) { str ->
            when (str) {
                "deactivate_address_success" -> {
                    // Chains the two calls. With pendingDeactivate true, a deactivation success
                    // clears the flag and deletes the subscription of the first list entry, and
                    // only that deletion's success shows STATE_DEACTIVATED. With the flag false,
                    // the first success shows it directly.
                    if (pendingDeactivate) {
                        pendingDeactivate = false
                        val id = scanningWidgetList[0].id!!
                        viewModel.deleteScanningWidgetSubscription(id)
                    } else {
                        showContentState(STATE_DEACTIVATED)
                    }
                }

                "delete_scanning_widget_subscription_success" -> {
                    showContentState(STATE_DEACTIVATED)
                }
            }
        }
    }

    private fun setupDialogShowListener(fragment: BottomSheetDialogFragment) {
        // The dialog already exists by onViewCreated. The listener runs later, when the dialog is
        // actually shown and its Material container view is in place.
        fragment.dialog?.apply {
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as Dialog

                val container =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                applyWeCanDeliverBottomSheetStyle(bottomSheetDialog, container)
            }
        }
    }

    private fun applyWeCanDeliverBottomSheetStyle(bottomSheetDialog: Dialog, container: View?) {
        // The transparent container lets the window background set at the end show through.
        container?.setBackgroundResource(android.R.color.transparent)
        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior, which holds for the Material design_bottom_sheet view.
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(container!!)
        val layoutParams: ViewGroup.LayoutParams? = container?.layoutParams
        val screenHeight = screenHeight
        // Fixed height of the window height minus 250 pixels, for example 2000 becomes 1750.
        layoutParams?.height = screenHeight - 250
        layoutParams?.let {
            container?.layoutParams = it
        }
        // Expanded so the sheet opens at that full height rather than at a peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.window?.setBackgroundDrawableResource(R.color.white95)
    }


    // Window height without the system bars
    private val screenHeight: Int
        get() {
            // On API 30 and above, the system bar insets are taken off the window bounds, for
            // example 2400 − 100 top − 60 bottom = 2240. Older versions use the display height as
            // is.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = (context as Activity).windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )
                windowMetrics.bounds.height() - insets.top - insets.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay
                    .getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
        }


    interface OnCloseListener {
        fun onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only on re-creation, so a sheet shown for the first time
        // stays open even before its listener is set.
        if (savedInstanceState != null && closeListener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DeactivateAddressBottomSheetBinding.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

    /**
     * Refreshes the user data whenever the sheet goes away, whatever the outcome. A sheet that
     * closed itself on being re-created goes while its new screen is still being created, and that
     * screen loads the user data itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (closeListener == null) return
        // Hides the loader in case a call was still running when the sheet went away.
        userProfileHomeActivity.hideLoading()
        userProfileHomeActivity.viewModel.refreshUserData(userProfileHomeActivity.tenantId)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = this
        // Order matters: setupListeners needs the binding, and observeViewModel reads the
        // viewModel that initViewModel assigns, a lateinit that would throw if still unset.
        setupDialogShowListener(bottomSheet)
        setupListeners()
        initViewModel()
        observeViewModel()
    }

    private fun showContentState(state: Int) {
        when (state) {
            // Each state swaps the header icon and texts, animates the change in llBottom over 100
            // ms, and shows at most one of the two button groups.
            STATE_NO_ADDRESS_YET -> {
                var icon =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_have_a_new_address)
                binding.imgHeader.setImageDrawable(icon)

                // Both the first-address and the scanning-service titles are filled with the
                // stored first name.
                binding.txtTitle.setText(
                    getString(
                        R.string.title_have_new_address
                        , SecurePreferences2.getFirstName()
                    )
                )

                binding.txtDetails.setText(getString(R.string.desc_keep_old_address))
                TransitionManager.beginDelayedTransition(binding.llBottom, AutoTransition().setDuration(100L))
                binding.llHaveNewAddress.visibility = View.VISIBLE
                binding.llScanningService.visibility = View.GONE
            }

            STATE_SCANNING_SERVICE -> {
                var icon =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_ai_human_connect)
                binding.imgHeader.setImageDrawable(icon)

                binding.txtTitle.setText(
                    getString(
                        R.string.title_still_subscribed_to_service
                        , SecurePreferences2.getFirstName()
                    )
                )

                binding.txtDetails.setText(getString(R.string.desc_cancel_the_service))

                TransitionManager.beginDelayedTransition(binding.llBottom, AutoTransition().setDuration(100L))

                binding.llHaveNewAddress.visibility = View.GONE
                binding.llScanningService.visibility = View.VISIBLE
            }

            STATE_DEACTIVATED -> {
                var icon =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cool)
                binding.imgHeader.setImageDrawable(icon)

                binding.txtTitle.setText(getString(R.string.title_deactivate_old_address))

                binding.txtDetails.setText(getString(R.string.desc_it_will_be_archived))
                TransitionManager.beginDelayedTransition(binding.llBottom, AutoTransition().setDuration(100L))
                binding.llHaveNewAddress.visibility = View.GONE
                binding.llScanningService.visibility = View.GONE
                binding.btnFinish.visibility = View.VISIBLE
                // Returns early so that btnFinish stays visible; every other known state falls
                // through to hide it.
                return
            }

            else -> return
        }

        binding.btnFinish.visibility = View.GONE
    }

    /**
     * The view model is built directly here, so each sheet instance has its own, and results reach
     * only the observers this sheet registered.
     */
    private fun initViewModel() {
        val application = requireActivity().application
        val activity = requireActivity()
        val networkHelper = NetworkHelper(activity)
        val apiCalls = ApiClient.createApiCalls()
        val repository = ApiRepository(apiCalls, "https://app.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnHaveAddress -> {
                this.dismiss()
                // Dismisses first, then tells the parent, which must have set the listener to hear
                // about it.
                closeListener?.onClose()
            }

            binding.btnDeactivateAddress -> {
                // The scanning question is asked only when all of these hold: the list is
                // non-empty, its first entry is running, the parent reports a single scanning
                // address, and this address is a scanning one. Otherwise deactivation starts at
                // once, without deleting any subscription.
                val isScanningActive = scanningWidgetList.isNotEmpty()
                        && scanningWidgetList[0].running == true
                if (isScanningActive && userProfileAddressesFragment.hasSingleScanningAddress()
                    && itemData.scanningAddress!!
                ) {
                    showContentState(STATE_SCANNING_SERVICE)
                } else {
                    viewModel.deactivateAddress(itemData.id!!)
                }
            }

            binding.btnBack -> {
                showContentState(STATE_NO_ADDRESS_YET)
            }

            binding.btnKeepIt -> {
                // pendingDeactivate is cleared, so success goes straight to the deactivated state
                // and the subscription is kept.
                pendingDeactivate = false
                viewModel.deactivateAddress(itemData.id!!)
            }

            binding.btnYesCancel -> {
                // Set before the call so the success observer goes on to delete the subscription.
                pendingDeactivate = true
                viewModel.deactivateAddress(itemData.id!!)
            }

            binding.btnFinish -> {
                this.dismiss()
            }
        }

    }

    companion object {
        /**
         * The content states passed to showContentState, and the argument key for the address.
         */
        private const val STATE_NO_ADDRESS_YET = 0
        private const val STATE_SCANNING_SERVICE = 1
        private const val STATE_DEACTIVATED = 2
        private const val ITEM_DATA = "itemData"
    }

    /**
     * Must be called by the parent after each creation, since the listener is not restored on
     * re-creation.
     */
    fun setCloseListener(itemClickListener: OnCloseListener) {
        closeListener = itemClickListener
    }

}
