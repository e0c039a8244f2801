/*
 * Runs the account sign-up screen: it collects first name, last name, email, password and terms
 * consent, and sends them to a backend through UserProfileMgmtViewModel. A Register click either
 * shows per-field errors or asks the view model for a user token. The userToken observer then
 * encrypts that token with values from the native "keys" library and calls signupUser, and the
 * toastMessage observer routes the resulting code to a success screen, a field error or an
 * account-exists sheet. A global layout listener tracks keyboard open and close changes and feeds
 * them back through onCompleted. An optional file_url extra is carried through to the next screen.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import callback.CompletionCallback
import ch.klara.epost.R
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.skydoves.balloon.Balloon
import crypto.CipherHelper
import app.databinding.RegisterBinding
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import app.dialogs.UserTypeDialog
import app.history.UndoBar
import java.net.URLEncoder
import app.repository.KlaraRepository
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppLogger
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import archive.viewmodel.UserProfileMgmtViewModel

class RegisterActivity : BaseActivity(), CompletionCallback {

    /**
     * True only when the launching intent had a file_url extra; every read of fileUrl is guarded
     * by this flag, because fileUrl is lateinit and is never assigned otherwise.
     */
    private var hasFileUrl = false
    private lateinit var fileUrl: String
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: RegisterBinding
    private lateinit var viewModel: UserProfileMgmtViewModel

    private var actionPopUp: UndoBar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupKeyboardListener(this)
        AppUiHelper.attachKeyboardHider(binding.root)
        // Both the back-press action and onBackClicked end the screen with the same fade
        // transition used when moving forward.
        setBackPressedAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        // Runs after setContentView, so every binding view used by init and its helpers already
        // exists.
        init()
    }

    private fun init() {
        auth = FirebaseAuth.getInstance()
        trackEvent("REGISTRATION_ON_APP_OPEN_SCREEN")
        logEvent("REGISTRATION_ON_APP_OPEN_SCREEN")
        // The external getters below are backed by this native library; the companion object also
        // loads it when the class is first initialised.
        System.loadLibrary("keys")
        BaseActivity.setLoggedIn(false)

        if (this.intent.hasExtra("file_url")) {
            this.hasFileUrl = true
            this.fileUrl = this.intent.getStringExtra("file_url")!!
        }
        // initViewModel must run before observeViewModel, because viewModel is lateinit and
        // observing it first would throw.
        setupViews()
        setupListeners()
        initViewModel()
        observeViewModel()
        setupTermsLink()
        setupTosLink()

        // These extras are the ones written in the client_api_call_timeout branch of
        // handleSignUpResult, so a rebuilt screen gets its form refilled. Listeners are already
        // attached here, so each setText also clears that field's error.
        if(intent.hasExtra("first_name")){
            binding.etFirstName.setText(intent.extras?.getString("first_name"))
        }
        if(intent.hasExtra("last_name")){
            binding.etLastName.setText(intent.extras?.getString("last_name"))
        }
        if(intent.hasExtra("email")){
            binding.etEmail.setText(intent.extras?.getString("email"))
        }
        if(intent.hasExtra("password")){
            binding.etPassword.setText(intent.extras?.getString("password"))
        }
        if(intent.hasExtra("t_and_c")){
            // The !! only holds because hasExtra confirmed the key first; a missing key would
            // otherwise turn into a NullPointerException.
            binding.tAndCCheckbox.isChecked = intent.extras?.getBoolean("t_and_c")!!
        }
    }


    /**
     * Each native getter returns a Base64 string, which submitSignUpRequest decodes as UTF-8
     * before handing it to CipherHelper.
     */
    private external fun getCipherKey():String
    private external fun getSalt():String
    private external fun getIv():String
    private external fun getCipherAlgo():String
    private external fun getFactorySha():String

    /**
     * Creates an account directly in Firebase Auth with the trimmed email and password and reports
     * only success or failure through showRegistrationResult.
     */
    private fun signInWithFirebase() {
        auth.createUserWithEmailAndPassword(
            binding.etEmail.text.toString().trim(),
            binding.etPassword.text.toString().trim()
        )
            .addOnCompleteListener { striplinkTask ->
                showRegistrationResult(striplinkTask)
            }
    }

    /**
     * shows a success or failure message for the firebase authentication result
     */
    private fun showRegistrationResult(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            AppLogger.showMessage(this, "Registration successful!")
        } else {
            AppLogger.showMessage(this, "Registration failed! Please try again later")
        }
    }

    /**
     * handles terms and condition text view for clicking
     */
    private fun setupTermsLink() {
        // Styles the terms-link text inside tvTerms and makes it clickable, opening the URL held
        // in a separate string resource.
        val termsLink =
            Link(getString(R.string.link_terms_Conditions)).setTextColor(getColor(R.color.kuiColorPrimaryBlack))
                .setOnClickListener(object : Link.OnClickListener {
                    override fun onClick(clickedText: String) {
                        LibUtilities.openUrl(this@RegisterActivity, getString(R.string.terms_and_condition))
                    }
                })

        LinkBuilder.on(binding.tvTerms).addLink(termsLink).build()
    }

    /**
     * handles terms of service text view for clicking
     */
    private fun setupTosLink() {
        // Adds a second clickable span to the same tvTerms view, which points to the app's own
        // terms resource.
        val tosLink =
            Link(getString(R.string.link_to_app_tos)).setTextColor(getColor(R.color.kuiColorPrimaryBlack))
                .setOnClickListener(object : Link.OnClickListener {
                    override fun onClick(clickedText: String) {
                        LibUtilities.openUrl(this@RegisterActivity, getString(R.string.terms_and_condition_app))
                    }
                })

        LinkBuilder.on(binding.tvTerms).addLink(tosLink).build()
    }

    /**
     * Fields are trimmed before validation, so input made only of spaces counts as empty. If the
     * check passes, the flow moves on asynchronously: fetchUserToken leads to the userToken
     * observer, which leads to submitSignUpRequest.
     */
    private fun submitRegistration() {
        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        val isChecked = binding.tAndCCheckbox.isChecked
        if (LibUtilities.isRegistrationValid(firstName, lastName, email, password, isChecked)) {
            trackEvent("REGISTRATION_ON_APP_CLICK_ON_BUTTON")
            logEvent("REGISTRATION_ON_APP_CLICK_ON_BUTTON")
            sendEvent("REGISTRATION_ON_APP_CLICK_ON_BUTTON")
            viewModel.fetchUserToken()
        } else {
            // If the combined check fails, validateInputs works out which fields to flag. It only
            // changes error views and never submits.
            validateInputs()
        }

    }

    private fun setupListeners() {
        binding.layoutMenuArchive.menuButton.setOnClickListener { onBackClicked(it) }
        binding.tvRegister.setOnClickListener { onRegisterClicked(it) }
        binding.ivViewPassword.setOnClickListener { onPasswordVisibilityToggled(it) }
        binding.ivFirstNameInfo.setOnClickListener { onFirstNameInfoClicked(it) }

        // EditText listeners
        binding.etFirstName.addAfterTextChangedListener {
            binding.tvErrorFirstName.visibility = View.GONE
            binding.viewFirstName.visibility = View.GONE
        }
        binding.etLastName.addAfterTextChangedListener {
            binding.tvErrorLastName.visibility = View.GONE
            binding.viewLastName.visibility = View.GONE
        }
        binding.etEmail.addAfterTextChangedListener {
            binding.tvErrorEmailId.visibility = View.GONE
            binding.viewEmail.visibility = View.GONE
        }
        binding.etPassword.addAfterTextChangedListener {
            binding.tvErrorPassword.visibility = View.GONE
            binding.viewPassword.visibility = View.GONE
        }

        binding.tAndCCheckbox.setOnClickListener { onTermsCheckboxClicked(it) }

        // Lets the keyboard's done action on the password field act on the Register view.
        LibUtilities.hideKeyboardOnDone(this, binding.etPassword, binding.tvRegister)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        this.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onRegisterClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Hides an error bar left over from an earlier attempt before a new submission can raise
        // another one.
        actionPopUp?.animateOut(binding.errorBottom)
        submitRegistration()
    }

    private fun onPasswordVisibilityToggled(@Suppress("UNUSED_PARAMETER") view: View) {
        // The toggle is ignored while the password is empty, so icon, tag and input type stay in
        // step.
        if (binding.etPassword.text.toString().isNotEmpty()) {
            // The view tag records the current mode: "hide_password" means masked, and each click
            // flips icon, input type and tag together.
            if (binding.ivViewPassword.tag.toString() == "hide_password") {
                binding.ivViewPassword.setImageResource(R.drawable.ic_view_password)
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.ivViewPassword.tag = "show_password"
            } else {
                binding.ivViewPassword.setImageResource(R.drawable.ic_hide_password)
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.ivViewPassword.tag = "hide_password"
            }
        }
        // Changing inputType can move the cursor, so it is put back at the end of the text. With
        // an empty field the length is 0, which keeps the cursor at position 0.
        binding.etPassword.setSelection(binding.etPassword.length())
    }

    private fun onFirstNameInfoClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val tooltip = createTooltip(getString(R.string.lbl_first_name_info))
        tooltip.showAlignBottom(binding.ivFirstNameInfo)
    }

    private fun onTermsCheckboxClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Clicking the checkbox clears the terms error and resets the red tint set by
        // validateInputs, whether the box was ticked or unticked.
        binding.tvErrorTermsAndCondition.visibility = View.GONE
        binding.tAndCCheckbox.buttonTintList = ColorStateList.valueOf(
            getColor(R.color.base_app_color)
        )
    }

    private fun navigateToLogin() {
        val intent = Intent(this, KlaraLoginActivity::class.java)
        // CLEAR_TOP removes any activities above an existing login screen in the task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (hasFileUrl) intent.putExtra("file_url", fileUrl)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        finish()
    }

    private fun observeViewModel() {
        // title delivers ready-made text and pageCount delivers a string resource id; both end up
        // in the same bottom error bar.
        viewModel.title.observe(this) { message ->
            showErrorMessage(message)
        }

        viewModel.pageCount.observe(this) { message ->
            showErrorResource(message)
        }

        viewModel.loading.observe(this) { isLoading ->
            onLoadingStateChanged(isLoading)
        }

        // Each new token triggers a sign-up request, so every token the view model posts sends
        // exactly one signupUser call.
        viewModel.userToken.observe(this) { token ->
            submitSignUpRequest(token)
        }

        viewModel.toastMessage.observe(this) { message ->
            handleSignUpResult(message)
        }
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
        if (isLoading) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    private fun submitSignUpRequest(token: String) {
        // First name, last name and password are form-encoded as UTF-8, so "Anne Marie" is sent as
        // "Anne+Marie". The email is sent trimmed but not encoded, and the checkbox is sent as the
        // text "true" or "false".
        val params = hashMapOf(
                "firstName" to URLEncoder.encode(binding.etFirstName.text.toString().trim(), "utf-8"),
                "lastName" to URLEncoder.encode(binding.etLastName.text.toString().trim(), "utf-8"),
                "email" to binding.etEmail.text.toString().trim(),
                "password" to URLEncoder.encode(binding.etPassword.text.toString().trim(), "utf-8"),
                "locale" to  getLocaleCode(),
                "appName" to "EPOST_APP",
                "termsAndConditions" to binding.tAndCCheckbox.isChecked.toString(),
                "platform" to "ANDROID"
            )

        // The cipher settings and key come from the native getters, each decoded from Base64 to a
        // UTF-8 string. The encrypted token then goes out as a Bearer value.
        val encToken = CipherHelper(
            algo = String(android.util.Base64.decode(getCipherAlgo(), android.util.Base64.DEFAULT), Charsets.UTF_8),
            salt = String(android.util.Base64.decode(getSalt(), android.util.Base64.DEFAULT), Charsets.UTF_8),
            iv = String(android.util.Base64.decode(getIv(), android.util.Base64.DEFAULT), Charsets.UTF_8),
            sha = String(android.util.Base64.decode(getFactorySha(), android.util.Base64.DEFAULT), Charsets.UTF_8)
        ).withKey(String(android.util.Base64.decode(getCipherKey(), android.util.Base64.DEFAULT), Charsets.UTF_8)
        ).encrypt(token)
        viewModel.signupUser("Bearer $encToken", params)
    }

    /**
     * A null result does nothing, and any code not listed falls into the empty else branch, so
     * unknown server results leave the screen unchanged.
     */
    private fun handleSignUpResult(result: String?) {
        result?.let {
            when (it) {
                "signup_user_success" -> {
                    // Passes on the trimmed first name and email, plus file_url when present. This
                    // activity is not finished, so it stays on the back stack beneath the success
                    // screen.
                    val intent = Intent(this, RegisterSuccessActivity::class.java)
                    intent.putExtra(
                        "firstName", binding.etFirstName.text.toString().trim()
                    )
                    intent.putExtra("email", binding.etEmail.text.toString().trim())

                    if (hasFileUrl) {
                        intent.putExtra("file_url", fileUrl)
                    }
                    startActivity(intent)

                    overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)

                }

                "invalid_password" -> {
                    // The two password errors reuse the password field's error label and
                    // underline; typing in the field hides them again through its text listener.
                    binding.tvErrorPassword.text = getString(R.string.msg_400_invalid_password)
                    binding.tvErrorPassword.visibility = View.VISIBLE
                    binding.viewPassword.visibility = View.VISIBLE
                }

                "password_blacklisted" -> {
                    binding.tvErrorPassword.text = getString(R.string.msg_400_password_blacklisted)
                    binding.tvErrorPassword.visibility = View.VISIBLE
                    binding.viewPassword.visibility = View.VISIBLE
                }

                "client_api_call_timeout" -> {
                    // The untrimmed field values are written onto this activity's own intent,
                    // under the same keys that init reads back, before restartScreen runs.
                    intent.putExtra(
                        "first_name", binding.etFirstName.text.toString()
                    )
                    intent.putExtra("last_name", binding.etLastName.text.toString())
                    intent.putExtra("email", binding.etEmail.text.toString())
                    intent.putExtra("password", binding.etPassword.text.toString())
                    intent.putExtra("t_and_c", binding.tAndCCheckbox.isChecked)
                    restartScreen()
                }

                "no-internet-connection" ->{
                    showNoInternet()
                }

                "signup_fail_user_already_exist_with_klara" ->{
                    // The three already-exists codes open the same sheet and differ only in the
                    // status string passed to it.
                    showAccountExistsSheet("klara_user")
                }

                "signup_fail_user_already_exist_with_swizzid"->{
                    showAccountExistsSheet("swizz_id_user")
                }

                "signup_fail_user_already_exist_with_klp" ->{
                    showAccountExistsSheet("klp_user")
                }
                else -> {
                }
            }
        }
    }

    private fun showErrorMessage(message: String) {
        // The new bar is kept in actionPopUp so the next Register click can animate it out. Any
        // earlier reference is replaced.
        actionPopUp = UndoBar(
            context = this,
            action = "ERROR",
            viewBinding = binding.errorBottom,
            message = message
        )
    }

    private fun showErrorResource(message: Int) {
        actionPopUp = UndoBar(
            context = this,
            action = "ERROR",
            viewBinding = binding.errorBottom,
            message = getString(message)
        )
    }

    /**
     * Wraps TextWatcher so that only afterTextChanged is forwarded. It fires for user edits and
     * also for programmatic setText calls.
     */
    fun EditText.addAfterTextChangedListener(afterTextChanged: () -> Unit) {
        this.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    afterTextChanged.invoke()
                }
            }
        )
    }

    private fun showAccountExistsSheet(status: String) {
        // The status string is given both to the dialog and to its listener, so both know which
        // kind of existing account was found.
        val alertSheet = UserTypeDialog("e_post", status)
        alertSheet.setListener(AccountExistsListener(status, this))
        alertSheet.show(this.supportFragmentManager, "archiveFolderActionsBSF")
    }

    private fun setupViews() {
        binding.layoutMenuArchive.fabButton.visibility = View.GONE

        AppUiHelper.setIconTint(binding.layoutMenuArchive.menuButton, "e_post", this)

        // Sets the starting state expected by onPasswordVisibilityToggled: masked icon plus the
        // "hide_password" tag.
        binding.ivViewPassword.setImageResource(R.drawable.ic_hide_password)
        binding.ivViewPassword.tag = "hide_password"

        // When the password field gains focus, the scroll view moves down to its bottom edge plus
        // 5 px so the field is not left behind the keyboard.
        binding.etPassword.setOnFocusChangeListener { _, focused ->
            if (focused) binding.scrollCenter.smoothScrollTo(0, binding.etPassword.bottom + 5)
        }
    }

    /**
     * The listener runs on every layout pass but calls onCompleted only when the open state
     * changes. The Rect and the last state live inside the anonymous listener and persist between
     * passes.
     */
    private fun setupKeyboardListener(listener: CompletionCallback) {
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                private val r = Rect()
                private var isKeyboardOpen = false

                override fun onGlobalLayout() {
                    // keyboard pixel threshold (148dp)
                    val pxThr = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        148f,
                        binding.rootLayout.resources.displayMetrics
                    )

                    // visible bounds of the window
                    binding.rootLayout.getWindowVisibleDisplayFrame(r)
                    // The keyboard height is estimated as the root view's height minus the visible
                    // window frame. At density 2.0 the 148dp threshold is 296 px, so a height of
                    // 2000 with 1400 visible leaves 600 hidden and counts as open.
                    val screenH = binding.rootLayout.rootView.height

                    // heights
                    val visibleH = r.bottom - r.top
                    val hiddenH = screenH - visibleH

                    // current keyboard-open state
                    val isOpen = hiddenH >= pxThr

                    // only notify on transitions
                    if (isOpen != isKeyboardOpen) {
                        isKeyboardOpen = isOpen
                        listener.onCompleted(isOpen)
                    }
                }
            }
        )
    }

    /**
     * Although the parameter is named isLoading, it receives the keyboard-open flag from
     * setupKeyboardListener. The overlay is shown only while the keyboard is up.
     */
    override fun onCompleted(isLoading: Boolean) {
        binding.llScrollOverKeyboard.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun initViewModel() {
        // The view model is built directly from the application context, a network helper and a
        // repository, rather than through a provider. The instance therefore belongs to this
        // activity object and is recreated with it.
        val context = application

        val helper = NetworkHelper(this)

        val service = ApiClient.createApiCalls()
        val repository = KlaraRepository(service, "https://app.example/")
        this.viewModel = UserProfileMgmtViewModel(context, helper, repository)
    }

    /**
     * Each field sets its error views to visible or gone on every call, so errors fixed since the
     * last attempt are cleared in the same pass.
     */
    private fun validateInputs() {
        // ───── First name ─────
        if (TextUtils.isEmpty(binding.etFirstName.text.toString().trim())) {
            binding.tvErrorFirstName.visibility = View.VISIBLE
            binding.viewFirstName.visibility = View.VISIBLE
        } else {
            binding.tvErrorFirstName.visibility = View.GONE
            binding.viewFirstName.visibility = View.GONE
        }

        // ───── Last name ─────
        if (TextUtils.isEmpty(binding.etLastName.text.toString().trim())) {
            binding.tvErrorLastName.visibility = View.VISIBLE
            binding.viewLastName.visibility = View.VISIBLE
        } else {
            binding.tvErrorLastName.visibility = View.GONE
            binding.viewLastName.visibility = View.GONE
        }

        // ───── Email ─────
        if (TextUtils.isEmpty(binding.etEmail.text.toString().trim())) {
            binding.tvErrorEmailId.text = getString(R.string.error_mes_email_empty)
            binding.tvErrorEmailId.visibility = View.VISIBLE
            binding.viewEmail.visibility = View.VISIBLE
        } else {
            // For a non-empty email, the label text and visibility are set again by the format
            // check below. Only the format result decides what is finally shown.
            binding.tvErrorEmailId.text = getString(R.string.error_mes_email_empty)
            binding.tvErrorEmailId.visibility = View.GONE
            binding.viewEmail.visibility = View.GONE

            // further email-format validation
            if (LibUtilities.isValidEmail(binding.etEmail.text.toString().trim())) {
                binding.tvErrorEmailId.text = getString(R.string.error_mes_email_noy_valid)
                binding.tvErrorEmailId.visibility = View.GONE
                binding.viewEmail.visibility = View.GONE
            } else {
                binding.tvErrorEmailId.text = getString(R.string.error_mes_email_noy_valid)
                binding.tvErrorEmailId.visibility = View.VISIBLE
                binding.viewEmail.visibility = View.VISIBLE
            }
        }

        // ───── Password ─────
        if (TextUtils.isEmpty(binding.etPassword.text.toString().trim())) {
            binding.tvErrorPassword.visibility = View.VISIBLE
            binding.viewPassword.visibility = View.VISIBLE
        } else {
            binding.tvErrorPassword.visibility = View.GONE
            binding.viewPassword.visibility = View.GONE
        }

        // ───── Terms & conditions ─────
        if (!binding.tAndCCheckbox.isChecked) {
            binding.tvErrorTermsAndCondition.visibility = View.VISIBLE
            binding.tAndCCheckbox.buttonTintList = ColorStateList.valueOf(
                getColor(R.color.kuiColorOtherRedSignal)
            )
        } else {
            binding.tvErrorTermsAndCondition.visibility = View.GONE
            binding.tAndCCheckbox.buttonTintList = ColorStateList.valueOf(
                getColor(R.color.base_app_color)
            )
        }
    }

    private fun createTooltip(msg: String): Balloon {
        return Balloon.Builder(this).apply {
            // The width ratio makes the tooltip 60% of the screen width. Binding it to this
            // activity's lifecycle ties the balloon to the screen that shows it.
            setWidthRatio(0.6f)
            setPadding(10)
            setIsVisibleArrow(true)
            setCornerRadius(18f)
            setText(msg)
            setTextColor(ContextCompat.getColor(this@RegisterActivity, R.color.app_text_color))
            setBackgroundColor(ContextCompat.getColor(this@RegisterActivity, R.color.white))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(this@RegisterActivity)
        }.build()
    }

    companion object {
        /**
         * Loads the native library once, when the class is first initialised, so the external
         * getters can resolve before any instance method calls them.
         */
        init {
            System.loadLibrary("keys")
        }

    }
}
