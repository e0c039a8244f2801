/*
 * Counts how many documents a DocumentFilter would keep. It uses the same input preparation as
 * combineDocumentDisplay: structured-content documents are dropped, and favourite and read status
 * become id lists.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import documentfilter.documentList

internal fun getFilterCount(
    filterUI: DocumentFilter,
    documentUI: List<DocumentModel>,
    readStatus: List<DocumentReadStatus>,
    favStatus: List<DocumentFavoriteStatus>,
    tagStatus: List<DocumentTag>,
): Int {
    // The same exclusion is used so the count is based on the same document set as the displayed
    // list.
    val documents = documentUI.filterNot { it.isStructuredContent }
    val fav = favStatus.map { it.documentId }
    val readStat = readStatus.map { it.documentId }
    // Only the size of the filtered list is returned, which is zero when nothing matches.
    return documents.documentList(fav, readStat, tagStatus, filterUI).size
}
