/*
 * Draws the value-type picker as a column: a row with the search field and the cancel button, then
 * a lazy list of the filtered value types. Nothing here filters or selects. Text changes go out
 * through onSearchTextChange, and a tap hands the caller the tapped model, the target type and the
 * flipped selection state. The caller then updates filteredValueTypesState, selectedValueTypesList
 * and searchText, and the screen redraws from them.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import preferences.PreferencesDataSource
import ch.klara.ehealth.app.R.string as AppStrings

/**
 * The value-type picker's content: a search field over the value types of [valueType], the matching
 * entries (ticked when selected) and a cancel button. A tap on an entry reports it with its new
 * selected state; [bottomInsetHeightState] (px) pads the list above the navigation bar.
 */
@Composable
fun DocumentValueTypeSearchScreen(
    filteredValueTypesState: List<ValueTypeModel>,
    valueType: ValueType,
    selectedValueTypesList: List<ValueTypeModel>,
    searchText: String,
    bottomInsetHeightState: Int,
    selectedValueType: ValueType?,
    onSearchTextChange: (String) -> Unit,
    onCancelClick: () -> Unit,
    onValueTypeClick: (ValueTypeModel, ValueType?, Boolean) -> Unit,
) {
    // The locale's language code picks the name that getDisplayName shows for each model. It is
    // read again on every recomposition.
    val language = PreferencesDataSource.getLocale().language
    // Negative insets are clamped to 0 before the pixels are converted to dp. Example: 126 px at
    // density 3.0 gives 42.dp, while -5 px gives 0.dp.
    val bottom = with(LocalDensity.current) { bottomInsetHeightState.coerceAtLeast(0).toDp() }
    // The bottom padding keeps the last list entries above the navigation bar.
    Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = bottom)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Shows searchText as given and reports edits without storing them, so typing only
            // changes the field once the caller passes the new text back.
            OutlinedTextField(
                value = searchText,
                onValueChange = onSearchTextChange,
                placeholder = { Text(stringResource(AppStrings.search_hint)) },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onCancelClick) { Text(stringResource(AppStrings.cancel)) }
        }
        LazyColumn {
            // With an empty filtered list, only the search row is drawn.
            items(filteredValueTypesState) { model ->
                val selected = model in selectedValueTypesList
                Row(
                    Modifier.fillMaxWidth().clickable { onValueTypeClick(model, selectedValueType ?: valueType, !selected) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null onCheckedChange makes the checkbox display-only, so the row's
                    // clickable is the one tap handler. Selection is tested with List.contains,
                    // which uses equals on ValueTypeModel.
                    Checkbox(checked = selected, onCheckedChange = null)
                    // The name comes from model.getDisplayName for the language read above.
                    Text(model.getDisplayName(language), Modifier.padding(12.dp))
                }
            }
        }
    }
}
