/*
 * Shows the user menu: the signed-in user's name, a horizontal list of stored addresses with a
 * count badge, and rows that open other screens. onCreate reads session values from
 * SecurePreferences2, builds the list and the view model, and subscribes to the view model's
 * LiveData. The view model reports outcomes as string codes on toastMessage, and observeViewModel
 * turns each code into the next step. Logout runs as a chain: trusted-device removal, then a
 * delayed userLogout, then onLogoutSuccess. Tapping an address opens OTP verification for a
 * result, and an OK result reloads the profile, whose success code rebuilds the list.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.valrelin.data.model.RemoveTrustedDeviceRequest
import com.valrelin.data.model.UserAddressData
import com.valrelin.networkServices.ApiCalls
import app.adapters.UserAddressAdapter2
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.UserProfileMenuBinding
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import archive.viewmodel.UserProfileMgmtViewModel
import decoration.SpacingItemDecoration
import com.google.gson.reflect.TypeToken

class UserMenuActivity : BaseActivity() {

    /**
     * Set from the open_navigation extra; together with notificationFrom it makes back press go
     * through handleBackNavigation(false) instead of finishing.
     */
    private var openNavigation = false
    private var notificationFrom = false
    private lateinit var binding: UserProfileMenuBinding
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var userMenuNotifyAdapter: UserAddressAdapter2
    /**
     * These three session values are read with !! in onCreate, so the screen requires the login
     * token, email and tenant id to be stored before it starts, and throws otherwise.
     */
    private lateinit var token: String
    private lateinit var email: String
    private lateinit var tenantID: String


    /**
     * Reloads the user profile when the address verification screen returns OK.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // A successful fetch ends with the get_user_profile_success code, which
            // observeViewModel answers by rebuilding the address list; tenantID is assigned in
            // onCreate before any result can arrive.
            viewModel.fetchUserProfile(tenantID)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserProfileMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back from a navigation or notification launch is delegated to handleBackNavigation; any
        // other back press closes this screen with the same fade used for forward transitions.
        setOnBackPressedAction {
            if (openNavigation || notificationFrom) {
                handleBackNavigation(false)
            } else {
                finish()
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
            }
        }

        // hasExtra returning true means extras is non-null here, so the !! does not throw; without
        // either extra both flags stay false.
        if (intent.hasExtra("open_navigation")) openNavigation = intent.extras!!.getBoolean("open_navigation")
        if (intent.hasExtra("notification_from")) notificationFrom = intent.getBooleanExtra("notification_from", false)

        // Only the exact userType ADMIN_USER shows the access management row; any other value,
        // including null, hides it.
        if (SecurePreferences2.userType == "ADMIN_USER") {
            binding.rlUserAccessManagement.visibility = View.VISIBLE
        } else {
            binding.rlUserAccessManagement.visibility = View.GONE
        }

        // The bank account row copies that visibility, so it is shown and hidden together with
        // access management.
        binding.rlBankAccount.visibility = binding.rlUserAccessManagement.visibility

        token = SecurePreferences2.loginToken!!
        email = SecurePreferences2.userEmail!!
        tenantID = SecurePreferences2.tenantId!!

        // Order matters: setupNotificationsList creates the adapter that updateNotifications fills
        // in onResume, and initViewModel must assign viewModel before observeViewModel subscribes
        // to it.
        animateProfileIn()
        setupNotificationsList()
        initViewModel()
        observeViewModel()

        showUserName()
        setupClickListeners()
        // Each icon and label below is themed through AppUiHelper with the same e_post key.
        AppUiHelper.setIconTint(binding.icProfile, "e_post", this)
        AppUiHelper.setIconTint(binding.icSettings, "e_post", this)
        AppUiHelper.setIconTint(binding.icInfo, "e_post", this)
        AppUiHelper.setIconTint(binding.ivClose, "e_post", this)
        AppUiHelper.setIconTint(binding.icSenderManagement, "e_post", this)
        AppUiHelper.setIconTint(binding.icWidgetStore, "e_post", this)
        AppUiHelper.setIconTint(binding.icUserManagementLogo, "e_post", this)
        AppUiHelper.setIconTint(binding.icBankAccount, "e_post", this)

        AppUiHelper.setTextColorPrimary(binding.tvProfileMenu, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvSettingMenu, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvInfoMenu, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvUserFullName, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvSenderManagement, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvWidgetStore, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvUserAccessManagement, "e_post", this)
        AppUiHelper.setTextColorPrimary(binding.tvBankAccount, "e_post", this)
    }

    override fun onResume() {
        super.onResume()
        if (AppState.isFirstRun) {
            AppState.firstRun = false
            val intent = Intent(this, UserProfileHomeActivity::class.java).apply {
                putExtra("is_from_sender_management", true)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        // showUserName rereads first and last name from SecurePreferences2, so for premium users
        // each resume picks up any change stored since onCreate.
        if (AppState.isPremium) {
            showUserName()
        }
        // Refreshing on each resume keeps the list and badge in step with the stored address list
        // after returning from other screens.
        updateNotifications()
    }

    private fun setupClickListeners() {
        binding.itemPersonalData.setOnClickListener { openProfile() }
        binding.itemSettings.setOnClickListener { openSettings() }
        binding.itemImpressum.setOnClickListener {
            logEvent("IMPRESSUM_OPEN")
            openLegalNotice()
        }
        binding.itemSenderManagement.setOnClickListener { openSenderManagement() }
        binding.itemWidgetStore.setOnClickListener { openScanningService() }
        binding.itemLogout.setOnClickListener { showLogoutDialog() }
        // The close icon goes through the back dispatcher, so it follows the same navigation rule
        // as the system back button.
        binding.ivClose.setOnClickListener { onBackPressedDispatcher?.onBackPressed() }
        binding.rlUserAccessManagement.setOnClickListener { openAccessManagement() }
        binding.rlBankAccount.setOnClickListener() { openPayNow() }
    }

    private fun showUserName() {
        val userFullName = "${SecurePreferences2.firstName} ${SecurePreferences2.lastName}"
        binding.tvUserFullName.text = userFullName
    }

    private fun animateProfileIn() {
        binding.rlAnim.visibility = View.VISIBLE
        val animUp = AnimationUtils.loadAnimation(this, R.anim.anim_profile_up)
        binding.rlAnim.startAnimation(animUp)
    }

    private fun registerPushToken() {
        // Uses the stored FCM token, or fetches and stores a new one when none is saved
        var firebasePreviousFcmToken: String = SecurePreferences.getFcmId()!!

        // When a token has to be fetched, the revoke request is sent only from the asynchronous
        // callback, so it can run after onConfirm has already started removeTrustedDevice; a
        // failed fetch sends nothing.
        if (firebasePreviousFcmToken.isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val fcmToken = task.result.toString()
                    firebasePreviousFcmToken = fcmToken
                    SecurePreferences.setFcmToken(firebasePreviousFcmToken)

                    // Both branches send the same revokeFcmToken request, and only when email and
                    // login token are non-empty.
                    if (email.isNotEmpty() && token.isNotEmpty()) {
                        viewModel.revokeFcmToken("Bearer $token", email, "epost", firebasePreviousFcmToken, 12.0)
                    }
                }
            }
        } else {
            if (email.isNotEmpty() && token.isNotEmpty()) {
                viewModel.revokeFcmToken("Bearer $token", email, "epost", firebasePreviousFcmToken, 12.0)
            }
        }
    }

    private fun updateNotifications() {
        // Reads the stored JSON address list and either hides the list and badge or fills the
        // adapter with it; for example, three stored addresses make the badge show 3.
        val gson = Gson()
        val address = SecurePreferences2.processingAddressList
        val addressArrayList: ArrayList<UserAddressData>? = gson.fromJson(
            address,
            object : TypeToken<ArrayList<UserAddressData>>() {}.type
        )
        // Gson yields null for a null or empty stored string, so a missing list is handled the
        // same as an empty array.
        if (addressArrayList == null || addressArrayList.isEmpty()) {
            binding.rvNotifyList.visibility = View.GONE
            binding.tvProfileMenuBadgeCount.visibility = View.GONE
        } else {
            binding.rvNotifyList.visibility = View.VISIBLE
            // Clearing before addAll keeps repeated refreshes from duplicating entries.
            userMenuNotifyAdapter.clear()
            userMenuNotifyAdapter.addAll(addressArrayList)
            binding.tvProfileMenuBadgeCount.visibility = View.VISIBLE
            binding.tvProfileMenuBadgeCount.text = addressArrayList.size.toString()
        }
    }

    private fun setupNotificationsList() {
        binding.rvNotifyList.apply {
            // applyDimension converts 30 dp to pixels by screen density, so at density 2.0 the
            // spacing is 60 px, while the 0 dp bottom value is 0 px on any screen.
            layoutManager = LinearLayoutManager(this@UserMenuActivity, RecyclerView.HORIZONTAL, false)
            val space =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, this@UserMenuActivity.resources.displayMetrics).toInt()
            val bottomSpace =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, this@UserMenuActivity.resources.displayMetrics).toInt()
            addItemDecoration(SpacingItemDecoration(space, bottomSpace))

            // The adapter is kept in a field because updateNotifications refills it later; a tap
            // on an address opens the OTP verification screen for that address.
            userMenuNotifyAdapter = UserAddressAdapter2(this@UserMenuActivity, getString(R.string.app_name))
            adapter = userMenuNotifyAdapter
            userMenuNotifyAdapter.setItemClickListener(object : UserAddressAdapter2.AddressClickListener {
                override fun onItemClick(itemData: UserAddressData, position: Int) {
                    openVerifyAddressOtp(itemData)
                }
            })
        }
    }

    private fun openPayNow() {
        val intent = Intent(this, PayNowActivity::class.java).apply {
            putExtra("isFromRemoveBank", true)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openLegalNotice() {
        val intent = Intent(this, LegalNoticeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openProfile() {
        val intent = Intent(this, UserProfileHomeActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openSenderManagement() {
        val intent = Intent(this, SenderManagementActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openSettings() {
        val btnNameData = binding.ivClose
        // The close icon is paired with the transition name from R.string.btn_close so it animates
        // as a shared element into the settings screen.
        val pairs = Pair.create<View?, String?>(btnNameData, getString(R.string.btn_close))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs)
        val intent = Intent(this, SettingsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent, options.toBundle())
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openAccessManagement() {
        val intent = Intent(this, UserAccessManagementActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openVerifyAddressOtp(data: UserAddressData) {
        val intent = Intent(this, UserVerifyAddressOTPActivity::class.java)
        // The address travels as a JSON string, and the launcher is used instead of startActivity
        // so an OK result can trigger the profile reload.
        intent.putExtra("user_profile_address_intent_data", (Gson().toJson(data)).toString())
        activityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun openScanningService() {
        AppState.showBanner = false
        val intent = Intent(this, ScanningServiceWebViewActivity::class.java).apply {
            putExtra("IsWidget", true)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun initViewModel() {
        // The view model is built directly here with its own network helper, API client and
        // repository, each time onCreate runs.
        val networkHelper = NetworkHelper(this)
        val apiCalls: ApiCalls = ApiClient.createApiCalls()
        val repository = KlaraRepository(apiCalls, "https://app.example/")
        viewModel = UserProfileMgmtViewModel(
            application,
            networkHelper,
            repository
        )
    }

    private fun observeViewModel() {
        viewModel.title.observe(this@UserMenuActivity) {
            onTitleChanged(it)
        }
        viewModel.pageCount.observe(this@UserMenuActivity) {
            onPageCountChanged(it)
        }
        viewModel.loading.observe(this@UserMenuActivity) {
            if (it) showLoading()
            else hideLoading()
        }
        viewModel.toastMessage.observe(this@UserMenuActivity) {
            // Codes not matched below are ignored.
            when (it) {

                "user_logout_success" -> {
                    onLogoutSuccess()
                }

                "remove_trusted_device_success" -> {
                    // After the trusted device is removed, userLogout runs 700 ms later on the
                    // main thread, and its own success code then calls onLogoutSuccess.
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModel.userLogout()
                    }, 700)
                }

                "no-internet-connection" -> {
                    showNoInternetDialog()
                }

                "get_user_profile_success" -> {
                    updateNotifications()
                }


            }
        }
    }

    private fun showLogoutDialog() {
        AppUiHelper.showConfirmDialog(
            context = this,
            title = getString(R.string.lbl_logout),
            message = getString(R.string.lbl_I_no_longer_trust_this_device),
            positiveText = getString(R.string.lbl_logout),
            negativeText = getString(R.string.cancel),
            listener = object : AppUiHelper.ConfirmListener {
                override fun onConfirm() {
                    // Confirming sends the push token revoke request and removes this device from
                    // the trusted list, keyed by the stored email and by getDeviceFingerprint
                    // hashed with LibUtilities.sha512Hex; the toastMessage observer then completes
                    // the logout.
                    registerPushToken()
                    val deviceId = LibUtilities.sha512Hex(getDeviceFingerprint())
                    viewModel.removeTrustedDevice(tenantID, RemoveTrustedDeviceRequest(email, deviceId))
                }

                // Cancel leaves the session and trusted device untouched.
                override fun onCancel() {}
            }
        )
    }

}
