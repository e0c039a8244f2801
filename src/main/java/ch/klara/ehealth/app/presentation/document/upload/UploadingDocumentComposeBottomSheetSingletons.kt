package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.AppIconSizes
import ch.klara.ehealth.app.R.drawable as DrawableRes

// Hochgezogene Lambda für die Bottom Sheet.
internal object UploadingDocumentComposeBottomSheetSingletons {

    // Info-Icon.
    val infoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.infoIcon),
            contentDescription = "Info",
            modifier = Modifier.size(AppIconSizes.infoIcon())
        )
    }
}
