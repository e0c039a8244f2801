/*
 * Shows the upload step that asks where the treatment took place: a header, then a picker made of
 * a search dropdown and a list of suggestions. Neither composable keeps state. The current
 * selection comes in as `selectedValueTypeModel`, and every change is reported through
 * `onSelectedChanged` together with a `ValueType`, so the caller must store the value and pass it
 * back for it to appear. Clearing the dropdown or deselecting a suggestion both report null.
 */
package ch.klara.ehealth.app.presentation.document.upload

import ch.klara.ehealth.app.domain.model.medatadata.displayName
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.shared.ExposedDropdownMenuValueType
import ch.klara.ehealth.app.presentation.document.shared.ValueTypeSuggestions

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

import theme.LayoutSpacing
import theme.Spacing

/**
 * Upload step asking where the treatment took place: a header followed by the selection content.
 */
@Composable
fun DocumentWhereTreatedComposeContent(
	suggestions: List<ValueTypeModel>,
	onSelectedChanged: (ValueTypeModel?,ValueType) -> Unit,
	type: ValueType,
	selectedValueTypeModel : ValueTypeModel?,
	openSearch: () -> Unit,
) {
	// The whole column scrolls, so the header and the suggestions move together.
	// `LayoutSpacing.section` separates the header from the selection content.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = Spacing.standard)
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.spacedBy(LayoutSpacing.section),
		horizontalAlignment = Alignment.Start,
	) {

		DocumentUploadStepHeader(
			DrawableRes.whereTreatedImage,
			AppStrings.whereTreatedTitle,
			AppStrings.whereTreatedDescription
		)

		// suggestions
		DocumentWhereTreatedSelectionContent(
			suggestions = suggestions,
			onSelectedChanged = onSelectedChanged,
			type = type,
			selectedValueTypeModel = selectedValueTypeModel,
			openSearch = openSearch
		)
	}
}

/**
 * Search field for the place of treatment together with selectable suggestions.
 */
@Composable
fun DocumentWhereTreatedSelectionContent(
	suggestions: List<ValueTypeModel>,
	onSelectedChanged: (ValueTypeModel?,ValueType) -> Unit,
	type: ValueType,
	selectedValueTypeModel : ValueTypeModel?,
	openSearch: () -> Unit,
) {
	Box(
		modifier = Modifier
			.fillMaxSize()
	) {
		Column(
			modifier = Modifier.align(Alignment.Center),
			verticalArrangement = Arrangement.spacedBy(Spacing.standard),
			horizontalAlignment = Alignment.Start
		) {
			// The first lambda clears the selection by reporting null for this `type`. The second
			// opens the search. The dropdown shows the selected model's `displayName`, or null
			// when nothing is chosen.
			ExposedDropdownMenuValueType(
				{
					onSelectedChanged(
						null,
						type
					)
				},
				{
					openSearch()
				},
				type,
				selectedValueTypeModel?.displayName
			)
			ValueTypeSuggestions(
				suggestions,
				{
						// Here `type` is the lambda's own parameter and shadows the function's
						// `type`, so the reported type is whatever `ValueTypeSuggestions` passes
						// back.
						item, type, isSelected ->
					// does toggle selection
					if(isSelected) {
						onSelectedChanged(item,type)
					} else {
						onSelectedChanged(null,type)
					}
				},
				type,
				selectedValueTypeModel
			)
		}
	}
}
