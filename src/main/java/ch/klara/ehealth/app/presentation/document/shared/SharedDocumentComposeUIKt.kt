/*
 * Renders the selection UI for one metadata value type: a tap-to-open field that shows the current
 * choice, and a set of filter chips that list the candidate values. Both composables keep no state
 * of their own. The caller owns the selection and gets every change through callbacks tagged with
 * the ValueType, so one handler can serve several fields. The field never edits text and only
 * reports taps to open the selection or clear it. The chips mark a candidate as selected by
 * comparing its code with the current model.
 */
package ch.klara.ehealth.app.presentation.document.shared

import ch.klara.ehealth.app.domain.model.medatadata.displayName
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType

import ch.klara.ehealth.app.R.drawable as Drawables
import theme.AppTypography
import theme.ChipDimens
import theme.Corners
import theme.IconDimens
import theme.Spacing
import theme.SuggestionColors
import theme.defaultChipColors
import theme.fieldBackgroundColor
import theme.readOnlyTextColor
import theme.textColor

/**
 * Shows displayText in an outlined field that cannot be edited. A null displayText means nothing
 * is chosen, and the field then shows an empty string. Opening the selection and clearing it are
 * both handed back to the caller through openSelection and clearSelected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ExposedDropdownMenuValueType(
    clearSelected: (ValueType) -> Unit,
    openSelection: () -> Unit,
    valueType: ValueType,
    displayText: String?,
    readOnly: Boolean = false,
    isError: Boolean = false
) {
    // The whole field area acts as one button. Its clickable is enabled only when readOnly is
    // false, so a read-only field never calls openSelection.
    Box(
        modifier = Modifier
            .clickable(enabled = !readOnly) {
                openSelection()
            },
        contentAlignment = Alignment.TopStart
    ) {

        // enabled = false keeps the field from taking focus or opening the keyboard, which is why
        // onValueChange can be empty. Because the field is always disabled, its visible border is
        // disabledBorderColor. That is why isError is shown by setting that colour to red, and not
        // through the focused or unfocused colours.
        OutlinedTextField(
            value = displayText ?: "",
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .background(fieldBackgroundColor, RoundedCornerShape(Corners.textField)),
            enabled = false,
            readOnly = readOnly,
            textStyle = AppTypography.body.copy(color = if (readOnly) readOnlyTextColor else textColor),
            placeholder = { },
            trailingIcon = {
                // No trailing icons while the field is read-only
                if (!readOnly) {
                    Row(
                        modifier = Modifier.padding(horizontal = Spacing.normal),
                        horizontalArrangement = Arrangement.spacedBy(space = Spacing.normal),
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        // The clear icon appears only when something is selected, so an empty
                        // field offers only the dropdown arrow.
                        if (displayText != null) {
                            Icon(
                                modifier = Modifier
                                    .padding(Spacing.small)
                                    .size(IconDimens.size)
                                    .clickable {
                                        // Passes this field's valueType so that a handler shared
                                        // by several fields knows which selection to reset.
                                        clearSelected(valueType)
                                    },
                                painter = painterResource(id = Drawables.clear),
                                contentDescription = "icon"
                            )
                        }
                        // The arrow has no click handler of its own and only signals that the
                        // field opens a list.
                        Icon(
                            modifier = Modifier.size(IconDimens.size),
                            painter = painterResource(id = Drawables.arrowDown),
                            contentDescription = "arrow_down"
                        )
                    }
                }
            },
            isError = isError,
            singleLine = true,
            maxLines = 2,
            shape = RoundedCornerShape(Corners.textField),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = if (isError) Color.Red else Color.Transparent
            ),
        )
    }
}

/**
 * Draws one FilterChip for each entry in valueTypeList. A chip counts as selected when its code
 * equals model's code, so a null model leaves every chip unselected. A click reports the entry,
 * the type and the opposite of the chip's current state. For example, tapping the chip that is
 * already selected sends selected = false, so the caller can clear the choice. Tapping another
 * chip sends true.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ValueTypeSuggestions(
    valueTypeList: List<ValueTypeModel>,
    onSelectedChanged: (
        ValueTypeModel,
        ValueType,
        selected: Boolean
    ) -> Unit,
    type: ValueType,
    model: ValueTypeModel?,
    readOnly: Boolean = false,
    spaced: Boolean = true,
    chipColors: theme.chipColors = theme.chipColors

) {
    Box(
        modifier = Modifier
    ) {
        // readOnly changes only the layout here. The chips in both branches are given the same
        // onClick.
        if (readOnly) {

            // The read-only column takes 80% of the available width, and each chip fills that
            // column's width.
            val paddingModifier = Modifier
                .fillMaxWidth(0.8f)
            Column(
                modifier = paddingModifier,
                verticalArrangement = Arrangement.spacedBy(
                    Spacing.normal
                )
            ) {
                // Chips stack vertically, separated by Spacing.normal, with their labels centred
                // across the full chip width.
                valueTypeList.forEach { valueType ->
                    val selected = model?.code == valueType.code
                    FilterChip(
                        selected = selected,
                        onClick = {
                            onSelectedChanged(
                                valueType,
                                type,
                                !selected
                            )
                        },
                        label = {
                            Text(
                                text = valueType.displayName,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                color = if (selected) {
                                    // The label colour follows the selection state. The selected
                                    // container colour is set separately through the chip colours
                                    // below.
                                    chipColors.selectedLabel
                                } else {
                                    chipColors.unselectedLabel
                                },
                                textAlign = TextAlign.Center,
                                style = AppTypography.body
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ChipDimens.height),
                        shape = RoundedCornerShape(50),
                        colors = FilterChipDefaults.filterChipColors()
                            .copy(selectedContainerColor = chipColors.selectedContainer)
                    )
                }
            }
        } else {
            // In editable mode the chips wrap onto as many rows as they need, with Spacing.normal
            // between rows.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (spaced) {
                    // With spaced = true each row is centred, and the gaps between chips come from
                    // each chip's own horizontal padding.
                    Arrangement.Center
                } else {
                    // With spaced = false the chips are packed from the start of the row with a
                    // fixed gap of Spacing.small.
                    Arrangement.spacedBy(Spacing.small)
                },
                verticalArrangement = Arrangement.spacedBy(Spacing.normal),
            ) {
                valueTypeList.forEach { valueType ->
                    val selected = model?.code == valueType.code
                    FilterChip(
                        selected = selected,
                        onClick = {
                            onSelectedChanged(
                                valueType,
                                type,
                                !selected
                            )
                        },
                        label = {
                            Text(
                                text = valueType.displayName,
                                color = if (selected) {
                                    chipColors.selectedLabel
                                } else {
                                    chipColors.unselectedLabel
                                },
                                style = AppTypography.body
                            )
                        },
                        modifier = if (spaced) {
                            // Padding of Spacing.small on both sides of each chip puts twice
                            // Spacing.small between neighbouring chips in a centred row.
                            Modifier.height(ChipDimens.height).padding(horizontal = Spacing.small)
                        } else {
                            // No padding is added here, because the row arrangement already
                            // provides the gap.
                            Modifier.height(ChipDimens.height)
                        },
                        shape = RoundedCornerShape(50),
                        colors = FilterChipDefaults.filterChipColors()
                            .copy(selectedContainerColor = chipColors.selectedContainer)
                    )
                }
            }
        }
    }
}
