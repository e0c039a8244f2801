/*
 * Hosts the onboarding screen with an OnboardingBinding layout. When the base class reports an
 * upload-flow change, it shows a dialog asking the user to confirm logout. Confirming launches a
 * coroutine in the activity's lifecycle scope. That coroutine reads the current ID token from
 * TokenStore and, if one is present, ends the SwissID session using the app context and
 * authentication configuration from AppConfigHolder.
 */
package ch.klara.ehealth.app.presentation.onboarding

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import auth.AppConfigHolder
import auth.TokenStore
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.oauth.internal.swisslogout.SwissIDLogoutService
import dagger.hilt.android.AndroidEntryPoint
import databinding.OnboardingBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import session.SwissPostAppSessionProvider
import ch.klara.ehealth.app.R.string as AppStrings

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity<OnboardingBinding>() {

    @Inject lateinit var presenter: SwissPostAppSessionProvider

    @Inject override lateinit var analyticService: AnalyticService

    override fun inflateBinding(inflater: LayoutInflater): OnboardingBinding {
        return OnboardingBinding.inflate(inflater)
    }

    /**
     * Logout starts only when the user presses the dialog's positive button; dismissing the dialog
     * in any other way leaves the session alone.
     */
    override fun onUploadFlowChanged(isUploadFlow: Boolean) {
        showErrorDialog(
            message = AppStrings.logoutMessage,
            positiveButton = { _, _ -> doLogout() }
        )
    }

    /** Ends the SwissID session for the current ID token, if there is one. */
    private fun doLogout() {
        lifecycleScope.launch {
            val appContext = AppConfigHolder.appContext()
            val logoutService = SwissIDLogoutService(appContext, lifecycleScope)
            // If there is no current token, or the token has no idToken, endSession is skipped and
            // the coroutine finishes without any logout call.
            val idToken = TokenStore.currentToken()?.idToken
            if (idToken != null) {
                logoutService.endSession(
                    registryOwner = this@OnboardingActivity,
                    config = AppConfigHolder.authenticationConfig(),
                    idToken = idToken,
                )
            }
        }
    }
}
