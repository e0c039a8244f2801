/*
 * Shows the startup screen: a full-screen background box holds a centered column with the app
 * logo, a 32 dp gap and a title text. A progress indicator is laid over the middle while the login
 * view model reports loading. The loading flag is read from the view model's flow as Compose
 * state, so the spinner appears and disappears on recomposition each time that flow emits a new
 * value.
 */
package ch.klara.ehealth.app.presentation.startup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.presentation.onboarding.login.LoginViewModel
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppTypography
import theme.BackgroundColor
import theme.ContentColor

@Composable
fun StartUpHomeScreen(
    viewModel: LoginViewModel
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(BackgroundColor))
    {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(DrawableRes.app_logo),
                contentDescription = "AppLogo",
                modifier = Modifier
                    .width(170.dp)
                    .height(170.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(AppStrings.startup_text),
                color = ContentColor,
                style = AppTypography.title
            )
        }
        // collectAsState without an initial value works only on a StateFlow, so the first frame
        // uses the flow's current value and every later emission recomposes this Box.
        val isLoading by viewModel.loadingStateFlow.collectAsState()
        if(isLoading)
            // It is declared after the Column in the same Box, so it is drawn on top of the logo
            // and text. align(Center) is available only inside a Box scope.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ContentColor
            )
    }
}
