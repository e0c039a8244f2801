/*
 * Wraps a document-change callback as a function object; each call passes the given DocumentModel
 * straight to onChange.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.document.DocumentModel

internal class DocumentChangedHandler(
    private val onChange: (DocumentModel) -> Unit,
) : (DocumentModel) -> Unit {
    override fun invoke(model: DocumentModel) = onChange(model)
}
