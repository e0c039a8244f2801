/*
 * Passes one list row's checked change on to the view model as a document-selected event with that
 * document and the new state.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel

internal class DocumentCheckedChangedListAction(
    private val model: DocumentListViewModel,
) : (DocumentModel, Boolean) -> Unit {
    override fun invoke(documentItem: DocumentModel, checked: Boolean) {
        model.onUiEvent(DocumentListEvent.DocumentSelected(documentItem, checked))
    }
}
