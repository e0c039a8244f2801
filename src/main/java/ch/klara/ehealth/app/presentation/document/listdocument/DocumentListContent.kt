/*
 * Composes the document list's bottom bar. It reads current values from the boolean and selection
 * holders and wraps the screen callbacks into small action objects. Everything is then passed to
 * documentBottomBar. Actions that depend only on one callback are remembered across
 * recompositions. Those that also hold the view model, state holders or the snackbar host are
 * rebuilt on every call.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.presentation.document.BottomSheetType
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel

import state.BooleanState
import state.DocumentSelection

internal class DocumentListContent(
    private val downloadViewModel: DownloadDocumentViewModel,
    private val listViewModel: DocumentListViewModel,
    private val documents: List<DocumentResult>,
    private val documentPractices: List<GetDocumentPractice>,
    private val onDocumentAction: (DocumentAction) -> Unit,
    private val extraFlag: Int,
    private val onSheet: (BottomSheetType) -> Unit,
    private val extraFlag1: Int,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val bottomContent: @Composable () -> Unit,
    private val thirdAction: () -> Unit,
    private val changedFlags: Int,
    private val booleanState: BooleanState,
    private val selection: DocumentSelection,
    private val dtoSelection: DocumentSelection,
    private val exportSelection: DocumentSelection,
    private val snackbarHostState: SnackbarHostState,
    private val manageSelection: DocumentSelection
) {
    @Composable
    operator fun invoke() {
        val r1 = getBooleanValue(booleanState)
        // Every entry from getReadStatuses must be a DocumentReadStatus, because the unchecked
        // cast throws ClassCastException during composition otherwise. Only the document ids are
        // kept.
        val readStatusIds: List<String> = getReadStatuses(selection).map { (it as DocumentReadStatus).documentId }
        val dto = unwrapDownloadState(dtoSelection)
        // Keyed on the callback, this keeps the same DownloadAllClick until onDocumentAction
        // changes, so documentBottomBar gets a stable instance. deleteCount and addDocument follow
        // the same rule with onSheet.
        val downloadAction = remember(onDocumentAction) { DownloadAllClick(onDocumentAction) }
        // Not remembered, unlike the actions above. It reads booleanState only when invoked, so a
        // fresh instance per recomposition behaves the same.
        val clearSearch = SearchClearAction(booleanState, listViewModel)
        val export = ExportSelectionAction(listViewModel, onSheet, booleanState, exportSelection)
        val deleteCount = remember(onSheet) { DeleteCountListener(onSheet) }
        val addDocument = remember(onSheet) { AddDocumentClick(onSheet) }
        val snackbarContent = ComposeSnackbarContent(snackbarHostState)
        val manage = ManageAccessClick(onDocumentAction, listViewModel, manageSelection, booleanState)
        // Arguments are positional and must match documentBottomBar's parameter order. The
        // snackbar slot receives a composable lambda that shows the given text through
        // snackbarContent.
        documentBottomBar(
            downloadViewModel, listViewModel,
            r1, documents, documentPractices,
            readStatusIds, dto, downloadAction, clearSearch,
            export, deleteCount,
            firstAction, secondAction,
            addDocument,
            { text -> snackbarContent.composeSnackbar(text) },
            bottomContent, thirdAction, manage
        )
    }
}
