/*
 * Drives the login step of onboarding: it hosts a Compose login screen, then decides from the
 * loaded user, feature flags and the stored session whether to finish the activity with RESULT_OK
 * or move to another screen. User results go first through an optional terms dialog, then through
 * handleUserModel and handleLoginResult. With data sharing on, a consent request follows, and its
 * result or 404 failure ends the flow. Results from the biometric and consent screens return
 * through fragment result listeners registered in onCreate. The shared EHealthAppSession holds the
 * biometric, consent and patient flags that every branch reads or writes.
 */
package ch.klara.ehealth.app.presentation.onboarding.login

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import ch.klara.ehealth.app.domain.model.Feature
import consent.ConsentData
import ch.klara.ehealth.app.di.AppInitializer
import ch.klara.ehealth.app.domain.model.UserModel
import theme.AppTheme
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.oauth.internal.swisslogout.SwissIDLogoutService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jc.BiometricChecker
import kotlinx.coroutines.launch
import ch.klara.ehealth.core.domain.Resource
import pb.BaseComposeFragment
import base.collectFlow
import auth.AppConfigHolder
import auth.TokenStore
import config.AppConfig
import status.LogoutStatus as LogoutState
import timber.log.Timber
import ch.klara.ehealth.app.R.id as NavigationIds
import xc.TermConditionBottomSheetDialog
import session.EHealthAppSession
import session.SwissPostAppSessionProvider as EHealthAppSessionFactory

@AndroidEntryPoint
class LoginComposeFragment : Hilt_LoginComposeFragment() {

    @Inject
    lateinit var analyticService: AnalyticService

    @Inject
    lateinit var sessionFactory: EHealthAppSessionFactory

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    /**
     * Starts false and is only ever set to true, so once support is detected it stays true for the
     * life of this fragment instance, even across view recreation.
     */
    private var isBiometricSupported = false

    /**
     * Hands the injected service to the base fragment, which asks for it through this hook.
     */
    override fun provideAnalyticService(): AnalyticService {
        return analyticService
    }

    override val viewModel: LoginViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the ComposeView is built below, so the composable's biometric button check
        // sees the current value.
        if (BiometricChecker.isSupported(requireContext())) {
            isBiometricSupported = true
        }

        // Only successes are handled here; loading and failure results from the user flow are
        // ignored.
        collectFlow(viewModel.userResultSharedFlow) { result ->
            if (result is Resource.Success) {
                val userModel = result.data as UserModel
                onUserLoaded(userModel = userModel)
            }
        }

        collectFlow(viewModel.consentResultSharedFlow) { result ->
            if (result is Resource.Success) {
                val consent = result.data as ConsentData
                // A missing consent flag counts as not accepted, and that one value feeds both the
                // consent-given and consent-checked session flags.
                val isTermsAccepted = consent.consentGiven ?: false
                val publicId = consent.patientId
                eHealthAppSession.setConsentGiven(isTermsAccepted)
                eHealthAppSession.setPatientId(publicId)
                eHealthAppSession.setConsentChecked(isTermsAccepted)
                // A successful consent lookup always ends login, whether consent was given or not.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else if (result is Resource.Failure) {
                val error = result.error

                // A 404 means no consent record exists yet, so control falls back to
                // checkLoginStatus instead of ending the activity.
                if (error.code == 404) {
                    checkLoginStatus()
                } else {
                    // Any other error clears consent-given and finishes the activity without
                    // setting a result here.
                    eHealthAppSession.setConsentGiven(false)
                    activity?.finish()
                }
            }
        }


        return ComposeView(requireContext()).apply {
            setContent {
                // Evaluated each time this content composes. The biometric button needs a stored
                // access token, biometrics enabled in the session and a logged-in config, plus
                // device support.
                val isBiometricPrompted = TokenStore.getAccessToken() != null &&
                        eHealthAppSession.isBiometricEnabled &&
                        AppConfig.session.loggedIn
                AppTheme {
                    LoginScreen(
                        viewModel = viewModel,
                        showBiometricButton = isBiometricPrompted && isBiometricSupported,
                        lifecycleOwner = this@LoginComposeFragment,
                        navigateToBiometricFragment = { bundle -> navigateWithArgs(bundle) },
                        eHealthAppSession = eHealthAppSession,
                        firebaseAnalytics = provideAnalyticService()
                    )
                }
            }
        }
    }

    /**
     * Entry point for a successfully loaded user. If terms must be accepted, everything after
     * waits on the dialog's callbacks.
     */
    fun onUserLoaded(userModel: UserModel) {
        if(viewModel.needsTCAcceptance()) {
            val tcDialog = TermConditionBottomSheetDialog()
            // Acceptance is sent to the view model before the user is handled, so login continues
            // at once rather than waiting for that call to finish.
            tcDialog.onAccept = {
                viewModel.acceptTCStatus(userModel.publicId, true)
                handleUserModel(userModel)
            }
            // Declining the terms ends the remote session through logout and leaves the login flow
            // unfinished.
            tcDialog.onDecline = {
                logout()
            }
            tcDialog.show(
                requireActivity().supportFragmentManager, "TermConditionBottomSheetDialog"
            )
        } else {
            handleUserModel(userModel)
        }
    }

    private fun handleUserModel(userModel: UserModel) {
        val isBiometricEnabled = eHealthAppSession.isBiometricEnabled
        val patient = userModel.patient
        // A patient with biometrics still off goes to the biometric offer. Every other case,
        // including no patient, goes to the main result routing.
        if (patient != null && !isBiometricEnabled) {
            finishLogin()
        } else {
            handleLoginResult(userModel)
        }
    }

    /**
     * Both a biometric error and a cancel fall back to the password screen with no arguments.
     */
    override fun onBiometricError() {
        super.onBiometricError()
        navigateWithArgs()
    }

    override fun onBiometricCancelled() {
        super.onBiometricCancelled()
        navigateWithArgs()
    }

    /**
     * Passing false here makes handleLoginResult finish the activity when the feature is off and a
     * patient exists, so this path cannot loop back into finishLogin.
     */
    override fun onBiometricUnavailable() {
        super.onBiometricUnavailable()
        val userModel = eHealthAppSession.currentUser()
        if (userModel != null) {
            handleLoginResult(userModel, false)
        }
    }

    /**
     * Sets RESULT_OK before offering biometrics, so the activity already carries a success result
     * if it finishes later.
     */
    private fun finishLogin() {
        activity?.setResult(Activity.RESULT_OK)
        // On API 30 and above the biometric prompt is shown. Older devices skip straight to the
        // unavailable path, for example on API 29 to onBiometricUnavailable and then finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) showBiometricPrompt()
        else onBiometricUnavailable()
    }

    /**
     * isBiometricEnabled is three-state: only an explicit false skips the session check. For
     * example, with DATA_SHARING off, a patient and null passed, a session flag of false leads to
     * finishLogin.
     */
    private fun handleLoginResult(data: UserModel, isBiometricEnabled: Boolean? = null) {
        val patient = data.patient
        // With data sharing, the outcome is decided later by the consent flow collector, not here.
        if (viewModel.hasFeature(Feature.DATA_SHARING)) {
            if (patient != null) {
                viewModel.getUserConsent(patient.id)
            } else {
                checkLoginStatus()
            }
        } else {
            if (patient != null) {
                if (isBiometricEnabled == false) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else {
                    val biometricEnable = eHealthAppSession.isBiometricEnabled
                    Timber.i("Biometric 1 biometricEnable: $biometricEnable")
                    if (biometricEnable) {
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    } else {
                        finishLogin()
                    }
                }
            } else {
                Timber.i("Biometric 1 showOASINumberBottomSheet")
                // No patient record yet, so the user is sent to enter the OAS number.
                navigateToOasNumber()
            }
        }
    }

    /**
     * Fallback when there is no patient or no consent record.
     */
    private fun checkLoginStatus() {
        if (viewModel.hasFeature(Feature.DATA_SHARING)) {
            val tokenResponse = TokenStore.getAccessToken()
            if (tokenResponse == null) {
                navigateToSetup()
            } else {
                navigateToOasNumber()
            }
        } else {
            val userModel = eHealthAppSession.currentUser()
            // Without data sharing and without a patient, nothing happens and the screen stays as
            // it is.
            if (userModel?.patient != null) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are registered in onCreate so results sent from the consent and biometric
        // screens are delivered when this fragment returns.
        setFragmentResultListener("LOGIN_FLOW_CONSENT_REQUEST") { requestKey, bundle ->
            if (requestKey == "LOGIN_FLOW_CONSENT_REQUEST") {
                // Despite the name, this flag holds the consent-updated result, and only true
                // finishes the activity.
                val biometricStatus = bundle.getBoolean("LOGIN_FLOW_CONSENT_UPDATED")
                if (biometricStatus) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
        setFragmentResultListener("LOGIN_FLOW_BIOMETRIC_REQUEST") { requestKey, bundle ->
            if (requestKey == "LOGIN_FLOW_BIOMETRIC_REQUEST") {
                // Nothing happens unless the biometric screen reports a status update. The enabled
                // flag defaults to false when absent.
                val biometricUpdated = bundle.getBoolean("LOGIN_FLOW_STATUS_UPDATED")
                val isBiometricEnable =
                    bundle.getBoolean("LOGIN_FLOW_BIOMETRIC_UPDATED", false)
                if (biometricUpdated) {
                    // Stored before routing so handleLoginResult and later session reads see the
                    // new value. A missing cached user triggers a reload, which re-enters through
                    // the user flow.
                    eHealthAppSession.setBiometricEnabled(isBiometricEnable)
                    val userModel = eHealthAppSession.currentUser()
                    if (userModel != null) {
                        handleLoginResult(userModel, isBiometricEnable)
                    } else {
                        viewModel.getUser()
                    }
                }
            }
        }

        // Shows the upcoming maintenance screen whenever a maintenance message is emitted
        val state = AppInitializer.maintenanceEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED){
                // Collection runs while the fragment is at least CREATED. It navigates only when
                // onboarding is still needed, or when biometrics are off and maintenance is due,
                // and passes the emitted message along.
                state.collect { message ->
                    if(eHealthAppSession.needsOnboarding() || (!eHealthAppSession.isBiometricEnabled && AppInitializer.isMaintenanceDue)
                    ) {
                        findNavController().navigate(
                            NavigationIds.UPCOMING_MAINTENANCE_SCREEN,
                            Bundle().apply { putString("APP_UPCOMING_MAINTENANCE_MSG", message) }
                        )
                    }
                }
            }
        }
    }

    private fun navigateToSetup() {
        findNavController().navigate(NavigationIds.DEPRECATED)
    }

    private fun navigateToOasNumber() {
        findNavController().navigate(NavigationIds.ENTER_OAS_NUMBER_SCREEN)
    }

    /**
     * With no bundle this is the plain password screen used after biometric errors or cancels. The
     * composable can pass its own bundle.
     */
    private fun navigateWithArgs(bundle: Bundle? = null) {
        findNavController().navigate(NavigationIds.ENTER_LOGIN_PASSWORD_SCREEN, bundle)
    }

    private fun logout() {
        lifecycleScope.launch {

            val appConfig = AppConfigHolder
            val endSessionService = SwissIDLogoutService(appConfig.appContext(), lifecycleScope)

            // The observer only toggles the view model's loading flag; no state navigates or ends
            // the activity.
            endSessionService.status.observe(this@LoginComposeFragment) { logoutState ->
                when (logoutState) {
                    LogoutState.Loading -> {
                        viewModel.setLoading(true)
                    }

                    LogoutState.Idle -> {}
                    LogoutState.Success -> {
                        viewModel.setLoading(false)
                    }

                    is LogoutState.Error -> {
                        viewModel.setLoading(false)
                    }
                }
            }

            // The end-session call needs the ID token. Without a stored token or ID token, no
            // logout request is made.
            TokenStore.getAccessToken()?.idToken?.let {
                val activity = requireActivity()
                endSessionService.endSession(activity, appConfig.authenticationConfig(), it)
            }
        }
    }
}
