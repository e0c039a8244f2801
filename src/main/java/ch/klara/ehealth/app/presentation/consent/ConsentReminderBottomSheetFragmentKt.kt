/*
 * Lays out the consent reminder: a scrolling title and description above a fixed bar with a filled
 * accept button and an outlined reject button. The screen holds no state and passes both click
 * callbacks unchanged to the bar, so the caller decides what each choice does. The file-level
 * JvmName fixes the name of the generated Java class.
 */
@file:JvmName("ConsentReminderBottomSheetFragmentKt")

package ch.klara.ehealth.app.presentation.consent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.klara.ehealth.app.R
import theme.Spacing
import theme.consentButtonColor
import theme.rejectButtonBorderColor

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun ConsentReminderScreen(
    onConsentClick: () -> Unit,
    onRejectClick: () -> Unit,
) {
    // Placing the buttons in bottomBar keeps them in view while only the text scrolls, and topBar
    // stays empty. Inside content, the Scaffold padding is applied before verticalScroll. This
    // keeps the text out from under the bottom bar and leaves that padding outside the scrolling
    // area.
    Scaffold(
        modifier = Modifier.padding(Spacing.Large),
        topBar = {},
        bottomBar = {
            ConsentReminderBottomSheetBottomBar(
                onConsentClick = onConsentClick,
                onRejectClick = onRejectClick,
            )
        },
        content = { padding ->
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(Spacing.Medium)
                    .verticalScroll(scrollState),
            ) {
                // Title Section
                Text(
                    text = stringResource(R.string.consent_title),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = Spacing.Large),
                    textAlign = TextAlign.Center,
                )

                // The explicit 26.sp line height overrides the one that comes with the bodyMedium
                // style.
                Text(
                    text = stringResource(R.string.consent_description_text),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(Spacing.Small),
                    lineHeight = 26.sp,
                    textAlign = TextAlign.Center,
                )
            }
        },
    )
}

/**
 * This is private to the file, and ConsentReminderScreen is its only caller here.
 */
@Composable
private fun ConsentReminderBottomSheetBottomBar(
    onConsentClick: () -> Unit,
    onRejectClick: () -> Unit,
) {
    // The buttons are spaced Spacing.Large apart. RoundedCornerShape(15) sets each corner to 15
    // percent of the shorter side, so a button 48dp tall gets a radius of about 7.2dp.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.Large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Consent button
        Button(
            onClick = onConsentClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(15),
            colors = ButtonDefaults.buttonColors(
                containerColor = consentButtonColor(),
            ),
        ) {
            // The label text comes from string resources, so it follows the device locale.
            Text(
                text = stringResource(R.string.give_consent_now),
            )
        }

        // Reject button (outlined)
        OutlinedButton(
            onClick = onRejectClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(15),
            border = BorderStroke(1.dp, rejectButtonBorderColor()),
        ) {
            // The outlined button uses the same corner shape and full width as the consent button.
            // It draws a 1dp rejectButtonBorderColor border instead of a filled container.
            Text(
                text = stringResource(R.string.not_now_reminder),
            )
        }
    }
}
