/*
 * Selects the document this action was built with as the sole entry of a select-all event. It then
 * requests the document-options bottom sheet from the caller.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BottomSheetType

internal class DocumentOptionsMenuAction(
    private val model: DocumentListViewModel,
    private val document: DocumentModel,
    private val onShowSheet: (BottomSheetType) -> Unit,
) : (DocumentModel) -> Unit {
    override fun invoke(it: DocumentModel) {
        model.onUiEvent(DocumentListEvent.SelectAllDocuments(listOf(document)))
        onShowSheet(BottomSheetType.DOCUMENT_OPTION)
    }
}
