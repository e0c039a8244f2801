/*
 * Draws a modal bottom sheet with an optional centred title, optional body text and up to two
 * full-width buttons, each shown only when its label is non-null. The sheet ignores swipe and
 * outside-tap dismissal, so it stays on screen until the caller stops composing it, usually from
 * inside onAgreeClick or onCancelClick.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import theme.BodyTextStyles
import theme.ButtonTextStyles
import theme.OnPrimary
import theme.Padding
import theme.Primary
import theme.TitleTextStyles

/**
 * Each of title, text, agreeText and cancelText defaults to null, and a null value leaves that
 * element out. If both button labels are null, no callback can ever fire and the user cannot close
 * the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericBottomSheet(
    onAgreeClick: () -> Unit,
    onCancelClick: () -> Unit,
    title: String? = null,
    text: String? = null,
    agreeText: String? = null,
    cancelText: String? = null,
) {
    // The empty onDismissRequest means a swipe down or a tap on the scrim does not close the
    // sheet. dragHandle = null removes the default handle, so the sheet offers no visual cue that
    // it can be dragged.
    ModalBottomSheet(
        containerColor = Color.White,
        onDismissRequest = {},
        dragHandle = null
    ) {
        // spacedBy puts Padding.extraLarge between every child that is present, including the two
        // Spacers. Omitted optional elements therefore leave no empty gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(horizontal = Padding.extraLarge, vertical = Padding.large),
            verticalArrangement = Arrangement.spacedBy(Padding.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            title?.let { title ->
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    style = TitleTextStyles.titleLarge,
                    textAlign = TextAlign.Center
                )
            }
            text?.let { text ->
                Text(
                    modifier = Modifier.padding(horizontal = Padding.extraLarge),
                    text = text,
                    style = BodyTextStyles.bodyLarge,
                    textAlign = TextAlign.Center
                )
            }
            // This 32.dp spacer adds to the spacedBy gap on both of its sides. The space between
            // the text and the first button is therefore 32.dp plus two extraLarge gaps.
            Spacer(modifier = Modifier.size(32.dp))
            // When agreeText is null, the primary button is not emitted, and onAgreeClick can
            // never be called.
            agreeText?.let { agree ->
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(15),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Primary
                    ),
                    onClick = { onAgreeClick() }
                ) {
                    Text(
                        text = agree,
                        color = OnPrimary,
                        style = ButtonTextStyles.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // onCancelClick is passed directly, while onAgreeClick is wrapped in a lambda; both
            // end up invoking the callback once per click.
            cancelText?.let { cancel ->
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    border = BorderStroke(1.dp, OnPrimary),
                    shape = RoundedCornerShape(15),
                    onClick = onCancelClick
                ) {
                    Text(
                        text = cancel,
                        color = OnPrimary,
                        style = ButtonTextStyles.bodyLarge
                    )
                }
            }
            // This trailing spacer keeps a fixed 32.dp of bottom space, plus one spacedBy gap,
            // below the last button.
            Spacer(modifier = Modifier.size(32.dp))
        }
    }
}
