/*
 * Validates the typed e-mail and password in signIn, hands them to
 * UserProfileMgmtViewModel.userLogin, and reacts to the string keys the view model posts on
 * toastMessage through onLoginEvent. The SMS code screen's result goes through the same
 * onLoginEvent with the success key, so both ways of signing in finish along one path. Every
 * forward navigation goes through openNext, which carries a pending "file_url" extra on to the
 * next screen.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.databinding.KlaraLoginBinding
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import archive.viewmodel.UserProfileMgmtViewModel
import ch.klara.epost.R
import ch.klara.epost_dev.activities.auth.klp.KLPLoginActivity
import java.util.Locale

/**
 * E-mail and password sign-in (opened from the login options, after registration and for a known
 * user name). Success goes on to the onboarding checks; a second factor opens the SMS code screen.
 */
class KlaraLoginActivity : BaseActivity(), View.OnClickListener {

    private val binding by lazy { KlaraLoginBinding.inflate(layoutInflater) }
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Starts false, so the password field opens masked; each tap on the eye icon flips it.
     */
    private var passwordVisible = false

    /** The SMS code screen returns RESULT_OK once its code signed the user in: on as after a sign-in without one. */
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) onLoginEvent("user_login_request_success")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Resets BaseActivity's logged-in flag each time this screen is created; only the success
        // path calls onLoginSuccess.
        BaseActivity.setLoggedIn(false)
        viewModel = UserProfileMgmtViewModel(
            application, NetworkHelper(this), KlaraRepository(ApiClient.createApiCalls(), "https://app.mailbox.example/")
        )
        // A user name handed over by a link is filled in once.
        if (AppState.userName.isNotEmpty()) {
            binding.etUsername.setText(AppState.userName)
            // Cleared after use so a later creation of this screen does not prefill the same name
            // again.
            AppState.userName = ""
        }
        binding.tvSignin.setOnClickListener(this)
        binding.ivViewPassword.setOnClickListener(this)
        binding.rlRegister.setOnClickListener(this)
        binding.rlLoginPost.setOnClickListener(this)
        binding.rlSwizLogin.setOnClickListener(this)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { if (it) showLoader() else hideLoader() }
        // pageCount carries a string resource id here, which is resolved and shown as an error.
        viewModel.pageCount.observe(this) { showError(getString(it)) }
        // toastMessage carries event keys, not display text; onLoginEvent maps them to actions.
        viewModel.toastMessage.observe(this) { onLoginEvent(it) }
    }

    /**
     * A null or unknown key matches no branch and does nothing.
     */
    private fun onLoginEvent(event: String?) {
        when (event) {
            "user_login_request_success" -> {
                logEvent("LOGIN_KLARA")
                onLoginSuccess()
                openNext(Intent(this, UserOnBoardingActivity::class.java))
                // Closes this activity and the ones below it in the task, so back from onboarding
                // does not return to sign-in.
                finishAffinity()
            }
            "navigate_to_2fa_otp" -> verifyLauncher.launch(
                Intent(this, VerifyPhoneActivity::class.java)
                    .putExtra("key_action_flag", "tag_2fa_verify")
                    .putExtra("key_username", email())
                    .putExtra("key_password", binding.etPassword.text.toString())
            )
            "user_email_unverified" -> showError(getString(R.string.msg_email_not_verified))
            "no-internet-connection" -> showNoInternetDialog()
        }
    }

    /**
     * Reads the current field text on each call; trimming keeps leading or trailing spaces from
     * failing the address check.
     */
    private fun email() = binding.etUsername.text.toString().trim()

    /** Both fields are required and the e-mail must be an address; else the field's error shows. */
    private fun signIn() {
        val password = binding.etPassword.text.toString()
        // Checks run in order and only the first failure shows: with both fields empty, only the
        // e-mail message appears.
        when {
            email().isEmpty() -> showError(getString(R.string.msg_please_enter_email))
            !LibUtilities.isValidEmail(email()) -> showError(getString(R.string.msg_please_enter_valid_email))
            password.isEmpty() -> showError(getString(R.string.msg_please_enter_password))
            else -> viewModel.userLogin(
                email(), password, LibUtilities.sha512Hex(getDeviceFingerprint()), "EPOST_APP",
                getDeviceFingerprint().uppercase(Locale.getDefault()), false, ""
            )
        }
    }

    private fun openNext(intent: Intent) {
        // A shared PDF waits for the main screen.
        getIntent().getStringExtra("file_url")?.let { intent.putExtra("file_url", it) }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    override fun onClick(view: View) {
        when (view) {
            binding.tvSignin -> signIn()
            binding.ivViewPassword -> {
                passwordVisible = !passwordVisible
                binding.etPassword.transformationMethod =
                    if (passwordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                binding.etPassword.setSelection(binding.etPassword.text.length)
            }
            binding.rlRegister -> openNext(Intent(this, RegisterActivity::class.java))
            // Both login rows open KLPLoginActivity and differ only in the login type extra:
            // AppState.cacheKeyPrefix here, "swissid" on the next line.
            binding.rlLoginPost -> openNext(Intent(this, KLPLoginActivity::class.java).putExtra("login_type_klp_or_swiz", AppState.cacheKeyPrefix))
            binding.rlSwizLogin -> openNext(Intent(this, KLPLoginActivity::class.java).putExtra("login_type_klp_or_swiz", "swissid"))
        }
    }
}
