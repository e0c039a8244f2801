/*
 * Draws the add drawable as a Material 3 icon tinted with the theme's onSurface color.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import theme.AppColors
import ch.klara.ehealth.app.R.drawable as DrawableRes

/**
 * The explicit tint overrides the surrounding content color, unlike the untinted action icons.
 */
@Composable
public fun addIcon(): Unit = Icon(
    painter = painterResource(DrawableRes.add),
    contentDescription = "Add icon",
    tint = AppColors.onSurface(),
)
