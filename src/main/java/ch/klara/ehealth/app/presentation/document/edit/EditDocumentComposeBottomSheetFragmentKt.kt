/*
 * Supplies fixed composable content for a bottom sheet: an empty slot plus secondary and primary
 * button labels, each one text in the shared button label style and color. The label lambdas take
 * a RowScope receiver, so they fit only row-based slots such as button content.
 */
package ch.klara.ehealth.app.presentation.document.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.klara.ehealth.app.R.string as AppStrings
import theme.ButtonTextStyles
import theme.buttonTextColor
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.domain.model.medatadata.displayName
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.shared.ExposedDropdownMenuValueType
import ch.klara.ehealth.app.presentation.document.shared.ValueTypeSuggestions
import ch.klara.ehealth.app.presentation.view.InputFieldWithError as ValidationErrorView
import ch.klara.ehealth.app.presentation.view.compose.EditableChip
import resources.R
import theme.AccentColor
import theme.AppTextStyles
import theme.IconSizes
import theme.LabelColor
import theme.Radius
import theme.Spacing
import theme.SuggestionColor
import theme.ValueColor
import validation.DocumentNameValidator as InputValidator

/**
 * Each value takes no parameters, so one instance serves every caller.
 */
object `ComposableSingletons$EditDocumentComposeBottomSheetFragmentKt` {

    // Empty content slot
    val `lambda-1`: @Composable () -> Unit = {}

    // Content of the outlined button
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.secondaryActionLabel),
            color = buttonTextColor,
            style = ButtonTextStyles.label
        )
    }

    // Content of the filled button
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.primaryActionLabel),
            color = buttonTextColor,
            style = ButtonTextStyles.label
        )
    }

}

/**
 * Shows the edit form with tabs whose titles carry error counts, and Cancel and Update actions at
 * the bottom.
 */
@Composable
fun EditDocumentScreen(
    viewModel: EditDocumentViewModel,
    openSearch: (ValueType) -> Unit,
    onUpdate: (DocumentMetadataModel) -> Unit,
    onCancel: () -> Unit,
    context: Context
) {
    val documentMetadata by viewModel.metadata.collectAsStateWithLifecycle()
    val metadataSet by viewModel.metadataSet.collectAsStateWithLifecycle()
    val isUpdating by viewModel.updatingState.collectAsStateWithLifecycle()
    val tags by viewModel.editedTags.collectAsStateWithLifecycle()
    val suggestions = viewModel.uiState.collectAsStateWithLifecycle().value.data?.metadataSet
    // the document tab, then the author tab; each counts its required fields left empty
    val tabTitles = listOf(stringResource(R.string.edit_document_tab_document), stringResource(R.string.author))
    val tabErrors = with(documentMetadata) {
        listOf(listOf(documentTitle.isEmpty(), documentType == null, documentCategory == null, documentSecurity == null,
            documentFacilityType == null, documentPractice == null, documentCulture == null).count { it },
            listOf(authorFirstName.isNullOrEmpty(), authorLastName.isNullOrEmpty(), authorRole == null).count { it })
    }
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    // The selected tab lives in plain remember, so it falls back to the first tab whenever this
    // composition is recreated.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // Update is enabled only when no update is running and the metadata reports no errors.
    Scaffold(
        topBar = {
            Text(
                text = stringResource(R.string.edit_document),
                modifier = Modifier.padding(Spacing.large),
                style = AppTextStyles.title
            )
        },
        bottomBar = {
            EditDocumentBottomActions(
                isActionRunning = isUpdating,
                canUpdate = !documentMetadata.isInvalid,
                actionCancel = onCancel,
                actionUpdate = { onUpdate(viewModel.metadata.value) }
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .nestedScroll(nestedScrollConnection)
        ) {
            EditDocumentTabs(
                titles = tabTitles,
                erros = tabErrors,
                selectedTabIndex = selectedTabIndex,
                onTabSelected = { selectedTabIndex = it }
            )
            @Composable
            fun valueField(title: Int, type: ValueType, model: ValueTypeModel?, options: List<ValueTypeModel>?) =
                EditDocumentValueTypeField(stringResource(title), showSelected = model != null, suggestions = options.orEmpty().take(3),
                    onSelectedChanged = OnValueTypeModelChanged(viewModel),
                    type = type, valueTypeModel = model, openSearch = { openSearch(type) })
            Column(Modifier.verticalScroll(rememberScrollState()).padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.large)) {
                if (selectedTabIndex == 0) with(documentMetadata) {
                    EditDocumentInputField(stringResource(R.string.TITLE), documentTitle, true, OnTitleChanged(viewModel))
                    EditDocumentInputField(stringResource(R.string.DESCRIPTION), documentDescription, true, OnDescriptionChanged(viewModel))
                    EditDocumentStaticField(stringResource(R.string.createdDate), documentDateCreated.orEmpty())
                    valueField(R.string.documentTypeTitle, ValueType.DOCUMENT_TYPE, documentType, suggestions?.documentType)
                    valueField(R.string.category_label, ValueType.DOCUMENT_CATEGORY, documentCategory, suggestions?.documentCategory)
                    valueField(R.string.documentSecurity, ValueType.DOCUMENT_SECURITY, documentSecurity, suggestions?.documentSecurity)
                    valueField(R.string.documentCulture, ValueType.DOCUMENT_CULTURE, documentCulture, suggestions?.documentCulture)
                    valueField(R.string.PRACTICE, ValueType.DOCUMENT_PRACTICE, documentPractice, suggestions?.documentPractice)
                    valueField(R.string.FACILITY, ValueType.DOCUMENT_FACILITY, documentFacilityType, suggestions?.documentFacilityType)
                    EditDocumentTag(stringResource(R.string.documentTags), tags, AddTagHandler(viewModel), RemoveTagHandler(viewModel))
                } else with(documentMetadata) {
                    EditDocumentInputField(stringResource(R.string.IG_doc_meta_authorFirstName_title), authorFirstName.orEmpty(), true, FirstNameChangeHandler(viewModel))
                    EditDocumentInputField(stringResource(R.string.IG_doc_meta_authorLastName_title), authorLastName.orEmpty(), true, LastNameChangeHandler(viewModel))
                    valueField(R.string.authorRole, ValueType.AUTHOR_ROLE, authorRole, suggestions?.authorRole)
                    valueField(R.string.specialityLabel, ValueType.AUTHOR_SPECIALITY, authorSpeciality, suggestions?.authorSpeciality)
                }
            }
        }
    }
}

/**
 * One tab per title; the selected index is owned by the caller and reported back through
 * onTabSelected.
 */
@Composable
fun EditDocumentTabs(
    titles: List<String>,
    erros: List<Int>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    TabRow(selectedTabIndex = selectedTabIndex) {
        // A missing or zero error count shows the bare title; a positive one is appended, so
        // "Tags" with 2 errors reads "Tags (2)".
        titles.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = { onTabSelected(index) },
                text = {
                    val errorCount = erros.getOrElse(index) { 0 }
                    Text(
                        text = if (errorCount > 0) "$title ($errorCount)" else title,
                        fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Normal
                    )
                }
            )
        }
    }
}

/**
 * Cancel is always clickable; Update depends on isActionRunning and canUpdate.
 */
@Composable
fun EditDocumentBottomActions(
    isActionRunning: Boolean,
    canUpdate: Boolean,
    actionCancel: () -> Unit,
    actionUpdate: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.large),
            horizontalArrangement = Arrangement.spacedBy(Spacing.large)
        ) {
            // Both buttons take weight 1, so they split the row width equally.
            OutlinedButton(
                onClick = actionCancel,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(Radius.medium),
                border = BorderStroke(1.dp, ValueColor)
            ) {
                Text(text = stringResource(R.string.cancel))
            }
            // Updating is blocked while an action is running
            Button(
                onClick = actionUpdate,
                modifier = Modifier.weight(1f),
                enabled = !isActionRunning && canUpdate,
                shape = RoundedCornerShape(Radius.medium),
                colors = ButtonDefaults.buttonColors().copy(containerColor = AccentColor)
            ) {
                Text(text = stringResource(R.string.update))
            }
        }
    }
}

/**
 * Lists the document's tags as removable chips followed by an input chip for adding a new one.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditDocumentTag(
    title: String,
    tags: List<DocumentTag>,
    onAddTag: (String) -> Unit,
    onRemoveTag: (DocumentTag) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.large)
    ) {
        Text(
            text = title,
            color = LabelColor,
            style = AppTextStyles.title
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small)
        ) {
            // Every chip is drawn selected and its body click does nothing; only the close icon
            // acts on a tag.
            tags.map { tag ->
                FilterChip(
                    selected = true,
                    onClick = {},
                    label = {
                        Text(
                            text = tag.tag,
                            color = ValueColor,
                            style = AppTextStyles.label
                        )
                    },
                    trailingIcon = {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = "Localized description",
                            modifier = Modifier
                                .size(IconSizes.small)
                                .clickable {
                                    // Removes only this tag; the caller decides how the list
                                    // changes.
                                    onRemoveTag(tag)
                                }
                        )
                    },
                    shape = RoundedCornerShape(50),
                    colors = FilterChipDefaults.filterChipColors().copy(selectedContainerColor = AccentColor)
                )
            }
            // The editable chip always comes after the existing tags, and its entered text is
            // handed to onAddTag.
            EditableChip(onFinishEditing = { onAddTag(it) })
        }
    }
}

@Composable
fun EditDocumentInputField(title: String, value: String, isEnabled: Boolean = false, onValueChange: (String) -> Unit) {
    // The error text is formatted from the field and hint strings and shown by the validator when
    // input fails.
    val errorMessage = stringResource(
        R.string.input_error_format,
        stringResource(R.string.input_error_field),
        stringResource(R.string.input_error_hint)
    )
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        Text(
            text = title,
            color = LabelColor,
            style = AppTextStyles.body
        )
        // A new validator is created for each validation call, so it carries no state between
        // keystrokes.
        ValidationErrorView(
            value,
            onValueChange,
            { InputValidator().validate(it, errorMessage) }
        )
    }
}

/**
 * Read-only label and value pair with no input.
 */
@Composable
fun EditDocumentStaticField(title: String, creationTime: String) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        Text(
            text = title,
            color = LabelColor,
            style = AppTextStyles.body
        )
        Text(
            text = creationTime,
            color = ValueColor,
            style = AppTextStyles.body
        )
    }
}

/**
 * Shows a value-type field with its current selection and optional suggestions; every change goes
 * through onSelectedChanged with a model or null and a type.
 */
@Composable
fun EditDocumentValueTypeField(
    title: String,
    isEditing: Boolean = false,
    showSelected: Boolean = false,
    showValueTypeLabel: Boolean = false,
    suggestions: List<ValueTypeModel>,
    onSelectedChanged: (ValueTypeModel?, ValueType) -> Unit,
    type: ValueType,
    valueTypeModel: ValueTypeModel?,
    openSearch: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        Text(
            text = title,
            color = LabelColor,
            style = AppTextStyles.body
        )
        // The selected-value view appears only outside editing; suggestions below are shown in
        // either case.
        if (!isEditing) {
            // Removing the selected value reports null with this field's own type.
            ExposedDropdownMenuValueType(
                clearSelected = { onSelectedChanged(null, type) },
                openSelection = openSearch,
                valueType = type,
                displayText = valueTypeModel?.displayName
            )
        }
        // With no suggestions nothing is drawn below the title.
        if (suggestions.isNotEmpty()) {
            ValueTypeSuggestions(
                valueTypeList = suggestions,
                // A deselected suggestion clears the chosen value
                onSelectedChanged = { pickedModel: ValueTypeModel, pickedType: ValueType, isSelected: Boolean ->
                    if (isSelected) {
                        onSelectedChanged(pickedModel, pickedType)
                    } else {
                        // The type passed back comes from the picked suggestion, not from this
                        // field's type.
                        onSelectedChanged(null, pickedType)
                    }
                },
                type = type,
                model = valueTypeModel,
            )
        }
    }
}
