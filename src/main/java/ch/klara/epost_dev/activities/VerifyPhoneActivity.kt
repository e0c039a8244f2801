/*
 * Runs a six-digit one-time-code screen in one of three modes chosen by the key_action_flag extra:
 * phone-number verification, two-factor login, or account deletion. Typed text goes into a single
 * hidden input. Its watcher redraws six display boxes and, when a sixth character arrives, clicks
 * the send button, whose handler calls the view model method for the current mode. The view model
 * answers through observed LiveData: error text, a loading flag, and string events in toastMessage
 * that colour the boxes, set RESULT_OK and close the screen after a delay. The shared
 * ResendTimer's remaining seconds switch between a countdown label and the resend link, and the
 * timer is reset on every successful exit.
 */
package ch.klara.epost_dev.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import ch.klara.epost.R
import com.valrelin.data.model.MobileVerifyRequest
import com.valrelin.data.model.VerifyOTPData
import app.databinding.ActivityVerifyPhoneBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import app.state.ResendTimer
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import archive.viewmodel.UserProfileMgmtViewModel
import java.util.Locale

class VerifyPhoneActivity : BaseActivity() {

    private lateinit var binding: ActivityVerifyPhoneBinding
    /**
     * Only picks which analytics event names are logged on phone-verification success or failure;
     * stays false unless the is_klp extra is present.
     */
    private var isKlp: Boolean = false

    //Tag to differentiate between the usage of this activity
    private var actionFlag = ""

    /**
     * Filled only in 2FA mode when both key_username and key_password extras exist, then sent with
     * every login and login-code request.
     */
    private var username: String = ""
    private var password: String = ""

    /**
     * Number being verified in tag_mobile_verify mode; it stays null without the key_mobile_no
     * extra, and then requestMobileVerifyOtp sends nothing.
     */
    private var mobileNumber: String?= null

    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var sessionMobile: String


    /**
     * The view model must be created before observeViewModel, setupListeners and the mode branch
     * below, because requestMobileVerifyOtp there reads the lateinit viewModel and would throw if
     * it were not yet set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //Focus on the first OTP box
        binding.otpEditBox0.requestFocus()

        // The boolean is only read when the key exists, so isKlp keeps its false default
        // otherwise.
        if (intent.hasExtra("is_klp")) {
            isKlp =
                intent.extras?.getBoolean("is_klp")!!
        }
        sessionMobile = SecurePreferences2.tenantId!!
        initViewModel()
        observeViewModel()
        setupListeners()
        requestSmsPermission()
        setOtpBoxCursor(binding.otpEditBox0)  // Start with the first box active

        // Focus the hidden OTP input shortly after layout
        Handler(Looper.getMainLooper()).postDelayed({
            binding.etOtpHidden.requestFocus()
        }, 150)

        AppUiHelper.setIconTint(binding.btnBackBlack, "e_post", this)


        // Without this extra actionFlag stays empty, the label keeps its layout text and no branch
        // in either button handler matches, so send and resend do nothing.
        if (intent.hasExtra("key_action_flag")) {
            actionFlag = intent.extras?.getString("key_action_flag")!!
            when (actionFlag) {
                "tag_2fa_verify" -> {
                    // 2FA mode sends no code from here; it shows the masked AppState.mobileNumber
                    // and only calls onVerifyComplete.
                    binding.tvEnterCodeLabel.text =
                        getString(
                            R.string.lbl_please_enter_the_code_we_sent_to_your_mobile_number,
                            LibUtilities.maskMobileNumber(AppState.mobileNumber)
                        )
                    // Both extras must be present; otherwise username and password stay empty
                    // strings in the login calls.
                    if (intent.hasExtra("key_username") && intent.hasExtra(
                            "key_password"
                        )
                    ) {
                        username =
                            intent.extras?.getString("key_username")!!
                        password =
                            intent.extras?.getString("key_password")!!
                    }
                    onVerifyComplete()
                }
                "tag_delete_account_2fa_verify" -> {
                    binding.tvEnterCodeLabel.text =
                        getString(
                            R.string.lbl_please_enter_the_code_we_sent_to_your_mobile_number,
                            LibUtilities.maskMobileNumber(AppState.mobileNumber)
                        )
                    onVerifyComplete()

                }
                "tag_mobile_verify" -> {
                    if (intent.hasExtra("key_mobile_no")) {
                        mobileNumber = intent.extras?.getString("key_mobile_no")
                        // The label is only rewritten for a non-empty number.
                        if(!mobileNumber.isNullOrEmpty()){
                            binding.tvEnterCodeLabel.text =
                                getString(
                                    R.string.lbl_please_enter_the_code_we_sent_to_your_mobile_number,
                                    LibUtilities.maskMobileNumber(mobileNumber)
                                )
                        }

                    }
                    // When the timer has expired a new code is requested now, and the
                    // get_mobile_otp_success event then calls onVerifyComplete; while it still
                    // runs, no code is sent and onVerifyComplete is called directly.
                    if(ResendTimer.isExpired()){
                        requestMobileVerifyOtp()
                    }else{
                        onVerifyComplete()
                    }
                }

            }
        }
    }

    /**
     * Sends a request only for a non-null, non-empty number; otherwise nothing happens and no
     * event follows.
     */
    private fun requestMobileVerifyOtp() {
        mobileNumber?.let{it->
            if(!it.isNullOrEmpty()){
                viewModel.getMobileVerifyOtp(MobileVerifyRequest(it))
            }
        }
    }

    /**
     * Empties the hidden input and resets boxes 0, 2, 3, 4 and 5 to the grey empty look; the
     * setText also fires the watcher, so distributeOtpDigits puts the cursor on box 0 and empties
     * box 1.
     */
    private fun clearOtpBoxes() {
        binding.etOtpHidden.setText("")
        setOtpBoxEmpty(binding.otpEditBox0)
        setOtpBoxEmpty(binding.otpEditBox2)
        setOtpBoxEmpty(binding.otpEditBox3)
        setOtpBoxEmpty(binding.otpEditBox4)
        setOtpBoxEmpty(binding.otpEditBox5)
    }

    private fun setupListeners() {
        // All typing goes through this hidden field; the visible boxes only mirror its text.
        binding.etOtpHidden.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE keeps the label's space, so the layout does not shift while typing.
                binding.tvErrorLabel.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                distributeOtpDigits(s.toString())
            }

        })

        // Tapping the row of boxes refocuses the hidden field with the caret at its end, so new
        // digits append; if nothing holds focus the keyboard is toggled instead.
        binding.llOtpView.setOnClickListener {
            //focus on edittext
            binding.etOtpHidden.requestFocus()
            binding.etOtpHidden.setSelection(binding.etOtpHidden.text.length)
            currentFocus?.let { currentViewFocusable ->
                LibUtilities.showKeyboardFor(currentViewFocusable)
            } ?: run {
                LibUtilities.toggleKeyboard(this)
            }
        }
        // Leaves without setting a result and without resetting ResendTimer, so the caller gets
        // the default RESULT_CANCELED.
        binding.btnBackBlack.setOnClickListener { hideKeyboardAndExit() }

        binding.tvResendCode.setOnClickListener {
            //Need to clear boxes
            clearOtpBoxes()
            // GONE here, unlike the INVISIBLE used while typing.
            binding.tvErrorLabel.visibility = View.GONE

            when (actionFlag) {
                "tag_mobile_verify" -> {
                    requestMobileVerifyOtp()
                }
                "tag_2fa_verify" -> {
                    // The digest is the SHA-512 hex of the device fingerprint, while deviceId is
                    // the same fingerprint upper-cased; the last argument passes whether
                    // ResendTimer has expired.
                    val deviceDigest = LibUtilities.sha512Hex(getDeviceFingerprint())
                    val deviceId = getDeviceFingerprint().uppercase(
                        Locale.getDefault()
                    )
                    viewModel.requestLoginOtp(
                        username,
                        password,
                        deviceDigest,
                        "EPOST_APP",
                        deviceId,
                        ResendTimer.isExpired()
                    )
                }
                "tag_delete_account_2fa_verify" -> {
                        viewModel.deleteUserAccount(binding.etOtpHidden.text.toString())
                }
            }
        }

        // Submits the hidden field's full text for the current mode; distributeOtpDigits also
        // clicks this button when the sixth character arrives.
        binding.btnSendOtp.setOnClickListener {
            when (actionFlag) {
                "tag_mobile_verify" -> {
                    val deviceDigest = LibUtilities.sha512Hex(getDeviceFingerprint())
                    val otp = binding.etOtpHidden.text.toString()
                    // Pairs the number with the typed code and the device digest; the observer
                    // below reacts to validate_mobile_verify_otp_success and
                    // validate_mobile_verify_otp_fail.
                    viewModel.validateMobileVerifyOtpCode(deviceDigest, VerifyOTPData(mobileNumber,otp))
                }
                "tag_2fa_verify" -> {
                    val deviceDigest = LibUtilities.sha512Hex(getDeviceFingerprint())
                    val deviceId = getDeviceFingerprint().uppercase(
                        Locale.getDefault()
                    )
                    // Repeats the resend call's arguments plus the typed code;
                    // user_login_request_success or user_login_request_fail then drives the boxes.
                    viewModel.userLogin(
                        username, password,
                        deviceDigest, "EPOST_APP", deviceId,ResendTimer.isExpired(),
                        binding.etOtpHidden.text.toString()
                    )
                }
                "tag_delete_account_2fa_verify" -> {
                    viewModel.deleteUserAccount(
                        binding.etOtpHidden.text.toString()
                    )
                }
            }
        }
    }

    private fun initViewModel() {
        // A new view model is built on each onCreate from a network helper and a repository over
        // the API client.
        val networkHelper = NetworkHelper(this)
        val repo = KlaraRepository(ApiClient.createApiCalls(), "https://backend.example/")
        viewModel = UserProfileMgmtViewModel(application, networkHelper, repo)
    }

    private fun observeViewModel() {
        viewModel.apply {
            // title carries ready message text, while pageCount carries a string resource id
            // resolved through getString; both make the error label visible.
            title.observe(this@VerifyPhoneActivity) { message ->
                binding.tvErrorLabel.text = message
                binding.tvErrorLabel.visibility = View.VISIBLE
            }
            pageCount.observe(this@VerifyPhoneActivity) { message ->
                binding.tvErrorLabel.text = getString(message)
                binding.tvErrorLabel.visibility = View.VISIBLE
            }
            loading.observe(this@VerifyPhoneActivity) { show ->
                if (show) showLoading() else hideLoading()
            }
            // toastMessage delivers string event keys; keys not listed here are ignored.
            toastMessage.observe(this@VerifyPhoneActivity) { msg ->
                when (msg) {
                    "no-internet-connection" -> showNoInternetDialog()
                    "validate_mobile_verify_otp_success" -> {
                        // Events are logged only when the screen was opened with key_mobile_no;
                        // isKlp picks the event name.
                        if (intent.hasExtra("key_mobile_no")) {
                            logEvent(if (isKlp) "REGISTRATION_KLP_OTP_SUCCESS" else "REGISTRATION_OTP_SUCCESS")
                        }
                        // Success path: all boxes turn green and the send button is hidden, back
                        // taps are blocked, and RESULT_OK is set. After 500 ms,
                        // hideKeyboardAndExit resets ResendTimer and waits another 500 ms, so the
                        // screen closes about one second later.
                        applyOtpState(R.drawable.et_otp_green, View.GONE)
                        binding.btnBackBlack.isClickable = false
                        setResult(RESULT_OK)
                        Handler(Looper.getMainLooper()).postDelayed({
                            hideKeyboardAndExit(true)
                        }, 500)
                    }
                    "get_mobile_otp_success", "navigate_to_2fa_otp" -> { // Start the resend countdown once a code was sent
                        onVerifyComplete()
                    }
                    "validate_mobile_verify_otp_fail" -> {
                        if (intent.hasExtra("key_mobile_no")) {
                            logEvent(if (isKlp) "REGISTRATION_KLP_OTP_FAIL" else "REGISTRATION_OTP_FAIL")
                        }
                        applyOtpState(R.drawable.et_otp_red, View.GONE)
                    }
                    "user_login_request_success" -> {
                        // onLoginSuccess runs before the green colouring; the rest matches the
                        // phone-verification success path.
                        onLoginSuccess()
                        applyOtpState(R.drawable.et_otp_green, View.GONE)
                        binding.btnBackBlack.isClickable = false
                        setResult(RESULT_OK)
                        Handler(Looper.getMainLooper()).postDelayed({
                            hideKeyboardAndExit(true)
                        }, 500)
                    }
                    "user_login_request_fail" -> {
                        applyOtpState(R.drawable.et_otp_red, View.GONE)
                    }
                    "delete_user_account_success" -> {
                        applyOtpState(R.drawable.et_otp_green, View.GONE)
                        binding.btnBackBlack.isClickable = false
                        setResult(RESULT_OK)
                        Handler(Looper.getMainLooper()).postDelayed({
                            hideKeyboardAndExit(true)
                        }, 500)
                    }
                    "delete_user_account_fail" -> {
                        applyOtpState(R.drawable.et_otp_red, View.GONE)
                    }
                }
            }
        }

        // Observed outside the apply block because it belongs to the shared ResendTimer, not the
        // view model; each emitted value redraws the countdown area.
        ResendTimer.remainingSeconds.observe(this) { seconds ->
            updateResendTimer(seconds)
        }

    }

    /**
     * Only 1 to 59 seconds show the countdown and hide the resend link; 0, negatives and 60 or
     * more show the link instead. For 42, the label shows the resource with "42" inserted, parsed
     * as HTML so its markup renders; at 0 the link returns.
     */
    private fun updateResendTimer(seconds: Long) {
        if (seconds in 1..59) {
            binding.tvCountLabel.visibility = View.VISIBLE
            binding.tvResendCode.visibility = View.GONE

            val timerText = getString(
                R.string.lbl_you_can_send_another_code_again_in_seconds,
                seconds.toString()
            )

            binding.tvCountLabel.text = HtmlCompat.fromHtml(
                timerText,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            binding.tvCountLabel.visibility = View.GONE
            binding.tvResendCode.visibility = View.VISIBLE
        }
    }

    private fun setOtpBoxEmpty(tv: TextView) {       // Empty, pending
        tv.background = ContextCompat.getDrawable(this, R.drawable.et_otp_grey)
        tv.translationZ = 0f
        tv.text = ""
    }

    /**
     * translationZ 15 lifts filled boxes above empty ones, which setOtpBoxEmpty puts back at 0.
     */
    private fun setOtpDigit(tv: TextView, c: Char) {        // Filled, awaiting verification
        tv.background = ContextCompat.getDrawable(this, R.drawable.et_otp_white)
        tv.translationZ = 15f
        tv.text = c.toString()
    }

    /**
     * Leaves translationZ unchanged, so a box that held a digit keeps its raised look when it
     * becomes the cursor box.
     */
    private fun setOtpBoxCursor(tv: TextView) {        // Active, cursor on
        tv.background = ContextCompat.getDrawable(this, R.drawable.et_otp_cursor)
        tv.text = ""
    }

    /**
     * Replays the whole string from index 0 on every change: each index fills its box, moves the
     * cursor to the next box and empties the box after that. For "123", boxes 0 to 2 show 1, 2 and
     * 3, box 3 has the cursor and box 4 is empty. Deleting back to "12" replays indices 0 and 1,
     * which put the cursor on box 2 and empty box 3. Characters past the sixth match no branch and
     * are not shown.
     */
    private fun distributeOtpDigits(input: String) {
        // Empty text puts the cursor back on box 0 and empties box 1.
        if(TextUtils.isEmpty(input)){
            setOtpBoxCursor(binding.otpEditBox0)
            setOtpBoxEmpty(binding.otpEditBox1)
        }else{
            input.forEachIndexed { i, c ->
                when (i) {
                    0 -> {
                        setOtpBoxEmpty(binding.otpEditBox1)
                        setOtpDigit(binding.otpEditBox0, c)
                        setOtpBoxCursor(binding.otpEditBox1)
                        setOtpBoxEmpty(binding.otpEditBox2)
                    }
                    1 -> {
                        setOtpBoxEmpty(binding.otpEditBox2)
                        setOtpDigit(binding.otpEditBox1, c)
                        setOtpBoxCursor(binding.otpEditBox2)
                        setOtpBoxEmpty(binding.otpEditBox3)
                    }
                    2 -> {
                        setOtpBoxEmpty(binding.otpEditBox3)
                        setOtpDigit(binding.otpEditBox2, c)
                        setOtpBoxCursor(binding.otpEditBox3)
                        setOtpBoxEmpty(binding.otpEditBox4)
                    }
                    3 -> {
                        setOtpBoxEmpty(binding.otpEditBox4)
                        setOtpDigit(binding.otpEditBox3, c)
                        setOtpBoxCursor(binding.otpEditBox4)
                        setOtpBoxEmpty(binding.otpEditBox5)
                    }
                    4 -> {
                        setOtpBoxEmpty(binding.otpEditBox5)
                        setOtpDigit(binding.otpEditBox4, c)
                        setOtpBoxCursor(binding.otpEditBox5)
                    }
                    // The sixth character submits the code by clicking the send button, so no tap
                    // is needed.
                    5 -> { // Sixth digit (index 5)
                        setOtpDigit(binding.otpEditBox5, c)
                        binding.btnSendOtp.performClick()
                    }
                }
            }
        }
    }

    /**
     * Requests RECEIVE_SMS with request code 1, and only while it is not granted.
     */
    private fun requestSmsPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECEIVE_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECEIVE_SMS), 1)
        }
    }

    /**
     * Gives the boxes one background and sets the send button's visibility. Only white is swapped
     * to grey for box 5, and the shown callers pass green or red, so all six boxes match.
     */
    private fun applyOtpState(bgDrawableEt: Int, visibilityBtn: Int) {
        binding.btnSendOtp.visibility = visibilityBtn
        val bgDrawable = ContextCompat.getDrawable(this, bgDrawableEt)
        binding.otpEditBox0.background = bgDrawable
        binding.otpEditBox1.background = bgDrawable
        binding.otpEditBox2.background = bgDrawable
        binding.otpEditBox3.background = bgDrawable
        binding.otpEditBox4.background = bgDrawable
        binding.otpEditBox5.background =
            if (bgDrawableEt == R.drawable.et_otp_white) ContextCompat.getDrawable(
                this,
                R.drawable.et_otp_grey
            ) else bgDrawable
    }

    /**
     * Called on 2FA entry, on phone entry while the timer still runs, and on the
     * get_mobile_otp_success and navigate_to_2fa_otp events; it starts ResendTimer through start2.
     */
    private fun onVerifyComplete() {
        ResendTimer.start2()
    }

    /**
     * resetTimer is true only on the success paths; the back button keeps the timer. The keyboard
     * is hidden from the focused view or, without one, from the window's decor view, and the
     * finish then waits 500 ms.
     */
    private fun hideKeyboardAndExit(resetTimer: Boolean = false) {
        if(resetTimer) ResendTimer.reset()
        currentFocus?.let { currentViewFocusable ->
            LibUtilities.hideKeyboard(this, currentViewFocusable)
        } ?: run {
            LibUtilities.hideKeyboard(this, window.decorView)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            finishWithTransition()
        }, 500)
    }

    /**
     * Sets the fade animations before finishAfterTransition ends the activity.
     */
    private fun finishWithTransition() {
        overridePendingTransition(
            R.anim.fade_in_splash,
            R.anim.fade_out_splash
        )
        finishAfterTransition()
    }
}
