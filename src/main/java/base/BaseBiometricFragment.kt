package base

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.klara.ehealth.app.presentation.onboarding.login.LoginViewModel
import ch.klara.ehealth.core.analytics.AnalyticService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * Base of the screens that sign the user in with the device's biometrics (BiometricPrompt):
 * subclasses react to success, error and failure.
 */
abstract class BaseBiometricFragment : Fragment() {

    abstract var analyticService: AnalyticService

    abstract val loginViewModel: LoginViewModel

    /** Shows the prompt; a device without enrolled biometrics ends as an error (no prompt). */
    fun showBiometricPrompt() {
        authenticateBiometric(object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                onLoginSuccess(result)

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                this@BaseBiometricFragment.onAuthenticationError(errorCode, errString)

            override fun onAuthenticationFailed() = this@BaseBiometricFragment.onAuthenticationFailed()
        }) ?: onAuthenticationError(BiometricPrompt.ERROR_NO_BIOMETRICS, "")
    }

    open fun onLoginSuccess(result: BiometricPrompt.AuthenticationResult) {}

    open fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}

    open fun onAuthenticationFailed() {}

    /** Ends the start with RESULT_OK (set by the caller) and leaves no task behind (API 30+). */
    fun finishWithSuccessApi30() {
        activity?.finishAndRemoveTask()
    }

    fun finishWithSuccessLegacy() {
        activity?.finish()
    }
}

/** Shows the strong-biometric prompt with the callback; null (no prompt) when the device has none enrolled. */
fun Fragment.authenticateBiometric(callback: BiometricPrompt.AuthenticationCallback): BiometricPrompt? {
    val canAuthenticate = BiometricManager.from(requireContext())
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) return null
    return BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), callback).also {
        it.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(AppStrings.loginWithBiometrics))
                .setNegativeButtonText(getString(AppStrings.updateCancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        )
    }
}

/** Collects the flow while the screen is at least started. */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}
