/*
 * Composes the document list body: a LazyColumn whose first item is the header bar, followed by
 * one swipeable row per document, with a spinner over it while loading. User input becomes
 * DocumentListEvent values sent to DocumentListViewModel.onUiEvent. Opening a document and showing
 * bottom sheets go to the caller's callbacks instead. Selection mode is not stored separately; it
 * follows from the selected id list being non-empty.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import ch.klara.ehealth.app.data.api.epr.request.document.GetDocumentRequestDTO
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.domain.model.LoadingState
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.BottomSheetType

/**
 * The document list under its header (sorting, active filter chips, selection count): one swipeable row
 * per document. A row's menu, swipe-to-delete and swipe-to-share act on that row's document alone.
 */
@Composable
fun DocumentListContent(
    modifier: Modifier,
    viewModel: DocumentListViewModel,
    listState: LazyListState,
    headerUiModel: ListDocumentHeaderUIModel,
    documentRequest: GetDocumentRequestDTO,
    loadingState: LoadingState,
    documents: List<DocumentModel>,
    selectedDocumentIds: List<String>,
    selectionState: ToggleableState,
    favoriteStatuses: List<DocumentFavoriteStatus>,
    readStatuses: List<DocumentReadStatus>,
    headerMaxHeight: Float,
    showMoreList: Boolean,
    onDocumentClick: (DocumentModel) -> Unit,
    onShowBottomSheet: (BottomSheetType) -> Unit,
) {
    // Any selected id switches the header and rows into selection mode, and removing the last
    // selection leaves it.
    val selectionMode = selectedDocumentIds.isNotEmpty()
    // Narrows the selection to one document: the one-element SelectAllDocuments event is sent
    // first, and the sheet is shown after it.
    fun onlyThis(document: DocumentModel, sheet: BottomSheetType) {
        viewModel.onUiEvent(DocumentListEvent.SelectAllDocuments(listOf(document)))
        onShowBottomSheet(sheet)
    }
    Box(modifier) {
        LazyColumn(state = listState) {
            item {
                // Leaving edit mode clears the selection, while entering it does nothing here. The
                // select-all box sends true for On, and false for both Off and Indeterminate.
                DocumentListHeaderBar(
                    selectedCount = selectedDocumentIds.size,
                    sortOptions = emptyList(),
                    sortSelected = documentRequest.sorting,
                    onSortSelected = { viewModel.onUiEvent(DocumentListEvent.SortChanged(it)) },
                    filter = documentRequest.filter,
                    onFilterRemove = { value, group -> viewModel.onUiEvent(filterRemoved(value, group)) },
                    onFilterRemoveNonValueType = { state, _ ->
                        viewModel.onUiEvent(DocumentListEvent.DocumentStateFilterChanged(state, false, applyNow = true))
                    },
                    allSelected = selectionState,
                    onAllSelected = { viewModel.onUiEvent(DocumentListEvent.ToggleSelectAll(it == ToggleableState.On)) },
                    isEditMode = selectionMode,
                    onEditModeChanged = { if (!it) viewModel.onUiEvent(DocumentListEvent.ClearSelection) },
                )
            }
            // Document ids are the item keys, so LazyColumn needs them to be unique. A row counts
            // as favorite when any favorite status carries its id. openEditMode with true selects
            // this row's document, which by itself turns on selection mode.
            items(documents, key = { it.id }) { document ->
                SwipeToDismissDocumentItem(
                    document = document,
                    isFavorite = favoriteStatuses.any { it.documentId == document.id },
                    isCompact = false,
                    isChecked = document.id in selectedDocumentIds,
                    isSelectionMode = selectionMode,
                    optionClicked = { onlyThis(it, BottomSheetType.DOCUMENT_OPTION) },
                    onCheckedChanged = { item, checked -> viewModel.onUiEvent(DocumentListEvent.DocumentSelected(item, checked)) },
                    previewDocument = onDocumentClick,
                    onDeleteDocument = { onlyThis(it, BottomSheetType.DELETE) },
                    onShareDocument = { onlyThis(it, BottomSheetType.EXPORT) },
                    openEditMode = { if (it) viewModel.onUiEvent(DocumentListEvent.DocumentSelected(document, true)) },
                    positionalThreshold = headerMaxHeight,
                    featureEnabled = {},
                )
            }
        }
        // Drawn after the list inside the Box, so the spinner sits centered on top of it.
        if (loadingState.loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

/** The event that drops [value] from the applied filter group [group] (the header's chip keys). */
private fun filterRemoved(value: ValueTypeModel, group: String): DocumentListEvent = when (group) {
    // Each header group key picks the filter event for that group, and every branch deselects
    // value.code with applyNow true. For example, a chip removed from the documentCategoryKey
    // group yields DocumentCategoryFilterChanged(code, false, applyNow = true).
    securityKey -> DocumentListEvent.DocumentSourceFilterChanged(value.code, false, applyNow = true)
    documentCategoryKey -> DocumentListEvent.DocumentCategoryFilterChanged(value.code, false, applyNow = true)
    documentPracticeKey -> DocumentListEvent.ConfidentialityFilterChanged(value.code, false, applyNow = true)
    documentTypeKey -> DocumentListEvent.DocumentTypeFilterChanged(value.code, false, applyNow = true)
    authorTypeKey -> DocumentListEvent.AuthorRoleFilterChanged(value.code, false, applyNow = true)
    healthInstitutionKey -> DocumentListEvent.FacilityFilterChanged(value.code, false, applyNow = true)
    // Any group key not matched above is handled as a tag filter.
    languageKey -> DocumentListEvent.AuthorFilterChanged(value.code, false, applyNow = true)
    else -> DocumentListEvent.DocumentTagFilterChanged(value.code, false, applyNow = true)
}
