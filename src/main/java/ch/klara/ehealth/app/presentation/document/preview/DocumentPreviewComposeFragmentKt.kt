/*
 * Holds the composable pieces of the document preview screen: a snackbar, an expand card, button
 * text and toolbar icons. Each is a val lambda in one object, so callers pass the same instances
 * into slot parameters. The ColumnScope and RowScope receivers match the content slots of Material
 * cards and buttons.
 */
package ch.klara.ehealth.app.presentation.document.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.AppColors
import theme.AppSizes
import theme.AppSpacing
import theme.AppTypography

public object DocumentPreviewComposeFragmentKt {
  /**
   * Only the action colour is overridden; the other snackbar colours keep the Material defaults.
   */
  public val `snackbarLambda`: @Composable (SnackbarData) -> Unit =
      { snackbarData: SnackbarData ->
          Snackbar(snackbarData ,
              actionColor= AppColors.primaryColor())
      }

  public val `cardLambda`: @Composable ColumnScope.() -> Unit = {
          Box(modifier=Modifier.background(AppColors.primaryColor()).padding(AppSpacing.padding()).size(AppSizes.containerSize())) {
            Icon(painter = painterResource(DrawableRes.expand),
                    contentDescription = "Expand full screen",
                    modifier = Modifier.size(AppSizes.iconSize()).align(Alignment.Center))
          }
      }

  public val `buttonTextLambda`: @Composable RowScope.() -> Unit = {
          Text(text=stringResource(AppStrings.`buttonText`),color= AppColors.contentColor(),
              textAlign=TextAlign.Center,
              style=AppTypography.buttonTextStyle())
      }

  public val `backIconLambda`: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableRes.back),
            contentDescription = "actionBack")
  }

  public val `shareIconLambda`: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableRes.share),
        contentDescription = "actionShare")
  }

  public val `viewHistoryIconLambda`: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableRes.viewHistory),
        contentDescription = "actionViewHistory")
  }

  /**
   * Only this icon sets a tint; the other icons use the surrounding content colour.
   */
  public val `viewMoreIconLambda`: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableRes.viewMore),
        contentDescription = "actionViewMore", tint= AppColors.contentColor())
  }
}
