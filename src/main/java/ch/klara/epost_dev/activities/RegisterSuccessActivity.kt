/*
 * Shows the post-registration screen. It greets the user with the first name and email passed in
 * the intent, animates the logo, and offers buttons to open an email app or go to login. Tapping
 * the resend link asks the view model for a token. The userToken observer decrypts that token with
 * native key material and calls resendEmail with the stored email, while a 60-second countdown
 * keeps the link disabled. Results come back through LiveData observers, so initViewModel must run
 * before observeViewModel and before any click reaches viewModel.
 */
package ch.klara.epost_dev.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import ch.klara.epost.R
import crypto.CipherHelper
import app.databinding.RegisterSuccessBinding
import app.history.UndoBar
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository
import app.security.AppUiHelper
import app.state.AppLogger
import archive.viewmodel.UserProfileMgmtViewModel

class RegisterSuccessActivity : BaseActivity() {
    private lateinit var binding: RegisterSuccessBinding
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Created once in onCreate and restarted on each resend tap; onDestroy cancels it.
     */
    private lateinit var globalCountDownTimer: CountDownTimer
    /**
     * Stays empty when the intent lacks either firstName or email, and is then sent as it is to
     * resendEmail.
     */
    private var email: String = ""
    /**
     * Assigned only when the intent has file_url, which hasFileUrl records; navigateToLogin reads
     * fileUrl only when that flag is true, so the lateinit is never read unset.
     */
    private lateinit var fileUrl: String
    private var hasFileUrl = false

    private external fun getCipherKey(): String
    private external fun getFactorySha(): String
    private external fun getSalt(): String
    private external fun getIv(): String
    private external fun getCipherAlgo(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        System.loadLibrary("keys")
        setBackPressedAction {
            finish()
            overridePendingTransition(
                R.anim.fade_in_splash, R.anim.fade_out_splash
            )
        }
        if (intent.hasExtra("file_url")) {
            hasFileUrl = true
            fileUrl = intent.getStringExtra("file_url")!!
        }

        // Both extras are required: with either one missing, the labels keep their layout text and
        // email stays empty.
        if (intent.hasExtra("firstName") && intent.hasExtra("email")) {
            val name = intent.extras?.getString("firstName")!!
            binding.wellLabelText.text = this.getString(R.string.lbl_well_done, name)

            email = intent.extras?.getString("email")!!
            binding.toStartText.text = this.getString(
                R.string.lbl_to_start_with,
                this.getString(R.string.app_name),
                email
            )
        }

        // Runs for 60 000 ms with a tick every 1000 ms; it is not started here, only when the
        // resend link is tapped.
        globalCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are fixed at 0 because the count never exceeds 60 s: with 45 300 ms
                // left, integer division gives 45 and the text reads 00:45.
                val seconds = millisUntilFinished / 1000
                val formatted = String.format("%02d:%02d", 0, seconds)
                val timer = this
                AppLogger.log(timer, "DurationSeconds  + $seconds")

                binding.resendTimerText.setText(formatted)
            }

            // Re-enables the resend link and hides the countdown, undoing what the resend click
            // set.
            override fun onFinish() {
                binding.resendTimerText.visibility = View.GONE
                binding.resendText.alpha = 1f
                binding.resendText.isClickable = true
                binding.resendText.isEnabled = true
            }
        }


        BaseActivity.setSideMenu(false)
        startLogoAnimation()
        initViewModel()
        observeViewModel()

        binding.menuArchive.fabButton.visibility = View.GONE
        binding.resendText.paintFlags = binding.resendText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.menuArchive.menuButton.setOnClickListener {
            onBackPressedDispatcher?.onBackPressed()
        }
        AppUiHelper.setIconTint(binding.menuArchive.menuButton, "e_post", this)

        binding.checkButton.setOnClickListener {
            AppUiHelper.openEmailApp(this)
        }

        binding.loginButton.setOnClickListener {
            navigateToLogin()
        }

        // Dims the link to half opacity, disables it and shows the countdown, so another resend
        // can only be requested once onFinish runs about a minute later.
        binding.resendText.setOnClickListener {
            viewModel.fetchUserToken()

            binding.resendText.alpha = 0.5f
            binding.resendText.isClickable = false
            binding.resendText.isEnabled = false
            binding.resendTimerText.visibility = TextView.VISIBLE
            globalCountDownTimer.start()
        }
    }

    override fun onDestroy() {
        // The timer may still be running; cancelling it stops onTick from writing to the binding
        // after the screen is gone.
        if (::globalCountDownTimer.isInitialized) {
            globalCountDownTimer.cancel()
        }
        super.onDestroy()
    }

    private fun startLogoAnimation() {
        // Heights are in pixels; over 1000 ms the logo container grows from 200 to 700.
        val minHeight = 200
        val maxHeight = 700
        val animator = ValueAnimator.ofInt(minHeight, maxHeight)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = binding.logoLayout.layoutParams
            layoutParams.height = value
            // Assigning layoutParams again triggers a relayout, so each animated height is shown.
            binding.logoLayout.layoutParams = layoutParams
        }
        animator.duration = 1000
        animator.start()
    }

    private fun navigateToLogin() {
        val intent = Intent(this, KlaraLoginActivity::class.java)
        // CLEAR_TOP closes activities above an existing login screen in the task rather than
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (hasFileUrl) {
            intent.putExtra("file_url", fileUrl)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finish()
    }


    private fun initViewModel() {
        val apiServiceHelper = NetworkHelper(this)
        val calls = ApiClient.createApiCalls()
        val repository = KlaraRepository(calls, "https://service.example/")
        viewModel = UserProfileMgmtViewModel(
            this.application, apiServiceHelper, repository
        )
    }

    private fun observeViewModel() {
        viewModel.title.observe(this, Observer {
           UndoBar(this, "ERROR", binding.errorBottom, title = it)
        })

        // pageCount carries a string resource id, which is resolved with getString before it is
        // shown in the error bar.
        viewModel.pageCount.observe(this, Observer {
            UndoBar(this, "ERROR", binding.errorBottom, title = this.getString(it))
        })

        viewModel.loading.observe(this, Observer {
            if (it) showLoader()
            else hideLoader()
        })

        viewModel.userToken.observe(this, Observer { token ->
            // Decrypts the token with key material held in the native library
            val keyAlgo = String(Base64.decode(getCipherKey(), Base64.DEFAULT), Charsets.UTF_8)
            val factorySha = String(Base64.decode(getFactorySha(), Base64.DEFAULT), Charsets.UTF_8)
            val salt = String(Base64.decode(getSalt(), Base64.DEFAULT), Charsets.UTF_8)
            val iv = String(Base64.decode(getIv(), Base64.DEFAULT), Charsets.UTF_8)
            val cipherAlgorithm = String(Base64.decode(getCipherAlgo(), Base64.DEFAULT), Charsets.UTF_8)
            val cipher = CipherHelper(cipherAlgorithm, salt, iv, factorySha)
            // Each emitted token is decrypted and used at once as a bearer credential for
            // resendEmail, sent to the address from the intent.
            val decrypt = cipher.withKey(keyAlgo).decrypt(token)
            viewModel.resendEmail("Bearer $decrypt", email)
        })

        viewModel.toastMessage.observe(this, Observer {
            // Only these two messages are handled; any other value is ignored.
            if (it == "resend_email_success") {
                val str = this.getString(R.string.msg_confermation_resend_email)
                showSuccessMessage(str)
            } else if (it == "no-internet-connection") {
                showNoInternetDialog()
            }
        })
    }

    companion object {
        init {
            // Loads the native library when the class is initialised, before onCreate runs.
            System.loadLibrary("keys")
        }
    }
}
