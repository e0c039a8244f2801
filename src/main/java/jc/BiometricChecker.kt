package jc

import android.content.Context
import androidx.biometric.BiometricManager

/** Whether the device can sign in with strong biometrics (hardware present and enrolled). */
object BiometricChecker {
    fun isSupported(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
}
