/*
 * Decides where the app goes at startup and drives the screens that follow. Once the initializer's
 * flag flow reports completion, it shows a forced-update dialog, opens maintenance, or routes by
 * session state to onboarding or a biometric prompt. A successful biometric login loads the user
 * through the shared view model. The user and consent results, collected in onCreateView, then
 * either launch the main eHealth activity or move within the navigation graph. Two activity-result
 * launchers chain onboarding into the main activity, and a successful return from the main
 * activity restarts the whole process.
 */
package ch.klara.ehealth.app.presentation.startup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import base.BaseBiometricFragment
import base.collectFlow
import ch.klara.ehealth.app.di.AppInitializer
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity
import ch.klara.ehealth.app.presentation.main.MaintenanceActivity
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity
import ch.klara.ehealth.app.presentation.onboarding.login.LoginViewModel
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ch.klara.ehealth.app.domain.model.Feature
import consent.ConsentData
import analytics.AnalyticsEvents
import config.AppConfig
import ch.klara.ehealth.core.domain.Resource
import auth.TokenStore
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.id as NavigationIds
import session.EHealthAppSession
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

class StartUpHomeFragment :
    Hilt_StartUpHomeFragment() {

    @Inject override lateinit var analyticService: AnalyticService
    @Inject lateinit var eHealthAppSession: EHealthAppSession

    /**
     * An OK result from onboarding continues into the main activity. Any other result, including
     * the user backing out, finishes the host activity.
     */
    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            launchEHealthApp()
        } else {
            activity?.finish()
        }
    }

    private fun launchOnboarding() {
        val intent = Intent(requireContext(), OnboardingActivity::class.java)
        onboardingLauncher.launch(intent)
    }

    /**
     * Starts the main activity through its launcher and then finishes the host activity right
     * away, so the startup screen does not stay on the back stack.
     */
    private fun launchEHealthApp() {
        val intent = Intent(requireContext(), EHealthAppActivity::class.java)
        ehealthAppLauncher.launch(intent)
        activity?.finish()
    }

    /**
     * Only an OK result restarts the process. Every other result code is ignored here.
     */
    private val ehealthAppLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            restartApp()
        }
    }

    /**
     * The non-null assertion throws if the package manager returns no launch intent. CLEAR_TASK
     * with NEW_TASK starts the launcher activity in a fresh task, and the process is then killed
     * so that no in-memory state survives the restart.
     */
    private fun restartApp() {
        val context = requireContext()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    /**
     * The result is set before finishing so the caller of the host activity receives RESULT_OK.
     * The SDK check picks the API 30 (R) variant on Android 11 and later.
     */
    private fun finishWithSuccess() {
        activity?.setResult(Activity.RESULT_OK)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            finishWithSuccessApi30()
        } else {
            finishWithSuccessLegacy()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // repeatOnLifecycle restarts collection each time the lifecycle reaches CREATED again.
        // Because of this, every true emission from the flag runs the routing again, and false
        // emissions do nothing.
        val hasCompletedProcessFlow = AppInitializer.flagState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED)
            {
                hasCompletedProcessFlow.collect { hasCompletedProcess ->
                    if (hasCompletedProcess) {
                        when {
                            // The order of the checks matters. If the API version is unsupported
                            // and a maintenance model is also set, only the update dialog appears.
                            AppInitializer.isUnsupportedAPIVersion -> {
                                showUpdateDialog()
                            }
                            AppInitializer.maintenanceModel != null -> {
                                val intent = Intent(requireContext(), MaintenanceActivity::class.java)
                                startActivity(intent)
                            }
                            else -> {
                                routeNextScreen()
                            }
                        }
                    }
                }
            }
        }

        // Child screens report consent changes under this key. A missing
        // "LOGIN_FLOW_CONSENT_UPDATED" entry reads as false, so nothing is launched.
        setFragmentResultListener("LOGIN_FLOW_CONSENT_REQUEST") { requestKey, bundle ->
            if (requestKey == "LOGIN_FLOW_CONSENT_REQUEST") {
                val consentWasUpdated = bundle.getBoolean("LOGIN_FLOW_CONSENT_UPDATED")
                if (consentWasUpdated) {
                    launchEHealthApp()
                }
            }
        }

        // A result from maintenance sends the user back through biometric authentication instead
        // of rerunning the full routing.
        setFragmentResultListener("APP_MAINTENANCE_REQUEST") { requestKey, _ ->
            if (requestKey == "APP_MAINTENANCE_REQUEST") {
                showBiometricPrompt()
            }
        }
        loginViewModel.clearDocuments()
    }

    private fun routeNextScreen() {
        // A local need for onboarding wins over everything else. A stored token alone is not
        // enough to reach the prompt. For example, with token present but hasConsent() false, the
        // user still goes to onboarding.
        val localOnboardingRequired = eHealthAppSession.needsOnboarding()
        val token = TokenStore.currentToken()
        when {
            localOnboardingRequired -> launchOnboarding()
            (token != null) && eHealthAppSession.hasConsent() -> showBiometricPrompt()
            else -> launchOnboarding()
        }
    }

    private fun showUpdateDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(AppStrings.updateTitle)
            .setMessage(AppStrings.updateMessage)
            .setCancelable(false)
            .setPositiveButton(AppStrings.updateConfirm) { _, _ ->
                openAppStoreOrDistribution()
            }.apply {
                // The cancel button is added only in release builds. In other builds the dialog
                // cannot be cancelled and offers only the update action.
                if(AppConfig.isRelease()) {
                    setNegativeButton(AppStrings.updateCancel) { _, _ ->
                        requireActivity().finish()
                    } }
            }
            .show()

    }

    /**
     * Release builds open the store listing for this package through a market URI. Other builds
     * target the distribution app's main activity by explicit class name. Failures, such as the
     * target app not being installed, are only printed, and the activity finishes either way.
     */
    private fun openAppStoreOrDistribution() {
        try {
            if(AppConfig.isRelease()) {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=${requireContext().packageName}")
                }.also { startActivity(it) }
            } else {
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    setClassName(
                        "dev.firebase.appdistribution",
                        "dev.firebase.appdistribution.main.MainActivity"
                    ) }.also{ startActivity(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    requireActivity().finish()
}


    /**
     * Any biometric error, whether cancellation or lockout, falls back to onboarding.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        launchOnboarding()
    }

    /**
     * BiometricPrompt reports a rejected attempt here while the prompt may still be open. This
     * fragment still switches to onboarding on the first rejection.
     */
    override fun onAuthenticationFailed(){
        super.onAuthenticationFailed()
        launchOnboarding()
    }

    private fun navigateToNextDestination() {
        findNavController().navigate(
            NavigationIds.startDestination
        )
    }

    /**
     * The session is marked as logged in before the user is fetched. The user arrives
     * asynchronously on userResultSharedFlow and is handled by handleUserModel.
     */
    override fun onLoginSuccess(result: BiometricPrompt.AuthenticationResult) {
        super.onLoginSuccess(result)

        eHealthAppSession.setLoggedIn(true)
        loginViewModel.getUser()
    }

    /**
     * If the current feature is enabled and a patient exists, consent is fetched remotely and
     * handled in the consent collector. If the feature is disabled, the locally stored consent
     * decides between the main activity and finishing with success. Without a patient, the branch
     * picks one of two navigation destinations.
     */
    private fun handleUserModel(userModel: UserModel) {
        if (loginViewModel.hasFeature(Feature.currentFeature())) {
            if (userModel.patient != null) {
                loginViewModel.getUserConsent(userModel.patient.id)
            } else {
                navigateToNextDestination()
            }
        } else {
            if (userModel.patient != null) {
                if (eHealthAppSession.hasConsent()) {
                    launchEHealthApp()
                } else {
                    finishWithSuccess()
                }
            } else {
                navigateToSecondaryScreen()
            }
        }
    }

    private fun navigateToSecondaryScreen() {
        findNavController().navigate(
            NavigationIds.secondaryScreen
        )
    }

    /**
     * Scoped to this fragment, and shared with the Compose screen and the base class through the
     * override.
     */
    override val loginViewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only Success results are acted on; loading and failure are ignored. The cast throws if
        // the data is not a UserModel.
        collectFlow(loginViewModel.userResultSharedFlow)
        { result ->
            when (result) {
                is Resource.Success -> handleUserModel(result.data as UserModel)
                else -> {
                }
            }
        }

        collectFlow(loginViewModel.consentResultSharedFlow) { result ->
            when (result) {
                is Resource.Success -> {

                    val consent = result.data as ConsentData
                    // A null consentGiven counts as false, and a null patientId is stored as an
                    // empty string. The checked flag mirrors consentGiven, so a false answer also
                    // leaves the check marked as not done.
                    val consentGiven = consent.consentGiven ?: false
                    val patientId = consent.patientId.orEmpty()

                    eHealthAppSession.setConsentGiven(consentGiven)
                    eHealthAppSession.setPatientId(patientId)
                    eHealthAppSession.setConsentChecked(consentGiven)

                    launchEHealthApp()
                }

                is Resource.Failure -> {
                    // No consent
                    if (result.error.code == 404) {
                        navigateToNextDestination()
                    } else {
                        eHealthAppSession.setConsentGiven(false)
                        launchEHealthApp()
                    }
                }

                else -> {
                }
            }
        }

        // The fragment's whole UI is this ComposeView. Routing decisions come from the collectors
        // above, not from the view.
        val view = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    StartUpHomeScreen(viewModel = loginViewModel)
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroyView, so the listener lives only as long as the
        // view. It is not added twice after the view is recreated.
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    /**
     * Each destination change sends a screen_view event carrying the destination's label, which
     * may be null if the destination has none.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            analyticService.sendEvent(
                AnalyticsEvents.WizardEvent(
                    "screen_view",
                    mapOf("screen_name" to destination.label)
                )
            )
        }

    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
    }
}
