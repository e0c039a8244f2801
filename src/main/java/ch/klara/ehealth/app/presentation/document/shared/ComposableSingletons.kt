package ch.klara.ehealth.app.presentation.document.shared

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import theme.SecondaryColor
import theme.TextStyles

// Section title used by the shared document screen.
internal val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.shared_document_section_title),
        color = SecondaryColor,
        style = TextStyles.medium,
    )
}
