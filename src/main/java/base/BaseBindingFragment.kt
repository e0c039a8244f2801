/*
 * The biometric flow keeps two pieces of state: prompt, the live BiometricPrompt, and authPending.
 * authenticateWithPrompt sets both. The callbacks clear authPending and pass the outcome to the
 * open hooks. cancelAuth clears both. onResume only forwards to onAuthResume, so a subclass that
 * wants the prompt back after a pause must call resumeAuth from that hook.
 */
package base

import androidx.biometric.BiometricPrompt
import androidx.viewbinding.ViewBinding

/**
 * Base of the binding screens (sheets, and the biometric step of the sign-in): the biometric
 * prompt runs from authenticateWithPrompt and its outcome reaches the on* callbacks (a device
 * without enrolled biometrics: onBiometricFallback).
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseBottomSheetFragment<VB>() {

    private var prompt: BiometricPrompt? = null
    /**
     * Stays true from the start of a prompt until success, an error, the fallback or cancelAuth. A
     * failed attempt (onAuthenticationFailed) leaves it set.
     */
    private var authPending = false

    fun authenticateWithPrompt() {
        authPending = true
        prompt = authenticateBiometric(object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                authPending = false
                this@BaseBindingFragment.onAuthenticationSucceeded(result)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                authPending = false
                // A dismissal by the user goes to onAuthCancel, so subclasses see it apart from
                // real errors.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) onAuthCancel()
                else this@BaseBindingFragment.onAuthenticationError(errorCode, errString)
            }

            override fun onAuthenticationFailed() = this@BaseBindingFragment.onAuthenticationFailed()
        })
        // A null prompt means no strong biometric is enrolled and no callback will come, so
        // pending is cleared and the fallback runs instead.
        if (prompt == null) {
            authPending = false
            onBiometricFallback()
        }
    }

    fun resumeAuth() {
        if (authPending && prompt == null) authenticateWithPrompt()
    }

    fun cancelAuth() {
        // Clearing pending here means a later resumeAuth does not restart a cancelled prompt.
        authPending = false
        prompt?.cancelAuthentication()
        prompt = null
    }

    override fun onResume() {
        super.onResume()
        onAuthResume()
    }

    open fun onAuthResume() {}
    open fun onAuthCancel() {}
    open fun onBiometricFallback() {}
    open fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
    open fun onAuthenticationFailed() {}
    open fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {}
}
