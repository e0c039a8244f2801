/*
 * Offers to turn on biometric login after registration. Tapping the prompt text opens a system
 * BiometricPrompt, and a successful scan stores isTouchIdEnabled in SecurePreferences2 and closes
 * the screen. The skip button logs a skip event and closes the screen. Cancel closes it with no
 * event. The is_klp intent extra decides which registration event names are tracked.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.prefs.SecurePreferences2
import app.databinding.TouchIdApprovalBinding
import app.security.AppUiHelper
import ch.klara.epost.R

class TouchIDApprovalActivity : BaseActivity() {

    private lateinit var binding: TouchIdApprovalBinding
    private var isKlp = false

    private fun showBiometricPrompt() {
        // The main executor makes the callback run on the UI thread, where finish() may be called.
        val executor = ContextCompat.getMainExecutor(this@TouchIDApprovalActivity)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.lbl_fingerprint_to_login))
            .setSubtitle(getString(R.string.lbl_please_login_to_get_access_app_using_android_biometric_authentication))
            .setDescription(getString(R.string.lbl_touch_the_fingerprint_sensor))
            .setNegativeButtonText(getString(R.string.lbl_use_app_password))
            .build()

        val biometricPrompt = BiometricPrompt(this@TouchIDApprovalActivity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    trackEvent(if (isKlp) "REGISTRATION_KLP_ENABLE_BIOMETRICS" else "REGISTRATION_ENABLE_BIOMETRICS")
                    SecurePreferences2.isTouchIdEnabled =  true
                    finish()
                }
            })

        biometricPrompt.authenticate(promptInfo)
    }

    private fun setupListeners() {

        AppUiHelper.setIconTint(
            binding.touchIdMenu.cancelButton,
            "e_post",
            this
        )
        AppUiHelper.setIconTint(
            binding.touchIdMenu.cancelButton,
            "e_post",
            this
        )

        // Cancel neither tracks an event nor changes the biometric setting.
        binding.touchIdMenu.cancelButton.setOnClickListener {
            finish()
        }

        binding.touchIdMenu.skipButton.setOnClickListener {
            trackEvent(if (isKlp) "REGISTRATION_KLP_SKIP_ENABLE_BIOMETRICS" else "REGISTRATION_SKIP_ENABLE_BIOMETRICS")
            finish()
        }

        binding.touchIdText.setOnClickListener {
            showBiometricPrompt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TouchIdApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra, isKlp stays false and the non-KLP event names are used.
        if (intent.hasExtra("is_klp")) isKlp = intent.extras?.getBoolean("is_klp")!!

        setupListeners()
    }

}
