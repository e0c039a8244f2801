/*
 * Resolves the user's tenant, then walks the user through terms of service, phone login and
 * biometric approval before handing off to the landing screen. onCreate reads saved session
 * values, builds the view model, and either requests a tenant ID from a refresh token in the
 * intent or loads tenant details directly. Progress is driven by string events that the view model
 * posts to toastMessage, and onScreenEvent turns each one into the next step. Each sub-screen is
 * started through its own result launcher, and its callback resumes the chain.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ch.klara.epost.R
import app.state.AppState
import app.databinding.ActivityAppLandingBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.security.AppUiHelper
import archive.viewmodel.UserProfileMgmtViewModel
import java.util.Locale

class UserOnBoardingActivity : BaseActivity() {

    private val binding by lazy { ActivityAppLandingBinding.inflate(layoutInflater) }
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Seeded from preferences in onCreate and overwritten when a tenant ID arrives;
     * handleIncomingIntent's else branch reads it.
     */
    private lateinit var tenantID: String
    private var isFirstLogin: Boolean = false
    private lateinit var userEmail: String
    private var tenantRegistered: Boolean = false

    /**
     * Only RESULT_OK from the terms screen continues to routeAfterTos; any other result leaves
     * this screen waiting.
     */
    private val tosLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onTosResult(result)
    }

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLoginResult(result)
    }

    private val touchIdLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onTouchIdResult(result)
    }

    /**
     * Phone verification must be exactly true. A null or false value opens the phone login, seeded
     * with the profile's mobile number, and its OK result then marks onboarding complete in
     * onLoginResult.
     */
    private fun navigateToLogin() {
        if (viewModel.userProfile?.mobileNumberVerified != null && viewModel.userProfile?.mobileNumberVerified!!) {
            SecurePreferences2.isUserOnboardingCompleted = true
            routeAfterLogin()
        } else {
            val intent = Intent(this@UserOnBoardingActivity, LoginPhoneNumber::class.java)
            intent.putExtra("key_mobile_no", viewModel.userProfile?.mobileNumber)
            loginLauncher.launch(intent)
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }
    }

    /**
     * The terms screen is skipped only when the profile is missing or its tos is not false, and
     * epostTOS is also not false. For example, tos=true with epostTOS=null gives appTos=true and
     * goes straight to routeAfterTos. tos=false opens the terms screen with key_TOS=false and
     * key_app_TOS=true.
     */
    private fun checkTermsOfService() {
        val appTos = viewModel.userProfile?.epostTOS != false
        if ((this.viewModel.userProfile == null || this.viewModel.userProfile?.tos != false) && appTos) {
            SecurePreferences2.setTocAccepted(true)
            routeAfterTos()
        } else {
            val intent = Intent(this@UserOnBoardingActivity, TermsOfServicesActivity::class.java)
            intent.putExtra("key_TOS", viewModel.userProfile?.tos)
            intent.putExtra("key_app_TOS", appTos)
            tosLauncher.launch(intent)
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }
    }

    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            SecurePreferences2.isUserOnboardingCompleted = true
            routeAfterLogin()
        }
    }

    private fun onTosResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            routeAfterTos()
        }
    }

    /**
     * Goes to the landing screen whatever the approval screen returned, so leaving it never stops
     * onboarding.
     */
    private fun onTouchIdResult(result: ActivityResult) {
        navigateToAppLanding()
    }

    /**
     * Forwards every extra of the intent that started onboarding and clears the task, so back from
     * the landing screen cannot return to onboarding.
     */
    private fun navigateToAppLanding() {
        val intent = Intent(this@UserOnBoardingActivity, AppLandingActivity::class.java)
        intent.putExtras(this@UserOnBoardingActivity.intent)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        startActivity(intent)
        overridePendingTransition(
            R.anim.fade_in_splash, R.anim.fade_out_splash
        )
    }

    /**
     * Observers are bound to this activity's lifecycle. The toastMessage observer drives
     * navigation; the others only update the UI.
     */
    private fun observeViewModel() {
        viewModel.title.observe(this) { title ->
            onUserEmailChanged(title)
        }
        viewModel.pageCount.observe(this) { progress ->
            onProgressChanged(progress)
        }
        viewModel.loading.observe(this) { isLoading ->
            onLoadingChanged(isLoading)
        }
        viewModel.toastMessage.observe(this) { message ->
            onScreenEvent(message)
        }
    }

    private fun onUserEmailChanged(email: String) {
        showMessage(email)
    }

    private fun onProgressChanged(progress: Int) {
        updateProgress(progress)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * Strings other than these four, and null, are ignored.
     */
    private fun onScreenEvent(event: String?) {
        when (event) {
            "get_user_profile_success" -> {
                isFirstLogin = SecurePreferences2.isUserOnboardingCompleted
                checkTermsOfService()
            }

            "no-internet-connection" -> {
                showNoInternet()
            }

            "tenant_id_received" -> {
                hideLoader()
                // Registration analytics go out only for a freshly created user.
                if (SecurePreferences2.isNewUserCreated) {
                    sendAnalyticsEvent(anEvent = "REGISTRATION_FIRST_LOGIN_TENANT")
                    sendTrackingEvent(anEvent = "REGISTRATION_FIRST_LOGIN_TENANT")
                    sendLoginEvent(anEvent = "REGISTRATION_FIRST_LOGIN_TENANT")
                }
                // Marks the session as logged in and copies the saved token into AppState. The !!
                // reads require the token, tenant ID and email to be in preferences by the time
                // this event fires.
                SecurePreferences2.isLoggedIn = true
                tenantRegistered = true
                SecurePreferences2.setKlp(true)
                AppState.sessionToken = SecurePreferences2.loginToken!!
                this.tenantID = SecurePreferences2.tenantId!!
                userEmail = SecurePreferences2.userEmail!!
                viewModel.loadTenantDetails(tenantID)
            }

            "tenant_id_failed" -> {
                showError(getString(R.string.errorGeneric))
            }
        }
    }

    /**
     * Builds the view model directly, so each call creates a fresh instance with its own network
     * helper and repository.
     */
    private fun initViewModel() {
        val application = this.application
        val networkHelper = NetworkHelper(this)
        val apiCalls = ApiClient.createApiCalls()
        val repository = KlaraRepository(apiCalls, "https://app.mailbox.example/")
        viewModel = UserProfileMgmtViewModel(
            application, networkHelper, repository
        )
    }

    /**
     * With biometric login already enabled, phone login and approval are skipped.
     */
    private fun routeAfterTos() {
        val isTouchIdEnabled = SecurePreferences2.isTouchIdEnabled
        if (isTouchIdEnabled) {
            navigateToAppLanding()
        } else {
            navigateToLogin()
        }
    }

    /**
     * Biometric approval is offered only when it is not yet enabled and notifications are enabled,
     * and the is_klp extra is passed on when present. Otherwise, for instance with biometrics
     * already on, the landing screen opens at once.
     */
    private fun routeAfterLogin() {
        val isTouchIdEnabled = SecurePreferences2.isTouchIdEnabled
        if (!isTouchIdEnabled && AppUiHelper.isNotificationsEnabled(this)) {
            val intent = Intent(this@UserOnBoardingActivity, TouchIDApprovalActivity::class.java)
            if (this@UserOnBoardingActivity.intent.hasExtra("is_klp")) {
                intent.putExtra("is_klp", this@UserOnBoardingActivity.intent.extras?.getBoolean("is_klp"))
            }
            touchIdLauncher.launch(intent)
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        } else {
            navigateToAppLanding()
        }
    }

    /**
     * An intent carrying is_klp starts the tenant ID lookup, sending the refresh token as a Bearer
     * value with the tenant hint uppercased in the default locale. An empty token starts no
     * request, leaving the screen waiting. Without is_klp, tenant details load for the saved
     * tenant ID.
     */
    private fun handleIncomingIntent() {
        if (intent.hasExtra("is_klp")) {
            SecurePreferences2.setKlp(true)
            var refreshToken: String? = intent.extras?.getString("key_klp_refresh_token")
            if (refreshToken!!.isNotEmpty()) {
                refreshToken = "Bearer $refreshToken"
                viewModel.fetchKlpTenantId(
                    refreshToken, "EPOST_APP", getTenantHint().uppercase(
                        Locale.getDefault()
                    )
                )
            }
        } else {
            viewModel.loadTenantDetails(tenantID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setBackHandler {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }
        setToolbarVisible(false)
        BaseActivity.setInitialized(true)

        // tenantId and userEmail must already be saved. The view model must exist before the
        // observers attach and before handleIncomingIntent issues the first request.
        tenantID = SecurePreferences2.tenantId!!
        tenantRegistered = SecurePreferences2.isLoggedIn
        isFirstLogin = SecurePreferences2.isUserOnboardingCompleted
        userEmail = SecurePreferences2.userEmail!!
        initViewModel()
        observeViewModel()
        handleIncomingIntent()
    }

}
