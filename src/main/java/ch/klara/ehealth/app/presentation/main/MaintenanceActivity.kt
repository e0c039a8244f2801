/*
 * Shows a full-screen maintenance notice and ends use of the app session. MaintenanceActivity
 * reads the description held by AppInitializer and marks the session logged out and
 * unauthenticated. It then hosts UnderMaintenanceScreen inside the binding's compose view. The
 * screen draws a card with an image, a title, the message and an OK button, and the activity maps
 * that button's callback to finishAffinity.
 */
package ch.klara.ehealth.app.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import ch.klara.ehealth.app.di.AppInitializer
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMaintenanceBinding
import javax.inject.Inject
import session.EHealthAppSession
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.R
import theme.BodyTextStyles
import theme.Dimens
import theme.TitleTextStyles
import theme.cardBackgroundColor
import theme.primaryColor

@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity<ActivityMaintenanceBinding>() {

    @Inject
    lateinit var eHealthAppSession: EHealthAppSession

    override fun inflateBinding(inflater: LayoutInflater) = ActivityMaintenanceBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty string when no maintenance model is set, so the screen still
        // renders, with a blank message text.
        val message = AppInitializer.maintenanceModel?.description ?: ""

        // Clears both session flags before any UI is built, so the session counts as logged out
        // and unauthenticated while maintenance is shown.
        eHealthAppSession.setLoggedIn(false)
        eHealthAppSession.setAuthenticated(false)

        with(binding) {
            composeView.setContent {
                AppTheme {
                    UnderMaintenanceScreen(message) {
                        // finishAffinity finishes this activity and the activities below it in the
                        // task that share its affinity. The user therefore leaves the app instead
                        // of returning to an earlier screen.
                        finishAffinity()
                    }
                }
            }
        }
    }
}

@Composable
fun UnderMaintenanceScreen(maintenanceMessage: String, dismiss: () -> Unit) {
    // The outer box fills the screen with primaryColor; the card's screenPadding leaves a
    // primary-coloured margin around it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryColor),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.screenPadding),
            shape = RoundedCornerShape(24.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 16.dp),

            ) {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(cardBackgroundColor),
                contentAlignment = Alignment.Center
            ) {
                // spacedBy inserts contentPadding between every pair of children, spacers
                // included. Each gap around a 12dp spacer is therefore twice contentPadding plus
                // 12dp.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(Dimens.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painterResource(R.drawable.under_maintenance),
                        contentDescription = "Under Maintenance",
                    )
                    Text(
                        stringResource(R.string.under_maintenance_title),
                        textAlign = TextAlign.Center,
                        style = TitleTextStyles.titleStyle
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        maintenanceMessage,
                        textAlign = TextAlign.Center,
                        style = BodyTextStyles.bodyStyle
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // onClick is the caller's dismiss lambda passed straight through, so the
                    // screen holds no state of its own.
                    Button(
                        onClick = dismiss,
                        modifier = Modifier.height(48.dp),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                    ) {
                        Text("OK", color = cardBackgroundColor)
                    }
                }
            }
        }
    }
}
