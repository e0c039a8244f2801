/*
 * Provides one composable lambda, run with a ColumnScope receiver, that stacks an icon, the
 * rootedDeviceTitle text and the rootedDeviceMessage text. They sit centered on a padded,
 * surface-colored column that fills the width. The vertical space comes from two sources that add
 * up: Arrangement.spacedBy(AppDimens.spacing) between children, and explicit Spacer children.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppDimens
import theme.AppTypography
import theme.TitleTypography
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

internal object ComposableSingletonsCheckRootedDeviceAndEmulatorBottomSheetKt {

    var `lambda-1`:  @Composable() (ColumnScope.() -> Unit) = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.surface())
                .padding(horizontal = AppDimens.horizontal, vertical = AppDimens.vertical),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(DrawableRes.rootIcon),
                contentDescription = "Root Device Icon",
            )
            // spacedBy also counts each Spacer as a child, so the gap from icon to title is 16dp
            // plus two AppDimens.spacing gaps; with a spacing of 8dp that gives 8 + 16 + 8 = 32dp.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(AppStrings.rootedDeviceTitle),
                style = TitleTypography.title
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(AppStrings.rootedDeviceMessage),
                style = AppTypography.body
            )

            // This last Spacer, plus one spacing gap before it, leaves empty room under the
            // message at the bottom of the column.
            Spacer(modifier = Modifier.height(32.dp))
        }

    }

}
