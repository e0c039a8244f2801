package pb

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import base.authenticateBiometric
import ch.klara.ehealth.core.analytics.AnalyticService

/**
 * Base of the Compose sign-in screen: its view model and analytics, and the
 * biometric prompt whose outcome reaches onBiometricError / onBiometricCancelled /
 * onBiometricUnavailable (a success ends the activity with the result already set).
 */
abstract class BaseComposeFragment : Fragment() {

    abstract val viewModel: ViewModel

    abstract fun provideAnalyticService(): AnalyticService

    fun showBiometricPrompt() {
        authenticateBiometric(object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                activity?.finish()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) onBiometricCancelled()
                else onBiometricError()
        }) ?: onBiometricUnavailable()
    }

    open fun onBiometricError() {}
    open fun onBiometricCancelled() {}
    open fun onBiometricUnavailable() {}
}
