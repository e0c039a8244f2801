/*
 * Renders the author-name step of a document upload flow in Jetpack Compose: a scrolling screen
 * with a step header above a form for the author's first and last name, suggestion chips and a
 * role dropdown. Apart from scroll position, the composables keep no state of their own. Every
 * shown value is read from the passed DocumentMetadataModel, and every edit is only reported
 * upward through callbacks, so the caller must feed an updated model back in before anything on
 * screen changes. DocumentAuthorNameComposeContent adds the header and scrolling, then forwards
 * all its arguments unchanged to DocumentAuthorNameContent.
 */
package ch.klara.ehealth.app.presentation.document.upload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.shared.ExposedDropdownMenuValueType
import ch.klara.ehealth.app.presentation.view.InputFieldWithError
import author.AuthorModel
import resources.R
import theme.AppTypography
import theme.ScreenSpacing
import theme.Spacing
import theme.appColors
import theme.secondaryTextColor
import validation.DocumentNameValidator as TextInputValidator

@Composable
fun DocumentAuthorNameComposeContent(
    documentMetadataModel: DocumentMetadataModel,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    suggestions: List<AuthorModel>,
    onSuggestionSelected: (AuthorModel) -> Unit,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    roleSuggestions: List<ValueTypeModel>,
    openSearch: () -> Unit,
) {
    // The vertical scroll lets the header and form together exceed the available height, and
    // rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.contentPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionGap),
    ) {
        DocumentUploadStepHeader(
            R.drawable.ic_step_authors,
            R.string.IG_doc_meta_stepTitle_authorName,
            R.string.IG_doc_meta_stepSubtitle_authorName,
        )

        // Arguments are passed by position, so they must follow the callee's parameter order;
        // swapping onFirstNameChanged and onLastNameChanged, which share a type, would still
        // compile but route edits to the wrong field.
        DocumentAuthorNameContent(
            documentMetadataModel,
            onFirstNameChanged,
            onLastNameChanged,
            suggestions,
            onSuggestionSelected,
            onSelectedChanged,
            roleSuggestions,
            openSearch,
        )
    }
}

/**
 * The opt-in is required because FlowRow below is marked experimental.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DocumentAuthorNameContent(documentMetadataModel: DocumentMetadataModel,
                              onFirstNameChanged: (String) -> Unit,
                              onLastNameChanged: (String) -> Unit,
                              suggestions: List<AuthorModel>,
                              onSuggestionSelected: (AuthorModel) -> Unit,
                              onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
                              roleSuggestions: List<ValueTypeModel>,
                              openSearch: () -> Unit) {
    // The validators of both name fields share one error title, built from both field titles, so
    // an error on either field names first and last name together.
    val titleString = stringResource(R.string.S_upload_modal_validation_error_title,
        stringResource(id = R.string.IG_doc_meta_authorFirstName_title),
        stringResource(id = R.string.IG_doc_meta_authorLastName_title))
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.Start
        ) {
            // A null first name is shown as an empty field. Typed text goes only to
            // onFirstNameChanged, so the field keeps showing the model's value until the caller
            // updates it.
            InputFieldWithError(
                value = documentMetadataModel.authorFirstName ?: "",
                onValueChange = { onFirstNameChanged(it) },
                validator = { TextInputValidator().validate(it, titleString) },
                placeholder = { Text(text = stringResource(id = R.string.IG_doc_meta_authorFirstName_title)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            )
            // Separates the two name fields; the FlowRow below has its own vertical padding
            // instead.
            Spacer(
                modifier = Modifier.height(
                    Spacing.fieldGap
                )
            )
            // Mirrors the first-name field, with null shown as empty and edits sent to
            // onLastNameChanged.
            InputFieldWithError(
                value = documentMetadataModel.authorLastName ?: "",
                onValueChange = { onLastNameChanged(it) },
                validator = { TextInputValidator().validate(it, titleString) },
                placeholder = { Text(text = stringResource(id = R.string.IG_doc_meta_authorLastName_title)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            )
            // Chips that do not fit on one line wrap onto the next one; chipGap sets only the
            // horizontal spacing between them.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Spacing.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(
                    Spacing.chipGap,
                ),
            ) {
                suggestions.forEach {
                    // A chip is selected when its author matches the current first name, last name
                    // and role, with null names compared as empty strings. Editing any name by
                    // hand therefore clears the highlight, and if two suggestions both match, both
                    // chips show as selected.
                    val selected = it.author
                        .matchesAuthor(
                            documentMetadataModel.authorFirstName ?: "",
                            documentMetadataModel.authorLastName ?: "",
                            documentMetadataModel.authorRole,
                        )
                    // Clicking does not toggle the chip itself; it only passes the AuthorModel up.
                    // For example, the chip turns selected once the caller copies that author's
                    // names and role into the model, so the check above matches.
                    FilterChip(
                        selected = selected,
                        shape = RoundedCornerShape(50),
                        colors = FilterChipDefaults.filterChipColors()
                            .copy(selectedContainerColor = appColors.chipSelectedBackground),
                        onClick = {
                            onSuggestionSelected(it)
                        },
                        label = {
                            // A string resource takes precedence over the plain text label
                            Text(
                                text = it.author.getFullName(),
                                color = if (selected) appColors.chipSelectedText else appColors.chipUnselectedText,
                                style = AppTypography.chipLabel,
                            )
                        }
                    )
                }
            }
            // Label text for the role dropdown below.
            Text(
                text = stringResource(R.string.string_alter_jahre_typ),
                color = secondaryTextColor,
                style = AppTypography.fieldLabel,
            )
            // Shows the current role's display name, or null when no role is set. The first
            // callback reports a null value for AUTHOR_ROLE through onSelectedChanged; the second
            // forwards to openSearch.
            ExposedDropdownMenuValueType(
                { onSelectedChanged(null, ValueType.AUTHOR_ROLE) },
                { openSearch() },
                ValueType.AUTHOR_ROLE,
                documentMetadataModel.authorRole?.getDisplayName()
            )
        }
    }
}
