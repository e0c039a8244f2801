package ch.klara.ehealth.app.presentation.me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppColors
import theme.AppFonts
import theme.AppTypography

/**
 * Composable Singletons for PersonalConnectionsCompose
 *
 * Stateless composable lambdas that are created once and reused across recompositions.
 */
object ComposableSingletonsPersonalConnectionsCompose {

    // Title text
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.connectionsTitle),
            style = AppTypography.titleSmall(),
            color = AppColors.onPrimary()
        )
    }

    // Text button content
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.connectButton),
            color = AppColors.onSurface(),
            textDecoration = TextDecoration.Underline,
            style = AppFonts.medium()
        )
    }

    // Label3 text
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.connectionsLabel3),
            color = AppColors.onSurface(),
            style = AppTypography.bodyLarge()
        )
    }

    // Active4 icon
    val lambda4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.connectionActive4),
            contentDescription = "Active"
        )
    }

    // Label5 text
    val lambda5: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.connectionsLabel5),
            color = AppColors.onSurface(),
            style = AppTypography.bodyLarge()
        )
    }

    // Active6 icon
    val lambda6: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.connectionActive6),
            contentDescription = "Active"
        )
    }

    // Label7 text
    val lambda7: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.connectionsLabel7),
            color = AppColors.onSurface(),
            style = AppTypography.bodyLarge()
        )
    }

    // Active8 icon
    val lambda8: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.connectionActive8),
            contentDescription = "Active"
        )
    }

    // Label9 text
    val lambda9: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.connectionsLabel9),
            color = AppColors.onSurface(),
            style = AppTypography.bodyLarge()
        )
    }

    // Active10 icon
    val lambda10: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.connectionActive10),
            contentDescription = "Active"
        )
    }
}
