/*
 * Draws the back drawable as a Material 3 icon with a fixed accessibility label.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ch.klara.ehealth.app.R.drawable as DrawableRes

/**
 * No tint is passed, so the icon takes the surrounding content color.
 */
@Composable
public fun actionBackIcon(): Unit = Icon(
    painter = painterResource(DrawableRes.back),
    contentDescription = "actionBack",
)
