package ch.klara.ehealth.app.presentation.me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppColors
import theme.AppFonts
import theme.AppTypography

/**
 * Composable Singletons for PersonalInfoCompose
 *
 * Stateless composable lambdas that are created once and reused across recompositions.
 */
object ComposableSingletonsPersonalInfoCompose {

    // Text button content: title text
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(top = 2.dp),
            text = stringResource(AppStrings.personalInfoTitle),
            color = AppColors.onSurface(),
            textDecoration = TextDecoration.Underline,
            style = AppFonts.medium()
        )
    }

    // Minus icon
    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.minus),
            contentDescription = "actionMinus"
        )
    }

    // Plus icon
    val lambda3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.plus),
            contentDescription = "actionPlus"
        )
    }

    // Minus icon
    val lambda4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.minus),
            contentDescription = "actionMinus"
        )
    }

    // Plus icon
    val lambda5: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.plus),
            contentDescription = "actionPlus"
        )
    }

    // Label text
    val lambda6: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.personalInfoLabel),
            color = AppColors.onSurface(),
            style = AppTypography.bodyLarge()
        )
    }

    // Search icon
    val lambda7: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.search),
            contentDescription = "search"
        )
    }

    // Label text
    val lambda8: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.personalInfoLabel),
            color = AppColors.onSurface(),
            style = AppTypography.bodyLarge()
        )
    }

    // Search icon
    val lambda9: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.search),
            contentDescription = "search"
        )
    }
}
