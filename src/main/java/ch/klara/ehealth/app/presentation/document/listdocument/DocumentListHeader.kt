/*
 * Builds the header above the document list: a row of sort chips, a horizontally scrolling row of
 * chips for each active filter value, and a selection bar with a count, a select toggle and a
 * select-all checkbox. DocumentListHeaderBar composes SortingRow and the two chip composables,
 * turning each nullable list in DocumentFilter plus the start and end dates into chips. No state
 * is kept here. Sort choice, filter contents, edit mode and selection all come in as arguments,
 * and every user action goes out through a callback, so the UI changes only when the caller
 * recomposes with updated values.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.domain.model.document.DocumentState
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

import ch.klara.ehealth.app.R.plurals as AppPlurals
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.app.R.drawable as DrawableRes

import theme.Spacing
import theme.ValeoTextStyles
import theme.ValeoTypography
import theme.cValeoBackgroundLight
import theme.cValeoChipSelected
import theme.cValeoPrimary_10
import theme.cValeoPrimary_40
import theme.cValeoSurfaceLight

/**
 * Shows one removable chip for a metadata value of the given group. The chip is always drawn as
 * selected and its own click does nothing. Only the close icon calls onFilterRemove, passing back
 * the same value and group it was built with so the caller can tell which list the value came
 * from.
 */
@Composable
fun DocumentFilterChip(
    valueTypeModel: ValueTypeModel,
    group: String,
    onFilterRemove: (ValueTypeModel, group: String) -> Unit
) {
    // RoundedCornerShape(50) is a percentage, so the chip ends are fully round.
    val chipShape = RoundedCornerShape(50)
    val chipBorder = BorderStroke(1.dp, cValeoSurfaceLight)
    // Copies the Material default chip colours and changes only the selected container colour, the
    // one that applies since selected is fixed to true.
    val chipColor = FilterChipDefaults.filterChipColors().copy(
        selectedContainerColor = cValeoChipSelected
    )

    FilterChip(
        selected = true,
        onClick = { },
        label = {
            Text(
                text = valueTypeModel.getDisplayName(),
                color = cValeoPrimary_10,
                style = ValeoTypography.labelLargeProminent
            )
        },
        shape = chipShape,
        colors = chipColor,
        border = chipBorder,
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Localized description",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        onClick = {
                            onFilterRemove(valueTypeModel, group)
                        }
                    ))
        }
    )
}

/**
 * Chip for filter criteria that are not metadata values: a date range or a document state. state
 * is typed Any? but must be a non-null DocumentState, since the cast on the next line throws
 * otherwise.
 */
@Composable
fun DocumentFilterChipNonValueType(
    state: Any?,
    group: String,
    valueString: String,
    onFilterRemove: (DocumentState, group: String) -> Unit
) {
    val documentState = state as DocumentState
    // The when has no else branch, so it compiles only while these three cases cover every
    // DocumentState, and adding a state needs a label branch here. Only DATE_RANGE uses
    // valueString; the other two take a fixed string resource and ignore it.
    val textFilter = when (documentState) {

        DocumentState.DATE_RANGE -> {
            valueString
        }

        DocumentState.UNREAD -> {
            stringResource(AppStrings.unread)
        }

        DocumentState.FAVOURITE -> {
            stringResource(AppStrings.favourite)
        }
    }

    // Same shape, border and colours as DocumentFilterChip, so both chip kinds look alike in one
    // row.
    val chipShape = RoundedCornerShape(50)
    val chipBorder = BorderStroke(1.dp, cValeoSurfaceLight)
    val chipColor = FilterChipDefaults.filterChipColors().copy(
        selectedContainerColor = cValeoChipSelected
    )
    // The removal callback receives the cast DocumentState rather than the raw state argument.
    FilterChip(
        selected = true,
        onClick = { },
        label = {
            Text(
                text = textFilter,
                color = cValeoPrimary_10,
                style = ValeoTypography.labelLargeProminent
            )
        },
        shape = chipShape,
        colors = chipColor,
        border = chipBorder,
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Localized description",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        onClick = {
                            onFilterRemove(documentState, group)
                        }
                    ))
        }
    )
}

/**
 * Lays out the whole header. Callbacks are only invoked, never acted on here: sorting, filter
 * removal, edit mode and select-all all rely on the caller recomposing with new arguments.
 * allSelected defaults to Off, so a caller that never passes it sees an unchecked box.
 */
@Composable
fun DocumentListHeaderBar(
    selectedCount: Int,
    sortOptions: List<Pair<String, DocumentSorting>>,
    sortSelected: DocumentSorting,
    onSortSelected: (DocumentSorting) -> Unit,
    filter: DocumentFilter,
    onFilterRemove: (ValueTypeModel, group: String) -> Unit,
    onFilterRemoveNonValueType: (DocumentState, group: String) -> Unit,
    allSelected: ToggleableState = ToggleableState.Off,
    onAllSelected: (ToggleableState) -> Unit,
    isEditMode: Boolean,
    onEditModeChanged: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .background(cValeoBackgroundLight)
            .fillMaxWidth()
            .padding(horizontal = Spacing.sx)
    ) {
        // Sort chips come first, above the filter chips.
        SortingRow(sortSelected, onSortSelected)

        // Label strings are resolved here, outside the LazyRow, because stringResource is
        // composable and the LazyRow content lambda is not; the date text is built from them
        // before the list is laid out.
        val documentDate = stringResource(AppStrings.documentDate)
        val validUntil = stringResource(AppStrings.validUntil)
        // Each filter list may be null. Falling back to an empty list lets the items calls below
        // emit no chips without any null checks.
        val documentStateArray = filter.documentState ?: emptyList()
        val securityLevelArray = filter.securityLevel ?: emptyList()
        val documentTypeArray = filter.documentType ?: emptyList()
        val documentCategoryArray = filter.documentCategory ?: emptyList()
        val documentPracticeArray = filter.documentPractice ?: emptyList()
        val authorTypeArray = filter.authorType ?: emptyList()
        val healthInstitutionArray = filter.documentFacility ?: emptyList()
        val languageArray = filter.language ?: emptyList()
        val tagsArray = filter.tags ?: emptyList()

        // A date counts only when it is neither null nor empty, so an empty string behaves like no
        // date.
        val validStartDate = filter.startDate?.isNotEmpty() == true
        val validEndDate = filter.endDate?.isNotEmpty() == true

        // Builds the single date chip text from whichever ends are set. With start S and end E it
        // reads "<documentDate>: S <validUntil>: E", and with only E it reads "<validUntil>: E".
        // The empty fallback is never shown, since the date chip is added only when one end is
        // valid.
        val dateValueFilter =
            if (validStartDate && validEndDate) {
                "$documentDate: ${filter.startDate} $validUntil: ${filter.endDate}"
            } else if (validStartDate) {
                "$documentDate: ${filter.startDate}"
            } else if (validEndDate) {
                "$validUntil: ${filter.endDate}"
            } else {
                ""
            }

        // Filter chips scroll horizontally in a fixed order: date range, states, then security
        // level, type, category, practice, author type, facility, language and tags. Items are
        // added by index without keys, so between recompositions a chip is identified by its
        // position, not its value.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.lx)
        ) {

            // One chip covers both dates. Its removal reports DATE_RANGE with no start or end
            // value, so the callback alone decides what to clear.
            if (validStartDate || validEndDate) {
                item {
                    DocumentFilterChipNonValueType(
                        state = DocumentState.DATE_RANGE,
                        group = dateRangeKey,
                        valueString = dateValueFilter,
                        onFilterRemove = onFilterRemoveNonValueType
                    )
                }
            }

            // State chips pass an empty valueString because UNREAD and FAVOURITE take their label
            // from string resources.
            items(documentStateArray.size) { index ->
                DocumentFilterChipNonValueType(
                    state = documentStateArray[index],
                    group = dateRangeKey,
                    valueString = "",
                    onFilterRemove = onFilterRemoveNonValueType
                )
            }

            // Each metadata list becomes chips tagged with its own group key, which
            // DocumentFilterChip hands back on removal together with the value.
            items(securityLevelArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = securityLevelArray[index],
                    group = securityKey,
                    onFilterRemove = onFilterRemove
                )
            }

            items(documentTypeArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = documentTypeArray[index],
                    group = documentTypeKey,
                    onFilterRemove = onFilterRemove
                )
            }

            items(documentCategoryArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = documentCategoryArray[index],
                    group = documentCategoryKey,
                    onFilterRemove = onFilterRemove
                )
            }

            items(documentPracticeArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = documentPracticeArray[index],
                    group = documentPracticeKey,
                    onFilterRemove = onFilterRemove
                )
            }

            items(authorTypeArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = authorTypeArray[index],
                    group = authorTypeKey,
                    onFilterRemove = onFilterRemove
                )
            }

            items(healthInstitutionArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = healthInstitutionArray[index],
                    group = healthInstitutionKey,
                    onFilterRemove = onFilterRemove
                )
            }

            items(languageArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = languageArray[index],
                    group = languageKey,
                    onFilterRemove = onFilterRemove
                )
            }

            items(tagsArray.size) { index ->
                DocumentFilterChip(
                    valueTypeModel = tagsArray[index],
                    group = tagKey,
                    onFilterRemove = onFilterRemove
                )
            }

        }

        // Shows the selection bar when no filter criteria are active, or when filters are active
        // and at least one document is selected; the condition reduces to count == 0 ||
        // selectedCount > 0. For example, with two active criteria and nothing selected the bar is
        // hidden, while with no criteria it shows even at zero selected.
        if (filter.getActiveCriteriaCount() == 0 || (filter.getActiveCriteriaCount() > 0 && selectedCount > 0)) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.lx),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // selectedCount both picks the plural form and fills the format argument, so with
                // 3 the text is the plural entry for 3 with 3 inserted.
                Text(
                    text = pluralStringResource(AppPlurals.selectedCount, selectedCount, selectedCount),
                    color = cValeoPrimary_10,
                    style = ValeoTextStyles.titleMediumRegular
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Toggles edit mode by reporting the negation of the current value. The button
                    // label stays the same in both modes.
                    TextButton(
                        onClick = {
                            onEditModeChanged(!isEditMode)
                        }
                    ) {
                        Text(
                            text = stringResource(AppStrings.select),
                            color = cValeoPrimary_10,
                            style = ValeoTypography.labelLargeProminent
                        )
                    }

                    // The select-all checkbox exists only in edit mode.
                    if (isEditMode) {
                        // A click moves On to Off, and moves both Off and Indeterminate to On, so
                        // a partial selection becomes a full one on the first tap. The new state
                        // is only reported; the box changes once the caller passes a new
                        // allSelected.
                        TriStateCheckbox(
                            state = allSelected,
                            onClick = {
                                if (allSelected == ToggleableState.On) {
                                    onAllSelected(ToggleableState.Off)
                                } else {
                                    onAllSelected(ToggleableState.On)
                                }
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = cValeoPrimary_40,
                                uncheckedColor = cValeoPrimary_40,
                                checkmarkColor = cValeoBackgroundLight
                            )
                        )
                        // Keeps a 12 dp gap after the checkbox at the end of the row.
                        Spacer(modifier = Modifier.size(12.dp))
                    }

                }
            }
        }
    }
}

/**
 * Two sort chips, each owning a pair of DocumentSorting values. A chip is selected when the
 * current sorting is either value of its pair. Tapping a selected chip switches to the other value
 * of the pair, and tapping an unselected one chooses its default. The fixed item keys keep each
 * chip's identity stable.
 */
@Composable
fun SortingRow(
    sortSelected: DocumentSorting,
    onSortSelected: (DocumentSorting) -> Unit
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(Spacing.lx)
    ) {

        item(key = "sortByDocumentDate") {
            // isDescending is true only for OLDEST here, and it drives only the toggle target and
            // the icon.
            val isDescending = sortSelected == DocumentSorting.OLDEST
            val isSelected = (sortSelected == DocumentSorting.NEWEST || sortSelected == DocumentSorting.OLDEST)
            FilterChip(
                selected = isSelected,
                onClick = {
                    if (isSelected){
                        val sort = if(isDescending) DocumentSorting.NEWEST else DocumentSorting.OLDEST
                        onSortSelected(sort) // sort alternate if already selected
                    } else {
                        // When unselected, the date chip starts at NEWEST. Example: from A_TO_Z a
                        // tap gives NEWEST, a second tap OLDEST, and a third NEWEST again.
                        onSortSelected(DocumentSorting.NEWEST)
                    }
                },
                label = {
                    Text(
                        text = stringResource(AppStrings.sortByDate),
                        color = cValeoPrimary_10
                    )
                },
                trailingIcon = {
                    Icon(
                        painter = painterResource(
                            if (isDescending) {
                                // OLDEST shows the sortAscending drawable. Every other value,
                                // including the other chip's sortings, shows sortDescending.
                                DrawableRes.sortAscending
                            } else {
                                DrawableRes.sortDescending
                            }
                        ),
                        contentDescription = "baseline_arrow_downward_24",
                        tint = cValeoPrimary_10
                    )
                },
                shape = RoundedCornerShape(50),
                colors = FilterChipDefaults.filterChipColors().copy(
                    selectedContainerColor = cValeoChipSelected
                ),
                border = BorderStroke(1.dp, cValeoSurfaceLight)
            )
        }

        item(key = "sortByDocumentAZ") {
            // For the name chip, isDescending is true only for Z_TO_A.
            val isDescending = sortSelected == DocumentSorting.Z_TO_A
            val isSelected = (sortSelected == DocumentSorting.A_TO_Z || sortSelected == DocumentSorting.Z_TO_A)
            FilterChip(
                selected = isSelected,
                onClick = {
                    if (isSelected){
                        val sort = if(isDescending) DocumentSorting.A_TO_Z else DocumentSorting.Z_TO_A
                        onSortSelected(sort) // sort alternate if already selected
                    } else {
                        // When unselected, the name chip starts at A_TO_Z. From NEWEST a tap gives
                        // A_TO_Z, then Z_TO_A on the next tap.
                        onSortSelected(DocumentSorting.A_TO_Z)
                    }
                },
                label = {
                    Text(
                        text = stringResource(AppStrings.sortByName),
                        color = cValeoPrimary_10
                    )
                },
                trailingIcon = {
                    Icon(
                        painter = painterResource(
                            if (isDescending) {
                                // Here the drawable follows the order directly: Z_TO_A shows
                                // sortDescending, and anything else shows sortAscending.
                                DrawableRes.sortDescending
                            } else {
                                DrawableRes.sortAscending
                            }
                        ),
                        contentDescription = "baseline_arrow_downward_24",
                        tint = cValeoPrimary_10
                    )
                },
                shape = RoundedCornerShape(50),
                colors = FilterChipDefaults.filterChipColors().copy(
                    selectedContainerColor = cValeoChipSelected
                ),
                border = BorderStroke(1.dp, cValeoSurfaceLight)
            )
        }
    }
}
