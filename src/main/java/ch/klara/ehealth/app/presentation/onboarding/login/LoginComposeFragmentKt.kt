/*
 * Builds the Compose login screen. LoginScreen shows either the rooted-device bottom sheet or a
 * centred column with the logo, title and subtitle above LoginForm, with a spinner drawn on top
 * while the view model reports loading. LoginForm hosts the view-based LoginButton and
 * RegisterButton through AndroidView, plus an optional biometric button. Status changes from
 * LoginButton come back through the onLoginStatus lambda, which sends analytics events and toggles
 * the loading flag, and on success marks the session logged in before asking the view model for
 * the user. The biometric button passes a Bundle carrying the biometric flag to the caller's
 * navigation callback.
 */
package ch.klara.ehealth.app.presentation.onboarding.login

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import ch.klara.ehealth.app.presentation.view.bottomsheet.CheckRootedDeviceAndEmulatorBottomSheet
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.oauth.view.LoginButton
import analytics.AnalyticsEvents
import status.LoginStatus
import session.EHealthAppSession
import ch.klara.ehealth.app.R.drawable as DrawableRes
import ch.klara.ehealth.app.R.string as AppStrings
import theme.AppColors
import theme.AppTypography
import widget.RegisterButton
import kotlin.collections.mapOf
import kotlin.to

@Composable
fun LoginForm(
    modifier: Modifier = Modifier,
    showBiometricButton: Boolean = true,
    loginStatus: (LoginStatus) -> Unit,
    onBiometricClicked: () -> Unit,
    owner: LifecycleOwner,
    firebaseAnalytics: AnalyticService
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The AndroidView factory runs only when the view is first created, so the lifecycle owner
        // and status listener are bound once, and a later recomposition with a different
        // loginStatus lambda does not replace the listener.
        AndroidView(
            factory = {
                LoginButton(it, null).apply {
                    setLifecycleOwner(owner)
                    // Every status the button reports goes to the caller's handler, which in
                    // LoginScreen drives the loading flag, error handling and session state.
                    loginStatusChangedListener = loginStatus
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(16.dp))

        AndroidView(
            factory = {
                RegisterButton(it, null).apply {
                    // A click only sends a register analytics event with null parameters.
                    setOnClickListener { _ ->
                        firebaseAnalytics.sendEvent(
                            AnalyticsEvents.WizardEvent(
                                "eh_register",
                                null
                            )
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )

        // The spacer sits inside the condition, so no gap is left below the register button when
        // the biometric button is hidden.
        if (showBiometricButton) {
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = onBiometricClicked,
                content = {
                    Text(stringResource(AppStrings.loginWithBiometrics))
                },
            )
        }
    }
}

@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    showBiometricButton: Boolean,
    lifecycleOwner: LifecycleOwner,
    navigateToBiometricFragment: (Bundle) -> Unit,
    eHealthAppSession: EHealthAppSession,
    showRootedDeviceWarning: Boolean = false,
    firebaseAnalytics: AnalyticService,
) {
  // When the warning is requested, only the bottom sheet is composed and no login UI or spinner is
  // shown.
  if (showRootedDeviceWarning) {
    CheckRootedDeviceAndEmulatorBottomSheet()
  } else {
    Column(
        modifier =
            Modifier.fillMaxSize()
                .background(AppColors.background())
                .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The Box lets the progress indicator further down be drawn centred over the login column
      // instead of being laid out after it.
      Box(
          modifier = Modifier.fillMaxSize().background(AppColors.background())
      ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Image(
              painter = painterResource(id = DrawableRes.appLogo),
              contentDescription = "AppLogo",
              modifier = Modifier.width(170.dp).height(170.dp),
          )
          Spacer(modifier = Modifier.height(32.dp))
          Text(
              stringResource(AppStrings.loginTitle),
              color = AppColors.text(),
              style = AppTypography.title,
          )
          Spacer(modifier = Modifier.height(8.dp))
          Text(
              stringResource(AppStrings.loginSubtitle),
              modifier = Modifier.fillMaxWidth(0.9f),
              color = AppColors.text(),
              textAlign = TextAlign.Center,
              style = AppTypography.body,
          )

          Spacer(modifier = Modifier.height(32.dp))
          // Maps each LoginStatus to view-model and session updates, and the when covers all four
          // cases. Idle and Loading only switch the loading flag.
          val onLoginStatus: (LoginStatus) -> Unit = { loginStatus ->
            when (loginStatus) {
              LoginStatus.Idle -> viewModel.setLoading(false)
              LoginStatus.Loading -> {
                viewModel.setLoading(true)
              }

              is LoginStatus.Failure -> {
                firebaseAnalytics.sendEvent(
                    AnalyticsEvents.WizardEvent(
                        "eh_login_failed",
                        mapOf("login_method" to "swiss_id")
                    )
                )
                // Loading is cleared before the error reaches the view model, so the spinner is
                // already gone while the error is handled.
                viewModel.setLoading(false)
                viewModel.onError(loginStatus.error)
              }

              is LoginStatus.Success -> {
                firebaseAnalytics.sendEvent(
                    AnalyticsEvents.WizardEvent(
                        "eh_login_success",
                        mapOf("login_method" to "swiss_id")
                    )
                )
                // Both session flags are set before getUser, so the user lookup runs with the
                // session already marked logged in and the token not expired.
                eHealthAppSession.setLoggedIn(true)
                eHealthAppSession.setTokenExpired(false)
                viewModel.setLoading(false)
                viewModel.getUser()
              }
            }
          }

          // The biometric click builds a new Bundle on each press with the flag set to true and
          // leaves the actual navigation to the caller.
          LoginForm(
              modifier = Modifier.fillMaxWidth(0.9f),
              showBiometricButton = showBiometricButton,
              loginStatus = onLoginStatus,
              onBiometricClicked = {
                val bundle = Bundle()
                bundle.putBoolean(LoginFlowArgs.biometricFlagKey(), true)
                navigateToBiometricFragment(bundle)
              },
              owner = lifecycleOwner,
              firebaseAnalytics = firebaseAnalytics
          )
        }

        // Collecting the flow as state recomposes this Box each time loading changes, which adds
        // or removes the spinner.
        val isLoading by viewModel.loadingStateFlow.collectAsState()
        if (isLoading) {
          CircularProgressIndicator(
              modifier = Modifier.align(Alignment.Center),
              color = AppColors.text(),
          )
        }
      }
    }
  }
}
