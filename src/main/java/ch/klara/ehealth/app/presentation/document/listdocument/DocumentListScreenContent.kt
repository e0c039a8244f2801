/*
 * Lays out the document screen body inside a padded Box. Once the UI state reports loaded, it
 * shows either an empty-state message with retry and show-all buttons or the lazy document list.
 * It also overlays a centered progress indicator while loading. The list path hands most
 * constructor values straight to DocumentListItemsContent, while uiState and statusSelection are
 * only consulted here to decide what is drawn.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import q1.j0_2
import q1.m1_2
import ch.klara.ehealth.app.R.string as AppStrings
import ch.klara.ehealth.core.domain.Resource
import theme.AppTypography
import theme.Dimensions
import theme.emptyMessageColor
import theme.progressIndicatorColor

internal class DocumentListScreenContent(
    private val modifier: Modifier,
    private val showFilesState: Boolean,
    private val listState: LazyListState,
    private val uiState: m1_2<*>,
    private val onRetry: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val hasFiles: Boolean,
    private val toggleState: ToggleableState,
    private val headerModel: m1_2<*>,
    private val loadResult: m1_2<*>,
    private val viewModel: DocumentListViewModel,
    private val allDocuments: m1_2<*>,
    private val showFilesBoolean: j0_2<*>,
    private val selectedIds: List<String>,
    private val onDocumentClicked: (DocumentModel) -> Unit,
    private val swipeThreshold: Float,
    private val favoriteSelection: m1_2<*>,
    private val readSelection: m1_2<*>,
    private val onItemAction: (DocumentModel) -> Unit,
    private val statusSelection: m1_2<*>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Scaffold padding is applied first and the extra top padding is added inside it, so the
        // content starts below both.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(top = Dimensions.contentTopPadding)
        ) {
            // Nothing but the progress indicator is drawn until the UI state reports loaded. The
            // loaded and loading checks are independent of each other.
            if (DocumentListScreenState.getUiState(uiState).isLoaded()) {
                // A true showFilesState selects the empty-state layout instead of the list,
                // however many documents allDocuments holds.
                if (showFilesState) {
                    Column {
                        Column(
                            modifier = Modifier.padding(horizontal = Dimensions.horizontalPadding)
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(Dimensions.spacerHeight)
                            )
                            Text(
                                text = stringResource(AppStrings.noDocumentsMessage),
                                modifier = Modifier.padding(vertical = Dimensions.textVerticalPadding),
                                color = emptyMessageColor,
                                style = AppTypography.emptyMessageStyle
                            )
                        }
                        // Retry is passed through unchanged, and the show-all action calls
                        // onSearch with an empty string.
                        DocumentListNoFilesButton(
                            onRelogAction = onRetry,
                            onAllAction = { onSearch("") }
                        )
                    }
                } else {
                    // The caller-owned listState keeps scroll position across recompositions.
                    // DocumentListItemsContent adds its items directly into this LazyColumn scope.
                    LazyColumn(state = listState) {
                        // hasFiles decides whether the extra empty-list entry is appended at the
                        // end of the list.
                        DocumentListItemsContent(
                            showEmptyItem = hasFiles,
                            state = toggleState,
                            headerModel = headerModel,
                            loadResult = loadResult,
                            viewModel = viewModel,
                            allDocuments = allDocuments,
                            showFilesState = showFilesBoolean,
                            selectedIds = selectedIds,
                            onDocumentClicked = onDocumentClicked,
                            swipeThreshold = swipeThreshold,
                            favoriteSelection = favoriteSelection,
                            readSelection = readSelection,
                            onItemAction = onItemAction,
                        ).invoke(lazyColumn = this)
                    }
                }
            }
            // The spinner shows when the screen state reports loading or the document status is
            // Resource.Loading. It is the last child of the Box, so it draws centered over any
            // list or empty-state content already shown.
            if (DocumentListScreenState.getUiState(uiState).isLoading() ||
                getDocumentStatus(statusSelection) == Resource.Loading
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = progressIndicatorColor
                )
            }
        }
    }
}
