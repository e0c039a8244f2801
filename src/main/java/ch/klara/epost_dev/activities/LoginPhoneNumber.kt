/*
 * Collects a country code and phone number, checks them, and opens a verification screen for a
 * result. When that screen returns OK, or the user taps Skip, this screen also closes with
 * RESULT_OK. onCreate inflates the binding and reads the intent extras to prefill the fields and
 * record where the user came from. It then wires up the buttons and text watchers and observes a
 * shared countdown that disables Done while 1 to 59 seconds remain. Going back clears stored
 * preferences and returns to the start unless the user came from the user profile.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.databinding.LoginPhoneNumberBinding
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import app.security.PhoneNumberUtils
import app.state.ResendTimer
import ch.klara.epost.R
import androidx.activity.result.contract.ActivityResultContracts

class LoginPhoneNumber : BaseActivity() {

    private lateinit var binding: LoginPhoneNumberBinding
    private var from: String  = ""

    /**
     * Only RESULT_OK is handled, so any other result leaves this screen open for the user to edit
     * the number.
     */
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }

    private fun startVerifyPhone(mobileNo: String) {
        val intent = Intent(this, VerifyPhoneActivity::class.java)
        // The Skip button's visibility reflects the isKlp flag set in setupViews, so this branch
        // relies on setupViews having already run.
        if(binding.btnSkip.isVisible)
        {
            logEvent("REGISTRATION_KLP_SEND_OTP")
            intent.putExtra("is_klp",true)
        }
        else
        {
            logEvent("REGISTRATION_SEND_OTP")
        }
        intent.putExtra("key_action_flag", "tag_mobile_verify")
        intent.putExtra("key_mobile_no", mobileNo)
        verifyLauncher.launch(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // For any origin except "from_user_profile", preferences are cleared and the start screen
        // is opened before finishing; from the profile, the screen only closes.
        setOnBackPressed {
            if(from != "from_user_profile") {
                SecurePreferences2.clearAll()
                navigateToStart()
            }
            finish()
        }
        AppUiHelper.attachKeyboardHider(binding.root)
        readIntentExtras()
        setupViews()
        observeResendTimer()
        // The observer is registered just before this, so ticks from start2 reach
        // updateResendCountdown.
        if(!ResendTimer.isExpired()){
            ResendTimer.start2()
        }
    }

    private fun readIntentExtras() {
        intent?.apply {
            if (hasExtra("key_mobile_no")) {
                val mobileNo = extras?.getString("key_mobile_no") ?: ""

                // Check if it starts with "+" and split prefix
                if (mobileNo.isNotEmpty() && mobileNo.startsWith("+")) {
                    // The split always falls after three characters, so "+41791234567" puts "+41"
                    // in the code field and "791234567" in the phone field.
                    val prefix = mobileNo.take(3)  // "+41"
                    val phoneOnly = mobileNo.removePrefix(prefix)

                    binding.etMobileCode.setText(prefix)
                    binding.etPhone.setText(phoneOnly)
                } else {
                    // fallback: if no prefix, put full number in phone field
                    binding.etPhone.setText(mobileNo)
                }
            }
            if(hasExtra("key_from")) {
                from = extras?.getString("key_from","") ?: ""
            }
            // The etPhone watcher is only attached after the one-second delay, so a prefilled
            // number must show Done here.
            if(binding.etPhone.text.trim().isNotEmpty()) {
                binding.btnDone.visibility = View.VISIBLE
            }
        }
    }

    private fun setupViews() = binding.run {
        binding.btnSkip.visibility = if(SecurePreferences2.isKlp()) View.VISIBLE else View.GONE
        AppUiHelper.setIconTint(btnBackBlack, "e_post", this@LoginPhoneNumber)
        btnBackBlack.setOnClickListener(::onBackButtonClicked)
        btnDone.setOnClickListener(::onNextClicked)
        btnSkip.setOnClickListener(::onSkipClicked)
        // Until this delayed call runs, phone edits neither get focus handling nor change Done's
        // visibility.
        Handler(Looper.getMainLooper()).postDelayed({
            focusAndWatchCodeField()
        }, 1000)
        etMobileCode.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Keeps "+" as the least the field can hold: clearing it puts "+" back, and since
            // count is 0 on deletion the cursor lands at 1, after the plus.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    binding.etMobileCode.setText("+")
                    binding.etMobileCode.setSelection(count + 1)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun focusAndWatchCodeField() = binding.run {
        binding.etPhone.requestFocus()
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                btnDone.visibility = if (s.trim().isNotEmpty()) View.VISIBLE else View.GONE
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onSkipClicked(view: View) {
        logEvent("REGISTRATION_KLP_SKIP_OTP")
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    private fun onNextClicked(view: View) {
        // The two fields are joined with no separator, so "+41" and "791234567" become
        // "+41791234567" before validation.
        val phoneNumber = "${binding.etMobileCode.text}${binding.etPhone.text}"

        if (PhoneNumberUtils.isValidPhoneNumber(phoneNumber,this))
            startVerifyPhone(phoneNumber)
        else
            showError(getString(R.string.msg_please_enter_valid_phone_number) )

    }

    private fun onBackButtonClicked(view: View) {
        // Goes through the same back-press handling set up in onCreate, so the clearing rules
        // match; if backPressListener is null the safe call does nothing.
        backPressListener?.handleOnBackPressed()
    }

    private fun observeResendTimer() {
        ResendTimer.remainingSeconds.observe(this, ::onResendTick)
    }

    private fun onResendTick(seconds: Long) = updateResendCountdown(seconds)

    private fun updateResendCountdown(seconds: Long) = binding.run {
        // At 45 seconds the label shows and Done is disabled; at 0, or 60 and above, the label
        // hides and Done is enabled again.
        if (seconds in 1..59) {
            tvCountLabel.visibility = View.VISIBLE
            btnDone.isEnabled = false
            // The string resource is parsed as HTML, so any markup in it is rendered in the label.
            tvCountLabel.text = HtmlCompat.fromHtml(
                getString(R.string.lbl_you_can_send_another_code_again_in_seconds, seconds.toString()),HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            tvCountLabel.visibility = View.GONE
            btnDone.isEnabled = true
        }
    }
}
