/*
 * Runs the app's navigation hub. It shows a pager of banner fragments, a menu list with up to four
 * entries, an optional account-switch button and a top payment-reminder banner that can be
 * dismissed. When AppState.connected and AppState.landscape both hold, onCreate only forwards to
 * UserProfileHomeActivity. Otherwise it builds the adapters, creates UserProfileMgmtViewModel and
 * subscribes to its LiveData, then handles the intent extras, the AppState.timezone reload step
 * and any stored QR token. After that the screen mostly reacts to the view model. Observers refill
 * the banner list, update the menu badge, open address sheets for QR results and compare the
 * delegated-access list against a JSON copy kept in SecurePreferences2. Menu taps clear cached
 * AppState collections before starting other activities.
 */
package ch.klara.epost_dev.activities

import app.adapters.FragmentListAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrelin.data.model.ErrorData
import com.valrelin.data.model.GivenUserAccessList
import com.valrelin.data.model.NavigationMenuData
import com.valrelin.data.model.UserAddressData
import app.state.AppLogger
import app.state.AppState
import app.databinding.NavigationBinding
import decoration.CurrentItemMarginDecoration
import app.dialogs.DeleteSheet
import app.dialogs.UserAccessSheet
import app.dialogs.UserInfoDialog
import fragments.AcademyFragment
import fragments.ScanningServiceFragment
import fragments.UserProfileFragment
import app.ui.NavigationMenuAdapter
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.address.AddressWizardSheet
import app.address.DigitalPostReadySheet
import app.address.UserAccessDialog
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.AutoScroller
import archive.viewmodel.UserProfileMgmtViewModel

class NavigationActivity : BaseActivity() {

    /**
     * Inflated on first access. onCreate passes its root to setContentView, so every later binding
     * access reuses that same view tree.
     */
    private val binding: NavigationBinding by lazy { NavigationBinding.inflate(layoutInflater) }
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Kept as a nullable field so the access-list observer can check whether this dialog is
     * already visible before processing another list.
     */
    private var showUserAccessBottomSheetFragment: UserAccessDialog? = null
    /**
     * Replaced by each call to showOpenUserAccessSheet. The cancel listener dismisses whichever
     * sheet this field holds at that moment.
     */
    private lateinit var openUserAccessBottomSheet: UserAccessSheet
    private lateinit var userRetentionBottomSheetFragment: DeleteSheet
    /**
     * Each run moves the banner pager forward one page. advanceBanner handles the wrap-around.
     */
    private val autoScrollRunnable = Runnable { advanceBanner() }
    private val autoScrollTimer = AutoScroller(autoScrollRunnable, 3000)
    private lateinit var viewPagerFragmentAdapter: FragmentListAdapter
    private lateinit var navigationMenuAdapter: NavigationMenuAdapter
    /**
     * Read once in onCreate from SecurePreferences2. handleReloadTag passes it to the profile and
     * tenant fetches, so it must be set before that call.
     */
    private lateinit var tenantID: String
    private lateinit var userId: String
    /**
     * Banner pages handed to viewPagerFragmentAdapter. reloadFragments, resetFragments and the
     * scanning-widget event change this list. The first two of those notify the adapter
     * afterwards. updateFragmentVisibility reads its size to choose which views to show.
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var fileUrl: String
    /**
     * Loaded from SecurePreferences in onCreate. processQrToken acts only when it is non-empty.
     * The pin_branded_success event clears both this field and the stored copy, so a later call
     * skips it.
     */
    private lateinit var qrToken: String

    /**
     * Every value emitted by viewModel.title is shown through showError.
     */
    private fun handleMessage(message: String) {
        showError(message)
    }

    /**
     * Treats each value from viewModel.pageCount as a string resource id and shows that string as
     * an error.
     */
    private fun handleResultCode(resultCode: Int) {
        showError(getString(resultCode))
    }

    /**
     * Each sheet action routes to another screen. Subscribing opens the scanning service through
     * its result launcher, and the sender action opens sender management.
     */
    private fun showDigitalPostSheet() {
        val digitalPostSheet = DigitalPostReadySheet()
        digitalPostSheet.setCloseListener(object : DigitalPostReadySheet.OnSheetActionListener {
            override fun onSubscribe() {
                onScanningServiceSelected()
            }

            override fun onGoToSender() {
                onSenderSelected()
            }
        })
        digitalPostSheet.show(supportFragmentManager, "digitalPostBottomSheetFragment")
    }

    /**
     * Builds a fresh UserAccessSheet on every call. Picking an entry asks the view model to switch
     * login; when change_user_login_success arrives, the observer sets the reload tag, finishes
     * this screen and restarts the app.
     */
    private fun showOpenUserAccessSheet(
        appFlag: String,
        users: List<GivenUserAccessList>,
        strFlag: String
    ) {
        openUserAccessBottomSheet =
            UserAccessSheet(appFlag, users, strFlag)
        openUserAccessBottomSheet.setListener(getUserAccessListener())
        openUserAccessBottomSheet.show(supportFragmentManager, "openUserAccessBottomSheet")
    }

    private fun getUserAccessListener(): UserAccessSheet.Listener {
        return object : UserAccessSheet.Listener {
            override fun onItemSelected(itemData: GivenUserAccessList) {
                viewModel.changeUserLogin(itemData)
            }

            override fun onCancelClick() {
                openUserAccessBottomSheet.dismiss()
            }
        }
    }

    /**
     * Confirming the access dialog stores the whole list through saveAccessList. That call also
     * records any tenant that has dropped out since the last save.
     */
    private fun onAccessAccepted(userAccessList: List<GivenUserAccessList>) {
        saveAccessList(userAccessList)
    }

    /**
     * The sheet's action always opens sender management; the action string it reports is not
     * inspected.
     */
    private fun showUserRetentionSheet() {
        userRetentionBottomSheetFragment = DeleteSheet("e_post")
        userRetentionBottomSheetFragment.setListener(getDeleteListener())
        userRetentionBottomSheetFragment.show(supportFragmentManager, "userRetentionBottomSheetFragment")
    }

    private fun getDeleteListener(): DeleteSheet.DeleteListener {
        return object : DeleteSheet.DeleteListener {
            override fun onActionSelected(strAction: String) {
                val intent = Intent(this@NavigationActivity, SenderManagementActivity::class.java)
                this@NavigationActivity.startActivity(intent)
                this@NavigationActivity.overridePendingTransition(
                    R.anim.fade_in_splash,
                    R.anim.fade_out_splash
                )
            }
        }
    }

    /**
     * Runs before every menu navigation. The next screen therefore starts without the archive,
     * letterbox and folder lists cached in AppState.
     */
    private fun onMenuItemSelected() {
        clearCachedData()
    }

    /**
     * The modulo wraps the last page back to page 0. For example, with 2 pages index 1 becomes (1
     * + 1) % 2 = 0. The adapter must be set and must hold at least one page.
     */
    private fun advanceBanner() {
        binding.vpAdBanners.currentItem =
            (binding.vpAdBanners.currentItem + 1) % binding.vpAdBanners.adapter!!.itemCount
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBanner() {
        binding.vpAdBanners.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPagerFragmentAdapter = FragmentListAdapter(this, fragments)
        binding.vpAdBanners.adapter = viewPagerFragmentAdapter
        // With clipping off and two pages kept offscreen, neighbouring pages render in the padding
        // beside the current one.
        binding.vpAdBanners.apply {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 2
        }
        val itemMarginDecorator =
            CurrentItemMarginDecoration(this, R.dimen.viewpager_current_item_horizontal_margin)
        binding.vpAdBanners.addItemDecoration(itemMarginDecorator)

        // Each page is shifted left by this distance times its position. At position 1 a page
        // moves by the peek width plus the current-item margin, which pulls it partly into view.
        // The page at position 0 stays in place.
        val distanceInPx = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)

        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = -distanceInPx * position
        }
        binding.vpAdBanners.setPageTransformer(pageTransformer)
    }

    private fun setupNavigationMenu() {
        binding.rvMenuList.layoutManager = LinearLayoutManager(this)
        navigationMenuAdapter = NavigationMenuAdapter(this)
        binding.rvMenuList.adapter = navigationMenuAdapter

        navigationMenuAdapter.setOnItemClickListener(object :
            NavigationMenuAdapter.OnItemClickListener {
            // Positions map to fixed slots: 0 letterbox, 1 storage, 2 scanner and 3 the profile
            // entry that updateProfileMenuItem adds. Any other position only clears the cache.
            override fun onItemClick(position: Int) {
                onMenuItemSelected()
                when (position) {
                    0 -> onLetterboxSelected()
                    1 -> onStorageSelected()
                    2 -> onScannerSelected()
                    3 -> onUserMenuSelected()
                }
            }
        })
        // Fills slots 0 to 2. onCreate calls updateProfileMenuItem right after this, which adds
        // slot 3.
        populateNavigationMenu()
    }

    private fun onStorageSelected() {
        openArchive()
    }

    /**
     * Built directly in onCreate, so each activity instance creates its own view model together
     * with its network helper and repository.
     */
    private fun setupViewModel() {
        viewModel = UserProfileMgmtViewModel(
            application,
            NetworkHelper(this),
            KlaraRepository(ApiClient.createApiCalls(), "https://app.example/")
        )
    }

    private fun onLetterboxSelected() {
        openLetterBox()
    }

    /**
     * Rebuilds the banner list. resetFragments leaves only the academy page, and the profile page
     * is then added unless the trust level is silver. After that it notifies the adapter, updates
     * visibility and asks for a user-data refresh without a loader.
     */
    private fun reloadFragments() {
        fragments.clear()
        resetFragments()
        // The comparison ignores case. With any other trust level the list holds two pages, so
        // updateFragmentVisibility shows the circle indicator. With silver it holds one page and
        // the indicator is made invisible.
        if (!SecurePreferences.getTrustLevel()
                .equals("silver", ignoreCase = true)
        ) {
            val bundle = bundleOf("isSmallScreen" to AppUiHelper.isSmallScreen(this))
            fragments.add(UserProfileFragment.newInstance(bundle))
        }
        viewPagerFragmentAdapter.notifyDataSetChanged()
        updateFragmentVisibility()
        viewModel.refreshUserData(shouldDisplayLoader = false, isScanningRelease = false)
    }

    private fun onUserMenuSelected() {
        openUserMenu()
    }

    /**
     * Shows a single account for confirmation. Confirming saves the whole users list, not just
     * that entry.
     */
    private fun showUserAccessSheet(
        userAccess: GivenUserAccessList,
        users: List<GivenUserAccessList>
    ) {
        // Stored in the field that the access-list observer checks through isVisible.
        showUserAccessBottomSheetFragment = UserAccessDialog(userAccess)
        showUserAccessBottomSheetFragment!!.setItemClickListener(object :
            UserAccessDialog.ItemClickListener {
            override fun onItemClick() {
                onAccessAccepted(users)
            }
        })
        showUserAccessBottomSheetFragment!!.show(
            supportFragmentManager,
            "ShowUserAccessBottomSheetFragment"
        )
    }

    private fun onScannerSelected() {
        openDocScanner()
    }

    /**
     * Tells the user about an account whose access was removed. On confirm it either returns to
     * the own tenant using the admin JSON, doing nothing when that JSON is absent, or offers the
     * current access list to pick another account.
     */
    private fun showAccessConfirmSheet(userAccess: GivenUserAccessList) {
        val userName = "${userAccess.firstName} ${userAccess.lastName}"
        val userRestrictionSheet = UserInfoDialog(userName, "e_post")
        userRestrictionSheet.setItemClickListener(object : UserInfoDialog.ItemClickListener {
            override fun onItemClick() {
                userRestrictionSheet.dismiss()
                if (userAccess.userAccessTenantId == SecurePreferences2.getTenantId()) {
                    // Switching back to the own account: log in again as the stored admin user
                    val adminUserJson = SecurePreferences2.getAdminUserData()
                    if (!adminUserJson.isNullOrEmpty()) {
                        val adminUserData =
                            Gson().fromJson(adminUserJson, GivenUserAccessList::class.java)
                        viewModel.changeUserLogin(adminUserData)
                    }
                } else {
                    // Needs givenUserAccessList to hold a value; the non-null assertion throws
                    // otherwise.
                    showOpenUserAccessSheet(
                        "e_post",
                        viewModel.givenUserAccessList.value!!,
                        ""
                    )
                }
            }
        })
        userRestrictionSheet.show(supportFragmentManager, "ShowUserAccessBottomSheetFragment")
    }

    private fun onScanningServiceSelected() {
        openScanningService()
    }

    /**
     * Can run on every qualifying access-list emission. Each run reapplies the same colours, the
     * initials text, visibility and click listener.
     */
    private fun setupDigitalPostButton() {
        AppUiHelper.setBackgroundForApp(binding.btnChangeUserAccount, "e_post", this)
        AppUiHelper.setTextColorAccent(binding.btnChangeUserAccount, "e_post", this)
        binding.btnChangeUserAccount.text = getUserInitials()
        binding.btnChangeUserAccount.visibility = View.VISIBLE
        binding.btnChangeUserAccount.setOnClickListener { view -> onDigitalPostClick(view) }
    }

    private fun onSenderSelected() {
        openSenderManagement()
    }

    /**
     * A pending removed-account record takes priority over the chooser. Without one, the chooser
     * opens with the current access list, which must already be loaded.
     */
    private fun onDigitalPostClick(view: View) {
        val oldUserJson = SecurePreferences2.getAccessRemovedLastData()
        if (!oldUserJson.isNullOrEmpty()) {
            val accessRemovedLastData = Gson().fromJson(oldUserJson, GivenUserAccessList::class.java)
            // Cleared before the sheet is shown, so the removal notice appears once even if the
            // user dismisses it.
            SecurePreferences2.saveAccessRemovedData("")
            showAccessConfirmSheet(accessRemovedLastData)
        } else {
            showOpenUserAccessSheet(
                "e_post",
                viewModel.givenUserAccessList.value!!,
                ""
            )
        }
    }

    private fun setupCloseButton() {
        binding.ivClose.setOnClickListener { view -> onCloseClick(view) }
    }

    /**
     * Goes through the back dispatcher, so the back handling registered in onCreate runs,
     * finishing this screen with the fade transition.
     */
    private fun onCloseClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Leaves the academy page as the only banner and updates visibility. It does not notify the
     * adapter; reloadFragments does that afterwards.
     */
    private fun resetFragments() {
        fragments.clear()
        fragments.add(AcademyFragment.newInstance(bundleOf("isSmallScreen" to AppUiHelper.isSmallScreen(this))))
        updateFragmentVisibility()
    }

    /**
     * Inserts at explicit indices 0, 1 and 2, matching the click mapping in setupNavigationMenu.
     * The first two entries start with badge text 0, and the scanner entry passes no badge
     * argument. The letterBadgeCount observer later replaces slot 0.
     */
    private fun populateNavigationMenu() {
        val letterboxTitle = getString(R.string.lbl_digital_letterbox)
        val letterboxDesc = getString(R.string.lbl_your_letters_at_glance)
        navigationMenuAdapter.insertItem(
            0,
            NavigationMenuData(
                R.drawable.ic_nav_letters,
                letterboxTitle,
                letterboxDesc,
                "0"
            )
        )

        val storageTitle = getString(R.string.lbl_storage_services)
        val storageDesc = getString(R.string.lbl_all_your_documents_archived)
        navigationMenuAdapter.insertItem(
            1,
            NavigationMenuData(
                R.drawable.ic_nav_storage,
                storageTitle,
                storageDesc,
                "0"
            )
        )

        val scannerTitle = getString(R.string.Scaner)
        val scannerDesc = getString(R.string.scan_docs_and_invoice)
        navigationMenuAdapter.insertItem(
            2,
            NavigationMenuData(
                R.drawable.ic_scanner,
                scannerTitle,
                scannerDesc
            )
        )
    }

    /**
     * Right after populateNavigationMenu the count is 3, so the first call appends the profile
     * entry at index 3. Once four items exist, later calls replace index 3 instead of adding
     * duplicates. Both paths show the processing address count and the user initials.
     */
    private fun updateProfileMenuItem() {
        val addressCount = SecurePreferences2.getProcessingAddressCount()
        if (navigationMenuAdapter.getItemCount() <= 3) {
            val profileTitle = getString(R.string.nav_profile_title)
            val profileDesc = getString(R.string.nav_profile_desc)
            navigationMenuAdapter.addItem(
                NavigationMenuData(
                    0,
                    profileTitle,
                    profileDesc,
                    addressCount.toString(),
                    getUserInitials()
                )
            )
        } else {
            val profileTitle = getString(R.string.nav_profile_title)
            val profileDesc = getString(R.string.nav_profile_desc)
            navigationMenuAdapter.updateItem(
                3,
                NavigationMenuData(
                    0,
                    profileTitle,
                    profileDesc,
                    addressCount.toString(),
                    getUserInitials()
                )
            )
        }
    }

    /**
     * AppState.timezone selects how much to reload. Any other value, including none, still runs
     * the three calls at the end.
     */
    private fun handleReloadTag() {
        // The tag is not reset here, so the same branch applies again on the next onCreate unless
        // other code changes AppState.timezone.
        when (AppState.timezone) {
            "tag_nav_first_time" -> {
                reloadFragments()
                updateDunningBanner()
                checkSilverPrompt()
                checkSenderActivation()
            }
            "tag_nav_reset_and_reload" -> {
                // This branch skips reloadFragments and the dunning update. Banners are then
                // rebuilt only through the get_user_profile_success observer.
                viewModel.fetchUserProfile(tenantID, false)
                viewModel.fetchAddressList(false)
            }
            "tag_nav_reload" -> {
                // handleIntentExtras selects this branch when the close-button extra is true. It
                // refreshes banners, dunning state, profile and addresses.
                reloadFragments()
                updateDunningBanner()
                viewModel.fetchUserProfile(tenantID, false)
                viewModel.fetchAddressList(false)
            }
        }
        // These three calls run for every tag, so tenantID must be set first; onCreate does that.
        viewModel.fetchTenantDetails(false, tenantID)
        viewModel.refreshLetterBadgeCount(shouldDisplayLoader = false)
        viewModel.reloadUserData(shouldDisplayLoader = false)
    }

    /**
     * Shown at most once while AppState.tabletLayout stays false, because the flag is cleared
     * before the sheet opens. Needs trust level silver and exactly one active, verified, current
     * address.
     */
    private fun checkSilverPrompt() {
        val trustLevel = SecurePreferences.getTrustLevel()
        // countVerifiedAddresses reads AppState.userProfile. With no profile loaded yet the count
        // is 0, and the prompt waits for a later call, such as the one after
        // get_user_profile_success.
        if (AppState.tabletLayout &&
            trustLevel.equals("silver", ignoreCase = true) &&
            countVerifiedAddresses() == 1
        ) {
            AppState.tabletLayout = false
            showDigitalPostSheet()
        }
    }

    /**
     * Handles three independent extras in turn: the close button, an incoming file and an
     * access-invite notification. One intent can trigger all three.
     */
    private fun handleIntentExtras() {
        if (intent.hasExtra("show_cross_button") &&
            intent.getBooleanExtra("show_cross_button", false)
        ) {
            // Selects the fullest reload branch for this visit. It also shows the close button,
            // tinted with the navigation cross colour.
            AppState.timezone = "tag_nav_reload"
            binding.ivClose.visibility = View.VISIBLE
            binding.ivClose.setColorFilter(getColor(R.color.color_navigation_cross_btn))
        }
        if (intent.hasExtra("file_url")) {
            fileUrl = intent.getStringExtra("file_url")!!
            // Passes the file on to WhatKindOfDocumentActivity, flagged as coming from outside.
            // This activity is not finished, so it stays beneath.
            val outsideIntent = Intent(this, WhatKindOfDocumentActivity::class.java)
            outsideIntent.putExtra("file_url", fileUrl)
            outsideIntent.putExtra("is_file_from_outside", true)
            startActivity(outsideIntent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        val notificationOrigin: String? =
            intent?.extras?.getString("notification_from")
        // Only the access-invite notification origin is handled, and the comparison ignores case.
        if (!notificationOrigin.isNullOrEmpty() &&
            notificationOrigin.equals(
                "epost_mylife_access_invite",
                ignoreCase = true
            )
        ) {
            // Missing or empty name and tenant extras leave empty strings, so a one-entry list is
            // still built and checked.
            var givenUserName = ""
            var givenUserTenant = ""

            if (intent.hasExtra("notification_first_name")) {
                val nameStr =
                    intent.getStringExtra("notification_first_name")
                if (!nameStr.isNullOrEmpty()) {
                    givenUserName = nameStr
                }
            }

            if (intent.hasExtra("notification_tenant_id")) {
                val tenantStr =
                    intent.getStringExtra("notification_tenant_id")
                if (!tenantStr.isNullOrEmpty()) {
                    givenUserTenant = tenantStr
                }
            }

            // The invite becomes a one-entry list and goes through processAccessList, the same
            // check the access-list observer uses. processAccessList then stores this one-entry
            // list as the saved access list.
            val userAccessList = ArrayList<GivenUserAccessList>()
            val singleUserAccess = GivenUserAccessList()
            singleUserAccess.firstName = givenUserName
            singleUserAccess.userAccessTenantId = givenUserTenant
            userAccessList.add(singleUserAccess)
            processAccessList(userAccessList)
        }
    }

    /**
     * Opens the sheet only when the flag is exactly true. A null profile or a null flag shows
     * nothing.
     */
    private fun checkSenderActivation() {
        val profileData = AppState.userProfile
        if (profileData?.senderActivationDisableByAdmin == true) {
            showUserRetentionSheet()
        }
    }

    /**
     * Compares the incoming list with the saved JSON by userAccessTenantId. With nothing saved,
     * the last non-ADMIN_USER entry is shown for confirmation. Otherwise a tenant missing from the
     * saved list is shown, and when every tenant is already known the list goes through
     * saveAccessList.
     */
    private fun processAccessList(userAccessListt: List<GivenUserAccessList>) {
        val oldUserAccessJson = SecurePreferences2.getUserAccessList()
        val listToAdd: ArrayList<GivenUserAccessList> = ArrayList()
        if (oldUserAccessJson.isNullOrEmpty()) {
            // An empty list, or one holding only ADMIN_USER entries, shows nothing here.
            val lastItem = userAccessListt.lastOrNull { it.type != "ADMIN_USER" }
            if (lastItem != null) {
                showUserAccessSheet(lastItem, userAccessListt)
            }
        } else {
            val type = object : TypeToken<ArrayList<GivenUserAccessList>>() {}.type
            val listFromPrefs: ArrayList<GivenUserAccessList> =
                Gson().fromJson(oldUserAccessJson, type)
            // Example: saved tenants A and B with incoming A, B and C makes C new, so C is shown.
            // Incoming A alone has nothing new, so saveAccessList records B as removed.
            val newUser = userAccessListt.filter { newItem ->
                listFromPrefs.count { oldItem -> newItem.userAccessTenantId == oldItem.userAccessTenantId } == 0
            }.toHashSet()
            if (newUser.isNotEmpty()) {
                listToAdd.addAll(newUser)
                showUserAccessSheet(listToAdd.first(), userAccessListt)
            } else {
                saveAccessList(userAccessListt)
            }
        }
        // Runs right after the sheet is shown, so the incoming list is saved before the user
        // confirms anything.
        val jsonData = Gson().toJson(userAccessListt).toString()
        SecurePreferences2.saveUserAccessList(jsonData)
    }

    /**
     * Finds saved entries whose tenant is absent from the new list and stores one of them as the
     * removed-account record that onDigitalPostClick shows later. It then overwrites the saved
     * list. With nothing saved, only the overwrite happens.
     */
    private fun saveAccessList(userAccessListJson: List<GivenUserAccessList>) {
        val oldUserAccessJson = SecurePreferences2.getUserAccessList()
        val listToAdd: ArrayList<GivenUserAccessList> = ArrayList()
        if (!oldUserAccessJson.isNullOrEmpty()) {
            val type = object : TypeToken<ArrayList<GivenUserAccessList>>() {}.type
            val listFromPrefs: ArrayList<GivenUserAccessList> =
                Gson().fromJson(oldUserAccessJson, type)

            val removed = listFromPrefs.filter { oldItem ->
                userAccessListJson.count { newItem ->
                    oldItem.userAccessTenantId == newItem.userAccessTenantId
                } == 0
            }.toHashSet()
            if (removed.isNotEmpty()) {
                listToAdd.addAll(removed)
                // Only one removed entry is recorded even if several are gone, and it replaces any
                // earlier record that has not been shown yet.
                val obj = listToAdd.first()
                val oldUserJson = Gson().toJson(obj).toString()
                SecurePreferences2.saveAccessRemovedData(oldUserJson)
            }
        }
        val jsonData = Gson().toJson(userAccessListJson).toString()
        SecurePreferences2.saveUserAccessList(jsonData)
    }

    /**
     * Does nothing while AppState.dunningLevel is null. Level 1 shows a blue reminder with a close
     * image. Level 2 shows a red reminder without the image. Level 3 starts the block screen, and
     * any other value hides the banner.
     */
    private fun updateDunningBanner() {
        AppState.dunningLevel?.let {
            when (it.dunningLevel) {
                "1" -> {
                    // The analytics event fires once per level for as long as AppState.seenIds
                    // keeps its entries.
                    if (!AppState.seenIds.contains(1)) {
                        logCustomEvent("PAYMENT_SCANNING_SERVICE_UNDER_10_DAYS")
                        AppState.seenIds.add(1)
                    }
                    binding.topInfoLayout.root.setBackgroundColor(getColor(R.color.kuiColorOtherBlue))
                    binding.topInfoLayout.titleText.visibility = View.VISIBLE
                    binding.topInfoLayout.titleText.text =
                        getString(R.string.payment_reminder_dunningLevel, it.dunningLevel)
                    binding.topInfoLayout.subtitleText.text =
                        getString(R.string.pssst_i_m_the_accounting_computer, it.amount)
                    showTopInfoBanner()
                    binding.topInfoLayout.image.visibility = View.VISIBLE
                    binding.topInfoLayout.image.setOnClickListener { view -> onDunningBannerClick(view) }
                    // This listener stays on the container after the banner hides. Later taps call
                    // hideTopInfoBanner, which returns at once when the banner is already gone.
                    binding.container.setOnClickListener { view -> onDunningActionClick(view) }
                }

                "2" -> {
                    if (!AppState.seenIds.contains(2)) {
                        logCustomEvent("PAYMENT_SCANNING_SERVICE_OVER_10_DAYS")
                        AppState.seenIds.add(2)
                    }
                    binding.topInfoLayout.root.setBackgroundColor(
                        getColor(R.color.kuiColorOtherRedSignal)
                    )
                    binding.topInfoLayout.titleText.visibility = View.VISIBLE
                    binding.topInfoLayout.titleText.text =
                        getString(R.string.payment_reminder_dunningLevel, it.dunningLevel)
                    binding.topInfoLayout.subtitleText.text =
                        getString(R.string.the_outstanding_amount_of_chf_is_still_due, it.amount)
                    showTopInfoBanner()
                    binding.topInfoLayout.image.visibility = View.GONE
                }

                "3" -> {
                    // Starts DunningBlockUserActivity with task-clearing flags instead of showing
                    // a banner.
                    openDunningBlock()
                }

                else -> {
                    binding.topInfoLayout.root.visibility = View.GONE
                }
            }
        }
    }

    private fun onDunningBannerClick(view: View) {
        hideTopInfoBanner()
    }

    private fun onDunningActionClick(view: View) {
        hideTopInfoBanner()
    }

    /**
     * Clears the previous QR response before requesting a pin for the stored token. The result is
     * handled by the qrCodeResponse and toastMessage observers.
     */
    private fun processQrToken() {
        if (qrToken.isNotEmpty()) {
            viewModel.clearQrCodeResponse()
            viewModel.pinBrandedFolderUsingQrToken(qrToken)
        }
    }

    private fun clearCachedData() {
        AppState.archiveFolders.clear()
        AppState.letterboxes.clear()
        AppState.folderIds.clear()
    }

    private fun showTopInfoBanner() {
        if (binding.topInfoLayout.root.visibility == View.GONE) {
            // Only a hidden banner is animated in, 500 ms later on the main looper. A call while
            // the banner is visible changes nothing, so a level change only swaps the text. If
            // hideTopInfoBanner runs within that delay, it returns early because the banner is
            // still GONE, and the banner appears anyway.
            Handler(Looper.getMainLooper()).postDelayed({ animateTopInfoIn() }, 500)
        }
    }

    /**
     * Makes the banner visible and plays anim_info_down on it through LibUtilities.animateView.
     */
    private fun animateTopInfoIn() {
        binding.topInfoLayout.root.visibility = View.VISIBLE
        LibUtilities.animateView(
            this,
            binding.topInfoLayout.root,
            R.anim.anim_info_down,
            0.1,
            8.0
        )
        binding.topInfoLayout.root.visibility = View.VISIBLE
    }

    /**
     * Counts the number of addresses that are Verified, active (deactivationDate null or empty),
     * and not former addresses.
     */
    private fun countVerifiedAddresses(): Int {
        val userProfile = AppState.userProfile
        var count = 0
        // A null profile or a null address list yields 0.
        userProfile?.userAddressList?.forEach { addr ->
            val isActive = addr.deactivationDate.isNullOrEmpty()
            val isVerified = addr.addressVerificationStatus == "VERIFIED"
            // formerAddress must be exactly false; a null value does not count.
            val isNotFormer = addr.formerAddress == false
            if (isActive && isVerified && isNotFormer) count++
        }
        return count
    }

    private fun onScanResult(result: ActivityResult) {
        result.resultCode
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    private val scanningServiceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onScanResult)

    /**
     * One page shows the card with the indicator INVISIBLE, so it keeps its space. Two or more
     * pages show the indicator bound to the pager. Zero pages hide the card and show the
     * background image loaded in onCreate.
     */
    private fun updateFragmentVisibility() {
        if (fragments.size > 0) {
            binding.cardAd.visibility = View.VISIBLE
            binding.ivBackground.visibility = View.GONE
            if (fragments.size > 1) {
                binding.circleIndicator.visibility = View.VISIBLE
                binding.circleIndicator.setViewPager(binding.vpAdBanners)
            } else {
                binding.circleIndicator.visibility = View.INVISIBLE
            }
        } else {
            binding.cardAd.visibility = View.GONE
            binding.ivBackground.visibility = View.VISIBLE
        }
    }

    /**
     * Logs the storage event first. finishAffinity then closes this activity and those below it
     * with the same affinity.
     */
    private fun openArchive() {
        logAnalyticsEvent("STORAGE_OPEN")
        val intent = Intent(this, ArchiveHomeActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finishAffinity()
    }

    /**
     * Forwards every extra from this screen's intent. NEW_TASK together with CLEAR_TASK makes the
     * block screen replace the whole task.
     */
    private fun openDunningBlock() {
        val intent = Intent(this, DunningBlockUserActivity::class.java)
        intent.putExtras(getIntent())
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Unlike openArchive, this logs no analytics event. It also ends with finishAffinity, so this
     * screen and those below it close.
     */
    private fun openLetterBox() {
        val intent = Intent(this, LetterBoxActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finishAffinity()
    }

    /**
     * When the close button is visible, it is shared with the next screen as a scene-transition
     * element named by the btn_close string. This screen is not finished.
     */
    private fun openUserMenu() {
        val intent = Intent(this, UserMenuActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (binding.ivClose.visibility == View.VISIBLE) {
            val pairs: androidx.core.util.Pair<View, String> = androidx.core.util.Pair(
                binding.ivClose,
                getString(R.string.btn_close)
            )
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs)
            startActivity(intent, options.toBundle())
        } else {
            startActivity(intent)
        }
    }

    /**
     * Empties the shared thumbnail and selection collections so the scanner starts with no pages.
     * This activity stays in place.
     */
    private fun openDocScanner() {
        AppState.thumbnails.clear()
        AppState.selectionStates.clear()
        logAnalyticsEvent("SCANNER_OPEN")
        val intent = Intent(this, DocScannerActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Launched through the registered launcher so the scanning service's result comes back to
     * onScanResult.
     */
    private fun openScanningService() {
        val intent = Intent(this, ScanningServiceWebViewActivity::class.java)
        scanningServiceLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openSenderManagement() {
        val intent = Intent(this, SenderManagementActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Every observer is bound to this activity's lifecycle. They receive values only while it is
     * at least started and are removed on destroy.
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) { handleMessage(it) }
        viewModel.pageCount.observe(this) { handleResultCode(it) }
        viewModel.loading.observe(this) {
            if (it) showLoader() else {
                hideLoader()
            }
        }
        viewModel.qrCodeResponse.observe(this) {
            if (it != null) {
                val gson = Gson()
                // Each part of the response is serialised back to JSON with Gson. A null part
                // becomes the text null, which the checks below treat as absent.
                var addressJson = gson.toJson(it.address)
                var brandedFolder = gson.toJson(it.brandedFolder)
                val error = gson.toJson(it.error)
                var hashedToken = gson.toJson(it.hashedToken)
                // Strips the quotes that string serialisation adds, so a token serialised as "abc"
                // becomes abc.
                hashedToken = hashedToken.replace("\"", "")
                hashedToken = hashedToken.trim()
                val errorData =
                    gson.fromJson(error, ErrorData::class.java)
                val address = gson.fromJson(
                    addressJson,
                    UserAddressData::class.java
                )
                // An error takes precedence. A repeated scan and an unnormalised address each open
                // the address wizard in their own mode, and any other code shows the error
                // message.
                if (error.isNotEmpty() && error != "null") {
                    when (errorData.code) {
                        "qr.already.scanned" -> {
                            val bottomSheetFragment = AddressWizardSheet(
                                "ScannedQRAgainForSameAddress",
                                hashedToken,
                                address
                            )
                            bottomSheetFragment.show(
                                supportFragmentManager,
                                "addressVerificationBottomSheetFragment"
                            )
                        }

                        "invalid.address.normalised" -> {
                            val bottomSheetFragment = AddressWizardSheet(
                                "ScannedUnverifiedAddress",
                                hashedToken,
                                address
                            )
                            bottomSheetFragment.show(
                                supportFragmentManager,
                                "addressVerificationBottomSheetFragment"
                            )
                        }

                        else -> {
                            showError(errorData.message!!)
                        }
                    }
                } else {
                    // Without an error, an address opens the wizard in verified mode. Only when
                    // there is no address does a branded folder open its details screen.
                    if (addressJson.isNotEmpty() && addressJson != "null") {
                        val bottomSheetFragment = AddressWizardSheet(
                            "ScannedVerifiedAddress",
                            hashedToken,
                            address
                        )
                        bottomSheetFragment.show(
                            supportFragmentManager,
                            "addressVerificationBottomSheetFragment"
                        )
                    } else {
                        if (brandedFolder.isNotEmpty() && brandedFolder != "null") {
                            val intent =
                                Intent(this, BrandedDetailsActivity::class.java)
                            // The folder is handed over as its raw JSON string.
                            intent.putExtra("detailJson", brandedFolder)
                            intent.putExtra("is_from_qr_code", true)
                            startActivity(intent)
                            overridePendingTransition(
                                R.anim.fade_in_splash, R.anim.fade_out_splash
                            )
                        }
                    }
                }
            }
        }
        // Rewrites only slot 0. A null badge count gives empty badge text.
        viewModel.letterBadgeCount.observe(this) { badgeCountResponse ->
            navigationMenuAdapter.updateItem(
                0,
                NavigationMenuData(
                    R.drawable.ic_nav_letters,
                    getString(R.string.lbl_digital_letterbox),
                    getString(R.string.lbl_your_letters_at_glance),
                    badgeCountResponse.badgeCount?.let { AppLogger.formatBadgeCount(it) } ?: ""
                )
            )
        }
        viewModel.toastMessage.observe(this) { event ->
            when (event) {
                "get_user_profile_success" -> {
                    // Loaded profile data drives the banner pages, the silver prompt and the
                    // sender check, so all three rerun here.
                    reloadFragments()
                    checkSilverPrompt()
                    checkSenderActivation()
                }
                "change_user_login_success" -> {
                    // The tag is set before finishing, so the next handleReloadTag refetches only
                    // the profile and addresses.
                    AppState.timezone = "tag_nav_reset_and_reload"
                    finish()
                    restartApp(false)
                }
                "no-internet-connection" -> {
                    showNoInternetDialog()
                }
                "get_user_scanning_widget_status_success" -> {
                    // Adds the scanning service page only when the stored widget status is empty,
                    // and records the outcome in AppState.showBanner. Visibility is updated either
                    // way.
                    if (SecurePreferences2.getScanningWidgetStatus() == "empty") {
                        AppState.showBanner = true
                        val bundle = Bundle()
                        bundle.putBoolean("isSmallScreen", AppUiHelper.isSmallScreen(this))
                        fragments.add(ScanningServiceFragment.newInstance(bundle))
                        viewPagerFragmentAdapter.notifyDataSetChanged()
                    } else {
                        AppState.showBanner = false
                    }
                    updateFragmentVisibility()
                }
                "pin_branded_success" -> {
                    SecurePreferences.setQrToken("")
                    qrToken = ""
                    // Besides the token, the pending-sync flag is reset once the pin succeeds.
                    AppState.pendingSync = false
                }
                "get_user_dunning_level_api_complete" -> {
                    // The dunning level may have changed, so the banner is redrawn from
                    // AppState.dunningLevel.
                    updateDunningBanner()
                }
            }
        }
        viewModel.givenUserAccessList.observe(this) { givenUserAccessList ->

            val oldUserOne =
                SecurePreferences2.getPreference("KEY_USER_TYPE", "ADMIN_USER")
            // The button and the access check appear only with more than one access entry, or when
            // KEY_USER_TYPE, read with ADMIN_USER as the fallback, holds another value.
            if (givenUserAccessList.size > 1 || oldUserOne != "ADMIN_USER") {
                setupDigitalPostButton()
                // Skipped while the access dialog is visible, so a new emission does not open
                // another dialog over it.
                if (showUserAccessBottomSheetFragment?.isVisible != true) {
                    processAccessList(givenUserAccessList)
                }
            }
        }
    }

    /**
     * Public, unlike the other helpers. A call on a hidden banner does nothing. Otherwise the
     * banner stays VISIBLE until anim_info_up ends and only then becomes GONE.
     */
    fun hideTopInfoBanner() {
        if (binding.topInfoLayout.root.visibility == View.GONE) return
        val inAnim = AnimationUtils.loadAnimation(this, R.anim.anim_info_up)
        inAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The animation is cleared before hiding so the view is not left holding its final
                // animated transform.
                binding.topInfoLayout.root.clearAnimation()
                binding.topInfoLayout.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        binding.topInfoLayout.root.startAnimation(inAnim)
    }

    /**
     * Order matters here. The pager and menu adapters must exist before reloadFragments or
     * updateProfileMenuItem touch them. The view model must be built before it is observed.
     * handleIntentExtras runs before handleReloadTag because it can set AppState.timezone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        // Back closes only this screen, with the same fade used for forward navigation.
        setOnBackPressed {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        logAnalyticsEvent("ANDROID_NAVIGATION_SCREEN")

        Glide.with(this).load(R.drawable.image_full).into(binding.ivBackground)
        // When both flags hold, this screen only forwards to UserProfileHomeActivity, and none of
        // the setup below runs.
        if (AppState.connected && AppState.landscape) {
            startActivity(Intent(this, UserProfileHomeActivity::class.java))
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            finishAffinity()
        } else {
            if (AppState.inboxLoaded) {
                // Clears the app's internal files directory recursively when AppState.inboxLoaded
                // is set.
                AppUiHelper.deleteRecursively(filesDir)
            }
            BaseActivity.setNavigationStarted(true)
            qrToken = SecurePreferences.getQrToken().toString()
            // Both ids must already be stored; the non-null assertions throw if either is missing.
            tenantID = SecurePreferences2.getTenantId()!!
            userId = SecurePreferences2.getUserEmailId()!!
            if (!BaseActivity.isSessionInitialized()) {
                initializeSession()
            }
            if (AppState.refreshing) {
                // The flag is reset before the license call, so each time the flag is set that
                // call runs once.
                AppState.refreshing = false
                (application as Application).initGalleroLicense()
            }
            if (AppUiHelper.isDarkMode(this)) {
                logUserProperty("DARK_MODE_ENABLED")
            }
            setupBanner()
            setupNavigationMenu()
            updateProfileMenuItem()
            setupCloseButton()
            setupViewModel()
            observeViewModel()
            handleIntentExtras()
            handleReloadTag()
            // Runs last, after the observers are attached, so the pin result reaches the
            // qrCodeResponse and toastMessage observers.
            processQrToken()
        }
    }
}
