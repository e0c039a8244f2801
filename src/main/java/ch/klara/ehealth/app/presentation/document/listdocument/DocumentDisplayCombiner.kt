/*
 * Builds the list of documents to display. It drops structured-content documents, then applies the
 * request filter together with favourite, read and tag state.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.data.api.epr.request.document.GetDocumentRequestDTO
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import documentfilter.getFilteredDocuments

internal fun combineDocumentDisplay(
    filter: GetDocumentRequestDTO,
    documentUI: List<DocumentModel>,
    readStatus: List<DocumentReadStatus>,
    favStatus: List<DocumentFavoriteStatus>,
    tagStatus: List<DocumentTag>,
): List<DocumentModel> {
    // Structured-content entries are removed before filtering is applied.
    val documents = documentUI.filterNot { it.isStructuredContent }
    // Favourite and read status are reduced to document ids, which is the form the filter call
    // takes.
    val fav = favStatus.map { it.documentId }
    val readStat = readStatus.map { it.documentId }
    // Tags are passed through whole, not reduced to ids.
    return documents.getFilteredDocuments(filter, fav, readStat, tagStatus)
}
