/*
 * Starts a biometric prompt as soon as its view is created. It reports the outcome to the parent
 * through a fragment result under LOGIN_FLOW_BIOMETRIC_REQUEST and then triggers back navigation.
 * The login-flow argument decides what a non-successful outcome means: in the login flow it is
 * reported as a login failure, otherwise login stays successful and only biometrics is reported
 * off. Success and authentication errors also write the biometric-enabled flag to the injected
 * session, and every reported login failure sends an analytics event.
 */
package ch.klara.ehealth.app.presentation.onboarding.bio

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseBindingFragment
import ch.klara.ehealth.app.presentation.onboarding.login.LoginFlowArgs
import ch.klara.ehealth.core.analytics.AnalyticService
import databinding.BiometricBinding
import analytics.AnalyticsEvents
import javax.inject.Inject
import session.EHealthAppSession

class BiometricFragment : Hilt_BiometricFragment() {

    @Inject
    lateinit var appSession: EHealthAppSession

    @Inject
    lateinit var firebaseAnalytics: AnalyticService

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BiometricBinding {
        return BiometricBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startBiometricAuth()
    }

    override fun onAuthResume() {
        super.onAuthResume()
        resumeAuth()
    }

    /**
     * This is also called directly from startBiometricAuth on devices below Android 11, so those
     * devices never see the prompt and go straight to this result.
     */
    override fun onBiometricFallback() {
        super.onBiometricFallback()
        if (isLoginFlow()) {
            finishWithResult(isLoginSuccess = false, biometricStatus = false)
        } else {
            finishWithResult(isLoginSuccess = true, biometricStatus = false)
        }
    }

    override fun onAuthCancel() {
        super.onAuthCancel()
        cancelAuth()
    }

    /**
     * An error turns biometrics off in the session before reporting. A plain failed attempt in
     * onAuthenticationFailed reports the same result but leaves the session flag unchanged.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        appSession.setBiometricEnabled(false)
        if (isLoginFlow()) {
            finishWithResult(isLoginSuccess = false, biometricStatus = false)
        } else {
            finishWithResult(isLoginSuccess = true, biometricStatus = false)
        }
    }

    override fun onAuthenticationFailed() {
        if (isLoginFlow()) {
            finishWithResult(isLoginSuccess = false, biometricStatus = false)
        } else {
            finishWithResult(isLoginSuccess = true, biometricStatus = false)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        appSession.setBiometricEnabled(true)
        // Only success sets RESULT_OK on the host activity; every other outcome leaves the
        // activity's result as it was.
        activity?.setResult(Activity.RESULT_OK)
        finishWithResult(isLoginSuccess = true, biometricStatus = true)
    }

    /**
     * For example, a failure in the login flow yields STATUS false and BIOMETRIC false and sends
     * one eh_login_failed event. The result is posted before back navigation is triggered.
     */
    private fun finishWithResult(isLoginSuccess: Boolean, biometricStatus: Boolean) {
        val args = bundleOf(
            "LOGIN_FLOW_STATUS_UPDATED" to isLoginSuccess,
            "LOGIN_FLOW_BIOMETRIC_UPDATED" to biometricStatus
        )
        
        if (!isLoginSuccess) {
            firebaseAnalytics.sendEvent(
                AnalyticsEvents.WizardEvent("eh_login_failed", mapOf("login_method" to "biometric"))
            )
        }
        
        setFragmentResult("LOGIN_FLOW_BIOMETRIC_REQUEST", args)
        activity?.onBackPressed()
    }

    private fun startBiometricAuth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            authenticateWithPrompt()
        } else {
            onBiometricFallback()
        }
    }

    private fun isLoginFlow(): Boolean {
        // Missing arguments or a missing key both count as not being in the login flow.
        return arguments?.getBoolean(LoginFlowArgs.key(), false) ?: false
    }
}
