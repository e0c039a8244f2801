package ch.klara.ehealth.app.presentation.onboarding.login

/** The argument that opens the biometric step as part of the sign-in (set by the login screen). */
object LoginFlowArgs {
    fun key() = "LOGIN_FLOW"

    fun biometricFlagKey() = key()
}
