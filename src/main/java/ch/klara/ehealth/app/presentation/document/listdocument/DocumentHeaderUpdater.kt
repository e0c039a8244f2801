/*
 * Returns a copy of the header with totalDocument set to the number of documents given, leaving
 * its other fields unchanged.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.domain.model.document.DocumentModel

private fun updateListDocumentHeader(
    documentUIs: List<DocumentModel>,
    headerUI: ListDocumentHeaderUIModel,
): ListDocumentHeaderUIModel = headerUI.copy(totalDocument = documentUIs.size)
