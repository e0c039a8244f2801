package ch.klara.ehealth.app.presentation.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppTextStyles
import theme.buttonTextColor
import ch.klara.ehealth.app.R.string as AppStrings

// Label shown inside the maintenance screen's button.
internal val buttonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(AppStrings.maintenanceButtonLabel),
        color = buttonTextColor,
        style = AppTextStyles.buttonLabel
    )
}
