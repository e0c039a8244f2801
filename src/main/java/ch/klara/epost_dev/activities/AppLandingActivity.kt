package ch.klara.epost_dev.activities

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import com.bumptech.glide.Glide
import com.valrelin.data.model.GivenUserAccessList
import app.databinding.ActivityAppLandingBinding
import app.dialogs.UserAccessSheet
import app.aistatus.AiStatusHelper
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import push.AppManager
import push.PushNotificationManager
import app.repository.KlaraRepository
import app.state.AppState
import app.security.NotificationSettingsUtils
import archive.viewmodel.UserProfileMgmtViewModel

/**
 * Launch activity that routes the user to the right screen after the app has started.
 */
class AppLandingActivity : BaseActivity() {

    private lateinit var viewModel: UserProfileMgmtViewModel

    private var notificationTenantId: String? = ""
    private lateinit var qrToken: String
    private var flowTag: String = ""
    private lateinit var email: String
    private lateinit var currentTenantId: String
    private lateinit var userAccessBottomSheet: UserAccessSheet

    private val binding by lazy {
        ActivityAppLandingBinding.inflate(layoutInflater)
    }

    private val qrCodeTag = "tag_qr_code"
    private val notificationTag = "tag_notification"
    /**
     * Registered as a property so it exists before the activity starts. Whatever result
     * ForceUpdateActivity returns, the launch always continues with initAppSetup.
     */
    private val forceUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            initAppSetup()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setGlobalVal(false)
        BaseActivity.setAppSessionStarted(true)

        /**
         * Show the full-screen splash image.
         */
        Glide.with(this).load(R.drawable.image_full).into(binding.picFull)
        qrToken = SecurePreferences.getQrToken().toString()
        // Tenant id and email must already be stored. A null value throws here and stops the
        // launch.
        currentTenantId = SecurePreferences2.tenantId!!
        email = SecurePreferences2.email!!

        /**
         * Reset the ids that were already shown.
         */
        AppState.seenIds.clear()

        initViewModel()
        observeViewModel()

        AiStatusHelper.initialize(
            (application as Application).coroutineScope,
            "https://service.example/"
        )

        // When paused, the version check is skipped. Otherwise setup waits for the view model
        // reply: "major_update_not_require", or the return from the force update screen.
        if (!AppState.isPaused) {
            logEvent("ANDROID_CHECK_APP_VERSIONFORMAJORUPDATE")
            // 51 is the same build number that appears in the user agent set in Application.
            viewModel.checkAppVersionForMajorUpdate(
                "epost.android",
                51
            )
        } else {
            logEvent("ANDROID_START_APP_CONFIGURATIONS")
            initAppSetup()
        }
    }

    /**
     * This method initializes the viewmodel for performing any rest request.
     */
    private fun initViewModel() {
        val application: android.app.Application = application
        val networkHelper = NetworkHelper(this)
        val apiClient = ApiClient.createApiCalls()
        val repository = KlaraRepository(apiClient, "https://service.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }

    /**
     *  Observe multiple properties from active [viewModel].
     */
    private fun observeViewModel() {
        // Observe the title
        viewModel.title.observe(this) { title ->
            // Update the UI with the new title
            onTitleUpdated(title)
        }

        /**
         * Observe the page count.
         */
        viewModel.pageCount.observe(this) { currentPageCount ->
            // Update the UI with the new page count value
            onShowPagerView(currentPageCount)
        }

        /**
         * Observe the loading state from the ViewModel
         */
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading)
                showProgressView()
            else
                dismissProgressView()
        }

        /**
         * Observe the toastMessage from the ViewModel
         */
        viewModel.toastMessage.observe(this) { message ->
            if (message != null) {
                // Each key from the view model moves the launch one step on. For push,
                // "fcm_token_success" sends the device update, and "fcm_update_success" then
                // routes the launch.
                when (message) {
                    "no-internet-connection" -> showNoInternet()
                    "display_force_update_for_major_update" -> openForceUpdateScreen(true)
                    "major_update_not_require" -> initAppSetup()
                    "display_alert_for_major_update" -> openForceUpdateScreen(false)
                    "change_user_login_success" -> {
                        // flowTag is set in routeAfterLaunch before the access list is fetched.
                        // After the login switch, only the notification flow opens the notified
                        // content.
                        if (flowTag == notificationTag) {
                            routeFromNotification()
                        } else {
                            openNavigation()
                        }
                    }
                    "fcm_token_success" -> {
                        // Both values must be stored, or this throws. If either is empty, no
                        // device update is sent.
                        val token = SecurePreferences2.loginToken!!
                        val fcmId = SecurePreferences.getFcmId()!!

                        if (token.isNotEmpty() && fcmId.isNotEmpty()) {
                            // You can proceed with the logic when both the token and fcmId are available
                            viewModel.sendUpdateDevice(
                                "Bearer $token",
                                email,
                                "epost",
                                fcmId,
                                12.0
                            )
                        }
                    }
                    "fcm_update_success" -> {
                        // Kept equal to the 12.0 sent in sendUpdateDevice.
                        SecurePreferences2.currentNotificationVersion = 12.0f
                        routeAfterLaunch()
                    }
                    "get_scan_bot_license_key_success" -> {
                        (application as Application).initGalleroLicense()
                    }
                }
            }
        }

        /**
         * Observe the givenUserAccessList to load profile items.
         */
        viewModel.givenUserAccessList.observe(this) { givenUserAccessList ->
            if (givenUserAccessList.isEmpty()) {
                // No other profiles to switch to, so both flows end in navigation.
                openNavigation()
            } else {
                // The first item whose tenant matches switches the login, and return@observe stops
                // the loop. The last-index check opens navigation only when the final item does
                // not match. Example with 3 items: a match at index 1 switches and returns; no
                // match opens navigation at index 2.
                if (flowTag == notificationTag) {
                    //Notification Flow
                    givenUserAccessList.forEachIndexed { index, item ->
                        // go to navigation if userAccessTenantId isn't matched with notificationTenantId
                        if (index == givenUserAccessList.size - 1 && item.userAccessTenantId != notificationTenantId) {
                            openNavigation()
                        } else if (item.userAccessTenantId == notificationTenantId) {
                            viewModel.changeUserLogin(item)
                            return@observe
                        }
                    }
                } else if (flowTag == qrCodeTag) {
                    //QR Code Flow
                    if (givenUserAccessList.size > 1) {
                        // With several profiles the user picks one. A single profile opens
                        // navigation without switching.
                        showUserAccessSheet(givenUserAccessList)
                    } else {
                        openNavigation()
                    }
                }
            }
        }
    }

    /**
     * This method displays a bottom sheet dialog for selecting a user profile.
     * It listens for item selections and cancellations from the bottom sheet.
     *
     * @param givenUserAccessList A list of user profiles that can be selected.
     */
    private fun showUserAccessSheet(givenUserAccessList: List<GivenUserAccessList>) {
        userAccessBottomSheet = UserAccessSheet("e_post", givenUserAccessList, "qr_code_flow")
        userAccessBottomSheet.setListener(object : UserAccessSheet.Listener {
            override fun onItemSelected(itemData: GivenUserAccessList) {
                viewModel.changeUserLogin(itemData)
            }

            override fun onCancelClick() {
                // Clearing the token means a later launch finds it empty and goes straight to
                // navigation instead of the QR flow.
                SecurePreferences.setQrToken("")
                openNavigation()
            }
        })
        userAccessBottomSheet.show(supportFragmentManager, "openUserAccessBottomSheet")
    }

    /**
     * Runs the app manager, registers for push notifications when they are enabled and allowed,
     * and then routes the launch.
     */
    private fun initAppSetup() {
        // Runs before push registration and routing.
        AppManager.processAll()
        if (SecurePreferences2.isNotificationEnabled) {
            if (NotificationSettingsUtils.hasPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                // Registers only when notifications are enabled in the app and the platform
                // permission is granted. Routing runs either way.
                PushNotificationManager.registerFcmAppLevel()
            }
        }
        routeAfterLaunch()
    }

    /*
     * Routes this launch either through the push notification it came from
     * or through a scanned QR code.
     */
    private fun routeAfterLaunch() {
        val notificationFrom = intent?.extras?.getString("notification_from")
        val notificationNotifyType = intent?.extras?.getString("notification_notify_type")

        // An invite type counts as a notification launch even without "notification_from".
        if (notificationFrom.isNullOrEmpty()
            && !notificationNotifyType.equals("epost_mylife_access_invite", ignoreCase = true)
        ) {
            // qrToken was read once in onCreate. An empty token means a plain launch.
            if (qrToken.isEmpty()) {
                openNavigation()
                return
            }

            logEvent("ANDROID_FROM_QR_SCAN")
            flowTag = qrCodeTag
        } else {
            logEvent("ANDROID_FROM_PUSH_NOTIFICATION")
            flowTag = notificationTag

            //On Push Notification Scenario
            SecurePreferences2.saveString("KEY_USER_TYPE", "ADMIN_USER")
            // When this tenant is already the current one, no profile switch is needed and the
            // content opens directly.
            notificationTenantId = intent?.extras?.getString("notification_tenant_id")
            if (SecurePreferences2.tenantId == notificationTenantId) {
                routeFromNotification()
                return
            }
        }

        //Covers both QR Code and FCM Notification Flow
        viewModel.fetchGivenUserAccessList()
    }


    /**
     * Depending on the notification type we will navigate to a activity for displaying the content
     * of the notification
     */
    private fun routeFromNotification() {

        val bundle = intent?.extras
        // Lowercased so matching ignores case. A missing value becomes the text "null" and falls
        // to the else branch.
        val type = bundle?.getString("notification_from").toString().lowercase()
        val targetIntent: Intent

        when (type) {
            /**
             * Here we navigate the user to the [LetterBoxActivity].
             * This also covers the Reminder push message for Letter and EPost Mylife
             */
            "letter",
            "epost_letter_reminder",
            "epost_mylife_message" -> {

                // Extract values from the bundle with fallback to empty string
                val notificationLetterId = bundle?.getString("notification_letter_id") ?: ""
                // Read from the extras and shadows the field of the same name.
                val notificationTenantId = bundle?.getString("notification_tenant_id") ?: ""

                // Create the target intent
                targetIntent = Intent(this, LetterBoxActivity::class.java)

                // If neither letterId nor tenantId exist, just go with the base intent
                if (notificationLetterId.isNotEmpty()) {
                    targetIntent.putExtra("notification_letter_id", notificationLetterId)
                }

                if (notificationTenantId.isNotEmpty()) {
                    targetIntent.putExtra("notification_tenant_id", notificationTenantId)
                }
            }

            "storage_partly",
            "storage_success",
            "storage_fail" -> {
                targetIntent = Intent(this, ArchiveHomeActivity::class.java)
            }

            "epost_address_fail",
            "epost_address" -> {
                // Address cases start and return here because they add "notification_from" as a
                // boolean, not the shared tail below.
                val notificationAddressId = intent.getStringExtra("notification_address_id")

                targetIntent = Intent(this, UserProfileHomeActivity::class.java)
                targetIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                targetIntent.putExtra("notification_from", true)
                if (!notificationAddressId.isNullOrEmpty()) {
                    targetIntent.putExtra("notification_address_id", notificationAddressId)
                }
                startActivity(targetIntent)
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                finishAffinity()
                return
            }

            "individual_user_notify" -> {
                val notifyType = bundle?.getString("notification_notify_type")

                if (notifyType?.equals("address_verify", ignoreCase = true) == true) {
                    targetIntent = Intent(this, UserProfileHomeActivity::class.java)
                    targetIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    targetIntent.putExtra("notification_from", true)

                    // If address ID exists, add it to the intent
                    if (intent.hasExtra("notification_address_id")) {
                        val notificationAddressId = intent.getStringExtra("notification_address_id")
                        if (!notificationAddressId.isNullOrEmpty()) {
                            targetIntent.putExtra("notification_address_id", notificationAddressId)
                        }
                    }

                    startActivity(targetIntent)
                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                    finishAffinity()
                    return
                } else {
                    openNavigation()
                    return
                }
            }

            else -> {
                openNavigation()
                return
            }
        }

        // Shared tail for the letter and storage cases. finishAffinity also removes this activity,
        // so back does not return to the landing screen.
        targetIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(targetIntent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finishAffinity()
    }

    /**
     * This function launch the [ForceUpdateActivity] and takes user to update the app.
     */
    private fun openForceUpdateScreen(forceUpdate: Boolean) {
        val newIntent = Intent(this, ForceUpdateActivity::class.java)
        newIntent.putExtra("key_force_update", forceUpdate)
        // The transition is applied to the activity just launched.
        forceUpdateLauncher.launch(newIntent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Opens the [NavigationActivity] and passes on the extras of the launching intent.
     */
    private fun openNavigation() {
        AppState.setTimezone("tag_nav_first_time")
        val intent = Intent(this, NavigationActivity::class.java)
        intent.putExtra("show_cross_button", false)
        // Transferring the extras from the current intent to the new one
        intent.putExtras(this.intent)
        // NEW_TASK with CLEAR_TASK makes NavigationActivity the root of a fresh task and drops
        // this activity.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }
}
