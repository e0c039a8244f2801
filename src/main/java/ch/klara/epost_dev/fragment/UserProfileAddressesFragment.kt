/*
 * Shows the user's postal addresses on a profile screen, split into an active list and a
 * deactivated list, and drives the scanning-service cards, the verification flow and the
 * move-report sheet around them. Data comes from the hosting UserProfileHomeActivity's view model.
 * observeViewModel routes result messages: a profile load goes through
 * checkConditionsAndCallScanningWidgetStatusAPI, and most other results go to updateUI, which
 * rebuilds both adapters and sets each card from the stored widget status and the level of trust.
 * User actions either call the view model (normalize, delete, deactivate, order a code) or open
 * other activities through result launchers whose callbacks refetch the profile. onCreateView must
 * run first, because it binds the host activity and creates both adapters and the observers that
 * every later step relies on.
 */
package ch.klara.epost_dev.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.klara.epost_dev.R
import ch.klara.epost_dev.activities.AddressEditEntryActivity
import ch.klara.epost_dev.activities.ScanningServiceWebViewActivity
import ch.klara.epost_dev.activities.SenderManagementActivity
import ch.klara.epost_dev.activities.UserProfileHomeActivity
import ch.klara.epost_dev.activities.UserVerifyAddressOTPActivity
import ch.klara.epost_dev.bottomsheet.DeactivateAddressBottomSheetFragment
import ch.klara.epost_dev.bottomsheet.DigitalPostBottomSheetFragment
import ch.klara.epost_dev.bottomsheet.ReportMoveAddressBottomSheetFragment
import ch.klara.epost_dev.databinding.FragmentUserProfileAddressesBinding
import com.google.gson.Gson
import com.valrelin.adapter.DeactivateAddressAdapter
import com.valrelin.adapter.UserAddressesAdapter
import com.valrelin.bottomsheet.UserAddressBottomSheetFragment
import com.valrelin.bottomsheet.VerifyAddressBottomSheetFragment
import com.valrelin.data.model.UserAddressData
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.LibUtilities
import i.j_2

class UserProfileAddressesFragment : Fragment() {

    /**
     * Set in onCreateView. Nothing in this class sets it back to null, so the accessor below only
     * throws if it is read before the view is inflated.
     */
    private var _binding: FragmentUserProfileAddressesBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds only addresses without a deactivation date. updateUI refills it, and the counting and
     * scroll-position helpers read it, so those helpers reflect the last refresh rather than the
     * latest profile.
     */
    private lateinit var userAddressesAdapter: UserAddressesAdapter
    /**
     * A one-shot trigger for the Digital Post sheet. It is armed from the launching intent or
     * after a successful OTP result, and updateUI resets it before scheduling the check, so the
     * check runs once per arming.
     */
    var checkForOpenDigitalPostBSF = false
    private lateinit var userAddressBottomSheetFragment: UserAddressBottomSheetFragment
    /**
     * Nullable because openDeactivateAddressBottomSheet first looks for an already attached sheet
     * by tag and only creates a new one when none is found.
     */
    private var deactivateAddressBSF: DeactivateAddressBottomSheetFragment? = null
    private lateinit var verifyAddressBottomSheetFragment: VerifyAddressBottomSheetFragment
    /**
     * Cast from the host in onCreateView, so this fragment can only live inside
     * UserProfileHomeActivity; any other host makes the cast fail.
     */
    lateinit var userActivityHome: UserProfileHomeActivity
    private lateinit var deactivateAddressAdapter: DeactivateAddressAdapter
    /**
     * Filled in onCreateView with "myLife" or "ePost" from the app_name resource. If neither
     * matches, it stays empty and every string formatted with it gets an empty placeholder.
     */
    var appname_temp = ""

    // Launchers for navigating to AddressEditEntry
    private val launchAddressEditEntry = registerForActivityResult(j_2()) { result ->

        if (result.data != null && result.data!!.hasExtra("close_profile_screen")
            && result.data!!.getBooleanExtra("close_profile_screen", false)) {
            // The close request is checked before the result code, so a returned intent with
            // close_profile_screen set to true finishes the whole host activity and skips the
            // profile refetch, even when the result is OK.
            activity?.finish()
        } else
        if (result.resultCode == Activity.RESULT_OK) {
            // Update address list
            userActivityHome.viewModel.fetchUserProfile(userActivityHome.tenantID)
        }
    }

    // Launchers for navigating to VerifyAddressOTP
    private val launchUserVerifyAddressOTP = registerForActivityResult(j_2()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Update address list, on verification address completed (from OTP Screen)
            userActivityHome.viewModel.fetchUserProfile(userActivityHome.tenantID)
            // The refetch is asynchronous, so setting the flag after the call still works: the
            // later profile message reaches updateUI, which sees the flag and schedules the
            // Digital Post check.
            checkForOpenDigitalPostBSF = true
        }
    }

    // Launchers for navigating to ScanningServiceWebView
    private val launchScanningServiceWebView = registerForActivityResult(j_2()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Update address list
            userActivityHome.viewModel.fetchUserProfile(userActivityHome.tenantID)
        }
    }

    /**
     * Wires the fixed buttons once, from onCreateView. The three learn-more and store buttons all
     * open the same scanning web view. "Not interested" swaps the ad card for the no-interest
     * card, whose two close controls share manageCardScanningAdCloseClick.
     */
    private fun actionListener() {
        binding.btnNotInterested.setOnClickListener {
            binding.cardScanningService.visibility = View.GONE
            binding.cardScanningServiceNoInterest.visibility = View.VISIBLE
        }

        binding.btnLearnMoreNotInterested.setOnClickListener {
            navigateToScanningServiceWebViewActivity()
        }

        binding.btnLearnMore.setOnClickListener {
            navigateToScanningServiceWebViewActivity()
        }

        binding.btnWidgetStore.setOnClickListener {
            navigateToScanningServiceWebViewActivity()
        }

        binding.btnClose.setOnClickListener {
            manageCardScanningAdCloseClick()
        }

        binding.ivClose.setOnClickListener {
            manageCardScanningAdCloseClick()
        }

        // Passing false with an empty string opens the entry screen in add mode with no address
        // prefilled.
        binding.btnAddFirstAddress.setOnClickListener {
            navigateToAddressEntryActivity(false, "")
        }

        binding.tvReportMove.setOnClickListener {
            openReportMoveAddressBottomSheet()
        }
    }

    /**
     * Counts verified HOME addresses, including former ones, from the view-model profile. With at
     * least one, the scanning card is marked visible and the widget status is requested; the
     * status success message later reaches updateUI. With none, updateUI runs at once, because no
     * status message will follow.
     */
    private fun checkConditionsAndCallScanningWidgetStatusAPI() {

        val verifiedHomeAddressCount = getCountOfVerifiedHomeAddress()
        if (verifiedHomeAddressCount >= 1) {
            userActivityHome.setScanningServiceCardVisibleLocal(true) // Show the scanning card
            userActivityHome.viewModel.fetchScanningWidgetStatus()
        } else {
            userActivityHome.setScanningServiceCardVisibleLocal(false)
            updateUI()
        }
    }

    /**
     * Checks the trust level from LibConstants, while updateUI reads it from the view model. A
     * null level fails the case-insensitive "silver" test, so no sheet opens.
     */
    private fun checkCountOfVerifiedAddressAndOpenDigitalPostBottomSheet() {
        //Must delays for update recyclerview list/
        Handler(Looper.getMainLooper()).postDelayed({
            // Check LOT level is silver and count of verified address is 1 then open the Digital Post BSF
            val levelOfTrust = LibConstants.getUserProfileData()?.levelOfTrust
            if (levelOfTrust.equals("silver", ignoreCase = true)) {
                val countOfVerifiedAddress = getCountOfVerifiedAddressFromAdapter() // Should be 1
                // Exactly one active verified address is required. For example, a user who already
                // has two verified addresses gets a count of 2 and no sheet.
                if (countOfVerifiedAddress == 1) {
                    openDigitalPostBottomSheet()
                }
            }
        }, 1000)
    }

    /**
     * Turns the status card green, shows the arrow, and replaces the row's click handler;
     * setOnClickListener replaces any earlier handler, so repeated calls do not stack. The first
     * tap expands the description and the store button, and nothing here collapses them again.
     */
    private fun activateScanServiceNotification() {

        binding.cvScanningStatusBg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.kuiColorOtherGreen))
        // The resource string is used as a format pattern and filled with the literal "ePost", not
        // appname_temp.
        LibUtilities.setTextOnTextView(binding.tvScanStatusNotification, StringBuilder().append(getString(R.string.scanning_status_active)).toString().format("ePost"))
        binding.ivScanStatusArrow.visibility = View.VISIBLE

        // Click event
        binding.clScanServiceNotification.setOnClickListener {
            // Show more text
            if (binding.tvScanNotificationDesc.visibility == View.GONE) {
                binding.tvScanNotificationDesc.visibility = View.VISIBLE
                binding.btnVisitWidgetStore.visibility = View.VISIBLE
            }
        }

        binding.btnVisitWidgetStore.setOnClickListener {
            navigateToScanningServiceWebViewActivity()
        }

        binding.rvScanningStatus.visibility = View.VISIBLE
    }

    /**
     * The reverse of activateScanServiceNotification. It hides the arrow, the description and the
     * store button, turns the card grey, and replaces the tap handler so later taps no longer
     * expand the description. The status list stays visible in both states.
     */
    private fun deActivateScanServiceNotification() {
        binding.ivScanStatusArrow.visibility = View.GONE
        binding.tvScanNotificationDesc.visibility = View.GONE
        binding.btnVisitWidgetStore.visibility = View.GONE

        binding.cvScanningStatusBg.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.kuiColorNeutralGrayLight))
        LibUtilities.setTextOnTextView(binding.tvScanStatusNotification, StringBuilder().append(getString(R.string.scanning_status_inactive)).toString().format("ePost"))

        // Click event
        binding.clScanServiceNotification.setOnClickListener {
            // Scroll to bottom
            binding.nestedScroll.w(View.FOCUS_DOWN)
        }
        binding.rvScanningStatus.visibility = View.VISIBLE
    }

    /**
     * Reads the adapter, so only rows without a deactivation date are candidates. A row counts
     * when its status is exactly "VERIFIED" and formerAddress is exactly false; a null
     * formerAddress does not count.
     */
    private fun getCountOfVerifiedAddressFromAdapter(): Int {
        var countOfVerifiedAddress = 0
        for (itemData in userAddressesAdapter.itemList) {
            if (itemData.deactivationDate.isNullOrEmpty() && (itemData.addressVerificationStatus == "VERIFIED") && (itemData.formerAddress == false)) {
                countOfVerifiedAddress++
            }
        }
        return countOfVerifiedAddress
    }

    /** Add the count for current verified home address & its former address **/
    private fun getCountOfVerifiedHomeAddress(): Int {
        // Reads the full view-model profile, deactivated entries included, unlike the
        // adapter-based counter. Each verified HOME main entry and each verified HOME former entry
        // adds one. For example, one verified home with one verified former home gives 2, and a
        // missing profile or list gives 0.
        var countOfVerifiedHomeAddress = 0
        val userProfileModel = userActivityHome.viewModel.getUserProfileData()
        userProfileModel?.userAddressList?.forEach { mainAddressItem ->

            // Main address item count for verified
            val isVerifiedItem = (mainAddressItem.addressVerificationStatus == "VERIFIED") && (mainAddressItem.type == "HOME")
            if (isVerifiedItem) {
                countOfVerifiedHomeAddress++
            }

            // Former address item count for verified
            mainAddressItem.formerUserAddressList.forEach { formerAddressItem ->
                val isFormerAddressVerifiedItem = (formerAddressItem.addressVerificationStatus == "VERIFIED") && (formerAddressItem.type == "HOME")
                if (isFormerAddressVerifiedItem) {
                    countOfVerifiedHomeAddress++
                }
            }
        }

        return countOfVerifiedHomeAddress
    }

    /**
     * Index i reads the adapter list, so it matches the rows on screen. Returns 0 when no
     * address is selected or no id matches.
     */
    private fun getPositionOfAddress() : Int {
        // Scans rows in order and returns the first index whose id equals the selected id, so
        // duplicate ids resolve to the earliest row. An empty selected id never matches.
        val countAddress = userAddressesAdapter.itemCount

        for(i in 0 until countAddress) {
            val userProfileModel = userActivityHome.viewModel.getUserProfileData()
            val itemAddressID = userAddressesAdapter.itemList.elementAt(i).id


            if(LibConstants.getSelectedAddressId().isNotEmpty() && LibConstants.getSelectedAddressId() == itemAddressID) {
                 return i
            }
        }

        return 0
    }

    /**
     * Creates the active-address adapter with the app name and attaches it. Row callbacks send
     * "more options" to the options sheet and "verify" through manageVerifyAddressClick. The
     * scanning switch picks which info layout the host opens.
     */
    private fun initAddressListRecyclerView() {
        binding.rvAddressList.layoutManager = LinearLayoutManager(requireActivity())
        userAddressesAdapter = UserAddressesAdapter(
            requireActivity(),
            resources.getString(R.string.app_name)
        )
        binding.rvAddressList.adapter = userAddressesAdapter

        userAddressesAdapter.setOnItemClickListener(object : UserAddressesAdapter.ItemClickListener {
            override fun moreOptionClick(itemData: UserAddressData, position: Int) {
                openAddressExtraOptionsBottomSheets(itemData)
            }

            override fun scanningServiceSwitchClick(
                itemData: UserAddressData,
                position: Int,
                isChecked: Boolean
            ) {
                // Switching on always gives "info_active". Switching off gives
                // "info_last_deactivate" only when exactly one scanningAddress flag is set across
                // the rows and their former lists. For example, with two scanning addresses the
                // count is 2, so the host opens "info_deactivate".
                if (isChecked) {
                    userActivityHome.openInfoBottomLayout("info_active", itemData)
                } else if (isUncheckLastScanningAddress()) {
                    userActivityHome.openInfoBottomLayout("info_last_deactivate", itemData)
                } else {
                    userActivityHome.openInfoBottomLayout("info_deactivate", itemData)
                }
            }

            override fun verifyClick(itemData: UserAddressData, position: Int) {
                manageVerifyAddressClick(itemData)
            }
        })
    }

    /**
     * This adapter has no click listener. updateUI fills it with the addresses that carry a
     * deactivation date.
     */
    private fun initDeactivateAddressListRecyclerView() {
        binding.rvDeactivateAddressList.layoutManager = LinearLayoutManager(requireActivity())
        deactivateAddressAdapter = DeactivateAddressAdapter(
            requireActivity(),
            resources.getString(R.string.app_name)
        )
        binding.rvDeactivateAddressList.adapter = deactivateAddressAdapter
    }

    /**
     * Both branches hide the no-interest card and mark the scanning card not visible locally. They
     * differ only in the stored show-again flag, which is false when "do not show" is checked and
     * true otherwise.
     */
    private fun manageCardScanningAdCloseClick() {
        val isShowThisAgainNoInterest = binding.chkDoNotShow.isChecked
        if (isShowThisAgainNoInterest) { // user want to remove this card permanently
            userActivityHome.setScanningServiceCardVisibleLocal(false)
            LibConstants.setShowScanningAdAgain(false)

            binding.cardScanningServiceNoInterest.visibility = View.GONE
        } else { // Hide this card for the time being
            userActivityHome.setScanningServiceCardVisibleLocal(false)
            LibConstants.setShowScanningAdAgain(true)
            binding.cardScanningServiceNoInterest.visibility = View.GONE
        }
    }

    /**
     * Only two statuses act here. NOT_VERIFIED starts normalization, whose success message later
     * opens the verification sheet. PROCESSING opens the OTP screen. VERIFIED or a null status
     * does nothing.
     */
    fun manageVerifyAddressClick(itemData: UserAddressData) {
        if (itemData.addressVerificationStatus == "NOT_VERIFIED") { // Normalize address
            userActivityHome.viewModel.normalizeAddress(itemData)
        } else if (itemData.addressVerificationStatus == "PROCESSING") {
            navigateToVerifyAddressOTPActivity(itemData)
        }
    }

    /**
     * Uses the edit-entry launcher, so on return the callback either finishes the host or
     * refetches the profile.
     */
    private fun navigateToAddressEntryActivity(
        isEditMode: Boolean,
        itemAddressJson: String
    ) {
        val intent = Intent(requireContext(), AddressEditEntryActivity::class.java)
        intent.putExtra("is_address_in_edit_mode", isEditMode)
        intent.putExtra("user_profile_address_intent_data", itemAddressJson)
        launchAddressEditEntry.a(intent)
        activity?.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Clears the scanning service flag before leaving. An OK result from the web view refetches
     * the profile.
     */
    private fun navigateToScanningServiceWebViewActivity() {
        LibConstants.setScanningServiceFlag(false)
        val intent = Intent(requireActivity(), ScanningServiceWebViewActivity::class.java)
        launchScanningServiceWebView.a(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Started without a result launcher, so coming back from sender management does not refetch
     * the profile.
     */
    private fun navigateToSenderManagementScreen() {
        val intent = Intent(requireActivity(), SenderManagementActivity::class.java)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * The address goes to the OTP screen under the same extra key the entry screen uses. An OK
     * result refetches the profile and arms the Digital Post check.
     */
    private fun navigateToVerifyAddressOTPActivity(itemData: UserAddressData) {
        val intent = Intent(requireActivity(), UserVerifyAddressOTPActivity::class.java)
        intent.putExtra(
            "user_profile_address_intent_data",
            Gson().u(itemData).toString()
        )
        launchUserVerifyAddressOTP.a(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so their callbacks stop once this view is
     * destroyed.
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Caches the price in LibConstants before rewriting the card text, because
        // setSubscriptionWidgetPriceOnTextview reads it back from there.
        userActivityHome.viewModel.getWidgetPriceLiveData().observe(viewLifecycleOwner) { message ->
            LibConstants.setScanningWidgetPrice(message)
            setSubscriptionWidgetPriceOnTextview()
        }

        // Messages not listed here are ignored. A profile load does not call updateUI directly; it
        // goes through the widget-status check, which ends in updateUI.
        userActivityHome.viewModel.getResultMessage().observe(viewLifecycleOwner) { message ->
            when (message) {
                "get_user_profile_success" -> {
                    checkConditionsAndCallScanningWidgetStatusAPI()
                }
                "delete_address_success",
                "address_verify_success",
                "deactivate_address_success",
                "get_user_scanning_widget_status_success" -> {
                    updateUI()
                }
                "update_user_profile_success" -> {
                    // Marks the profile as updated in LibConstants before the refresh.
                    LibConstants.setProfileUpdated(true)
                    updateUI()
                }
                "normalize_address_success" -> {
                    // The verification sheet shows the normalized address, not the row the user
                    // tapped. That same normalized object is later sent with
                    // orderVerificationCode.
                    val addressData = userActivityHome.viewModel.getNormalizedAddress()

                    // Open Bottom Sheet Verification
                    openGetVerifyAddressBottomSheet(addressData!!)
                }
            }
        }
    }

    /**
     * Builds a new sheet on every call and shows it on the host's supportFragmentManager, unlike
     * the deactivate and report-move sheets, which use childFragmentManager.
     */
    private fun openAddressExtraOptionsBottomSheets(itemData: UserAddressData) {
        userAddressBottomSheetFragment = UserAddressBottomSheetFragment.newInstance(
            "e_post",
            itemData
        )
        userAddressBottomSheetFragment.setOnItemClickListener(object : UserAddressBottomSheetFragment.ItemClickListener {
            override fun verifyAddressClicked() { // not verified
                manageVerifyAddressClick(itemData)
            }

            override fun editAddressClicked() {
                // A status outside the three listed, or a null status, logs no event but still
                // opens the editor.
                itemData.addressVerificationStatus?.let { status ->
                    when (status) {
                        "VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFIED_EDIT")
                        "NOT_VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_UNVERIFIED_EDIT")
                        "PROCESSING" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFICATION_PENDING_EDIT")
                    }
                }

                val dataJson: String = Gson().u(itemData).toString()
                // Edit goes through the host activity's navigateToAddressEntryActivity, not this
                // fragment's private one, with the address as JSON and edit mode on.
                userActivityHome.navigateToAddressEntryActivity(true, dataJson)
            }

            override fun deactivateClicked() {
                openDeactivateAddressBottomSheet(itemData)
            }

            override fun deleteClick(strAction: String) {
                itemData.addressVerificationStatus?.let { status ->
                    when (status) {
                        "VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFIED_DELETE")
                        "NOT_VERIFIED" -> userActivityHome.logEvent("PROFILE_ADDR_UNVERIFIED_DELETE")
                        "PROCESSING" -> userActivityHome.logEvent("PROFILE_ADDR_VERIFICATION_PENDING_DELETE")
                    }
                }

                // The view model's "delete_address_success" message later triggers updateUI.
                userActivityHome.viewModel.deleteAddress(itemData.id!!)
            }

            override fun reportMoveClicked() {
                openReportMoveAddressBottomSheet()
            }
        })
        userAddressBottomSheetFragment
            .show(
                userActivityHome.supportFragmentManager,
                "userAddressBottomSheetFragment"
            )
    }

    /**
     * If a sheet with this tag is already attached to childFragmentManager, nothing happens, so a
     * second tap does not open a second sheet. The field is reassigned from the lookup on every
     * call.
     */
    fun openDeactivateAddressBottomSheet(itemData: UserAddressData) {
        deactivateAddressBSF = childFragmentManager.findFragmentByTag("deactivateAddressBottomSheetFragment")
                as? DeactivateAddressBottomSheetFragment
        if (deactivateAddressBSF == null) {
            deactivateAddressBSF = DeactivateAddressBottomSheetFragment.newInstance(itemData)
            deactivateAddressBSF?.setOnItemClickListener(object : DeactivateAddressBottomSheetFragment.ItemClickListener {
                override fun deactivateFinishClicked() {
                    // The view model's "deactivate_address_success" message later triggers
                    // updateUI, which splits rows by deactivation date again.
                    userActivityHome.viewModel.deactivateAddress(itemData.id!!)
                }

                override fun haveNewAddressClicked() {
                    openReportMoveAddressBottomSheet()
                }
            })

            deactivateAddressBSF?.show(childFragmentManager, "deactivateAddressBottomSheetFragment")
        }
    }

    private fun openDigitalPostBottomSheet() {

        // This runs from a delayed callback, so the fragment may have been detached during the
        // wait. The guard keeps requireActivity from throwing in that case.
        if (isAdded && activity != null) {
            val digitalPostBottomSheetFragment = DigitalPostBottomSheetFragment()

            digitalPostBottomSheetFragment.setOnItemClickListener(object : DigitalPostBottomSheetFragment.ItemClickListener {
                override fun subscribeToScanningServiceClicked() {
                    navigateToScanningServiceWebViewActivity()
                }

                override fun goToSenderManagementClicked() {
                    navigateToSenderManagementScreen()
                }

            })

            digitalPostBottomSheetFragment.show(
                requireActivity().supportFragmentManager,
                "digitalPostBottomSheetFragment"
            )

        }

    }

    /**
     * Builds the multi-line text shown in the verification sheet. For a HOME address with no
     * suffix, street "Main", house "5", zip "8000" and city "X", the result is "F L\nMain 5\n8000
     * X". An empty suffix or house number adds nothing, while null name or city fields print as
     * "null" in the template.
     */
    private fun openGetVerifyAddressBottomSheet(itemData: UserAddressData) {
        val addressFormatted: String
        var suffix = ""
        var houseNumber = ""

        if (itemData.type == "HOME") {
            val firstName = itemData.firstName
            val lastName = itemData.lastName
            if (itemData.addressSuffix.isNullOrEmpty().not()) {
                suffix = itemData.addressSuffix + "\n"
            }
            val street = itemData.street
            if (itemData.houseNumber.isNullOrEmpty().not()) {
                houseNumber = " " + itemData.houseNumber
            }
            val zipCode = itemData.zipCode
            val city = itemData.city

            // Build the formatted address
            addressFormatted =
                "$firstName $lastName\n$suffix$street$houseNumber\n$zipCode $city"
        } else if (itemData.type == "POBOX") {
            // For a PO box, the box number takes the suffix slot, and zip and town come from the
            // post-office fields. For example, box "12", zip "3000" and town "T" give "F
            // L\n12\n3000 T".
            val firstName = itemData.firstName
            val lastName = itemData.lastName
            if (itemData.postOfficeBoxNumber.isNullOrEmpty().not()) {
                suffix = itemData.postOfficeBoxNumber + "\n"
            }
            val city = itemData.postOfficeTownName
            val zipCode = itemData.postOfficeZipCode

            // Build the formatted address
            addressFormatted =
                "$firstName $lastName\n$suffix$zipCode $city"
        } else {
            // Any other type gives empty text, but the sheet is still created and shown.
            addressFormatted = ""
        }

        verifyAddressBottomSheetFragment = VerifyAddressBottomSheetFragment.newInstance(addressFormatted)
        verifyAddressBottomSheetFragment.setOnItemClickListener(object : VerifyAddressBottomSheetFragment.ItemClickListener {
            // strAction is not used. The normalized address captured when the sheet was built is
            // what gets sent.
            override fun orderCode(strAction: String) {
                userActivityHome.viewModel.orderVerificationCode(itemData)
            }
        })

        verifyAddressBottomSheetFragment
            .show(
                userActivityHome.supportFragmentManager,
                "verifyAddressBottomSheetFragment"
            )
    }

    /**
     * Rebuilds the shared LibConstants list from the view-model profile each time before showing
     * the sheet. An address is kept only if it passes all five checks below, and the sheet is
     * shown even when the list ends up empty.
     */
    fun openReportMoveAddressBottomSheet() {
        // Collect the addresses that can be reported as moved.
        LibConstants.getReportMoveAddressList().clear()

        val userProfileModel = userActivityHome.viewModel.getUserProfileData()
        userProfileModel?.userAddressList?.forEach { itemAddressData ->
            // -- Check the address is not verified
            val isNotVerifiedAddress = itemAddressData.addressVerificationStatus != "VERIFIED"
            if (isNotVerifiedAddress) {
                return@forEach
            }

            // -- Check the address is not HOME
            val isNotPOBOX = itemAddressData.type != "HOME"
            // This is true for every type other than HOME, so any such address is skipped.
            if (isNotPOBOX) {
                return@forEach
            }

            // -- Check the address is a former address
            val isAddressHaveFormerAddress = itemAddressData.formerAddress == true
            if (isAddressHaveFormerAddress) {
                return@forEach
            }

            // -- Check the address is have associated address in relational address IDs
            val isAddressHaveRelationalAddressID = itemAddressData.relationalAddressIds?.isNotEmpty() == true
            if (isAddressHaveRelationalAddressID) {
                return@forEach
            }

            // -- Check the address is deactivated
            val isDeactivateAddress = !itemAddressData.deactivationDate.isNullOrEmpty()
            if (isDeactivateAddress) {
                return@forEach
            }

            LibConstants.getReportMoveAddressList().add(itemAddressData)
        }

        ReportMoveAddressBottomSheetFragment().show(childFragmentManager, "reportMoveAddressBottomSheetFragment")
    }

    /**
     * An empty or missing price leaves the per-month part blank, so the description is formatted
     * without a price. Otherwise the price goes through chf_price_per_month.
     */
    private fun setSubscriptionWidgetPriceOnTextview() {
        val widgetPrice = LibConstants.getScanningWidgetPrice()
        val widgetPricePerMonth = if (widgetPrice.isNullOrEmpty()) {
            ""
        } else {
            getString(R.string.chf_price_per_month, LibConstants.getScanningWidgetPrice())
        }

        binding.tvCardScanningServiceDesc.text =
            getString(R.string.invoices_and_standard_mail_scanned_directly, appname_temp, widgetPricePerMonth)
    }

    /**
     * UpdateUI after adding a new address or changes to address list
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateUI() {
        // Full refresh of the screen. With addresses, it sets the scanning cards from the stored
        // widget status, rebuilds both adapters, decides whether the report-move link shows,
        // handles the price card for silver users, refreshes the tab badge, schedules a scroll and
        // runs the one-shot Digital Post check. With no addresses, it only shows the empty view.
        val userProfileModel = userActivityHome.viewModel.getUserProfileData()
        if (userProfileModel?.userAddressList.isNullOrEmpty().not()) {
            binding.rvAddressList.visibility = View.VISIBLE
            binding.llEmptyView.visibility = View.GONE

            val scanningWidgetStatus = UserSharedPreference.getScanningWidgetStatus()
            when {
                // "false" shows the active card with the running-out label, and "true" shows it
                // with the activated label; both comparisons ignore case. Any other value hides
                // both cards and the status list, but the silver "empty" branch further down shows
                // the status list again.
                scanningWidgetStatus.equals("false", ignoreCase = true) -> {
                    binding.cardScanningServiceNoInterest.visibility = View.GONE
                    binding.cardScanningServiceActive.visibility = View.VISIBLE
                    binding.txtScanningStatus.text =
                        getString(R.string.lbl_scanning_service_status, appname_temp) + ": " + getString(
                            R.string.lbl_running_out
                        )

                    activateScanServiceNotification()
                }
                scanningWidgetStatus.equals("true", ignoreCase = true) -> {
                    binding.cardScanningServiceNoInterest.visibility = View.GONE
                    binding.cardScanningServiceActive.visibility = View.VISIBLE
                    binding.txtScanningStatus.text =
                        getString(R.string.lbl_scanning_service_status, appname_temp) + ": " + getString(
                            R.string.lbl_activated
                        )

                    activateScanServiceNotification()
                }
                else -> {
                    binding.cardScanningServiceNoInterest.visibility = View.GONE
                    binding.cardScanningServiceActive.visibility = View.GONE
                    binding.rvScanningStatus.visibility = View.GONE
                }
            }

            userAddressesAdapter.setScanningWidgetStatus(
                scanningWidgetStatus!!
            )
            // Both adapters are cleared and refilled on every call, so removed or deactivated
            // addresses leave the active list. The split depends only on whether a deactivation
            // date is present.
            userAddressesAdapter.clear()

            deactivateAddressAdapter.clear()

            val userProfileData = userActivityHome.viewModel.getUserProfileData()
            userProfileData?.userAddressList?.forEach { itemAddres ->
                if (itemAddres.deactivationDate.isNullOrEmpty()) {
                    userAddressesAdapter.add(itemAddres)
                } else {
                    deactivateAddressAdapter.add(itemAddres)
                }
            }

            // Hidden first, then shown when any active row is VERIFIED, type HOME, has
            // formerAddress not true and has no relational ids. These are the same checks
            // openReportMoveAddressBottomSheet uses.
            binding.tvReportMove.visibility = View.GONE
            for (itemAddress in userAddressesAdapter.itemList) {
                // Check the address is verified or not
                if (itemAddress.addressVerificationStatus != "VERIFIED") {
                    continue
                }

                // Check the address is POBOX (not HOME)
                if (itemAddress.type != "HOME") {
                    continue
                }

                // Check the address is initial
                if (itemAddress.formerAddress != true) {
                    // Check the address is associated
                    val isRelationalAddress = itemAddress.relationalAddressIds?.isNotEmpty() == true
                    if (isRelationalAddress) {
                        continue
                    }

                    // Check the address is not deactivated
                    val isDeactivated = !itemAddress.deactivationDate.isNullOrEmpty()
                    if (isDeactivated) {
                        continue
                    }

                    binding.tvReportMove.visibility = View.VISIBLE
                }

            }

            val levelOfTrust = userActivityHome.viewModel.getUserProfileData()?.levelOfTrust
            if (levelOfTrust.equals("silver", ignoreCase = true)) {
                // This compares against "empty" exactly and is case-sensitive, unlike the checks
                // above. A silver user with no scanning status gets the grey notification, the
                // price text and the ad card. A price request is made only when none is cached,
                // and its LiveData rewrites the text once it arrives.
                if (scanningWidgetStatus == "empty") {
                    // Show Scan service card / deactivate scan service notification status
                    deActivateScanServiceNotification()
                    setSubscriptionWidgetPriceOnTextview()

                    val scanServicePrice = LibConstants.getScanningWidgetPrice()
                    if (scanServicePrice.isNullOrEmpty()) {
                        userActivityHome.viewModel.fetchScanningWidgetPrice()
                    }

                    binding.cardScanningService.visibility = View.VISIBLE
                } else {

                    // Hide Scan service card but show scanning status widget
                    binding.cardScanningService.visibility = View.GONE
                }

            } else {
                binding.cardScanningService.visibility = View.GONE
            }

            userActivityHome.refreshTabLayoutBadge()

            // Scroll to the selected address, or to the last address
            if(LibConstants.getSelectedAddressId().isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({

                    // If no id matches, row 0 is used.
                    val positionOfAddress = getPositionOfAddress()
                    val itemListView = binding.rvAddressList.getChildAt(positionOfAddress)
                    val yPosition = itemListView.y

                    binding.nestedScroll.post {
                        binding.nestedScroll.v(0)
                        binding.nestedScroll.V(0, yPosition.toInt())

                    }
                }, 1000)
            } else if(LibConstants.isNewAddressAdded()) {
                //Must delays for update recyclerview list/
                Handler(Looper.getMainLooper()).postDelayed({
                    // The last row index is the item count minus one; for example, four rows give
                    // index 3.
                    val fromResultAddressIndex =
                        userAddressesAdapter.itemCount - 1

                    val itemListView = binding.rvAddressList.getChildAt(fromResultAddressIndex)
                    val yPosition = itemListView.y

                    binding.nestedScroll.post {
                        binding.nestedScroll.v(0)
                        binding.nestedScroll.V(0, yPosition.toInt())

                    }
                }, 1000)
            }

            if (checkForOpenDigitalPostBSF) {
                // Reset before scheduling, so another updateUI within the one-second delay does
                // not schedule a second check.
                checkForOpenDigitalPostBSF = false
                checkCountOfVerifiedAddressAndOpenDigitalPostBottomSheet()
            }

        } else {
            binding.rvAddressList.visibility = View.GONE
            binding.llEmptyView.visibility = View.VISIBLE
            binding.cardScanningService.visibility = View.GONE
            binding.rvScanningStatus.visibility = View.GONE
        }
    }

    // Return true if it will unchecked the last scanning address
    fun isUncheckLastScanningAddress(): Boolean {
        // Counts scanningAddress flags on active rows and on each row's former addresses. It
        // returns true only when the total is exactly 1. For example, one main and one former
        // scanning address give 2 and return false, and 0 also returns false.
        var countActiveScanningAddress = 0
        for (itemMain in userAddressesAdapter.itemList) {
            if (itemMain.scanningAddress == true) {
                countActiveScanningAddress++
            }

            itemMain.formerUserAddressList.forEach { itemFormer ->
                if (itemFormer.scanningAddress == true) {
                    countActiveScanningAddress++
                }
            }
        }

        return if (countActiveScanningAddress == 1) {
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating the binding comes first because every later step here reads views through it.
        _binding = FragmentUserProfileAddressesBinding.inflate(inflater, container, false)
        userActivityHome = activity as UserProfileHomeActivity

        // The host intent is read only when the extra is present; otherwise the flag keeps its
        // current value.
        if (userActivityHome.intent.hasExtra("key_check_for_open_digital_post_bsf")) {
            checkForOpenDigitalPostBSF = userActivityHome.intent.getBooleanExtra("key_check_for_open_digital_post_bsf", false)
        }

        // Both checks are case-sensitive, and "myLife" is tested first, so a name containing both
        // resolves to "myLife".
        if (getString(R.string.app_name).contains("myLife",ignoreCase = false)) {
            appname_temp = "myLife"
        } else if (getString(R.string.app_name).contains("ePost",ignoreCase = false)) {
            appname_temp = "ePost"
        }


        // These titles use appname_temp, so they must be set after the app name is resolved above.
        binding.ScanAdTitle.text = getString(R.string.lbl_ad_title, appname_temp)
        binding.lblScanAdTitle.text = getString(R.string.scanning_service, appname_temp)
        binding.txtScanningAdTitle.text = getString(R.string.scanning_service, appname_temp)

        // Call listener of action
        actionListener()

        // Initialize address list recycler view
        initAddressListRecyclerView()

        // Initialize deactivate address list recycler view
        initDeactivateAddressListRecyclerView()

        // observe view model
        observeViewModel()

        // The adapters are created before the observers are registered, because any delivered
        // message can reach updateUI, which uses both adapters.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LibUtilities.setupRootView(view)
    }

}
