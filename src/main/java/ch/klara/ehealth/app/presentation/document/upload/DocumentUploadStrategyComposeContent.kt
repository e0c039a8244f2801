/*
 * Shows the step where the user chooses how to upload several documents: merge them into one or
 * upload each separately. A header with an image, title and description sits in a scrollable area
 * above two full-width buttons. The composable holds no state of its own. `count` is used only to
 * format text, and each button simply forwards its click to the matching callback.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.shape.RoundedCornerShape

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.color as ColorRes
import ch.klara.ehealth.app.R.drawable as DrawableRes

import theme.AppTypography
import theme.ButtonBackgroundColor
import theme.ButtonBorderColor
import theme.LayoutSpacing
import theme.Spacing

/**
 * `count` is passed as a format argument to the title, the description and the merge label. It is
 * not passed to the upload-separately label.
 */
@Composable
fun DocumentUploadStrategyComposeContent(
	count: Int,
	onMerge: () -> Unit,
	onUploadSeparately: () -> Unit
) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(horizontal = Spacing.standard),
		verticalArrangement = Arrangement.spacedBy(LayoutSpacing.section),
		horizontalAlignment = Alignment.Start
	) {
		// `weight(1f)` gives this box all the height the button column does not use. That keeps
		// the buttons pinned at the bottom, and only the header scrolls when it is taller than the
		// remaining space.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.weight(1f)
				.verticalScroll(rememberScrollState()),
			contentAlignment = Alignment.TopStart
		) {
			DocumentUploadStepHeader(
				DrawableRes.uploadStrategyImage,
				stringResource(AppStrings.uploadStrategyTitle, count),
				stringResource(AppStrings.uploadStrategyDescription, count)
			)
		}

		// Strategy content
		Column(
			modifier = Modifier
				.fillMaxWidth(),
			verticalArrangement = Arrangement.Bottom,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The merge action is the filled primary button. Its text color comes from a color
			// resource, while its background comes from a theme constant.
			Button(
				onClick = onMerge,
				modifier = Modifier
					.fillMaxWidth(),
				shape = RoundedCornerShape(15),
				colors = ButtonDefaults.buttonColors(containerColor = ButtonBackgroundColor)
			) {
				Text(
					text = stringResource(AppStrings.mergeDocumentsLabel, count),
					color = colorResource(ColorRes.buttonText),
					style = AppTypography.buttonLabel
				)
			}
			// The parent's `spacedBy` spacing applies only between the header box and this button
			// column, so the gap between the two buttons has to come from this explicit spacer.
			Spacer(modifier = Modifier.height(Spacing.buttonGap))
			OutlinedButton(
				onClick = onUploadSeparately,
				modifier = Modifier
					.fillMaxWidth(),
				shape = RoundedCornerShape(15),
				border = BorderStroke(
					1.dp,
					ButtonBorderColor
				)
			) {
				// This label takes no format arguments, so its text is the same for any `count`.
				Text(text = stringResource(AppStrings.uploadSeparatelyLabel))
			}
		}
	}
}
