/*
 * Shows the user's postal addresses inside UserProfileHomeActivity, splits them into active and
 * deactivated lists, and decides which scanning-service cards, report-move link and prompts are
 * visible. The host activity's viewModel is the only data source. Its toastMessage strings drive
 * refreshAddressLists, which re-reads userProfile and rebuilds both adapters. Row taps and
 * bottom-sheet actions either call viewModel operations or launch activities, and an OK result
 * from those activities refetches the profile, which re-renders the screen. State shared with the
 * rest of the app is read from AppState and SecurePreferences on every refresh. onCreateView must
 * run first, because it sets the host, the binding and the adapters that every other method uses.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.DeactivateAddressSheet
import app.address.DigitalPostReadySheet
import app.address.OnboardingDialog
import app.adapters.AddressAdapter
import app.adapters.UserAddressAdapter
import app.databinding.UserProfileAddressesBinding
import app.dialogs.AddressSheet
import app.dialogs.DeleteSheet2
import app.prefs.SecurePreferences
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.activities.AddressEditEntryActivity
import ch.klara.epost_dev.activities.ScanningServiceWebViewActivity
import ch.klara.epost_dev.activities.SenderManagementActivity
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.activities.UserVerifyAddressOTPActivity
import com.google.gson.Gson
import com.valrelin.data.model.UserAddressData
import contract.LoginResultContract

/**
 * Must be hosted by UserProfileHomeActivity, because onCreateView casts the host activity to that
 * type.
 */
class UserAddressesFragment : Fragment() {

    /**
     * Set in onCreateView and never cleared here. Every other method dereferences it with !!, so
     * they may only run after the view has been inflated.
     */
    private var binding: UserProfileAddressesBinding? = null
    /**
     * Assigned in onCreateView. Result callbacks and observers reach the shared viewModel and
     * tenantId through it.
     */
    private lateinit var userActivityHome: UserProfileHomeActivity
    /**
     * Stays empty unless app_name contains myLife or ePost. It is substituted into several titles
     * and the price description.
     */
    private var brandName: String = ""
    private lateinit var userAddressesAdapter: AddressAdapter
    private lateinit var deactivateAddressAdapter: UserAddressAdapter
    private lateinit var userAddressBottomSheetFragment: AddressSheet
    private lateinit var verifyAddressBottomSheetFragment: DeleteSheet2
    /**
     * Taken from the launching intent and consumed once: the first refresh that finds addresses
     * clears it and schedules the Silver prompt.
     */
    private var pendingDigitalPostCheck = false

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment is created, as result launchers require. A close_profile_screen extra set to true
     * finishes the host activity regardless of the result code. Otherwise an OK result refetches
     * the profile, and its success message re-renders this screen.
     */
    private val editAddressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(LoginResultContract()) { result ->
            val data = result.data
            if (data != null && data.hasExtra("close_profile_screen") && data.getBooleanExtra("close_profile_screen", false)) {
                activity?.finish()
            } else if (result.resultCode == Activity.RESULT_OK) {
                userActivityHome.viewModel.fetchUserProfile(userActivityHome.tenantId)
            }
        }

    /**
     * After successful OTP entry, the profile is refetched and the Silver prompt is scheduled. The
     * prompt checks its conditions only when its delay fires, not at this point.
     */
    private val verifyOtpLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(LoginResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                userActivityHome.viewModel.fetchUserProfile(userActivityHome.tenantId)
                scheduleSilverPrompt()
            }
        }


    // ================================================================
    //  Lifecycle
    // ================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = UserProfileAddressesBinding.inflate(inflater, container, false)
        // Throws ClassCastException if the fragment is placed in any other activity.
        userActivityHome = activity as UserProfileHomeActivity
        // When the extra is absent, the flag keeps its initial false value.
        if (userActivityHome.intent.hasExtra("key_check_for_open_digital_post_bsf")) {
            pendingDigitalPostCheck = userActivityHome.intent.getBooleanExtra("key_check_for_open_digital_post_bsf", false)
        }
        // Example: an app_name containing both words resolves to myLife, because that branch is
        // tested first. A name with neither leaves brandName empty.
        brandName = when {
            getString(R.string.app_name).contains("myLife") -> "myLife"
            getString(R.string.app_name).contains("ePost") -> "ePost"
            else -> brandName
        }
        binding!!.ScanAdTitle.text = getString(R.string.lbl_ad_title, brandName)
        binding!!.lblScanAdTitle.text = getString(R.string.scanning_service, brandName)
        binding!!.txtScanningAdTitle.text = getString(R.string.scanning_service, brandName)
        // Order matters: both adapters must exist before the observers are attached, because a
        // delivered message can run refreshAddressLists, which fills both adapters.
        bindClickListeners()
        setupUserAddressesRecycler()
        setupDeactivateRecycler()
        observeViewModel()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUiHelper.attachKeyboardHider(view)
    }

    // ================================================================
    //  Click listeners
    // ================================================================

    private fun bindClickListeners() {
        // Swaps the offer card for the no-interest card without storing anything. The next refresh
        // recomputes cardScanningService from trust level and widget status, and always hides the
        // no-interest card.
        binding!!.btnNotInterested.setOnClickListener {
            binding!!.cardScanningService.visibility = View.GONE
            binding!!.cardScanningServiceNoInterest.visibility = View.VISIBLE
        }

        // These three buttons open the scanning service web view.
        val learnMore = View.OnClickListener { openScanningWebView() }
        binding!!.btnLearnMoreNotInterested.setOnClickListener(learnMore)
        binding!!.btnLearnMore.setOnClickListener(learnMore)
        binding!!.btnWidgetStore.setOnClickListener(learnMore)

        // Close / dismiss the no-interest card. The card always hides on
        // click; the checkbox decides the stored auto-refresh value.
        val toggleScanning = View.OnClickListener { toggleScanningSetting() }
        binding!!.btnClose.setOnClickListener(toggleScanning)
        binding!!.ivClose.setOnClickListener(toggleScanning)

        // Empty-state CTA: add the very first address.
        binding!!.btnAddFirstAddress.setOnClickListener { openAddressEdit(false, "") }

        // "Report move" link visible when there's at least one active
        // VERIFIED + HOME address that can be migrated.
        binding!!.tvReportMove.setOnClickListener { openReportMoveAddress() }
    }

    // ================================================================
    //  Adapter callbacks
    // ================================================================

    fun onAddressItemClick(data: UserAddressData) {
        // These public entry points are shared by the adapter listener, the bottom sheets and the
        // click bindings, so each path reaches the same private handler.
        handleAddressAction(data)
    }

    fun onEditAddressClick(data: UserAddressData) {
        showEditAddressSheet(data)
    }

    fun onDeactivateAddressClick(data: UserAddressData) {
        showDeactivateAddressSheet(data)
    }

    /**
     * Also reached from the subscribe action of DigitalPostReadySheet.
     */
    fun onScanningActivateClick() {
        openScanningWebView()
    }

    fun onSenderManagementClick() {
        openSenderManagement()
    }

    fun onReportMoveRequested() {
        openReportMoveAddress()
    }

    // ================================================================
    //  Recyclers
    // ================================================================

    private fun setupUserAddressesRecycler() {
        binding!!.rvAddressList.layoutManager = LinearLayoutManager(requireActivity())
        userAddressesAdapter = AddressAdapter(requireActivity(), resources.getString(R.string.app_name))
        binding!!.rvAddressList.adapter = userAddressesAdapter
        // The position argument i is not used by any callback.
        userAddressesAdapter.setItemClickListener(object : AddressAdapter.AddressClickListener {
            override fun onSelect(itemData: UserAddressData, i: Int) {
                onAddressItemClick(itemData)
            }

            // z2 true gives info_active. z2 false with exactly one scanning address, counted
            // across active rows and their former addresses, gives info_last_deactivate. Every
            // other case gives info_deactivate.
            override fun onVerifyToggle(itemData: UserAddressData, i: Int, z2: Boolean) {
                val snackType = when {
                    z2 -> "info_active"
                    hasSingleScanningAddress() -> "info_last_deactivate"
                    else -> "info_deactivate"
                }
                userActivityHome.showAddressInfoLayout(snackType, itemData)
            }

            // onRemove does not delete directly. It opens the edit sheet, where deletion happens
            // only through onDeleteRequested.
            override fun onRemove(itemData: UserAddressData, i: Int) {
                onEditAddressClick(itemData)
            }
        })
    }

    private fun setupDeactivateRecycler() {
        binding!!.rvDeactivateAddressList.layoutManager = LinearLayoutManager(requireActivity())
        // No click listener is set on this adapter, so deactivated rows are display-only.
        deactivateAddressAdapter = UserAddressAdapter(requireActivity(), resources.getString(R.string.app_name))
        binding!!.rvDeactivateAddressList.adapter = deactivateAddressAdapter
    }

    // ================================================================
    //  Main refresh — drives the empty / populated states
    // ================================================================

    private fun refreshAddressLists() {
        // A null profile, a null list and an empty list all count as having no addresses.
        val hasAddresses = userActivityHome.viewModel.userProfile?.userAddressList?.isNotEmpty() == true

        // The empty state returns before the badges, the auto-scroll and the Silver prompt. As a
        // result, pendingDigitalPostCheck stays set until a refresh that does find addresses.
        if (!hasAddresses) {
            binding!!.rvAddressList.visibility = View.GONE
            binding!!.llEmptyView.visibility = View.VISIBLE
            binding!!.cardScanningService.visibility = View.GONE
            binding!!.rvScanningStatus.visibility = View.GONE
        } else {
            binding!!.rvAddressList.visibility = View.VISIBLE
            binding!!.llEmptyView.visibility = View.GONE

            // ----- Scanning widget status -----
            val widgetStatus = SecurePreferences.getScanningWidgetStatus()
            when {
                // "false" and "true", in any case, both show the active status card. Only the
                // status text differs: running out versus activated.
                widgetStatus.equals("false", ignoreCase = true) -> {
                    binding!!.cardScanningServiceNoInterest.visibility = View.GONE
                    binding!!.cardScanningServiceActive.visibility = View.VISIBLE
                    binding!!.txtScanningStatus.text = "${getString(R.string.lbl_scanning_service_status, brandName)}: ${getString(R.string.lbl_running_out)}"
                    showScanningActiveState()
                }
                widgetStatus.equals("true", ignoreCase = true) -> {
                    binding!!.cardScanningServiceNoInterest.visibility = View.GONE
                    binding!!.cardScanningServiceActive.visibility = View.VISIBLE
                    binding!!.txtScanningStatus.text = "${getString(R.string.lbl_scanning_service_status, brandName)}: ${getString(R.string.lbl_activated)}"
                    showScanningActiveState()
                }
                else -> {
                    binding!!.cardScanningServiceNoInterest.visibility = View.GONE
                    binding!!.cardScanningServiceActive.visibility = View.GONE
                    binding!!.rvScanningStatus.visibility = View.GONE
                }
            }

            // ----- Address lists (split active vs deactivated) -----
            userAddressesAdapter.setStatus(widgetStatus!!)
            // Both adapters are cleared before refilling, so repeated refreshes do not duplicate
            // rows.
            userAddressesAdapter.clear()
            deactivateAddressAdapter.clear()
            userActivityHome.viewModel.userProfile?.userAddressList?.forEach {
                // A null or empty deactivationDate marks an address as active. Any other value
                // moves the address to the deactivated list.
                if (it.deactivationDate.isNullOrEmpty()) {
                    userAddressesAdapter.addItem(it)
                } else {
                    deactivateAddressAdapter.addItem(it)
                }
            }

            // ----- "Report move" visibility -----
            // Only show when there's at least one ACTIVE, VERIFIED, HOME
            // address that is the current address and has no relational addresses.
            binding!!.tvReportMove.visibility = View.GONE
            // These five conditions match the filter openReportMoveAddress uses to fill
            // AppState.recentAddresses, so keep the two in step.
            val hasReportMoveCandidate = userAddressesAdapter.items.any { address ->
                when {
                    address.addressVerificationStatus != "VERIFIED" -> false  // must be verified
                    address.type != "HOME"                        -> false
                    // A null formerAddress passes this check, so it is treated as the current
                    // address.
                    address.formerAddress == true                 -> false  // must be the CURRENT address
                    !address.relationalAddressIds.isNullOrEmpty() -> false  // already in a relationship
                    !address.deactivationDate.isNullOrEmpty()     -> false  // must be active
                    else -> true
                }
            }
            if (hasReportMoveCandidate) {
                binding!!.tvReportMove.visibility = View.VISIBLE
            }

            // ----- "Ad" card visibility -----
            val trustIsSilver = userActivityHome.viewModel.userProfile
                ?.levelOfTrust.equals("silver", ignoreCase = true)
            // This is an exact, case-sensitive match on "empty", unlike the status checks above.
            // Example: silver trust with status "empty" shows the card, while silver with "true"
            // hides it.
            val cardVisible = trustIsSilver && widgetStatus == "empty"
            if (cardVisible) {
                showScanningInactiveState()
                // The text is set immediately from the cached price, which may still be empty, and
                // rewritten when the price observer fires.
                updateScanningPriceText()
                // The price is fetched only when nothing is cached in AppState.lastError. The
                // subscriptionPrice observer then stores it there and rewrites the text.
                if (AppState.lastError.isNullOrEmpty()) {
                    userActivityHome.viewModel.fetchSubscriptionWidgetPrice()
                }
                binding!!.cardScanningService.visibility = View.VISIBLE
            } else {
                binding!!.cardScanningService.visibility = View.GONE
            }

            // ----- Tab badges -----
            userActivityHome.updateTabBadges()

            // ----- Scroll to a freshly selected address -----
            if (AppState.appVersion.isNotEmpty()) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    val y = binding!!.rvAddressList
                        .getChildAt(findSelectedAddressIndex()).y
                    // The scroll runs as a posted task on the scroll view, after the row offset y
                    // has been read.
                    binding!!.scrollView.post {
                        binding!!.scrollView.fling(0)
                        binding!!.scrollView.smoothScrollTo(0, y.toInt())
                    }

                }, SCROLL_DELAY_MS)
            } else if (AppState.locked) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // Example: three active addresses give lastIndex 2, so the scroll targets the
                    // third row.
                    val lastIndex = userAddressesAdapter.getItemCount() - 1
                    val y = binding!!.rvAddressList.getChildAt(lastIndex).y
                    binding!!.scrollView.post {
                        binding!!.scrollView.fling(0)
                        binding!!.scrollView.smoothScrollTo(0, y.toInt())
                    }
                }, SCROLL_DELAY_MS)
            }

            // ----- Deferred Silver prompt (set from the intent flag) -----
            if (pendingDigitalPostCheck) {
                // Cleared before scheduling, so later refreshes do not raise the prompt again.
                pendingDigitalPostCheck = false
                scheduleSilverPrompt()
            }

        }
    }

    // ================================================================
    //  Digital Post — Silver-prompt scheduling
    // ================================================================

    private fun scheduleSilverPrompt() {
        // The checks run when the one-second delay fires, not when it is scheduled. The fragment
        // must still be added, the stored trust level must be silver in any case, and exactly one
        // active, verified, current address must be listed. Example: two such addresses show no
        // sheet.
        val h = Handler(Looper.getMainLooper())
        h.postDelayed({
            if (isAdded && SecurePreferences.getTrustLevel().equals("silver", true) && countVerifiedAddresses() == 1) {
                showDigitalPostSheet()
            }
        }, 1000)
    }

    private fun showDigitalPostSheet() {
        // The sheet's two actions reuse this fragment's navigation: sender management, or the
        // scanning web view with its refetch-on-OK launcher.
        val digitalPostBottomSheetFragment = DigitalPostReadySheet()
        digitalPostBottomSheetFragment.setCloseListener(object : DigitalPostReadySheet.OnSheetActionListener {
            override fun onGoToSender() {
                onSenderManagementClick()
            }

            override fun onSubscribe() {
                onScanningActivateClick()
            }
        })
        digitalPostBottomSheetFragment.show(requireActivity().supportFragmentManager, "digitalPostBottomSheetFragment")
    }

    // ================================================================
    //  Scanning-status visual state
    // ================================================================

    /**
     * Renders the status banner when scanning is active. Tap reveals the
     * long description and the "Visit widget store" CTA.
     */
    private fun showScanningActiveState() {
        // Green background.
        binding!!.cvScanningStatusBg.setCardBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.kuiColorOtherGreen),
        )
        LibUtilities.setHtmlText(
            binding!!.tvScanStatusNotification,
            java.lang.String.format(getString(R.string.scanning_status_active), "ePost")
        )
        binding!!.ivScanStatusArrow.visibility = View.VISIBLE
        // The tap only expands the view. Once the description is visible, further taps change
        // nothing, and only showScanningInactiveState hides it again.
        binding!!.clScanServiceNotification.setOnClickListener {
            if (binding!!.tvScanNotificationDesc.visibility == View.GONE) {
                binding!!.tvScanNotificationDesc.visibility = View.VISIBLE
                binding!!.btnVisitWidgetStore.visibility = View.VISIBLE
            }
        }


        // "Visit widget store" — opens the ScanningServiceWebViewActivity.
        binding!!.btnVisitWidgetStore.setOnClickListener { openScanningWebView() }
        // rvScanningStatus is the container that both status states reveal. The no-address state
        // and the unknown-status branch hide it.
        binding!!.rvScanningStatus.visibility = View.VISIBLE
    }

    /**
     * Neutral-grey "inactive" state.
     * Tap scrolls the scroll view down.
     */
    private fun showScanningInactiveState() {
        // Hides the parts that the active state's tap may have expanded, and replaces that tap
        // listener with one that scrolls the page to the bottom.
        binding!!.run {
            ivScanStatusArrow.visibility = View.GONE
            tvScanNotificationDesc.visibility = View.GONE
            btnVisitWidgetStore.visibility = View.GONE
            cvScanningStatusBg.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.kuiColorNeutralGrayLight),
            )
            LibUtilities.setHtmlText(
                tvScanStatusNotification,
                java.lang.String.format(getString(R.string.scanning_status_inactive), "ePost")
            )
            clScanServiceNotification.setOnClickListener {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
            rvScanningStatus.visibility = View.VISIBLE
        }
    }

    // ================================================================
    //  No-interest card interactions
    // ================================================================

    /**
     * Hides the no-interest card and stores the inverse of the
     * "do not show" checkbox as the auto-refresh value.
     */
    private fun toggleScanningSetting() {
        // Both branches set scrollEnabled to false, so the checkbox only changes
        // AppState.autoRefresh.
        val isChecked = binding!!.chkDoNotShow.isChecked
        if (isChecked) {
            userActivityHome.scrollEnabled = false
            AppState.autoRefresh = false
        } else {
            userActivityHome.scrollEnabled = false
            AppState.autoRefresh = true
        }
        // The card is hidden in either case, and every later refresh keeps it hidden.
        binding!!.cardScanningServiceNoInterest.visibility = View.GONE
    }

    // ================================================================
    //  Single-address action resolver
    // ================================================================

    /**
     * Tap on an address row -> depending on its verification status,
     * normalizes the address or opens the OTP verification.
     */
    private fun handleAddressAction(data: UserAddressData) {
        // NOT_VERIFIED starts normalization, whose normalize_address_success message opens the
        // verify sheet. PROCESSING goes straight to OTP entry. VERIFIED and any other status do
        // nothing.
        if (data.addressVerificationStatus == "NOT_VERIFIED") {
            userActivityHome.viewModel.normalizeAddress(data)
        }
        else if (data.addressVerificationStatus == "PROCESSING") {
            openOtpVerification(data)
        }
    }

    // ================================================================
    //  navigation helper
    // ================================================================

    private fun openAddressEdit(t: Boolean, json: String) {
        // t is passed as is_address_in_edit_mode and json as the address data. The empty-string
        // call creates a new address.
        val intent = Intent(requireContext(), AddressEditEntryActivity::class.java)
        intent.putExtra("is_address_in_edit_mode", t)
        intent.putExtra("user_profile_address_intent_data", json)
        editAddressLauncher.launch(intent)
        // Called after launch, so the fade applies to the activity that was just started.
        activity?.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openOtpVerification(data: UserAddressData) {
        val intent = Intent(requireActivity(), UserVerifyAddressOTPActivity::class.java)
        // The address is passed as Gson JSON under the same extra key that the editor uses.
        intent.putExtra("user_profile_address_intent_data", Gson().toJson(data).toString())
        verifyOtpLauncher.launch(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Declared below the methods but still a property initializer, so it registers at construction
     * like the other two launchers. An OK result refetches the profile.
     */
    private val scanningLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(LoginResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                userActivityHome.viewModel.fetchUserProfile(userActivityHome.tenantId)
            }
        }

    private fun openScanningWebView() {
        // Every path into the scanning web view sets AppState.showBanner to false first.
        AppState.showBanner = false
        val intent = Intent(requireActivity(), ScanningServiceWebViewActivity::class.java)
        scanningLauncher.launch(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openSenderManagement() {
        val intent = Intent(requireActivity(), SenderManagementActivity::class.java)
        // Started with plain startActivity, so returning from sender management does not refetch
        // the profile.
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    // ================================================================
    //  ViewModel observers
    // ================================================================

    private fun observeViewModel() {

        // The price string is cached in AppState.lastError, which the price text reads. Once it is
        // non-empty, refreshAddressLists stops requesting it.
        userActivityHome.viewModel.subscriptionPrice.observe(viewLifecycleOwner) { price ->
            AppState.lastError = price
            updateScanningPriceText()
        }

        // Bound to viewLifecycleOwner, so these callbacks run only while the fragment's view
        // exists and binding is inflated.
        userActivityHome.viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (message == null) return@observe
            // Messages not listed here are ignored.
            when (message) {
                // Address-side mutations: re-render the lists. The
                // downstream refreshAddressLists also recomputes the
                // report-move link visibility.
                "address_verify_success",
                "deactivate_address_success",
                "delete_address_success",
                "get_user_scanning_widget_status_success" -> {
                    refreshAddressLists()
                }
                "get_user_profile_success" -> {
                    handleProfileFetched()
                }
                "update_user_profile_success" -> {
                    // The premium flag is set before re-rendering, so the refresh already sees it.
                    AppState.premium = true
                    refreshAddressLists()
                }
                "normalize_address_success" -> {
                    // Requires the viewModel to have set selectedAddress before posting this
                    // message; the !! throws if it is null.
                    val data = userActivityHome.viewModel.selectedAddress!!
                    showVerifyAddressSheet(data)
                }
            }
        }
    }

    /**
     * The "fetchUserProfile" success message fork. If the user has
     * at least one verified HOME address, enables the activity-level scroll
     * and refreshes the user data; otherwise disables it and re-renders the lists.
     */
    private fun handleProfileFetched() {
        // Former addresses count too. Example: a single verified HOME address found only in a
        // formerUserAddressList still takes the first branch. That branch does not call
        // refreshAddressLists itself.
        if (countVerifiedHomeAddresses() >= 1) {
            userActivityHome.scrollEnabled = true
            userActivityHome.viewModel.refreshUserData()
        } else {
            userActivityHome.scrollEnabled = false
            refreshAddressLists()
        }
    }

    // ================================================================
    //  Bottom sheets
    // ================================================================

    private fun showEditAddressSheet(data: UserAddressData) {
        // A new sheet is created on each tap and replaces the previous reference in the field.
        userAddressBottomSheetFragment = AddressSheet("e_post", data)
        userAddressBottomSheetFragment.setItemClickListener(object : AddressSheet.AddressActionListener {
            // Logs an event chosen by verification status, with no event for other statuses, then
            // deletes by id. The id must be non-null. The delete_address_success message later
            // re-renders the lists.
            override fun onDeleteRequested(strAction: String) {
                when (data.addressVerificationStatus) {
                    "VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFIED_DELETE")
                    "NOT_VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_UNVERIFIED_DELETE")
                    "PROCESSING" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFICATION_PENDING_DELETE")
                }
                userActivityHome.viewModel.deleteAddress(data.id!!)
            }

            // Sheet options map to existing handlers: report move, the same action as a row tap,
            // and the deactivate sheet.
            override fun onVerifiedOption() {
                onReportMoveRequested()
            }

            override fun onActivationOption() {
                onAddressItemClick(data)
            }

            override fun onStatusOption() {
                onDeactivateAddressClick(data)
            }

            override fun onPrimaryOption() {
                when (data.addressVerificationStatus) {
                    "VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFIED_EDIT")
                    "NOT_VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_UNVERIFIED_EDIT")
                    "PROCESSING" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFICATION_PENDING_EDIT")
                }
                // Editing goes through the activity's openAddressEditor, not this fragment's
                // editAddressLauncher.
                val json = Gson().toJson(data).toString()
                userActivityHome.openAddressEditor(true, json)
            }
        })
        // Shown on the activity's fragment manager, unlike the deactivate sheet, which is a child
        // of this fragment.
        userAddressBottomSheetFragment.show(userActivityHome.supportFragmentManager, "userAddressBottomSheetFragment")
    }

    private fun showDeactivateAddressSheet(data: UserAddressData) {
        val fragment = DeactivateAddressSheet(data)
        fragment.setCloseListener(object : DeactivateAddressSheet.OnCloseListener {
            // Closing the deactivate sheet continues into the report-move flow.
            override fun onClose() {
                onReportMoveRequested()
            }
        })
        // Shown as this fragment's child, so the sheet reads this fragment as its parent.
        fragment.show(childFragmentManager, "deactivateAddressBottomSheetFragment")
    }

    private fun showVerifyAddressSheet(data: UserAddressData) {
        // Builds a multi-line label; types other than HOME and POBOX leave it empty. Example HOME:
        // firstName A, lastName B, street Main, houseNumber 5, zipCode 1000, city Town give "A
        // B\nMain 5\n1000 Town". The suffix line appears only when a suffix is set. Null name,
        // street, zip or city values are appended as the text null.
        var addressStr = ""

        if (data.type == "HOME") {
            addressStr = StringBuilder()
                .append(data.firstName).append(' ').append(data.lastName).append('\n')
                .append(if (!data.addressSuffix.isNullOrEmpty()) "${data.addressSuffix!!}\n" else "")
                .append(data.street).append(if (!data.houseNumber.isNullOrEmpty()) " ${data.houseNumber!!}" else "").append('\n')
                .append(data.zipCode).append(' ').append(data.city)
                .toString()
        }
        else if (data.type == "POBOX") {
            // For POBOX, the box-number line is included only when it is non-empty, followed by
            // the post-office zip and town.
            addressStr = StringBuilder()
                .append(data.firstName).append(' ').append(data.lastName).append('\n')
                .append(if (!data.postOfficeBoxNumber.isNullOrEmpty()) "${data.postOfficeBoxNumber!!}\n" else "")
                .append(data.postOfficeZipCode).append(' ').append(data.postOfficeTownName)
                .toString()
        }

        // DeleteSheet2 is reused to show the address label for confirmation.
        verifyAddressBottomSheetFragment = DeleteSheet2("e_post", addressStr)
        verifyAddressBottomSheetFragment.setListener(object : DeleteSheet2.DeleteListener {
            override fun onAction(strAction: String) {
                // Any action string triggers verification; its value is not checked.
                // address_verify_success then re-renders the lists.
                userActivityHome.viewModel.verifyAddress(data)
            }
        })
        verifyAddressBottomSheetFragment.show(userActivityHome.supportFragmentManager, "verifyAddressBottomSheetFragment")
    }

    private fun openReportMoveAddress() {
        // AppState.recentAddresses is cleared and refilled from the full profile list right before
        // the dialog is shown, so it holds only current candidates.
        AppState.recentAddresses.clear()
        userActivityHome.viewModel.userProfile?.userAddressList?.forEach {
            if (it.addressVerificationStatus == "VERIFIED" && it.type == "HOME" && it.formerAddress != true
                && it.relationalAddressIds.isNullOrEmpty() && it.deactivationDate.isNullOrEmpty()) {
                AppState.recentAddresses.add(it)
            }
        }
        val fragment = OnboardingDialog()
        fragment.show(requireActivity().supportFragmentManager, "reportMoveAddressBottomSheetFragment")
    }

    // ================================================================
    //  Helpers / utilities
    // ================================================================

    fun hasSingleScanningAddress(): Boolean {
        // Counts scanning addresses across active rows and each row's former addresses. Every row
        // and every scanningAddress flag must be non-null, or the !! throws. Example: one scanning
        // active address plus one scanning former address gives 2, which returns false.
        var scanningCount = 0
        for (currentAddress in userAddressesAdapter.items as List<UserAddressData?>) {
            if (currentAddress!!.scanningAddress!!) scanningCount++
            for (formerAddr in currentAddress.formerUserAddressList) {
                if (formerAddr.scanningAddress!!) scanningCount++
            }
        }
        return scanningCount == 1
    }

    /** Sets the scanning service description, with the price from AppState.lastError if known. */
    private fun updateScanningPriceText() {
        // Example: a cached "9.90" is formatted through chf_price_per_month. An empty cache leaves
        // the price part blank.
        val price = if (AppState.lastError.isNullOrEmpty()) "" else getString(R.string.chf_price_per_month, AppState.lastError)
        binding!!.tvCardScanningServiceDesc.text = getString(R.string.invoices_and_standard_mail_scanned_directly, brandName, price)
    }

    /**
     * Unlike the report-move filter, formerAddress must be exactly false, so null is not counted.
     * Type is not checked, so POBOX addresses count too. Deactivated rows never reach this
     * adapter.
     */
    private fun countVerifiedAddresses(): Int {
        var count = 0
        for (listedAddr in userAddressesAdapter.items as List<UserAddressData?>) {
            if ((listedAddr!!.deactivationDate.isNullOrEmpty()
                    && listedAddr.addressVerificationStatus.equals("VERIFIED")
                    && listedAddr.formerAddress == false)) {
                count++
            }
        }
        return count
    }

    /**
     * Counts verified HOME addresses in the user's address list and in
     * each address's former addresses (formerUserAddressList).
     */
    private fun countVerifiedHomeAddresses(): Int {
        var count = 0
        // Runs over the full profile list, including deactivated addresses. Example: one verified
        // HOME address with one verified HOME former address returns 2.
        userActivityHome.viewModel.userProfile?.userAddressList?.forEach { address ->
            if (address.addressVerificationStatus.equals("VERIFIED") && address.type == "HOME") {
                count++
            }
            address.formerUserAddressList.forEach { former ->
                if (former.addressVerificationStatus.equals("VERIFIED") && former.type == "HOME") {
                    count++
                }
            }
        }
        return count
    }

    /** Index of the address whose id is stored in AppState.appVersion — drives the auto-scroll. */
    private fun findSelectedAddressIndex(): Int {
        // Returns 0 when appVersion is empty or no id matches, so the scroll then targets the
        // first row.
        val totalItems: Int = userAddressesAdapter.getItemCount()
        var selectedIdx = 0

        for (i in 0 until totalItems) {
            if (AppState.appVersion.length > 0) {
                if (AppState.appVersion == userAddressesAdapter.items[i].id) {
                    selectedIdx = i
                    break
                }
            }
        }
        return selectedIdx
    }

    companion object {
        /**
         * Used by both auto-scroll cases. scheduleSilverPrompt uses its own literal delay of 1000
         * ms.
         */
        private const val SCROLL_DELAY_MS: Long = 1000
    }
}
