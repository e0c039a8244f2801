/*
 * Renders the author part of the document edit screen: first and last name inputs, a row of
 * suggested-author chips, and role and speciality pickers. All values come in from the caller and
 * every change goes back out through callbacks, so the composable holds no state of its own. Chip
 * selection is derived on each composition by matching each suggestion against the current names
 * and role. Role and speciality are not chosen here; tapping them calls openSearch with the
 * matching ValueType, and clearing them reports null.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.medatadata.displayName
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import author.AuthorModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.shared.ExposedDropdownMenuValueType
import ch.klara.ehealth.app.presentation.view.InputFieldWithError
import ch.klara.ehealth.app.R.string as Strings
import theme.AppTypography
import theme.Spacing
import theme.chipColors
import theme.labelTextColor
import validation.DocumentNameValidator as InputValidator

/**
 * Null names and values are shown as empty text. The caller must feed each reported change back in
 * as a parameter, or the fields and chips will keep showing the old values.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditDocumentAuthorContent(
    firstName: String?,
    lastName: String?,
    role: ValueTypeModel?,
    speciality: ValueTypeModel?,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onRoleChange: (ValueTypeModel?) -> Unit,
    onSpecialityChange: (ValueTypeModel?) -> Unit,
    suggestions: List<AuthorModel>,
    onSuggestionSelected: (AuthorModel) -> Unit,
    openSearch: (ValueType) -> Unit,
) {
    // Formatted once per composition from a format resource and two argument resources, then
    // passed to the validator for both name fields.
    val characterRestriction = stringResource(
        Strings.characterRestrictionFormat,
        stringResource(Strings.characterRestrictionFirstArgument),
        stringResource(Strings.characterRestrictionSecondArgument)
    )
    Column(Modifier.fillMaxWidth()) {
        // Groups the label and input pairs so they get uniform field spacing, separate from the
        // section padding below.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.fieldSpacing)) {
            Text(
                text = stringResource(Strings.firstNameLabel),
                color = labelTextColor,
                style = AppTypography.labelStyle,
            )
            // Each keystroke goes only to onFirstNameChange. The field shows whatever firstName
            // the caller passes back on the next composition.
            InputFieldWithError(
                firstName.orEmpty(),
                onFirstNameChange,
                // Validates the current first name, not the value passed in
                { InputValidator().validate(firstName.orEmpty(), characterRestriction) },
                `ComposableSingletons$EditDocumentAuthorContentKt`.`lambda-1`,
                KeyboardOptions(keyboardType = KeyboardType.Text)
            )

            Text(
                text = stringResource(Strings.lastNameLabel),
                color = labelTextColor,
                style = AppTypography.labelStyle,
            )
            // Mirrors the first-name field. It uses the same validator and restriction text, but
            // reads and reports lastName.
            InputFieldWithError(
                lastName.orEmpty(),
                onLastNameChange,
                // Validates the current last name, not the value passed in
                { InputValidator().validate(lastName.orEmpty(), characterRestriction) },
                `ComposableSingletons$EditDocumentAuthorContentKt`.`lambda-2`,
                KeyboardOptions(keyboardType = KeyboardType.Text)
            )
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(vertical = Spacing.sectionSpacing),
            horizontalArrangement = Arrangement.spacedBy(Spacing.chipSpacing)
        ) {
            // Adds one chip per suggestion. With an empty list the row has no chips but keeps its
            // vertical section padding.
            suggestions.forEach { suggestion ->
                val isSelected = suggestion.author
                    .matchesAuthor(firstName.orEmpty(), lastName.orEmpty(), role)
                // Selection is computed rather than stored. After onSuggestionSelected, a chip
                // appears selected only once the caller's names and role match that suggestion via
                // matchesAuthor.
                FilterChip(
                    selected = isSelected,
                    onClick = { onSuggestionSelected(suggestion) },
                    label = {
                        val label = suggestion.author.getFullName()
                        Text(
                            text = label,
                            color = if (isSelected) chipColors.selectedLabel else chipColors.unselectedLabel,
                            style = AppTypography.chipLabelStyle,
                        )
                    },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors()
                        .copy(selectedContainerColor = chipColors.selectedContainer),
                )
            }
        }
        Text(
            text = stringResource(Strings.roleLabel),
            color = labelTextColor,
            style = AppTypography.labelStyle,
        )

        // Clearing reports null through onRoleChange. Picking a role goes through openSearch with
        // AUTHOR_ROLE. readOnly is true whenever any role is set.
        ExposedDropdownMenuValueType(
            clearSelected = { onRoleChange(null) },
            openSelection = { openSearch(ValueType.AUTHOR_ROLE) },
            valueType = ValueType.AUTHOR_ROLE,
            displayText = role?.displayName.orEmpty(),
            readOnly = role != null
        )

        // Separates the role picker from the speciality section, since these pickers sit outside
        // the spaced column above.
        Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
        Text(
            text = stringResource(Strings.specialityLabel),
            color = labelTextColor,
            style = AppTypography.labelStyle,
        )

        // readOnly is true when a speciality is already set or when the role code equals "PAT".
        // For example, role code "PAT" with a null speciality still gives readOnly = true, while
        // role null with speciality null gives false.
        ExposedDropdownMenuValueType(
            clearSelected = { onSpecialityChange(null) },
            openSelection = { openSearch(ValueType.AUTHOR_SPECIALITY) },
            valueType = ValueType.AUTHOR_SPECIALITY,
            displayText = speciality?.displayName.orEmpty(),
            readOnly = role?.code == "PAT" || speciality != null
        )
    }
}
