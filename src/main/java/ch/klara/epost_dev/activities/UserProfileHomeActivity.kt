/*
 * Runs a three-page profile screen (basics, addresses, extras) in a ViewPager2 linked to a
 * TabLayout, and sends every outgoing navigation through one pending-action string. onCreate reads
 * the intent flags, builds the fragments and tabs, creates the view model, subscribes to its
 * LiveData and requests the profile. The string events that come back decide which tab is shown
 * and which follow-up runs. Leaving the screen or switching tabs first stores pendingAction and
 * then calls handleBackNavigation, which may hold the action behind a save-changes sheet before
 * handlePendingAction carries it out. Child screens are opened through result launchers whose
 * callbacks refetch the profile or close this screen, and two bottom panels (address error and
 * info) slide in and out with shared animations.
 */
package ch.klara.epost_dev.activities

import archive.viewmodel.UserProfileMgmtViewModel
import app.adapters.TitledFragmentAdapter
import app.address.AddressChangeSheet
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.UserProfileHomeBinding
import app.dialogs.AccessConfirmDialog
import app.dialogs.ConfirmSheet
import app.history.UndoBar
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as ApiRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import util.KeyboardVisibilityHelper
import app.state.AppState
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ch.klara.epost.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.valrelin.data.model.UserAddressData
import contract.LoginResultContract
import profile.ProfileExtrasFragment
import profile.UserAddressesFragment
import profile.UserProfileFragment

class UserProfileHomeActivity : BaseActivity() {
    private lateinit var binding: UserProfileHomeBinding
    private lateinit var viewPagerFragmentAdapter: TitledFragmentAdapter
    /**
     * Read once in onCreate from SecurePreferences2 with a non-null assertion, so a missing tenant
     * id throws before any request; every fetchUserProfile call here passes it.
     */
    lateinit var tenantId: String

    /**
     * Kept apart from the fragments list because the activity calls populateFields, saveProfile,
     * hasUnsavedChanges and hideErrorViews on it directly; it is assigned in setupFragments, so
     * those calls are only valid after onCreate has run that step.
     */
    private lateinit var userProfileBasicsFragment: UserProfileFragment
    /**
     * Parallel to tabTitles: index i of one belongs to index i of the other, and the positions 0
     * basics, 1 addresses, 2 extras are hard-coded in updateFabForTab, onFabClick,
     * handlePendingAction and the badge logic.
     */
    private val fragments = arrayListOf<Fragment>()
    private val tabTitles = arrayListOf<String>()
    /**
     * Page the user was on before the latest selection; onTabSelected updates it as its last step,
     * so handleBackNavigation still sees the old page, e.g. moving from 0 to 2 with unsaved basics
     * still finds 0 here and shows the save sheet.
     */
    private var currentTab: Int = 0
    /**
     * Set from the notification_from extra; on the first successful profile load it selects the
     * address tab and is then cleared, and while it is true handleBackNavigation skips the
     * unsaved-changes check.
     */
    private var pendingNotificationRefresh = false
    /**
     * Unlike pendingNotificationRefresh this is never cleared, so for the whole lifetime of the
     * screen a back press or profile-button press resolves to "userMenu".
     */
    private var fromNotification = false
    /**
     * Never reset after onCreate, so every get_user_profile_success, including refetches after
     * address edits, selects the address tab again.
     */
    private var changeTabToAddress = false
    /**
     * Only showErrorPopUp assigns this; the bars made by showErrorMessage and showErrorResource
     * are not kept, so dismissActionPopUp cannot close them.
     */
    private var actionPopUp: UndoBar? = null
    lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Holds "profile", "userMenu", "back", the logo-button action, a page index "1" or "2", or
     * empty; handlePendingAction treats empty or any other value as nothing to do.
     */
    var pendingAction: String = ""
    /**
     * One-shot flag that lets handleBackNavigation swallow exactly one call when the screen was
     * opened from sender management.
     */
    private var senderManagementHandled: Boolean = false
    var scrollEnabled: Boolean = true

    /**
     * All four launchers are registered as field initializers, which satisfies the Activity Result
     * API rule that registration must happen before the activity is started.
     */
    private val qrScanLauncher = registerForActivityResult(LoginResultContract()) { onQrResult(it) }
    private val additionalInfoLauncher = registerForActivityResult(LoginResultContract()) {
        onEditAddressResult(
            it
        )
    }
    private val addressEditLauncher = registerForActivityResult(LoginResultContract()) {
        onAddressResult(
            it
        )
    }
    private val scanningServiceLauncher = registerForActivityResult(LoginResultContract()) {
        onScanningResult(
            it
        )
    }

    /**
     * Must run after createViewModel because viewModel is lateinit; the observers are bound to
     * this activity's lifecycle, so values arrive only while it is at least started.
     */
    private fun observeViewModel() {
        with(viewModel) {
            // This LiveData carries ready error text, while pageCount below carries a string
            // resource id that is resolved with getString.
            title.observe(this@UserProfileHomeActivity) { strErrorMsg ->
                showErrorMessage(strErrorMsg)
            }
            pageCount.observe(this@UserProfileHomeActivity) { lblErrorMsg ->
                showErrorResource(lblErrorMsg)
            }
            loading.observe(this@UserProfileHomeActivity) { isLoading ->
                handleLoading(isLoading)
            }
            normalizedAddress.observe(this@UserProfileHomeActivity) { address ->
                handleAddressUpdate(address)
            }
            // Events are plain string keys handled by handleActionResult.
            toastMessage.observe(this@UserProfileHomeActivity) { event ->
                handleActionResult(event)
            }
        }
    }

    private fun showErrorMessage(strErrorMsg: String) {
        // The bar is not stored, so dismissActionPopUp has no handle on it.
        UndoBar(this, "ERROR", binding.errorBottomLayout, message = strErrorMsg)
    }

    private fun showErrorResource(resId: Int) {
        UndoBar(this, "ERROR", binding.errorBottomLayout, message = getString(resId))
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) showLoader() else hideLoader()
    }

    private fun handleAddressUpdate(address: UserAddressData) {
        showAddressData(address)
    }

    private fun handleActionResult(event: String?) {
        // No else branch, so null or unknown events are ignored.
        when (event) {
            "get_user_profile_success" -> {
                if (pendingNotificationRefresh || changeTabToAddress) {
                    // Selection is posted 200 ms later on the main thread instead of being made
                    // right away.
                    Handler(Looper.getMainLooper()).postDelayed({ selectAddressTab() }, 200L)
                }
                // Cleared after the first load so later refetches do not jump to the address tab
                // again.
                pendingNotificationRefresh = false
                val isSenderFlow = intent.getBooleanExtra("is_from_sender_management", false)
                // Selecting tab 1 here goes through onTabSelected and then handleBackNavigation,
                // where the first call in this flow is swallowed by senderManagementHandled.
                if (isSenderFlow) {
                    val addressTab = binding.tablayout.getTabAt(1)
                    binding.tablayout.selectTab(addressTab)
                }

                updateFabForTab()
            }

            "update_user_profile_success" -> {
                // Sets the shared premium flag, refreshes the FAB, then runs any navigation that
                // was waiting for the save, such as a tab switch stored as "1".
                AppState.premium = true
                updateFabForTab()
                handlePendingAction()
            }

            "edit_address_success", "add_address_success" -> {
                // Any address add or edit reloads the whole profile rather than patching one
                // address.
                viewModel.fetchUserProfile(tenantId)
            }

            "no-internet-connection" -> {
                showNoInternetDialog()
            }
        }
    }

    private fun selectAddressTab() {
        binding.tablayout.getTabAt(1)?.select()
    }

    /**
     * The panel is shown 250 ms later, and the edit listener is replaced on every call so the
     * button always edits the latest address passed in.
     */
    private fun showAddressData(address: UserAddressData) {

        Handler(Looper.getMainLooper()).postDelayed({
            showAddressErrorLayout()
        }, 250)

        binding.errorAddressBottomLayout.actionButton.setOnClickListener {
            onEditAddressClick(address)
        }
    }

    private fun showAddressErrorLayout() {
        binding.errorAddressBottomLayout.root.visibility = View.VISIBLE
        LibUtilities.animateView(
            this, binding.errorAddressBottomLayout.root,
            R.anim.anim_address_error_up, 0.1, 1.0
        )
        binding.errorAddressBottomLayout.root.visibility = View.VISIBLE
    }

    /**
     * Serializes the address with Gson and opens the editor in edit mode, then slides the panel
     * away.
     */
    private fun onEditAddressClick(userAddressData: UserAddressData) {
        openAddressEditor(true, Gson().toJson(userAddressData).toString())
        hideAddressBottomLayout()
    }

    private fun onActivateScanningClick(itemData: UserAddressData) {
        // copy changes only scanningAddress and leaves the passed item unchanged; the info panel
        // is closed right after the request is handed to the view model.
        val address = itemData.copy(scanningAddress = true)
        viewModel.updateAddress(address)
        hideInfoBottomLayout()
    }

    private fun onDeactivateScanningClick(itemData: UserAddressData) {
        val address = itemData.copy(scanningAddress = false)
        viewModel.updateAddress(address)
        hideInfoBottomLayout()
    }

    private fun onInfoCloseClick() {
        hideInfoBottomLayout()
    }

    private fun onAddressCloseClick() {
        hideAddressBottomLayout()
    }

    /**
     * Closes the info panel before starting the scanning-service screen, whose OK result reloads
     * the profile.
     */
    private fun onScanningServiceClick() {
        hideInfoBottomLayout()
        openScanningService()
    }

    private fun onInfoLayoutDismiss() {
        hideInfoBottomLayout()
    }

    /**
     * Called through a 100 ms post from showAddressInfoLayout; the method itself shows the panel
     * at once.
     */
    private fun showInfoLayoutDelayed() {
        binding.infoBottomLayout.root.visibility = View.VISIBLE
        LibUtilities.animateView(
            this, binding.infoBottomLayout.root,
            R.anim.anim_address_error_up, 0.1, 8.0
        )
        binding.infoBottomLayout.root.visibility = View.VISIBLE
    }

    /**
     * Primary: populateFields, close the pop-up and field errors, then run pendingAction 200 ms
     * later so the requested navigation goes on. Secondary: saveProfile only; the pending action
     * is left for the update_user_profile_success event, which calls handlePendingAction.
     */
    private fun showSaveChangesSheet() {
        val userProfileBottomSheetFragment = AccessConfirmDialog("e_post")
        userProfileBottomSheetFragment.setItemClickListener(object :
            AccessConfirmDialog.AccessConfirmListener {
            override fun onPrimary() {
                userProfileBasicsFragment.populateFields()
                saveProfileChanges()
                Handler(Looper.getMainLooper()).postDelayed({
                    runPendingAction()
                }, 200)
            }


            override fun onSecondary() {
                userProfileBasicsFragment.saveProfile()
            }
        })
        userProfileBottomSheetFragment.show(
            supportFragmentManager,
            "userProfileSaveChangesBottomSheetFragment"
        )
    }

    private fun saveProfileChanges() {
        dismissActionPopUp()
        userProfileBasicsFragment.hideErrorViews()
    }

    /**
     * Page 0 shows a tick, page 1 an add icon, page 2 depends on the profile; any other index
     * leaves the FAB as it was.
     */
    private fun updateFabForTab() {
        when (binding.viewpager.currentItem) {
            0 -> {
                binding.layoutMenuList.fabButton.visibility = View.VISIBLE
                binding.layoutMenuList.fabButton.setImageResource(R.drawable.ic_green_tick)
            }

            1 -> {
                binding.layoutMenuList.fabButton.visibility = View.VISIBLE
                binding.layoutMenuList.fabButton.setImageResource(R.drawable.ic_add_green)
            }

            2 -> {
                // Hidden only when both values are non-empty, e.g. ahvNumber set and taxId null
                // keeps the FAB visible; a null userProfile makes both checks fail, so the FAB
                // shows.
                val shouldHideFab =
                    !viewModel.userProfile?.ahvNumber.isNullOrEmpty() &&
                            !viewModel.userProfile?.taxId.isNullOrEmpty()

                if (shouldHideFab) {
                    binding.layoutMenuList.fabButton.visibility = View.GONE
                } else {
                    binding.layoutMenuList.fabButton.visibility = View.VISIBLE
                    binding.layoutMenuList.fabButton.setImageResource(R.drawable.ic_add_green)
                }
            }
        }
    }

    /**
     * Added before setupTabs attaches the mediator, so it is registered ahead of the mediator's
     * own tab listener.
     */
    private fun setupTabListener() {
        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                tabTextView?.setTextColor(getColor(R.color.app_text_color))
                tabTextView?.setTypeface(tabTextView?.typeface, Typeface.BOLD)

                updateFabForTab()

                // Any move off the basics page stores the page index as pendingAction and goes
                // through handleBackNavigation; with unsaved basics the pager is forced back to 0
                // and the sheet appears, otherwise handlePendingAction selects the stored tab,
                // which lands in the empty onTabReselected and so does not loop.
                if (binding.viewpager.currentItem != 0) {
                    saveProfileChanges()
                    pendingAction = binding.viewpager.currentItem.toString()
                    handleBackNavigation()
                }
                // The address panel belongs to page 1 only, while the info panel is closed on
                // every selection.
                if (binding.viewpager.currentItem != 1) {
                    hideAddressBottomLayout()
                }
                hideInfoBottomLayout()
                // Updated last so the checks above still saw the previous page.
                currentTab = binding.viewpager.currentItem

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                tabTextView?.setTextColor(getColor(R.color.kuiColorNeutralGray))
                tabTextView?.setTypeface(tabTextView?.typeface, Typeface.NORMAL)
            }
        })
    }

    /**
     * Order here fixes the tab positions and must run before TitledFragmentAdapter is built from
     * these lists.
     */
    private fun setupFragments() {
        tabTitles.add(getString(R.string.lbl_basics))
        userProfileBasicsFragment = UserProfileFragment()
        fragments.add(userProfileBasicsFragment)

        tabTitles.add(getString(R.string.lbl_address))
        fragments.add(UserAddressesFragment())

        tabTitles.add(getString(R.string.lbl_extras))
        fragments.add(ProfileExtrasFragment())
    }

    private fun observeKeyboardVisibility() {
        KeyboardVisibilityHelper.observe(this) { visible ->
            onKeyboardVisibilityChanged(visible)
        }
    }

    /**
     * Returns early when already GONE so the slide-down is not replayed; GONE is set only when the
     * animation ends, so a second call during the animation starts it again.
     */
    private fun hideAddressBottomLayout() {
        if (binding.errorAddressBottomLayout.root.visibility == View.GONE)
            return
        val slideDown = AnimationUtils.loadAnimation(this, R.anim.anim_address_error_down)
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.errorAddressBottomLayout.root.clearAnimation()
                binding.errorAddressBottomLayout.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.errorAddressBottomLayout.root.startAnimation(slideDown)
    }

    /**
     * Same slide-down pattern as hideAddressBottomLayout, applied to the info panel.
     */
    fun hideInfoBottomLayout() {
        if (binding.infoBottomLayout.root.visibility == View.GONE)
            return
        val slideDown = AnimationUtils.loadAnimation(this, R.anim.anim_address_error_down)
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.infoBottomLayout.root.clearAnimation()
                binding.infoBottomLayout.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.infoBottomLayout.root.startAnimation(slideDown)
    }

    /**
     * The visibility flips at once, while the alpha is faded over 100 ms; with the keyboard up the
     * bottom menu and its shadow are removed so they do not sit above it.
     */
    private fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            binding.mylifeMenuShadow.visibility = View.GONE
            binding.mylifeMenuShadow.animate()
                .alpha(0f)
                .setDuration(100)
            binding.mylifeMenu.visibility = View.GONE
        } else {
            binding.mylifeMenuShadow.visibility = View.VISIBLE
            binding.mylifeMenuShadow.animate()
                .alpha(1f)
                .setDuration(100)
            binding.mylifeMenu.visibility = View.VISIBLE
        }

        binding.mylifeMenu.animate()
            .alpha(if (visible) 0f else 1f)
            .setDuration(100)
    }

    /**
     * The mediator calls this block once per tab, so updateTabBadges runs for each tab as it is
     * configured and later passes cover badges of tabs made after the first.
     */
    private fun setupTabs() {
        TabLayoutMediator(
            binding.tablayout,
            binding.viewpager,
            { tab, position ->
                tab.setCustomView(R.layout.user_profile_tab_layout)
                val tabTextView = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)
                tabTextView?.text = tabTitles[position]

                updateTabBadges()

            }).attach()
        // The screen always opens on the basics page; other pages are reached later through the
        // tab-selection paths.
        binding.viewpager.setCurrentItem(0)
    }

    /**
     * The view model is constructed directly, not through a provider, so a new instance and a new
     * request are made each time the activity is created.
     */
    private fun createViewModel() {

        val repository = ApiRepository(
            ApiClient.createApiCalls(), "https://app.example/"
        )

        viewModel = UserProfileMgmtViewModel(application, NetworkHelper(this), repository)
    }



    private fun setupToolbar() {


        binding.layoutBottomMain.labelText.text = getString(R.string.menu_profile)

        // The profile label is also refreshed in onResume, so a name changed elsewhere shows on
        // return.
        updateToolbarTitle()

        binding.layoutBottomMain.profileButton.setOnClickListener { onProfileMenuClick() }
        binding.layoutBottomMain.logoButton.setOnClickListener { onKlaraMenuClick() }
        binding.layoutMenuList.menuButton.setOnClickListener { onMenuClick() }
        binding.layoutMenuList.fabButton.setOnClickListener { onFabClick() }

        AppUiHelper.setIconTint(binding.layoutMenuList.menuButton, "e_post",this)

    }

    /**
     * Page 0 saves only when the basics fragment reports changes, page 1 offers a new address or a
     * QR scan, and page 2 opens the extras screen.
     */
    private fun onFabClick() {
        when (binding.viewpager.currentItem) {
            0 -> {
                if (userProfileBasicsFragment.hasUnsavedChanges()) {
                    // Cleared so the later update_user_profile_success does not trigger a stale
                    // navigation.
                    pendingAction = ""
                    userProfileBasicsFragment.saveProfile()
                } else {
                    saveProfileChanges()
                }
            }

            1 -> {

                val bottomSheetFragment = ConfirmSheet("e_post", this)
                // DialogFragment.show only schedules the transaction, so the listener set just
                // after it is in place before the user can tap.
                bottomSheetFragment.show(
                    supportFragmentManager,
                    "userAddressNewOrScanBottomSheetFragment"
                )
                bottomSheetFragment.setListener(object : ConfirmSheet.ConfirmListener {
                    override fun onPositive() {
                        // Add mode with an empty payload, unlike the edit path that sends the
                        // serialized address.
                        openAddressEditor(false, "")
                    }

                    override fun onNegative() {
                        openQrScanner()
                    }
                })
            }

            2 -> {
                openAdditionalInfo()
            }
        }
    }

    private fun handleBackNavigation() {
        // The first request after opening from sender management is ignored
        val isSenderFlow = intent.getBooleanExtra("is_from_sender_management", false)
        if (isSenderFlow && !senderManagementHandled) {
            senderManagementHandled = true
            return
        }
        // Unsaved basics changes: ask the user before leaving the tab
        if (currentTab == 0 && userProfileBasicsFragment.hasUnsavedChanges() && !pendingNotificationRefresh) {
            // Moves the pager back so the sheet appears over the basics page; pendingAction keeps
            // the target until the sheet's choice runs it.
            binding.viewpager.setCurrentItem(0)
            showSaveChangesSheet()
            return
        }
        handlePendingAction()
    }

    private fun onProfileMenuClick() {
        // "profile" only when not opened from a notification and not connected; any other case
        // resolves to "userMenu".
        pendingAction = if (!fromNotification && !AppState.connected) "profile" else "userMenu"

        handleBackNavigation()
    }

    private fun onKlaraMenuClick() {
        pendingAction = "klaraMenu"
        handleBackNavigation()
    }

    private fun onMenuClick() {
        // Goes through the same back handler as the system back; if backPressListener is null
        // nothing happens.
        backPressListener?.handleOnBackPressed()

    }

    private fun hasUnverifiedEmail(): Boolean {
        // True only when the list exists and at least one entry is unverified; a null profile or
        // list gives false.
        return viewModel.userProfile?.additionalEmailList?.any { !it.isVerified } == true
    }

    private fun onEditAddressResult(data: ActivityResult) {
        if (data.resultCode == Activity.RESULT_OK) viewModel.fetchUserProfile(tenantId)
    }

    private fun onAddressResult(data: ActivityResult) {
        // A close_profile_screen extra set to true ends this screen whatever the result code is.
        if (data.data != null && data.data!!.hasExtra("close_profile_screen")
            && data.data!!
                .getBooleanExtra("close_profile_screen", false)
        ) {
            finish()
        } else if (data.resultCode == Activity.RESULT_OK) {
            viewModel.fetchUserProfile(tenantId)
            // A new, not edited, address of type HOME opens the former-address sheet 1000 ms
            // later; other types or edits just reload.
            if (data.data != null
                && !data.data!!
                    .getBooleanExtra("isEditAddress", false)
                && data.data!!.getStringExtra("addressType") == "HOME"
            ) {
                Handler(Looper.getMainLooper()).postDelayed({ showFormerAddressSheet() }, 1000)
            }
        }
    }

    private fun showFormerAddressSheet() {
        val bottomSheet = AddressChangeSheet()
        bottomSheet.show(supportFragmentManager, "formerAddressBottomSheetFragment")
    }

    private fun onQrResult(data: ActivityResult) {
        // A successful scan closes this screen entirely instead of reloading.
        if (data.resultCode == Activity.RESULT_OK) finish()
    }

    private fun onScanningResult(data: ActivityResult) {
        if (data.resultCode == Activity.RESULT_OK) {
            viewModel.fetchUserProfile(tenantId)
        }
    }

    fun updateToolbarTitle() {
        binding.layoutBottomMain.profileButton.text = getProfileName()
    }

    private fun openAdditionalInfo() {
        val intent = Intent(this, AdditionalInformationActivity::class.java)
        // The current profile goes out as JSON; if userProfile is null, Gson writes the text
        // "null".
        intent.putExtra(
            "user_profile_extra_intent_data",
            Gson().toJson(viewModel.userProfile).toString()
        )
        additionalInfoLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openQrScanner() {
        val intent = Intent(this, QRScanCameraViewActivity::class.java)
        qrScanLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openScanningService() {
        val intent = Intent(this, ScanningServiceWebViewActivity::class.java)
        scanningServiceLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * The JSON is read by AddressEditEntryActivity; the result comes back through onAddressResult.
     */
    fun openAddressEditor(isEdit: Boolean, itemAddressJson: String) {
        val intent = Intent(this, AddressEditEntryActivity::class.java)
        intent.putExtra("is_address_in_edit_mode", isEdit)
        intent.putExtra("user_profile_address_intent_data", itemAddressJson)
        addressEditLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openUserMenu() {
        val intent = Intent(this, UserMenuActivity::class.java)
        // Marks the user menu as opened from this flow; handlePendingAction calls this right after
        // finishAffinity.
        intent.putExtra("notification_from", true)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Each flag fills the panel's texts and buttons and rebinds the listeners with the given item;
     * an unknown flag leaves the previous content in place but still shows the panel.
     */
    fun showAddressInfoLayout(infoLayoutFlag: String, itemData: UserAddressData) {

        when (infoLayoutFlag) {
            "info_active" -> {
                binding.infoBottomLayout.titleText.text =
                    getString(R.string.lbl_activate_address_for_scanning_service)
                binding.infoBottomLayout.titleText.visibility = View.VISIBLE
                binding.infoBottomLayout.descriptionText.text =
                    getString(R.string.lbl_activate_scanning_service_sub_title)
                binding.infoBottomLayout.descriptionText.visibility = View.VISIBLE
                binding.infoBottomLayout.iconView.visibility = View.GONE
                // Only this case hides the secondary button; the other two show both buttons.
                binding.infoBottomLayout.secondaryButton.visibility = View.GONE
                binding.infoBottomLayout.primaryButton.visibility = View.VISIBLE
                binding.infoBottomLayout.primaryButton.text =
                    getString(R.string.btn_lets_do_it)

                binding.infoBottomLayout.primaryButton.setOnClickListener {
                    onActivateScanningClick(
                        itemData
                    )
                }
            }

            "info_last_deactivate" -> {
                binding.infoBottomLayout.titleText.text =
                    getString(R.string.lbl_scanning_service_in_use)
                binding.infoBottomLayout.titleText.visibility = View.VISIBLE
                binding.infoBottomLayout.descriptionText.text =
                    Html.fromHtml(
                        getString(R.string.desc_scanning_service_in_use),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                binding.infoBottomLayout.descriptionText.visibility = View.VISIBLE
                binding.infoBottomLayout.iconView.visibility = View.GONE
                binding.infoBottomLayout.primaryButton.text =
                    getString(R.string.btn_unsubscribe_widget_store)
                binding.infoBottomLayout.secondaryButton.visibility = View.VISIBLE
                binding.infoBottomLayout.primaryButton.visibility = View.VISIBLE

                binding.infoBottomLayout.primaryButton.setOnClickListener { onScanningServiceClick() }
                binding.infoBottomLayout.secondaryButton.setOnClickListener { onInfoLayoutDismiss() }
            }

            "info_deactivate" -> {
                binding.infoBottomLayout.titleText.text =
                    getString(R.string.lbl_deactivate_address)
                binding.infoBottomLayout.titleText.visibility = View.VISIBLE
                binding.infoBottomLayout.descriptionText.text =
                    Html.fromHtml(
                        getString(R.string.desc_deactivate_address, getString(R.string.app_name)),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                binding.infoBottomLayout.descriptionText.visibility = View.VISIBLE
                binding.infoBottomLayout.iconView.visibility = View.GONE
                binding.infoBottomLayout.primaryButton.text = getString(R.string.btn_got_it)
                binding.infoBottomLayout.secondaryButton.visibility = View.VISIBLE
                binding.infoBottomLayout.primaryButton.visibility = View.VISIBLE

                binding.infoBottomLayout.primaryButton.setOnClickListener {
                    onDeactivateScanningClick(itemData)
                }
                binding.infoBottomLayout.secondaryButton.setOnClickListener {
                    onInfoCloseClick()
                }
            }
        }

        // When the panel is already up, the new content replaces the old in place without
        // replaying the slide-in.
        if (binding.infoBottomLayout.root.visibility == View.VISIBLE) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({ showInfoLayoutDelayed() }, 100L)
    }

    // Shows the pending address count on the address tab, hides the badges otherwise
    fun updateTabBadges() {
        // The count comes back as a string; null, empty or "0" hides the badges, while e.g. "3"
        // shows "3" on the address tab.
        val count = SecurePreferences2.getProcessingAddressCount()

        for (i in 0..binding.tablayout.tabCount) {
            val tab = binding.tablayout.getTabAt(i)
            val badge = tab?.customView?.findViewById<TextView>(R.id.tv_tab_badge_count)

            when {
                !count.isNullOrEmpty() && count != "0" -> {
                    // Only position 1 receives the count; badges of other tabs are not touched in
                    // this branch.
                    if (tab?.position == 1) {
                        badge?.text = count
                        badge?.visibility = View.VISIBLE
                    }
                }

                else -> {
                    badge?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Order matters: fragments before the adapter, the tab listener before the mediator, and the
     * view model before observing and fetching.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserProfileHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUiHelper.attachKeyboardHider(binding.root)

        setBackPressedHandler {
            // Clears the stored notification address id, then picks "userMenu" when opened from a
            // notification, the logo-button action when connected, otherwise "back".
            AppState.appVersion = ("")
            pendingAction = when {
                fromNotification -> "userMenu"
                AppState.connected -> "klaraMenu"
                else -> "back"
            }
            handleBackNavigation()
        }
        tenantId = SecurePreferences2.getTenantId()!!

        // The same extra feeds both flags; pendingNotificationRefresh is cleared after the first
        // load while fromNotification stays set.
        if (intent.hasExtra("notification_from")) {
            pendingNotificationRefresh = intent.getBooleanExtra("notification_from", false)
            fromNotification = intent.getBooleanExtra("notification_from", false)
        }

        if (intent.hasExtra("key_change_tab_to_address")) {
            changeTabToAddress = intent.getBooleanExtra("key_change_tab_to_address", false)
        }

        if (intent.hasExtra("notification_address_id")) {
            // The notification's address id is kept in AppState.appVersion and is reset to empty
            // by the back handler.
            AppState.appVersion = intent.getStringExtra("notification_address_id")!!
        }

        setupFragments()

        viewPagerFragmentAdapter = TitledFragmentAdapter(this, tabTitles, fragments)

        binding.viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        binding.viewpager.adapter = viewPagerFragmentAdapter

        setupToolbar()

        binding.errorAddressBottomLayout.imageOne.setOnClickListener { onAddressCloseClick() }

        binding.infoBottomLayout.closeButton.setOnClickListener { onInfoButtonClick() }

        setupTabListener()

        setupTabs()

        createViewModel()

        observeViewModel()

        observeKeyboardVisibility()

        // Issued last, so every observer is attached before results arrive.
        viewModel.fetchUserProfile(tenantId)
    }

    private fun onInfoButtonClick() {
        hideInfoBottomLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    /**
     * The profile is only refetched while an additional email is still unverified, so its
     * verification state is read again on return.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarTitle()
        val hasUnverifiedEmail = hasUnverifiedEmail()
        if (hasUnverifiedEmail) {
            viewModel.fetchUserProfile(tenantId)
        }
    }

    /**
     * Entry point for the delayed post from the save-changes sheet.
     */
    private fun runPendingAction() {
        handlePendingAction()
    }

    /**
     * Screen-leaving actions fall through to clear pendingAction at the end; tab actions clear it
     * and return early; empty or unknown values return and leave it as it is.
     */
    private fun handlePendingAction() {
        when (pendingAction) {
            "profile" -> {
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }

            "userMenu" -> {
                finishAffinity()
                openUserMenu()
            }

            "klaraMenu" -> {
                // Both branches navigate the same way; the connected branch first resets
                // AppState.connected to false.
                if (AppState.connected) {
                    AppState.connected = false

                    navigateToNavigationScreenCommon()
                } else {
                    navigateToNavigationScreenCommon()
                }
            }

            "1" -> {
                currentTab = 1
                pendingAction = ""
                val addressTab = binding.tablayout.getTabAt(1)
                binding.tablayout.selectTab(addressTab)
                return
            }

            "2" -> {
                currentTab = 2
                pendingAction = ""
                val addressTab = binding.tablayout.getTabAt(2)
                binding.tablayout.selectTab(addressTab)
                return
            }

            "back" -> {
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }

            else -> return
        }
        pendingAction = ""
    }

    /**
     * Only animates out when the error layout is visible, and does nothing when no pop-up has been
     * stored.
     */
    fun dismissActionPopUp() {
        actionPopUp?.let {
            if (binding.errorBottomLayout.root.visibility == View.VISIBLE) {
                it.animateOut(binding.errorBottomLayout)
            }
        }
    }

    fun showErrorPopUp(strErrorMsg: String) {
        // Storing the bar here is what lets dismissActionPopUp close it later.
        actionPopUp = UndoBar(this, "ERROR", binding.errorBottomLayout, message = strErrorMsg)
    }
}
