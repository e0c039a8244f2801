/*
 * Callback for one document's options. It sets the view model's documents to a one-element list
 * holding that document, then asks the sheet handler for the DOCUMENT_OPTION bottom sheet.
 */
package ch.klara.ehealth.app.presentation.vaccination

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.document.BottomSheetType
import kotlin.collections.listOf

private class VaccinationDocumentOptionAction(
    private val receiver: VaccinationListViewModel,
    private val onSheet: (BottomSheetType) -> Unit
) : (DocumentModel) -> Unit {
    override fun invoke(it: DocumentModel) {
        receiver.setDocuments(listOf(it))
        onSheet(BottomSheetType.DOCUMENT_OPTION)
    }
}
