/*
 * Renders the upload step where the user picks a specialist, with a header image, title and
 * subtitle above a selection area. The outer composable only handles layout and passes all five
 * parameters unchanged to the selection composable. That composable shows a dropdown field for the
 * current choice and a list of suggestions below it. No state is held here: the current choice
 * arrives as valueTypeModel, and every change is reported upward through onSelectedChanged, so the
 * caller must recompose with the new value before the selection shows.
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

import theme.Paddings
import theme.Spacings

import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

@Composable
fun DocumentWhichSpecialistComposeContent(
    suggestions: List<ValueTypeModel>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    valueTypeModel: ValueTypeModel?,
    openSearch: () -> Unit)
{
    // Vertical scrolling keeps the header and the selection reachable when the screen is shorter
    // than the content, and Spacings.medium sets the gap between them.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.medium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Spacings.medium)
    ) {
        // The header resources are passed by position, with the drawable first, then the title
        // string and then the subtitle string.
        DocumentUploadStepHeader(
            DrawableRes.whichSpecialist,
            AppStrings.whichSpecialistTitle,
            AppStrings.whichSpecialistSubtitle
        )
        DocumentWhichSpecialistSelectionContent(
            suggestions = suggestions,
            onSelectedChanged = onSelectedChanged,
            type = type,
            valueTypeModel = valueTypeModel,
            openSearch = openSearch
        )
    }
}

@Composable
fun DocumentWhichSpecialistSelectionContent(
    suggestions: List<ValueTypeModel>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    valueTypeModel: ValueTypeModel?,
    openSearch: () -> Unit,
) {

    // The column is centred in a Box that fills the available size, so the dropdown and
    // suggestions sit in the middle of the space below the header.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(Paddings.medium)
        ) {
            // The dropdown shows the display name of the current choice, or null when nothing is
            // chosen. Its first callback clears the selection by reporting null with this step's
            // type, and its second callback only calls openSearch.
            ExposedDropdownMenuValueType(
                {
                    onSelectedChanged(null, type)
                },
                { openSearch() },
                type,
                valueTypeModel?.displayName
            )
            // Each toggle in the list reports the tapped model when it becomes selected and null
            // when it is deselected, so deselecting clears the choice instead of keeping the old
            // value. The caller receives the ValueType that the list passes back, not this
            // function's type parameter.
            ValueTypeSuggestions(
                suggestions,
                { valueType, valueTypeObject, selected ->
                    if(selected) {
                        onSelectedChanged(valueType, valueTypeObject)
                    } else {
                        onSelectedChanged(null, valueTypeObject)
                    }

                },
                type,
                valueTypeModel
            )
        }

    }
}
