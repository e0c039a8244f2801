/*
 * Holds composable lambdas as shared values, grouped by the bottom-sheet screen they belong to: a
 * consent reminder and an OASI number entry. Each lambda fills one content slot: an illustration,
 * a body that applies the padding its caller passes in, or a button label. The label lambdas have
 * a RowScope receiver, so they can only be placed where a row scope is supplied. None of them hold
 * state; they read only resources and theme values, so the same instance can be passed on every
 * recomposition.
 */
package ch.klara.ehealth.app.presentation.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes
import ch.klara.ehealth.app.R.drawable as DrawableRes
import theme.BodyStyles
import theme.ButtonStyles
import theme.HeadingStyles
import theme.Spacing
import theme.TextPrimary

internal object ComposableSingletons {
  internal object ConsentReminderBottomSheetFragmentKt {
      /**
       * Shows the illustration alone, centred across the full width; its contentDescription is a
       * fixed literal, not a localized resource.
       */
      internal val lambda1: @Composable () -> Unit = {
          Box(modifier = Modifier.fillMaxWidth()) {
              Image(
                  painter = painterResource(id = DrawableRes.ic_laptop_document),
                  contentDescription = "ic_laptop_document",
                  modifier = Modifier.align(Alignment.Center)
              )
          }
      }

      /**
       * Applies the received padding after fillMaxSize, so the centred column stays clear of
       * whatever space the caller reserves.
       */
      internal val lambda2: @Composable (PaddingValues) -> Unit = { paddingValues ->
          Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
              Column(
                  modifier = Modifier.align(Alignment.Center),
                  verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                  horizontalAlignment = Alignment.CenterHorizontally
              ) {
                  Text(
                      text = stringResource(id = AppStrings.consent_reminder_title),
                      color = TextPrimary,
                      textAlign = TextAlign.Center,
                      style = HeadingStyles.sheetTitle
                  )
                  // Each line of the description is shown as a bullet point
                  val lines = stringResource(id = AppStrings.consent_reminder_description).split("\n")
                  // A description of "A\nB" gives two bullet rows, while a trailing newline would
                  // add a final row with a bullet and no text.
                  for (line in lines) {
                      Row(
                          horizontalArrangement = Arrangement.Start,
                          verticalAlignment = Alignment.Top
                      ) {
                          Text(text = "●", color = TextPrimary, style = BodyStyles.regular)
                          Spacer(modifier = Modifier.width(Spacing.small))
                          // Trimming removes spaces left around each newline, so " B " is shown as
                          // "B".
                          Text(text = line.trim(), color = TextPrimary, style = BodyStyles.regular)
                      }
                  }
              }
          }
      }

      /**
       * The confirm label uses the onPrimary colour, while the later label below uses TextPrimary.
       */
      internal val lambda3: @Composable RowScope.() -> Unit = {
          Text(
              text = stringResource(AppStrings.consent_reminder_confirm),
              color = colorResource(ColorRes.onPrimary),
              style = ButtonStyles.label
          )
      }

      internal val lambda4: @Composable RowScope.() -> Unit = {
          Text(
              text = stringResource(AppStrings.consent_reminder_later),
              color = TextPrimary,
              style = ButtonStyles.label
          )
      }
  }

  internal object EnterOASINumberBottomSheetFragmentKt {
      /**
       * Follows the same pattern as the consent reminder: the confirm label is in onPrimary and
       * the cancel label is in TextPrimary.
       */
      internal val lambda1: @Composable RowScope.() -> Unit = {
          Text(
              text = stringResource(AppStrings.enter_oasi_button),
              color = colorResource(ColorRes.onPrimary),
              style = ButtonStyles.label
          )
      }

      internal val lambda2: @Composable RowScope.() -> Unit = {
          Text(
              text = stringResource(AppStrings.enter_oasi_cancel),
              color = TextPrimary,
              style = ButtonStyles.label
          )
      }
  }
}
