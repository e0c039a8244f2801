/*
 * Starts deleting one document. It sends a select-all event whose list holds only that document,
 * then asks for the delete bottom sheet.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BottomSheetType

internal class DeleteDocumentAction(
    private val model: DocumentListViewModel,
    private val onShowSheet: (BottomSheetType) -> Unit,
) : (DocumentModel) -> Unit {
    override fun invoke(document: DocumentModel) {
        model.onUiEvent(DocumentListEvent.SelectAllDocuments(listOf(document)))
        onShowSheet(BottomSheetType.DELETE)
    }
}
