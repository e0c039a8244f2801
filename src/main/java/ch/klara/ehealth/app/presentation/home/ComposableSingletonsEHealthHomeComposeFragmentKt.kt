/*
 * Keeps one composable lambda in a singleton object field, so one instance is reused. It draws the
 * localized home label as underlined text, in the app's text-button style and colour, inside a
 * RowScope slot.
 */
package ch.klara.ehealth.app.presentation.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import theme.AppTypography
import theme.textButtonColor
import ch.klara.ehealth.app.R.string as AppStrings

object ComposableSingletonsEHealthHomeComposeFragmentKt {
  /**
   * Label shown inside the home screen's text button.
   */
  @JvmField
  var textButtonContent: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(AppStrings.homeTextButtonLabel),
        style = AppTypography.textButtonStyle,
        color = textButtonColor,
        textDecoration = TextDecoration.Underline,
      )
  }

}
