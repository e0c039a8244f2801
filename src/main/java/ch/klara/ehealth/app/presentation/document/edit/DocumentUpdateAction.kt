/*
 * Starts a document update on the view model, passing onChange wrapped in DocumentChangedHandler
 * together with the UpdateErrorLogger object.
 */
package ch.klara.ehealth.app.presentation.document.edit

import ch.klara.ehealth.app.domain.model.document.DocumentModel

internal class DocumentUpdateAction(
    private val viewModel: EditDocumentViewModel,
    private val onChange: (DocumentModel) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.update(DocumentChangedHandler(onChange), UpdateErrorLogger)
    }
}
