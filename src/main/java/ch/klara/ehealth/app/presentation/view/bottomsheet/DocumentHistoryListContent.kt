/*
 * Fills a LazyListScope with the history sheet's entries in a fixed order: a sticky header, then
 * the document item, tag editor, metadata, author and document ID. Each entry builds a new item
 * object that gets only the dependencies it needs, and the scope's item receiver is passed through
 * to that object's render method.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import q1.m1_2

class DocumentHistoryListContent(
    private val document: DocumentModel,
    private val selection: m1_2<*>,
    private val viewModel: HistoryDocumentViewModel,
    private val tagSelection: m1_2<*>,
    private val fileUtils: FilesUtils,
    private val context: Context
) {
    @OptIn(ExperimentalFoundationApi::class)
    fun populate(scope: LazyListScope) {
        // The header stays pinned while the rest of the list scrolls.
        scope.stickyHeader {
            DocumentHistoryHeaderItem(document, selection, viewModel).renderHeader(this)
        }
        // The order of these item calls is the on-screen order below the header, so reordering
        // them reorders the sheet.
        scope.item {
            DocumentHistoryItem(document).renderItem(this)
        }
        scope.item {
            DocumentHistoryTagEditorItem(tagSelection, viewModel).renderTagEditor(this)
        }
        scope.item {
            DocumentHistoryMetadataItem(document, fileUtils).renderMetadata(this)
        }
        scope.item {
            DocumentHistoryAuthorItem(document, context).renderPreview(this)
        }
        scope.item {
            DocumentHistoryDocumentIdItem(document).renderDocumentId(this)
        }
    }
}
