/*
 * Runs the settings screen: a push-notification switch, a fingerprint switch, a close button and
 * an entry that opens the subscription and deletion screen. A tap on the push switch checks the
 * Android 13+ notification permission, then either registers the FCM token through
 * PushNotificationManager or revokes it, with the view model doing the network calls. The view
 * model reports each outcome as a string on toastMessage, and observeViewModel maps it to the
 * switch state and the stored notification flag. onResume finishes enabling after the user returns
 * from the system notification settings.
 */
package ch.klara.epost_dev.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import ch.klara.epost.R
import app.databinding.SettingsBinding
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository as RemoteRepository
import app.security.AppUiHelper
import app.security.NotificationSettingsUtils
import app.state.AppLogger
import archive.viewmodel.UserProfileMgmtViewModel
import push.AnalyticsTracker
import push.PushNotificationManager

class SettingsActivity : BaseActivity() {
    private lateinit var binding: SettingsBinding
    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var token: String
    private lateinit var email: String
    private lateinit var userId: String

    /**
     * Both launchers are created as field initializers, so they are registered before the activity
     * starts, as the Activity Result API requires.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onPermissionResult(granted) }
    private val subscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onSubscriptionResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each value is force-unwrapped, so a missing login token, email or tenant id throws
        // NullPointerException here and the screen never finishes creating.
        SecurePreferences2.apply {
            this@SettingsActivity.token = getLoginToken()!!
            this@SettingsActivity.email = getUserEmail()!!
            userId = getTenantId()!!
        }
        // Closing uses the same fade transition as opening the subscription screen and leaving it
        // with RESULT_OK.
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        // Ensure switch reflects actual permission + setting flag
        refreshNotificationSwitch()
        animateSettingsIn()
        // Must run before observeViewModel and setupListeners, because both reach the lateinit
        // viewModel.
        initViewModel()
        observeViewModel()
        setupListeners()
        updateSwitchState()
        AppUiHelper.setIconTint(binding.ivClose, "e_post", this)
    }

    /**
     * The switch has already flipped when this runs, so isChecked is the state the user asked for.
     * The loader shown here is hidden in the permission branch or later by the view model's
     * toastMessage events.
     */
    private fun onNotificationSwitchClick(view: View) {
        showLoader()
        val switch = view as SwitchCompat
        if (switch.isChecked) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationSettingsUtils.hasPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                hideLoader()
                // The switch is put back to off until permission is actually granted. The system
                // dialog is offered only once; after that the user is sent to the app's
                // notification settings.
                switch.isChecked = false
                if (!SecurePreferences.isNotificationDialogShown()) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    NotificationSettingsUtils.openAppNotificationSettings(this, packageName)
                }
            } else {
                enableNotifications()
            }
        } else {
            setupFcmHandler()
        }
    }

    /**
     * Stores the fingerprint switch's checked state as the touch-id preference.
     */
    private fun onNotificationToggled(button: CompoundButton, isChecked: Boolean) {
        SecurePreferences2.setTouchIdEnabled(isChecked)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Routes through the dispatcher so the handler registered in onCreate does the finishing
        // and the transition.
        onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSubscriptionClick(@Suppress("UNUSED_PARAMETER") v: View) {
        openSubscriptionAndDeletion()
    }

    private fun animateSettingsIn() {
        binding.rlAnim.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.anim_settings_right_to_left)
        binding.rlAnim.startAnimation(anim)
    }

    private fun setupFcmHandler() {
        // The callback hands the five device values to the view model, whose result arrives as
        // "revoke_fcm_success" or "fcm_revoke_fail".
        PushNotificationManager.revokeFcmToken { token, email, env, deviceId, version ->
            viewModel.revokeFcmToken(token, email, env, deviceId, version)
        }
    }

    private fun enableNotifications() {
        // Sends logEvent to sendUpdateDevice and logTransaction to sendFcmToken, so
        // PushNotificationManager reaches the view model only through this object.
        val tracker = object : AnalyticsTracker {
            override fun logEvent(token: String, email: String, env: String, deviceId: String, version: Double) {
                viewModel.sendUpdateDevice(token, email, env, deviceId, version)
            }
            override fun logTransaction(token: String, email: String, env: String, deviceId: String, version: Double) {
                viewModel.sendFcmToken(token, email, env, deviceId, version)
            }
        }
        PushNotificationManager.registerFcmToken(tracker)
    }

    /**
     * Refresh the notification switch UI based on both user preference and system permission.
     */
    private fun refreshNotificationSwitch() {
        // On Android 13+ both conditions must hold: a saved token with the permission revoked in
        // system settings still shows the switch as off.
        val enabled = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                SecurePreferences2.isFcmTokenSaved() &&
                        NotificationSettingsUtils.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            else -> SecurePreferences2.isFcmTokenSaved()
        }
        binding.swPushNotify.isChecked = enabled
    }

    private fun onSubscriptionResult(result: ActivityResult) {
        // Any other result code leaves settings open. RESULT_OK is passed on to this activity's
        // caller and the screen closes.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finishAfterTransition()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        // Set whether or not permission is granted, so the next off-to-on tap opens system
        // settings instead of the dialog.
        SecurePreferences.setNotificationDialogShown(true)
        if (granted) {
            showLoader()
            enableNotifications()
        }
    }

    private fun observeViewModel() {
        viewModel.title.observe(this) { onMessageChanged(it) }
        viewModel.pageCount.observe(this) { onStatusCodeChanged(it) }
        viewModel.loading.observe(this) { if (it) showLoader() else hideLoader() }
        // Events that have no branch here are ignored.
        viewModel.toastMessage.observe(this) { event ->
            when (event) {
                "fcm_enable_fail" -> {
                    onMessageChanged(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
                    binding.swPushNotify.isChecked = false
                    SecurePreferences2.setNotificationEnabled(false)
                    hideLoader()
                }
                "fcm_token_success" -> {
                    // After the token is registered, the device is updated with "Bearer <login
                    // token>", the email, "epost", the stored FCM id and version 12.0. It is
                    // skipped if either value is empty, and it throws if either is null.
                    val tokenVal = SecurePreferences2.getLoginToken()!!
                    val fcm = SecurePreferences.getFcmId()!!
                    if (tokenVal.isNotEmpty() && fcm.isNotEmpty()) {
                        viewModel.sendUpdateDevice("Bearer $tokenVal", email, "epost", fcm, 12.0)
                    }
                }
                "fcm_update_success" -> {
                    // The stored version 12.0f matches the version sent in the update at
                    // "fcm_token_success".
                    SecurePreferences2.setCurrentNotificationVersion(12.0f)
                    binding.swPushNotify.isChecked = true
                    SecurePreferences2.setNotificationEnabled(true)
                    hideLoader()
                }
                "fcm_revoke_fail" -> {
                    onMessageChanged(getString(R.string.lbl_something_went_wrong_please_try_again_in_few_minutes))
                    // The revoke failed, so notifications are still on and the switch goes back to
                    // checked.
                    binding.swPushNotify.isChecked = true
                    SecurePreferences2.setNotificationEnabled(true)
                    hideLoader()
                }
                "revoke_fcm_success" -> {
                    binding.swPushNotify.isChecked = false
                    SecurePreferences2.setNotificationEnabled(false)
                    hideLoader()
                }
                "no-internet-connection" -> {
                    hideLoader()
                    showNoInternetDialog()
                    // On network failure, refresh from system state
                    refreshNotificationSwitch()
                }
            }
        }
    }

    private fun onMessageChanged(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Resolves a string resource id and shows it as a long toast.
     */
    private fun onStatusCodeChanged(resId: Int) = onMessageChanged(getString(resId))

    private fun openSubscriptionAndDeletion() {
        val intent = Intent(this, SubscriptionAndDeletionActivity::class.java)
        // Started through subscriptionLauncher so that onSubscriptionResult receives its result.
        subscriptionLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    override fun onResume() {
        AppLogger.log(this, "onResume: ")
        super.onResume()
        // The flag is cleared before the check, so later resumes do not repeat it. If permission
        // is now granted, notifications are enabled without another tap.
        if (NotificationSettingsUtils.settingsOpened) {
            NotificationSettingsUtils.settingsOpened = false
            if (NotificationSettingsUtils.hasPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                showLoader(); enableNotifications()
            }
        }
    }

    private fun updateSwitchState() {
        // When notifications are off, the fingerprint switch is only disabled and keeps whatever
        // checked state it had.
        if (AppUiHelper.isNotificationsEnabled(this)) {
            binding.swFingerprintAuth.isEnabled = true
            binding.swFingerprintAuth.isChecked =
                SecurePreferences2.isTouchIdEnabled()
        } else {
            binding.swFingerprintAuth.isEnabled = false
        }
    }

    private fun setupListeners() {
        binding.swPushNotify.setOnClickListener(this::onNotificationSwitchClick)
        binding.swFingerprintAuth.setOnCheckedChangeListener(this::onNotificationToggled)
        binding.ivClose.setOnClickListener(this::onBackClicked)
        // A missing KEY_USER_TYPE falls back to "ADMIN_USER", so the delete item is shown by
        // default and hidden only for other stored types.
        binding.itemDeleteProfile.visibility =
            if (SecurePreferences2
                    .getPreference("KEY_USER_TYPE", "ADMIN_USER") == "ADMIN_USER"
            ) View.VISIBLE else View.GONE
        binding.itemDeleteProfile.setOnClickListener(this::onSubscriptionClick)
    }

    private fun initViewModel() {
        // The dependencies are built by hand and the view model is constructed directly, so each
        // onCreate gets a new instance.
        val application = application
        val networkHelper = NetworkHelper(this)
        val apiService =
            ApiClient.createApiCalls()
        val repository =
            RemoteRepository(apiService, "https://backend.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repository)
    }
}
