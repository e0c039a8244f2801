/*
 * Turns a DocumentSelected action into a predicate matching documents with the selected document's
 * id.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel

private fun DocumentListAction.getDocumentSelector(): (DocumentModel) -> Boolean =
    { it.id == (this as DocumentListAction.DocumentSelected).document.id }
