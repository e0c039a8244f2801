/*
 * Hosts the main screen: a navigation host driven by a bottom navigation bar, a separate bottom
 * action bar group and an add button. onCreate connects the controller to the bar and reacts to
 * each destination change with an analytics event, a bar colour and the action bar's visibility.
 * Several collectors run only while the activity is at least STARTED: delayed consent reminders,
 * the unread document badge, sharing of downloaded files, and scroll direction, which animates the
 * action bar's height. Logout ends the SwissID session when an id token exists, and every outcome
 * leads to onboarding or startup.
 */
package ch.klara.ehealth.app.presentation.ehealth

import analytics.AnalyticsEvents
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.iterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.FloatingWindow
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import auth.AppConfigHolder
import auth.TokenStore
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.databinding.ActivityEHealthAppBinding
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.main.StartUpActivity
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.base.shareFile
import ch.klara.ehealth.oauth.internal.swisslogout.SwissIDLogoutService
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import feature.ProtectedFeatures
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import status.LogoutStatus
import session.EHealthAppSession

@AndroidEntryPoint
class EHealthAppActivity : Hilt_EHealthAppActivity<ActivityEHealthAppBinding>() {
    private lateinit var navController: NavController
    private lateinit var bottomNavigationView: BottomNavigationView
    private val eHealthViewModelDelegate: EHealthViewModel by viewModels()
    private val downloadViewModelDelegate: DownloadDocumentViewModel by viewModels()

    /**
     * With no replay or buffer, a value emitted while no collector is active is dropped, so
     * reminders are lost while the activity is below STARTED.
     */
    private val consentReminderFlow = MutableSharedFlow<Int>()

    /**
     * Returning false leaves the touch unconsumed, so the bottom navigation still handles the tap
     * as usual. The touched view's id is passed on as the access point id.
     */
    private val touchListener = View.OnTouchListener { view, motionEvent ->
        if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
            showConsentReminderIfNeeded(view.id)
        }
        false
    }

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    @Inject
    override lateinit var analyticService: AnalyticService

    /**
     * Any change of the flag shows the error dialog, and its button logs out. The flag only
     * decides where the app goes after logout.
     */
    override fun onUploadFlowChanged(isUploadFlow: Boolean) {
        showErrorDialog { _, _ ->
            doLogout(isUploadFlow)
        }
    }

    /**
     * Shared by the show and hide animations so that starting one cancels the one still running.
     */
    private var barAnimator: ValueAnimator? = null

    /**
     * Grows the bar from its current measured height to the dimension value, with alpha following
     * the ratio. For a 56 px target, a height of 28 gives alpha 0.5.
     */
    private fun animateBottomActionBarShow() {
        barAnimator?.cancel()
        val targetHeight = resources.getDimension(R.dimen.bottom_action_bar_height).toInt()
        val measuredHeight = binding.groupBottomActionBar.measuredHeight
        barAnimator = ValueAnimator.ofInt(measuredHeight, targetHeight)

        barAnimator?.apply {
            addUpdateListener { animation ->
                val h = animation.animatedValue as Int
                binding.groupBottomActionBar.layoutParams = binding.groupBottomActionBar.layoutParams.apply {
                    height = h
                }
                binding.groupBottomActionBar.alpha = h.toFloat() / targetHeight
            }
            duration = 200
            start()
        }
    }

    /**
     * Shrinks the bar to 1 px rather than 0. Alpha falls with the ratio to the start height, so
     * from 56 px it ends at 1/56.
     */
    private fun animateBottomActionBarHide() {
        val startHeight = binding.groupBottomActionBar.measuredHeight
        barAnimator?.cancel()
        barAnimator = ValueAnimator.ofInt(startHeight, 1)

        barAnimator?.apply {
            addUpdateListener { animation ->
                val h = animation.animatedValue as Int
                binding.groupBottomActionBar.layoutParams = binding.groupBottomActionBar.layoutParams.apply {
                    height = h
                }
                binding.groupBottomActionBar.alpha = h.toFloat() / startHeight
            }
            duration = 200
            start()
        }
    }

    /**
     * Each item is made non-checkable while its checked flag is cleared, then checkable again so
     * later taps can still select it.
     */
    private fun resetMenuItemCheckState(bottomNavigationView: BottomNavigationView) {
        for (item in bottomNavigationView.menu) {
            item.isCheckable = false
            item.isChecked = false
            item.isCheckable = true
        }
    }

    /**
     * Success, error and a missing token all lead to the same place. Upload flow opens onboarding
     * and keeps this activity; otherwise startup opens and this activity finishes. Any other
     * status is ignored.
     */
    private fun doLogout(isUploadFlow: Boolean) {
        lifecycleScope.launch {
            val context = AppConfigHolder.instance.context()
            val logoutService = SwissIDLogoutService(context, lifecycleScope)

            // The observer is registered before endSession so the status it produces is seen. It
            // is tied to this activity's lifecycle.
            logoutService.status.observe(this@EHealthAppActivity) { result ->
                if (result == LogoutStatus.Success) {
                    if (isUploadFlow) {
                        startOnboarding()
                    } else {
                        startStartUp()
                    }
                } else if (result is LogoutStatus.Error) {
                    if (isUploadFlow) {
                        startOnboarding()
                    } else {
                        startStartUp()
                    }
                }
            }

            // Without a stored id token, no remote session is ended and navigation happens at
            // once.
            val idToken = TokenStore.instance.accessToken?.idToken
            if (idToken != null) {
                val authenticationConfig = AppConfigHolder.instance.authenticationConfig
                logoutService.endSession(this@EHealthAppActivity, authenticationConfig, idToken)
            } else {
                if (isUploadFlow) {
                    startOnboarding()
                } else {
                    startStartUp()
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityEHealthAppBinding {
        return ActivityEHealthAppBinding.inflate(layoutInflater)
    }

    /**
     * On any of the five top-level destinations, finish is requested before the default back
     * handling runs.
     */
    override fun onBackPressed() {
        if (isOnMainDestination())
            finish()
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Get main controller
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Set bottom navigation
        bottomNavigationView = binding.bottomNavigationView
        // Selecting an item navigates to the destination with the same id and keeps the checked
        // item in sync.
        bottomNavigationView.setupWithNavController(navController)

        binding.fab.setOnClickListener {
            onAddButtonClick(it)
        }

        // Only the add-button destination gets the accent colour; every other destination gets the
        // default.
        val destinationColor = { id: Int ->
            if (id == R.id.fab_fragment)
                ContextCompat.getColor(this, R.color.bottom_bar_accent)
            else
                ContextCompat.getColor(this, R.color.bottom_bar_default)
        }

        // Runs on every destination change. It sends a screen_view event with the destination
        // label, then recolours the bars and updates action bar visibility.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            analyticService.sendEvent(
                AnalyticsEvents.WizardEvent(
                    "screen_view",
                    mapOf("screen_name" to destination.label)
                )
            )

            //update bottom bar color
            val destinationId = destination.id

            setBottomBarColor(destinationColor(destinationId))

            updateBottomActionBarVisibility()
        }

        // collectLatest cancels a pending delay when a new reminder arrives, so of several taps
        // within 2 seconds only the last one navigates. Navigation is switched to the main thread.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                consentReminderFlow.collectLatest { accessPointId ->
                    delay(2000)
                    withContext(Dispatchers.Main) {
                        selectAccessPoint(accessPointId)
                    }
                }
            }
        }

        // Only these four items get the reminder listener; the add button does not.
        bottomNavigationView.setItemOnTouchListener(R.id.overview, touchListener)
        bottomNavigationView.setItemOnTouchListener(R.id.profile, touchListener)
        bottomNavigationView.setItemOnTouchListener(R.id.document, touchListener)
        bottomNavigationView.setItemOnTouchListener(R.id.settings, touchListener)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every unread count updates the document item's badge.
                eHealthViewModelDelegate.unreadCount.collect { unreadCount ->
                    this@EHealthAppActivity.updateDocumentBadge(unreadCount)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted uri is handed to shareFile.
                downloadViewModelDelegate.uriFlow.collect { uri ->
                    shareFile(uri)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Up shows the action bar and Down hides it. Any other direction leaves it as it
                // is.
                LazyListScrollTracker.instance.scrollDirection.collectLatest { direction ->
                    when (direction) {
                        ScrollDirection.Up -> {
                            animateBottomActionBarShow()
                        }

                        ScrollDirection.Down -> {
                            animateBottomActionBarHide()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * On a floating destination, such as a dialog, visibility is left unchanged. Otherwise the bar
     * shows only on the five top-level destinations.
     */
    private fun updateBottomActionBarVisibility() {
        if (!isOnCustomDestination())
            binding.groupBottomActionBar.visibility =
                if (isOnMainDestination()) View.VISIBLE else View.GONE
    }

    private fun isOnCustomDestination(): Boolean {
        return navController.currentDestination is FloatingWindow
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts. Any result other than OK finishes this activity.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            finish() // Finish the activity when the result is not OK.
        }
    }

    private fun isOnMainDestination(): Boolean {
        val currentDestinationId = navController.currentDestination?.id
        // These five ids count as the top-level destinations for back handling and action bar
        // visibility.
        return currentDestinationId == R.id.overview_fragment
                || currentDestinationId == R.id.fab_fragment
                || currentDestinationId == R.id.documents_fragment
                || currentDestinationId == R.id.profile_fragment
                || currentDestinationId == R.id.settings_fragment
    }

    private fun setBottomBarColor(color: Int) {
        bottomNavigationView.setBackgroundColor(color)
        // The navigation bar and the action bar group always share one colour.
        binding.groupBottomActionBar.setBackgroundColor(color)
    }

    private fun onAddButtonClick(view: View) {
        // When the configuration says the app should close, the activity finishes and nothing else
        // happens. Without the protected feature, the click is ignored.
        if (AppConfig.instance.shouldCloseApp()) {
            finish()
            return
        } else if (eHealthViewModelDelegate.hasFeature(
                ProtectedFeatures.instance.feature
            )
        ) {
            // After navigating to the add-button destination, every bottom item's checked state is
            // cleared so none appears selected.
            Navigation
                .findNavController(this, R.id.nav_host_fragment)
                .navigate(R.id.fab_fragment)
            // clear the checked state of all bottom navigation items
            resetMenuItemCheckState(bottomNavigationView)
        }
    }

    private fun showConsentReminderIfNeeded(accessPointId: Int) {
        // The session decides whether this id needs a reminder. emit suspends, so it runs in a
        // coroutine and the actual navigation follows from the collector in onCreate.
        if (eHealthAppSession.shouldShowReminder(accessPointId)) {
            lifecycleScope.launch {
                consentReminderFlow.emit(accessPointId)
            }
        }
    }

    private fun selectAccessPoint(accessPointId: Int) {
        // The access point is stored in the session before its screen is opened.
        eHealthAppSession.setAccessPoint(accessPointId)

        Navigation
            .findNavController(this@EHealthAppActivity, R.id.nav_host_fragment)
            .navigate(R.id.access_point_fragment)
    }

    private fun startOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
    }

    /**
     * Unlike onboarding, startup replaces this activity.
     */
    private fun startStartUp() {
        startActivity(Intent(this, StartUpActivity::class.java))
        finish()
    }

    companion object {
        /**
         * Used as the badge's horizontal offset.
         */
        const val bottomBarSpacing = 8
    }

    /**
     * The badge is hidden for a count of zero or less. Up to 8 characters are shown.
     */
    fun updateDocumentBadge(unreadCount: Int) {
        // Apply badge
        bottomNavigationView.getOrCreateBadge(R.id.document).apply {
            // Configure the badge specificity
            backgroundColor = ContextCompat.getColor(this@EHealthAppActivity, R.color.bottom_bar_accent)
            badgeTextColor = ContextCompat.getColor(this@EHealthAppActivity, R.color.badge_text)
            number = unreadCount
            maxCharacterCount = 8
            horizontalOffset = bottomBarSpacing
            // Change the visibility
            isVisible = (unreadCount > 0)
        }
    }
}
