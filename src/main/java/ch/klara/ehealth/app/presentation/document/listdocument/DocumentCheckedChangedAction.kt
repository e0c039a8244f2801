/*
 * Forwards a single checkbox change to the view model as a document-selected event carrying the
 * document and its new checked state.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel

internal class DocumentCheckedChangedAction(
    private val model: DocumentListViewModel,
) : (DocumentModel, Boolean) -> Unit {
    override fun invoke(documentItem: DocumentModel, checked: Boolean) {
        model.onUiEvent(DocumentListEvent.DocumentSelected(documentItem, checked))
    }
}
