/*
 * Renders a bottom-sheet form where the user types a social security number and asks a
 * LinkPatientViewModel to link it to a patient. The composable collects the view model's state
 * flow. It calls the success callback when that state carries data and the failure callback when
 * it carries a message id, and overlays a spinner while loading. The typed number lives in
 * saveable local state and goes to the view model from either the Link button or the keyboard Done
 * action, while Cancel only calls onCancel.
 */
@file:JvmName("LinkToPatientComposeBottomSheetFragmentKt")

package ch.klara.ehealth.app.presentation.onboarding.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import ch.klara.ehealth.app.presentation.patient.LinkPatientViewModel
import ch.klara.ehealth.app.presentation.patient.LinkToPatientUiModel
import ch.klara.ehealth.app.R as coreMobileR
import theme.Dimens

@Composable
fun linkToPatientScreen(
    viewModel: LinkPatientViewModel,
    onCancel: () -> Unit,
    onLinkToPatientSuccess: () -> Unit,
    onLinkToPatientFail: () -> Unit,
) {
    // collectAsState turns the view model's state flow into Compose state, so every emitted
    // LinkToPatientUiModel recomposes this screen.
    val uiModel: LinkToPatientUiModel by viewModel.state.collectAsState()
    // Keyed on the constant true, this effect runs once while the branch stays in composition.
    // Later emissions that still carry data do not call onLinkToPatientSuccess again. It runs
    // again only if data turns null and then non-null.
    if (uiModel.data != null) LaunchedEffect(true) { onLinkToPatientSuccess.invoke() }
    // Keyed on messageId, so a different message id relaunches the effect and calls
    // onLinkToPatientFail again, while repeated emissions with the same id do not. If data and
    // messageId are both set, both callbacks fire.
    if (uiModel.messageId != null) LaunchedEffect(uiModel.messageId) { onLinkToPatientFail.invoke() }

    Box(modifier = Modifier.fillMaxWidth()) {
        // rememberSaveable keeps the typed number across configuration changes and starts as an
        // empty string. The value is handed to linkPatient exactly as typed.
        var socialSecurityNumber by rememberSaveable { mutableStateOf("") }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.screenPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Material drag handle shown at the top of the bottom sheet
            AndroidView(
                factory = { context -> BottomSheetDragHandleView(context) },
                modifier = Modifier.fillMaxWidth()
            )
            Image(
                painter = painterResource(id = coreMobileR.drawable.ic_ahv),
                contentDescription = "icAhv",
                modifier = Modifier.width(80.dp).height(80.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(coreMobileR.string.link_to_patient_title),
                color = colorResource(coreMobileR.color.text_primary),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(coreMobileR.string.link_to_patient_description),
                color = colorResource(coreMobileR.color.text_primary),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Each edit is written back through onValueChange, so socialSecurityNumber always
            // holds what the field shows.
            OutlinedTextField(
                value = socialSecurityNumber,
                onValueChange = { socialSecurityNumber = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium,
                label = { Text(text = stringResource(coreMobileR.string.social_security_number)) },
                keyboardActions = KeyboardActions(
                    onDone = {
                        viewModel.linkPatient(socialSecurityNumber)
                    }),
                singleLine = true,
                shape = RoundedCornerShape(15)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons use weight(1f), so they split the row width left after the 16dp
                // spacer equally.
                OutlinedButton(
                    onClick = { onCancel() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(15),
                    border = BorderStroke(1.dp, colorResource(coreMobileR.color.text_primary))
                ) {
                    Text(text = stringResource(id = coreMobileR.string.cancel))
                }
                Spacer(modifier = Modifier.width(16.dp))
                Button(
                    onClick = { viewModel.linkPatient(socialSecurityNumber) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(15),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(coreMobileR.color.primary)
                    )
                ) {
                    Text(text = stringResource(id = coreMobileR.string.link))
                }
            }
        }
        // The indicator is declared after the Column inside the same Box, so it is drawn on top of
        // the form, centred in the sheet, whenever the state reports loading.
        if (uiModel.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(coreMobileR.color.primary)
            )
        }
    }
}
