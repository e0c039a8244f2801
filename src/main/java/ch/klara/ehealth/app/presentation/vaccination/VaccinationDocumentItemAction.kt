/*
 * Turns onClick into a no-argument callback that passes the bound document to it on each
 * invocation.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.domain.model.document.DocumentModel

internal class VaccinationDocumentItemAction(
    private val onClick: (DocumentModel) -> Unit,
    private val document: DocumentModel,
) : () -> Unit {
    override fun invoke() {
        onClick(document)
    }
}
