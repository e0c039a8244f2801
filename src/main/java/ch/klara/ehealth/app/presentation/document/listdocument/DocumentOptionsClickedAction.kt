/*
 * Opens the options sheet for the document given at construction. That document becomes the only
 * entry of a select-all event, and then the document-options bottom sheet is requested.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BottomSheetType

internal class DocumentOptionsClickedAction(
    private val model: DocumentListViewModel,
    private val document: DocumentModel,
    private val onShowSheet: (BottomSheetType) -> Unit,
) : (DocumentModel) -> Unit {
    override fun invoke(it: DocumentModel) {
        model.onUiEvent(DocumentListEvent.SelectAllDocuments(listOf(document)))
        onShowSheet(BottomSheetType.DOCUMENT_OPTION)
    }
}
