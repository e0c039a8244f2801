/*
 * Runs a push-notification diagnostic screen that shows the progress of five checks and reacts to
 * their results. onCreate builds the views, then subscribes to the view model's LiveData. Each
 * entry of testStatuses drives one TroubleshootLayout row. Some results fill a shared bottom panel
 * (infoLayout), whose content the three show* methods rewrite and closeInfoBottomLayout slides
 * away. The Run Again button resets the rows and restarts the tests, limited by a retry count and
 * cooldown kept in UserSharedPreference. A link copies a text report built from the current
 * statuses.
 */
package ch.klara.epost_dev.activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.ActivityPnTroubleshootBinding
import com.valrelin.customUI.TroubleshootLayout
import com.valrelin.data.model.PNTroubleshootTest
import app.repository.KlaraRepository
import com.valrelin.utilities.helper.Extensions
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.sharedPreference.UserSharedPreference
import com.valrelin.utilities.utils.DateFormatUtils
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.LibUtilities.setBackgroundByApp
import com.valrelin.utilities.utils.LibUtilities.setColorFilterByApp
import com.valrelin.utilities.utils.LibUtilities.setLinkTextColor
import com.valrelin.utilities.utils.LibUtilities.setTextColorStateByApp
import app.security.NotificationSettingsUtils
import com.valrelin.viewmodel.RoomViewModelFactory
import com.valrelin.viewmodel.TroubleshootViewModel
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Screen state lives in the binding views and the view model's LiveData; infoLayout is one shared
 * panel, so whichever show* method ran last decides its title, message, color and button.
 */
class PNTroubleshootActivity : BaseActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate; every later access returns
     * that same instance, so observers and listeners touch the views actually on screen.
     */
    private val binding by lazy {
        ActivityPnTroubleshootBinding.inflate(layoutInflater)
    }

    /**
     * The factory lambda is evaluated only when the view model is first needed, building the API
     * client, repository and network helper it is constructed from.
     */
    private val viewModel: TroubleshootViewModel by viewModels {
        val apiCalls = ApiClient.createApiCalls()
        val repository = KlaraRepository(apiCalls, "https://app.example/")
        RoomViewModelFactory(application, NetworkHelper(this), repository)
    }

    /**
     * Order matters: views are inflated and labelled before observeViewModel, so the first values
     * LiveData delivers land on rows whose text is already set. The registered back handler closes
     * the screen with a fade transition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setBackPressedHandler {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }

        setTheme()
        initClick()
        setTroubleshootChecklistLabel()
        createLinkForSettingsAndTestReport()
        observeViewModel()
    }

    /**
     * Every row observer copies the status to its row and picks a label: SUCCESS and FAILURE share
     * the past-tense text, IN_PROGRESS the ongoing text, and any other status (such as
     * NOT_STARTED) leaves the text as it is. A test missing from testStatuses gets no observer
     * because of the safe call.
     */
    private fun observeViewModel() {
        viewModel.toastMessage.observe(this) {
            showToast(it)
        }
        
        // The retry label is set on every emission, but the button only shows while finished is
        // true and is hidden again when it turns false.
        viewModel.finished.observe(this) { finished ->
            binding.layoutMenuTroubleshoot.tvRunAgain.text = getString(R.string.lbl_retry)
            binding.layoutMenuTroubleshoot.tvRunAgain.visibility = if (finished) View.VISIBLE else View.GONE
        }
        
        viewModel.testStatuses[PNTroubleshootTest.CHECK_APP_SETTINGS]?.observe(this) { troubleshootStatus ->
            binding.tlSettings.status = troubleshootStatus
            when (troubleshootStatus) {
                TroubleshootLayout.Status.SUCCESS,
                TroubleshootLayout.Status.FAILURE -> binding.tlSettings.text = getString(R.string.lbl_checked_app_settings, "ePost")
                TroubleshootLayout.Status.IN_PROGRESS -> binding.tlSettings.text = getString(R.string.lbl_checking_app_settings, "ePost")
                else -> {}
            }
        }
        
        // On FAILURE this check opens the enable-notifications panel and shows Run Again at once,
        // without waiting for the finished flag.
        viewModel.testStatuses[PNTroubleshootTest.CHECK_NOTIFICATION_PERMISSION]?.observe(this) { troubleshootStatus ->
            binding.tlNotificationSettings.status = troubleshootStatus
            when (troubleshootStatus) {
                TroubleshootLayout.Status.SUCCESS,
                TroubleshootLayout.Status.FAILURE -> {
                    binding.tlNotificationSettings.text = getString(R.string.lbl_checked_device_notification_settings)
                    if (troubleshootStatus == TroubleshootLayout.Status.FAILURE) {
                        showEnableNotificationLayout()
                        binding.layoutMenuTroubleshoot.tvRunAgain.visibility = View.VISIBLE
                    }
                }
                TroubleshootLayout.Status.IN_PROGRESS -> binding.tlNotificationSettings.text = getString(R.string.lbl_checking_device_notification_settings)
                else -> {}
            }
        }
        
        viewModel.testStatuses[PNTroubleshootTest.CHECK_INTERNET]?.observe(this) { troubleshootStatus ->
            binding.tlConnection.status = troubleshootStatus
            when (troubleshootStatus) {
                TroubleshootLayout.Status.SUCCESS,
                TroubleshootLayout.Status.FAILURE -> binding.tlConnection.text = getString(R.string.lbl_checked_connection)
                TroubleshootLayout.Status.IN_PROGRESS -> binding.tlConnection.text = getString(R.string.lbl_checking_connection)
                else -> {}
            }
        }
        
        viewModel.testStatuses[PNTroubleshootTest.SEND_TEST_NOTIFICATION]?.observe(this) { troubleshootStatus ->
            binding.tlSendTestNotification.status = troubleshootStatus
            when (troubleshootStatus) {
                TroubleshootLayout.Status.SUCCESS,
                TroubleshootLayout.Status.FAILURE -> binding.tlSendTestNotification.text = getString(R.string.lbl_sent_test_notification)
                TroubleshootLayout.Status.IN_PROGRESS -> binding.tlSendTestNotification.text = getString(R.string.lbl_sending_test_notification)
                else -> {}
            }
        }
        
        // A successful receive is the only result that opens the battery-saver panel; a failed
        // receive changes only the row.
        viewModel.testStatuses[PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION]?.observe(this) { troubleshootStatus ->
            binding.tlReceiveTestNotification.status = troubleshootStatus
            when (troubleshootStatus) {
                TroubleshootLayout.Status.SUCCESS,
                TroubleshootLayout.Status.FAILURE -> binding.tlReceiveTestNotification.text = getString(R.string.lbl_received_test_notification)
                TroubleshootLayout.Status.IN_PROGRESS -> binding.tlReceiveTestNotification.text = getString(R.string.lbl_receiving_test_notification)
                else -> {}
            }
            if (troubleshootStatus == TroubleshootLayout.Status.SUCCESS)
                showBatterySaverInfoLayout()
        }
    }

    /**
     * Reads the current LiveData value without observing it. No value, or no entry, gives "Not
     * Started", SUCCESS gives "Passed", and every other status, IN_PROGRESS and NOT_STARTED
     * included, gives "Failed". Example: copying the report while the receive check is still
     * running reports it as failed.
     */
    private fun statusLabel(test: PNTroubleshootTest): String {
        return when (viewModel.testStatuses[test]?.value) {
            null -> "Not Started"
            TroubleshootLayout.Status.SUCCESS -> "Passed"
            else -> "Failed"
        }
    }

    /**
     * Builds the report in a fixed order: one line per check, a blank line, the current time in
     * the DateFormatUtils pattern, the SDK level, the skin only when getSkinVersion returns
     * non-null, the tenant id, then the version. The same text is copied to the clipboard and
     * shown in a dialog.
     */
    private fun copyReport() {
        val appSettingsResult = statusLabel(PNTroubleshootTest.CHECK_APP_SETTINGS)
        val notificationPermissionResult = statusLabel(PNTroubleshootTest.CHECK_NOTIFICATION_PERMISSION)
        val connectionResult = statusLabel(PNTroubleshootTest.CHECK_INTERNET)
        val sendTestNotificationResult = statusLabel(PNTroubleshootTest.SEND_TEST_NOTIFICATION)
        val receiveTestNotificationResult = statusLabel(PNTroubleshootTest.RECEIVE_TEST_NOTIFICATION)

        val sb = StringBuilder()
        sb.appendLine("<Diagnostics Result>")
        sb.appendLine("ePost Settings: [$appSettingsResult]")
        sb.appendLine("Device Settings: [$notificationPermissionResult]")
        sb.appendLine("Device Connection: [$connectionResult]")
        sb.appendLine("Send Test Notification: [$sendTestNotificationResult]")
        sb.appendLine("Receive Test Notification: [$receiveTestNotificationResult]")

        sb.appendLine()
        val now = ZonedDateTime.now()
        sb.appendLine(now.format(DateTimeFormatter.ofPattern(DateFormatUtils.timePattern())))
        sb.appendLine("Android SDK API: ${Build.VERSION.SDK_INT}")
        with(Extensions) { getSkinVersion() }?.let {
            sb.appendLine("Android Skin: $it")
        }
        sb.appendLine("Participant ID: ${UserSharedPreference.tenantId}")
        sb.appendLine("Version: 1.30.0")
        val reportString = sb.toString()
        with(Extensions) { copyToClipboard(reportString, getString(R.string.test_report_stored_in_clipboard)) }
        // Nothing is appended after reportString is taken, so the dialog shows the same text as
        // the clipboard, under a header line.
        with(Extensions) { showReportDialog("Notification Test Report:\n$sb") }
    }

    /**
     * LinkBuilder looks for the two link strings inside lblTryDisabling's current text and makes
     * them clickable, so this must run after setTroubleshootChecklistLabel has set that text, as
     * onCreate does.
     */
    private fun createLinkForSettingsAndTestReport() {
        val settingsLink = Link(getString(R.string.menu_setting))
            .setTextColor(getColor(R.color.app_text_color))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    // Goes through backPressListener, so a tap on this link leaves the screen the
                    // same way the back arrow does.
                    backPressListener?.handleOnBackPressed()
                }
            })
        val testReportLink = Link(getString(R.string.test_report))
            .setTextColor(getColor(R.color.app_text_color))
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    copyReport()
                }
            })

        LinkBuilder.on(binding.lblTryDisabling)
            .addLink(settingsLink)
            .addLink(testReportLink)
            .build()
    }

    private fun initClick() {
        binding.layoutMenuTroubleshoot.ivBack.setOnClickListener {
            backPressListener?.handleOnBackPressed()
        }

        // Any open panel starts closing first. Below the limit, the button is hidden, the rows
        // reset, and runTests is called after 300 ms on the UI thread.
        binding.layoutMenuTroubleshoot.tvRunAgain.setOnClickListener {
            closeInfoBottomLayout()
            // Runs are allowed while the stored count is 0 to 4; at 5 or more the cooldown branch
            // decides.
            val maxRetryCount = 5
            if (UserSharedPreference.troubleShootNotificationSuccessRetryCount < maxRetryCount) {
                binding.layoutMenuTroubleshoot.tvRunAgain.visibility = View.GONE
                setAllStateNotStarted()
                with(Extensions) { this@PNTroubleshootActivity.runOnUiThreadDelayed(300) {
                    viewModel.runTests()
                } }
            } else {
                // Retry limit reached: allow a new run only once the cooldown has passed
                val current = System.currentTimeMillis()
                // The cooldown is measured from the last sent test notification's stored
                // timestamp, not from this click.
                val coolDownMillis = viewModel.cooldownMillis
                val elapsed = current - UserSharedPreference.lastTroubleShootNotificationSentTimeStamp
                if (elapsed < coolDownMillis) {
                    // Whole minutes left, rounded down, plus one, so the count is never 0.
                    // Example: a 600000 ms cooldown with 90000 ms elapsed leaves 510000 ms, which
                    // is 8 minutes after integer division, so 9 is shown.
                    // The closing slide-down is stopped so the panel stays up for this message.
                    binding.infoLayout.root.animation?.setAnimationListener(null)
                    binding.infoLayout.root.clearAnimation()
                    showNotificationLimitExceedInfo((coolDownMillis - elapsed) / 1_000 / 60 + 1)
                    return@setOnClickListener
                } else {
                    // After the cooldown the count returns to 0 and performClick re-enters this
                    // listener, which now takes the first branch because 0 < 5, so the recursion
                    // is one level deep.
                    UserSharedPreference.troubleShootNotificationSuccessRetryCount = 0
                    binding.layoutMenuTroubleshoot.tvRunAgain.performClick()
                }
            }
        }
        // Both bottom-menu buttons hand navigation to the shared BaseActivity helpers.
        binding.layoutBottomMain.btnProfile.setOnClickListener {
            navigateToUserMenuScreenCommon()
        }
        binding.layoutBottomMain.btnKlara.setOnClickListener {
            navigateToNavigationScreenCommon()
        }
        binding.infoLayout.ivClose.setOnClickListener { closeInfoBottomLayout() }
    }

    /**
     * Restores the exact look set by setTroubleshootChecklistLabel. Because the observers ignore
     * NOT_STARTED, these ongoing labels stay until each test reports IN_PROGRESS or a result.
     */
    private fun setAllStateNotStarted() {
        val troubleshootStatus = TroubleshootLayout.Status.NOT_STARTED
        binding.tlSettings.status = troubleshootStatus
        binding.tlSettings.text = getString(R.string.lbl_checking_app_settings, "ePost")

        binding.tlNotificationSettings.status = troubleshootStatus
        binding.tlNotificationSettings.text = getString(R.string.lbl_checking_device_notification_settings)

        binding.tlConnection.status = troubleshootStatus
        binding.tlConnection.text = getString(R.string.lbl_checking_connection)

        binding.tlSendTestNotification.status = troubleshootStatus
        binding.tlSendTestNotification.text = getString(R.string.lbl_sending_test_notification)

        binding.tlReceiveTestNotification.status = troubleshootStatus
        binding.tlReceiveTestNotification.text = getString(R.string.lbl_receiving_test_notification)
    }

    /**
     * Link colors, the back-arrow tint and the Run Again button's background and text colors are
     * chosen by app key through LibUtilities; the profile button shows getProfileName().
     */
    private fun setTheme() {
        LibUtilities.setLinkTextColor(binding.lblTroubleshoot, LibConstants.appNameKey, this)
        LibUtilities.setLinkTextColor(binding.lblTest, LibConstants.appNameKey, this)
        LibUtilities.setColorFilterByApp(binding.layoutMenuTroubleshoot.ivBack, "e_post", this)

        binding.layoutBottomMain.bgMenu.setBackgroundResource(R.drawable.bg_bottom_menu)
        binding.layoutBottomMain.btnProfile.text = getProfileName()

        LibUtilities.setBackgroundByApp(binding.layoutMenuTroubleshoot.tvRunAgain, LibConstants.appNameKey, this)
        LibUtilities.setTextColorStateByApp(binding.layoutMenuTroubleshoot.tvRunAgain, LibConstants.appNameKey, this)
    }

    /**
     * Sets the initial texts; lblTryDisabling's text must contain the strings used as links in
     * createLinkForSettingsAndTestReport.
     */
    private fun setTroubleshootChecklistLabel() {
        binding.tvTroubleShootSubTitle.text =
            getString(R.string.lbl_troubleshoot_sub_title, "ePost", "ePost")

        binding.lblTryDisabling.text =
            getString(R.string.lbl_try_disabling_and_enabling_push_notifications, "ePost")

        binding.tlSettings.text = getString(
                R.string.lbl_checking_app_settings,
                "ePost"
            )
        binding.tlNotificationSettings.text = getString(
                R.string.lbl_checking_device_notification_settings
            )
        binding.tlConnection.text = getString(
                R.string.lbl_checking_connection
            )
        binding.tlSendTestNotification.text = getString(
                R.string.lbl_sending_test_notification
            )
        binding.tlReceiveTestNotification.text = getString(
                R.string.lbl_receiving_test_notification
            )
    }

    /**
     * Does nothing for a hidden panel. Visibility becomes GONE only in onAnimationEnd, so the
     * panel stays visible while sliding down. Removing this listener before the end, as the
     * cooldown branch does, leaves the panel visible.
     */
    private fun closeInfoBottomLayout() {
        if (binding.infoLayout.root.visibility == View.GONE)
            return
        val bottomDown = AnimationUtils.loadAnimation(this, R.anim.anim_address_error_down)
        bottomDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.infoLayout.root.clearAnimation()
                binding.infoLayout.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.infoLayout.root.startAnimation(bottomDown)
    }

    /**
     * The bottom padding equals the menu layout's current height, which is 0 if it has not been
     * laid out yet. The enable button closes the panel, then opens the system notification
     * settings for this package.
     */
    private fun showEnableNotificationLayout() {
        binding.infoLayout.layoutContent.setPadding(
            0,
            0,
            0,
            binding.layoutMenuTroubleshoot.root.height
        )
        binding.infoLayout.layoutContent.setBackgroundColor(getColor(R.color.kuiColorOtherBlue))
        binding.infoLayout.tvTitle.text =
            getString(R.string.message_push_notification_deactivated, "ePost")
        binding.infoLayout.tvMessage.text = getString(R.string.message_activate_push_notification)
        binding.infoLayout.btnEnable.visibility = View.VISIBLE
        binding.infoLayout.btnEnable.visibility = View.VISIBLE
        binding.infoLayout.btnEnable.setOnClickListener {
            closeInfoBottomLayout()
            NotificationSettingsUtils.openAppNotificationSettings(this@PNTroubleshootActivity, packageName)
        }
        binding.infoLayout.ivClose.setOnClickListener { closeInfoBottomLayout() }

        // An already visible panel only gets its content swapped; a hidden one is revealed after
        // 100 ms with the slide-up animation.
        if (binding.infoLayout.root.visibility == View.VISIBLE) return
        Handler(Looper.getMainLooper()).postDelayed({
            // Visibility is set before animateView so the animation runs on a shown view.
            binding.infoLayout.root.visibility = View.VISIBLE
            LibUtilities.animateView(this, binding.infoLayout.root, R.anim.anim_address_error_up, 0.1, 8.0)
            binding.infoLayout.root.visibility = View.VISIBLE
        }, 100)
    }

    /**
     * Same panel with an information title and no enable button; it is reached only from a
     * successful receive check.
     */
    private fun showBatterySaverInfoLayout() {
        binding.infoLayout.layoutContent.setPadding(
            0,
            0,
            0,
            binding.layoutMenuTroubleshoot.root.height
        )
        binding.infoLayout.layoutContent.setBackgroundColor(getColor(R.color.kuiColorOtherBlue))
        binding.infoLayout.tvTitle.text = getString(R.string.information)
        binding.infoLayout.tvMessage.text = getString(R.string.message_battery_saver_enabled, "ePost")
        binding.infoLayout.btnEnable.visibility = View.GONE
        binding.infoLayout.ivClose.setOnClickListener { closeInfoBottomLayout() }

        // Same rule as the other panels: a visible panel keeps its position and only its content
        // changes, while a hidden one slides up after 100 ms.
        if (binding.infoLayout.root.visibility == View.VISIBLE) return
        Handler(Looper.getMainLooper()).postDelayed({
            binding.infoLayout.root.visibility = View.VISIBLE
            LibUtilities.animateView(this, binding.infoLayout.root, R.anim.anim_address_error_up, 0.1, 8.0)
            binding.infoLayout.root.visibility = View.VISIBLE
        }, 100)
    }

    /**
     * remainingTimeForRetry is the whole-minute count from the cooldown branch, inserted as text
     * into the message on a red background.
     */
    private fun showNotificationLimitExceedInfo(remainingTimeForRetry: Long) {
        binding.infoLayout.layoutContent.setPadding(
            0,
            0,
            0,
            binding.layoutMenuTroubleshoot.root.height
        )
        binding.infoLayout.layoutContent.setBackgroundColor(getColor(R.color.kuiColorOtherRedSignal))
        binding.infoLayout.tvTitle.text = getString(R.string.notification_amount_exceeded)
        binding.infoLayout.tvMessage.text =
            getString(R.string.you_have_already_used_the_maximum_number, remainingTimeForRetry.toString())
        binding.infoLayout.btnEnable.visibility = View.GONE
        binding.infoLayout.ivClose.setOnClickListener { closeInfoBottomLayout() }

        // Because the cooldown branch cancels the closing animation before this call, the panel is
        // often still visible here and this returns after changing its content; a panel that was
        // hidden slides up after 100 ms.
        if (binding.infoLayout.root.visibility == View.VISIBLE) return
        Handler(Looper.getMainLooper()).postDelayed({
            binding.infoLayout.root.visibility = View.VISIBLE
            LibUtilities.animateView(this, binding.infoLayout.root, R.anim.anim_address_error_up, 0.1, 8.0)
            binding.infoLayout.root.visibility = View.VISIBLE
        }, 100)
    }
}
