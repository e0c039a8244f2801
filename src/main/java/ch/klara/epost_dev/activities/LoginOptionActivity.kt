/*
 * Login choice screen: each button sends the user to registration, to KLPLoginActivity for
 * partner-customer or SwissID login, to KlaraLoginActivity, or to a biometric prompt, passing on
 * any "file_url" launch extra. onCreate builds the view model, routes its toastMessage keys to
 * handleNavigationEvent, picks entry animations from "key_from" and, unless AppState.isPaused,
 * starts a major-update check. onResume either redirects to login, opens onboarding, or refreshes
 * the biometric button. Navigation clicks slide the logo and buttons off screen, and onResume
 * slides them back.
 */
package ch.klara.epost_dev.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import animation.EasingInterpolator
import app.animation.EasingType
import ch.klara.epost.R
import ch.klara.epost_dev.activities.auth.klp.KLPLoginActivity
import com.bumptech.glide.Glide
import app.state.AppState
import app.databinding.ActivityLoginOptionBinding
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import security.ScreenSecurity
import app.security.AppUiHelper
import archive.viewmodel.UserProfileMgmtViewModel
import kotlin.system.exitProcess

class LoginOptionActivity : BaseActivity(), View.OnClickListener {


    /**
     * Every read of the lateinit fileUrl sits behind this flag, so fileUrl is only read after
     * onCreate has assigned it.
     */
    private var hasFileUrl = false
    private lateinit var fileUrl: String
    private val binding: ActivityLoginOptionBinding by lazy {
        ActivityLoginOptionBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: UserProfileMgmtViewModel
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var animZoomOut: Animation
    private lateinit var animZoomOutFitX: Animation
    private lateinit var animSlideUp: Animation
    private var hideRunnable: Runnable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The block given to finishIfJvmHalted closes this activity stack and ends the process
        // with status 0; when it runs is up to that BaseActivity method.
        finishIfJvmHalted {
            finishAffinity()
            exitProcess(0)
        }
        Glide.with(this).load(R.drawable.ic_epost_frame_logo).into(binding.ivLogo)
        ScreenSecurity.setScreenshotPolicy(window)
        BaseActivity.setActiveState(false)

        // hasExtra checks only the key, so a launcher that sets "file_url" must store a non-null
        // String there.
        if (intent.hasExtra("file_url")) {
            hasFileUrl = true
            fileUrl = intent.getStringExtra("file_url")!!
        }
        // setupViewModel has to run first, because observeViewModel and the version check both
        // read the lateinit viewModel.
        setupViewModel()
        observeViewModel()
        handleLaunchMode()
        setClickListeners()
        if (!AppState.isPaused) {
            // The result comes back later as a toastMessage key handled by handleNavigationEvent.
            viewModel.checkAppVersionForMajorUpdate("epost.android", 51)
        }

    }

    override fun onResume() {
        super.onResume()
        // Checked in order: a stored user name without a login goes to KlaraLoginActivity;
        // otherwise isSaving opens onboarding, and only then is the biometric button refreshed,
        // which may prompt right away.
        if (AppState.userName.isNotEmpty() && !SecurePreferences2.isLoggedIn) {
            val loginIntent = Intent(this, KlaraLoginActivity::class.java)
            if (hasFileUrl) {loginIntent.putExtra("file_url",fileUrl)}
            startActivity(loginIntent)
        } else {
            if (AppState.isSaving) {
                AppState.saving = false
                openOnboarding()
            } else {
                updateBiometricButton()
            }
        }
        // Reset positions
        binding.ivLogo.animate().translationY(0f).duration = 10
        binding.rrButton.animate().translationX(0f).duration = 10
    }

    private fun setupViewModel() {
        val apiCallsRepository = ApiClient.createApiCalls()
        val repository = KlaraRepository(apiCallsRepository, "https://mailbox.example/")
        val networkExecutor = NetworkHelper(this)
        viewModel = UserProfileMgmtViewModel(application, networkExecutor, repository)
    }

    private fun observeViewModel() {
        // toastMessage carries event keys rather than display text.
        viewModel.toastMessage.observe(this) { event ->
            handleNavigationEvent(this@LoginOptionActivity, event)
        }
    }

    private fun handleNavigationEvent(activity: LoginOptionActivity, event: String?) {
        // With no else branch, null and unknown keys are ignored.
        when (event) {
            "no-internet-connection" -> {
                activity.showNoInternet()
            }

            "display_alert_for_major_update" -> {
                val title = activity.getString(R.string.update_available)
                val message =
                    String.format(activity.resources.getString(R.string.update_app), activity.getString(R.string.app_name), AppState.deviceName)
                // Confirming tries the market: scheme first and falls back to the Play Store web
                // page if no app handles it; "next time" does nothing.
                AppUiHelper.showConfirmDialog(
                    activity, title, message, activity.getString(R.string.update),
                    activity.getString(R.string.next_time), object : AppUiHelper.ConfirmListener {
                        override fun onConfirm() {
                            val appPackageName = activity.packageName
                            try {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$appPackageName")
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                    )
                                )
                            }
                        }

                        override fun onCancel() {

                        }

                    }
                )
            }

            "display_force_update_for_major_update" -> {
                // Replaces this screen with ForceUpdateActivity using the splash fade, so back
                // does not return here.
                activity.startActivity(Intent(activity, ForceUpdateActivity::class.java))
                activity.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                activity.finishAfterTransition()
            }
        }
    }


    private fun setClickListeners() {
        // Click listeners
        binding.rlRegister.setOnClickListener(this)
        binding.rlLoginPartnerCustomer.setOnClickListener(this)
        binding.rlSwizLogin.setOnClickListener(this)
        binding.rlLoginDirect.setOnClickListener(this)
        binding.llTouchId.setOnClickListener(this)
    }

    private fun handleLaunchMode() {
        // extras is null when there are none, and getInt gives 0 for a missing key; for example, 1
        // loads zoom-out plus the slide-up, 2 loads the instant variants, and any other value
        // loads nothing.
        val mode = intent?.extras?.getInt("key_from")
        when (mode) {
            1 -> loadZoomOutAnimations()
            2 -> loadInstantZoomAnimations()
        }
    }

    private fun updateBiometricButton() {
        val touchIdEnabled = SecurePreferences2.getIsTouchIdEnabled()
        // All three must hold; showing the button also starts the prompt, so every onResume that
        // qualifies prompts again.
        if (SecurePreferences2.getIsBiometricPopupAllowed() && touchIdEnabled && AppUiHelper.isNotificationsEnabled(this)) {
            binding.llTouchId.paintFlags = binding.llTouchId.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.llTouchId.visibility = View.VISIBLE
            showBiometricPrompt()
        } else {
            binding.llTouchId.visibility = View.GONE
        }
    }

    private fun showBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(this)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.lbl_fingerprint_to_login))
            .setDescription(getString(R.string.lbl_please_login_to_get_access_app_using_android_biometric_authentication))
            .setSubtitle(getString(R.string.lbl_touch_the_fingerprint_sensor))
            .setNegativeButtonText(getString(R.string.lbl_use_app_password))
            .build()

        // Only success is overridden; errors, failed attempts and the app-password button use
        // AuthenticationCallback's empty defaults, so the user stays on this screen.
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // The login flag is set and the event is logged before openOnboarding finishes
                // this activity stack.
                SecurePreferences2.setLoggedIn(true)
                AppState.landscape = true
                logEvent("LOGIN_BIOMETRICS")
                openOnboarding()
            }
        })
        biometricPrompt.authenticate(promptInfo)
    }


    private fun loadZoomOutAnimations() {
        animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out)
        animZoomOutFitX = AnimationUtils.loadAnimation(this, R.anim.zoom_out_fit_left_right)
        // Even with zero delay, the post runs after onCreate returns, so the slide-up starts once
        // the content view is set.
        handler.postDelayed({ startSlideUpAnimation(this@LoginOptionActivity) }, 0)
        animZoomOut.setInterpolator(EasingInterpolator(EasingType.BACK_OUT))
        animZoomOutFitX.setInterpolator(EasingInterpolator(EasingType.BACK_OUT))
    }

    private fun loadInstantZoomAnimations() {
        animZoomOut = AnimationUtils.loadAnimation(this, R.anim.instant_zoom_out)
        animZoomOutFitX = AnimationUtils.loadAnimation(this, R.anim.instant_zoom_out_fit_left_right)
    }

    private fun startSlideUpAnimation(activity: LoginOptionActivity) {
        activity.animSlideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up_login_drawer)
        // Cubic Bezier control points; the second y of 1.05 lets the slide overshoot slightly
        // before it settles.
        val interpolator = PathInterpolatorCompat.create(0.175f, 0.999f, 0.175f, 1.05f)
        animSlideUp.interpolator = interpolator

        activity.binding.motionLayout.startAnimation(activity.animSlideUp)
        activity.binding.ivLogo.startAnimation(activity.animSlideUp)
    }

    override fun onClick(v: View?) {
        when {
            v === binding.rlRegister -> {
                // Each navigation click starts a 450 ms slide, with the logo moving up and the
                // buttons moving left.
                binding.ivLogo.animate().translationY(-1000f).duration = 450
                binding.rrButton.animate().translationX(-1000f).duration = 450
                val intent = Intent(this, RegisterActivity::class.java)
                if (hasFileUrl) {intent.putExtra("file_url",fileUrl)}
                // The 100 ms delay lets the slide begin before RegisterActivity opens with the
                // login fade.
                Handler(Looper.getMainLooper()).postDelayed({ launchRegisterActivity(this@LoginOptionActivity, intent) }, 100)}

            v === binding.rlLoginPartnerCustomer -> {
                binding.ivLogo.animate().translationY(-1000f).duration = 450
                binding.rrButton.animate().translationX(-1000f).duration = 450
                // Partner customers use AppState.cacheKeyPrefix as the login type, while SwissID
                // below passes "swissid"; both go to KLPLoginActivity.
                val cacheKeyPrefix = AppState.cacheKeyPrefix
                startLoginActivity(cacheKeyPrefix)
            }

            v === binding.rlSwizLogin -> { binding.ivLogo.animate().translationY(-1000f).duration = 450
                binding.rrButton.animate().translationX(-1000f).duration = 450
                startLoginActivity("swissid")}

            v === binding.rlLoginDirect -> {
                binding.ivLogo.animate().translationY(-1000f).duration = 450
                binding.rrButton.animate().translationX(-1000f).duration = 450
                val intent = Intent(this, KlaraLoginActivity::class.java)
                if (hasFileUrl) {intent.putExtra("file_url",fileUrl)}
                Handler(Looper.getMainLooper()).postDelayed({ launchKlaraLogin(this@LoginOptionActivity, intent) }, 100)}

            v === binding.llTouchId -> showBiometricPrompt()
        }
    }


    /**
     * key is sent as login_type_klp_or_swiz; this path waits 150 ms, while register and direct
     * login wait 100 ms.
     */
    private fun startLoginActivity(key: String) {
        val intent = Intent(this@LoginOptionActivity, KLPLoginActivity::class.java)
        if (hasFileUrl) {intent.putExtra("file_url",fileUrl)}
        intent.putExtra("login_type_klp_or_swiz", key)
        Handler(Looper.getMainLooper()).postDelayed({ launchKlpLogin(this@LoginOptionActivity, intent) }, 150)
    }

    private fun openOnboarding() {
        val intent = Intent(this@LoginOptionActivity, UserOnBoardingActivity::class.java)
        if (hasFileUrl) {intent.putExtra("file_url",fileUrl)}
        // Copies every extra of the launch intent, such as key_from and file_url, onto this
        // intent, replacing any with the same name.
        intent.putExtras(getIntent())
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        // finishAffinity closes this activity and those below it with the same affinity, so back
        // does not return to login.
        finishAffinity()
    }

    override fun onStop() {
        super.onStop()
        // Removes hideRunnable from handler if it is set; the slide-up post and the delayed
        // navigation posts are not cancelled here.
        hideRunnable?.let { handler.removeCallbacks(it) }
    }
}

/**
 * All three launchers start the intent and then apply the login fade, which has to come after
 * startActivity to affect that transition.
 */
private fun launchRegisterActivity(activity: LoginOptionActivity, intent: Intent) {
    activity.startActivity(intent)
    activity.overridePendingTransition(R.anim.fade_in_login, R.anim.fade_out_login)
}
private fun launchKlpLogin(activity: LoginOptionActivity, intent: Intent) {
    activity.startActivity(intent)
    activity.overridePendingTransition(R.anim.fade_in_login, R.anim.fade_out_login)
}
private fun launchKlaraLogin(activity: LoginOptionActivity, intent: Intent) {
    activity.startActivity(intent)
    activity.overridePendingTransition(R.anim.fade_in_login, R.anim.fade_out_login)
}
