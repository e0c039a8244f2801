/*
 * Builds the document detail bottom action bar from the preview view model and the delete request
 * selection. It prepares the callbacks the bar needs and passes them to
 * DocumentDetailBottomActionBar. It also works out whether the bar is enabled from the selection's
 * preview result.
 */
package ch.klara.ehealth.app.presentation.document.preview

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BottomSheetType
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel
import state.DeleteRequestState

@Composable
fun DetailActionBarSection(
    downloadViewModel: DownloadDocumentViewModel,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onOption: (BottomSheetType) -> Unit,
    onMore: (DocumentAction) -> Unit,
    viewModel: PreviewDocumentViewModel,
    selection: DeleteRequestState,
    model: DocumentModel?,
    onDetails: (DocumentAction) -> Unit,
) {
    val onUri = { uri: Uri -> viewModel.setDocumentFileLocalUri(uri) }
    // If no model is loaded, a default DocumentModel is sent in its place. Loading is then
    // cleared, and the trailing Unit makes the lambda a () -> Unit.
    val onDetailsClick = {
        onDetails(DocumentAction.DetailsAction(listOf(model ?: DocumentModel())))
        viewModel.setLoading(false)
        Unit
    }
    val previewDocument = getPreviewDocument(selection)
    val result = previewDocument.getResult()
    // The bar stays usable while loading if an error has already arrived. Loading with no result
    // or no error gives false, and an error or finished loading gives true.
    val enabled = result?.getError() != null || !previewDocument.isLoading()
    // Keeps the same lambda across recompositions until onOption changes.
    val onOptionSelected = remember(onOption) {
        { onOption(BottomSheetType.DOCUMENT_OPTION) }
    }
    DocumentDetailBottomActionBar(
        downloadViewModel,
        onUri,
        onFirst,
        onSecond,
        enabled,
        onDetailsClick,
        onOptionSelected,
        onMore,
    )
}
