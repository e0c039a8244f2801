/*
 * Shows an eight-digit verification code entry for a user address and sends the code for checking.
 * The address arrives as JSON in the launching intent and feeds both the subtitle and the id sent
 * with the code. Typing goes into one hidden input, and each change is mirrored across eight
 * display boxes. The eighth character clicks the submit button. Results come back through the view
 * model's observed values, which recolour the boxes, show errors and, on success, set RESULT_OK
 * and close after a delay.
 */
package ch.klara.epost_dev.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.VerifyOTPData
import app.databinding.UserVerifyOtpBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.security.DateUtils
import archive.viewmodel.UserProfileMgmtViewModel

class UserVerifyAddressOTPActivity : BaseActivity() {

    /**
     * Inflated in onCreate, and every view access goes through it, so nothing may touch views
     * before setContentView runs.
     */
    private lateinit var binding: UserVerifyOtpBinding
    /**
     * Built directly in initViewModel, so each onCreate gets a fresh instance.
     */
    private lateinit var viewModel: UserProfileMgmtViewModel
    /**
     * Set only when the intent carries the address extra. showVerificationSubtitle and
     * onSubmitClick read it, and reading a lateinit before assignment throws.
     */
    private lateinit var userAddressData: UserAddressData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserVerifyOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LibUtilities.toggleKeyboard(this)

        // Without this extra the field stays unassigned, and showVerificationSubtitle, called
        // below, throws.
        if (intent.hasExtra("user_profile_address_intent_data")) {
            val argsJson = intent.getStringExtra("user_profile_address_intent_data")
            userAddressData = Gson().fromJson(argsJson, UserAddressData::class.java)
        }

        // initViewModel must run before observeViewModel, which reads the lateinit viewModel.
        initViewModel()
        observeViewModel()
        showVerificationSubtitle()
        setupListeners()

        // The first box starts in the cursor style, so the entry point is visible before any digit
        // is typed.
        var editTxtOtpBox = binding.otpEditBox0
        resetOtpBox(editTxtOtpBox)

        // Focus and keyboard are requested 500 ms later on the main looper, not inside onCreate.
        Handler(Looper.getMainLooper()).postDelayed({
            requestOtpFocus()
        }, 500)
    }

    private fun initViewModel() {
       val apiServices = ApiClient.createApiCalls()
        viewModel = UserProfileMgmtViewModel(
            application, NetworkHelper(this), KlaraRepository(apiServices, "https://app.example/")
        )
    }

    private fun setupListeners() {
        // The hidden field holds the real input, and the boxes only display it.
        binding.etOtpHidden.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the previous error message.
                binding.tvErrorLabel.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                showOtpDigits(s.toString())
            }

        })

        // Tapping the box row gives focus back to the hidden field and moves the caret to its end,
        // so new digits are appended.
        binding.llOtpTop.setOnClickListener { focusOtpInput(it) }
        binding.btnBack.setOnClickListener { onCloseClick(it) }
        binding.btnSendOtp.setOnClickListener { onSubmitClick(it) }
    }

    private fun requestOtpFocus() {
        binding.etOtpHidden.requestFocus()
        LibUtilities.toggleKeyboard(this)
    }

    private fun focusOtpInput(view: View) {
        binding.etOtpHidden.requestFocus()
        binding.etOtpHidden.setSelection(binding.etOtpHidden.text.length)
        LibUtilities.toggleKeyboard(this)
    }

    private fun onCloseClick(view: View) {
        hideKeyboardAndFinish()
    }

    private fun onSubmitClick(view: View) {
        val otpCode = binding.etOtpHidden.text.toString()

        // The code is sent as two groups of four digits separated by a dash
        val formattedOtpCode = StringBuilder(otpCode).insert(4, "-").toString()
        // With "12345678" typed, the value sent is "1234-5678". With fewer than four characters,
        // insert throws. A null address id throws at the !! below.
        viewModel.validateAddressVerifyOtpCode(
            userAddressData.id!!,
            VerifyOTPData(otp = formattedOtpCode)
        )
    }

    private fun hideKeyboardAndFinish() {
        LibUtilities.hideKeyboard(this, window.decorView)
        // The keyboard is hidden first, and finishing waits 500 ms after that.
        Handler(Looper.getMainLooper()).postDelayed({
            finishWithTransition()
        }, 500)
    }

    private fun finishWithTransition() {
        finishAfterTransition()
        // Called after finishing, this replaces the exit animation with the two fades.
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Paints every box with one drawable for a final state and sets the submit button's
     * visibility; the callers pass green or red with GONE. Boxes 0 to 6 share the single drawable
     * loaded here. If that drawable is the white one, the last box gets grey instead.
     */
    private fun setOtpBoxStyle(drawableId: Int, submitButtonVisibility: Int) {
        binding.btnSendOtp.visibility = submitButtonVisibility
        var background = ContextCompat.getDrawable(this, drawableId)
        binding.otpEditBox0.background = background
        binding.otpEditBox1.background = background
        binding.otpEditBox2.background = background
        binding.otpEditBox3.background = background
        binding.otpEditBox4.background = background
        binding.otpEditBox5.background = background
        binding.otpEditBox6.background = background
        if (drawableId == R.drawable.et_otp_white) {
            background = ContextCompat.getDrawable(this, R.drawable.et_otp_grey)
        }
        binding.otpEditBox7.background = background
    }

    /**
     * Marks a box as holding a digit: white background and raised by translationZ 15, above the
     * flat boxes that setOtpBoxInactive sets to 0.
     */
    private fun fillOtpBox(editTxtOtpBox: TextView, number: Char) {
        editTxtOtpBox.background = ContextCompat.getDrawable(this, R.drawable.et_otp_white)
        editTxtOtpBox.translationZ = 15.0f
        editTxtOtpBox.text = number.toString()
    }

    // Mirrors the hidden input into the eight boxes; the eighth digit submits the code
    private fun showOtpDigits(otpText: String) {
        val isOtpEmpty = TextUtils.isEmpty(otpText)
        var editTxtOtpBox: TextView
        // Empty text puts the cursor style on box 0 and greys box 1. Boxes from 2 on keep whatever
        // they showed.
        if (isOtpEmpty) {
            editTxtOtpBox = binding.otpEditBox0
            resetOtpBox(editTxtOtpBox)
            editTxtOtpBox = binding.otpEditBox1
            setOtpBoxInactive(editTxtOtpBox)
        } else {
            // Each character at index i fills box i, gives box i+1 the cursor style and greys box
            // i+2. Later passes overwrite earlier ones, so only the last character's neighbours
            // stay. For "123", boxes 0 to 2 show 1, 2 and 3, box 3 has the cursor, box 4 is grey,
            // and boxes 5 to 7 are left as they were.
            var charIndex = 0
            for (value in otpText) {
                when (charIndex++) {
                    0 -> {
                        editTxtOtpBox = binding.otpEditBox1
                        setOtpBoxInactive(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox0
                        fillOtpBox(editTxtOtpBox, value)
                        editTxtOtpBox = binding.otpEditBox1
                        resetOtpBox(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox2
                        setOtpBoxInactive(editTxtOtpBox)
                    }

                    1 -> {
                        editTxtOtpBox = binding.otpEditBox2
                        setOtpBoxInactive(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox1
                        fillOtpBox(editTxtOtpBox, value)
                        editTxtOtpBox = binding.otpEditBox2
                        resetOtpBox(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox3
                        setOtpBoxInactive(editTxtOtpBox)
                    }

                    2 -> {
                        editTxtOtpBox = binding.otpEditBox3
                        setOtpBoxInactive(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox2
                        fillOtpBox(editTxtOtpBox, value)
                        editTxtOtpBox = binding.otpEditBox3
                        resetOtpBox(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox4
                        setOtpBoxInactive(editTxtOtpBox)
                    }

                    3 -> {
                        editTxtOtpBox = binding.otpEditBox4
                        setOtpBoxInactive(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox3
                        fillOtpBox(editTxtOtpBox, value)
                        editTxtOtpBox = binding.otpEditBox4
                        resetOtpBox(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox5
                        setOtpBoxInactive(editTxtOtpBox)
                    }

                    4 -> {
                        editTxtOtpBox = binding.otpEditBox5
                        setOtpBoxInactive(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox4
                        fillOtpBox(editTxtOtpBox, value)
                        editTxtOtpBox = binding.otpEditBox5
                        resetOtpBox(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox6
                        setOtpBoxInactive(editTxtOtpBox)
                    }

                    5 -> {
                        editTxtOtpBox = binding.otpEditBox6
                        setOtpBoxInactive(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox5
                        fillOtpBox(editTxtOtpBox, value)
                        editTxtOtpBox = binding.otpEditBox6
                        resetOtpBox(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox7
                        setOtpBoxInactive(editTxtOtpBox)
                    }

                    // The seventh character has no box beyond the cursor, so nothing is greyed
                    // here.
                    6 -> {
                        editTxtOtpBox = binding.otpEditBox7
                        setOtpBoxInactive(editTxtOtpBox)
                        editTxtOtpBox = binding.otpEditBox6
                        fillOtpBox(editTxtOtpBox, value)
                        editTxtOtpBox = binding.otpEditBox7
                        resetOtpBox(editTxtOtpBox)
                    }

                    // The eighth character fills the last box and clicks submit. Characters past
                    // index 7 match no branch. Any text of eight or more characters reaches this
                    // branch again on every change.
                    7 -> {
                        editTxtOtpBox = binding.otpEditBox7
                        fillOtpBox(editTxtOtpBox, value)
                        binding.btnSendOtp.performClick()
                    }
                }
            }
        }
    }

    /**
     * The cursor style marks the box where the next digit will appear. translationZ is left as it
     * is, so a box filled earlier keeps its raised elevation.
     */
    private fun resetOtpBox(view: TextView) {
        view.background = ContextCompat.getDrawable(this, R.drawable.et_otp_cursor)
        view.text = ""
    }

    /**
     * Grey, flat and empty: a box that the input has not reached yet.
     */
    private fun setOtpBoxInactive(view: TextView) {
        view.background = ContextCompat.getDrawable(this, R.drawable.et_otp_grey)
        view.translationZ = 0.0f
        view.text = ""
    }


    /**
     * Four observed values drive the screen. title shows an error text, pageCount goes to
     * processStatusCode, loading calls showLoading or hideLoading, and toastMessage carries the
     * verification outcome.
     */
    private fun observeViewModel() {
        viewModel?.let { vm ->
            vm.title.observe(this) { message ->
                showStatusMessage(message)
            }
            vm.pageCount.observe(this@UserVerifyAddressOTPActivity) {
                statusCode -> handleStatusCode(statusCode)
            }
            vm.loading.observe(this@UserVerifyAddressOTPActivity) { isLoading ->
                handleLoadingChanged(isLoading)
            }

            vm.toastMessage.observe(this) {
                action -> handleVerifyResult(action)
            }
        }
    }

    private fun showStatusMessage(message: String) {
        binding.tvErrorLabel.text = message
        binding.tvErrorLabel.visibility = View.VISIBLE
    }

    private fun handleStatusCode(statusCode: Int) {
        processStatusCode(statusCode)
    }

    private fun handleLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun handleVerifyResult(action: String?) {
        // Only the three listed strings act. Any other value, including null, is ignored.
        when (action) {
            "validate_address_verify_otp_success" -> {
                setOtpBoxStyle(R.drawable.et_otp_green, View.GONE)
                // Back no longer reacts to taps, and RESULT_OK is set before the screen closes, so
                // the caller receives success. Closing waits 500 ms here plus 500 ms in
                // hideKeyboardAndFinish, about one second in all.
                binding.btnBack.isClickable = false
                setResult(RESULT_OK)
                Handler(Looper.getMainLooper()).postDelayed({
                    closeAfterVerify()
                }, 500)
            }

            "validate_address_verify_otp_fail" -> {
                // Failure paints all boxes red, hides submit and shows the fixed retry message.
                // The next edit hides that message again through onTextChanged.
                setOtpBoxStyle(R.drawable.et_otp_red, View.GONE)
                binding.tvErrorLabel.text = getString(R.string.the_entered_verification_code_is_incorrect_pls_retry)
                binding.tvErrorLabel.visibility = View.VISIBLE
            }

            "no-internet-connection" -> {
                showNoInternetConnection()
            }
        }
    }

    private fun closeAfterVerify() {
        hideKeyboardAndFinish()
    }

    private fun showVerificationSubtitle() {
        // HOME gives "street houseNumber, zipCode city", for example "Main 5, 8000 Town". POBOX
        // gives "box, zip town". Any other type leaves the address empty.
        val address = when {
            userAddressData.type == "HOME" ->
                "${userAddressData.street} ${userAddressData.houseNumber}, ${userAddressData.zipCode} ${userAddressData.city}"

            userAddressData.type == "POBOX" ->
                "${userAddressData.postOfficeBoxNumber}, ${userAddressData.postOfficeZipCode} ${userAddressData.postOfficeTownName}"

            else -> ""
        }

        // The trigger date is parsed as GMT with the ISO millisecond pattern. It is then formatted
        // twice, once as a date and once as a time.
        val verifyCodeDate = DateUtils.parseGmtDate(
            userAddressData.addressVerificationTriggerDate, DateUtils.isoMillisUtcPattern
        )

        // Format arguments are positional: date, time, description, address. A null or empty
        // description becomes an empty string.
        val subTitle = String.format(
            resources.getString(R.string.sub_title_enter_verification_code),
            DateUtils.formatDate(verifyCodeDate, DateUtils.euDatePattern),
            DateUtils.formatDate(verifyCodeDate, DateUtils.timePattern),
            userAddressData.description?.takeIf { it.isNotEmpty() } ?: "",
            address,
        )

        binding.tvEnterCodeLabel.text = subTitle
    }

}
