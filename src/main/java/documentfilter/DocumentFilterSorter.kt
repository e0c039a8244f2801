package documentfilter

import ch.klara.ehealth.app.data.api.epr.request.document.GetDocumentRequestDTO
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.domain.model.document.DocumentState
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import util.DateFormatter

/**
 * The document list's filter and sort rules. A document passes when it meets every criterion the
 * filter sets (an empty or null list sets none) and, within one criterion, any of its values:
 * created on or between the start and end days (dd.MM.yyyy or yyyy-MM-dd), favourite / unread,
 * security, type, category, practice, facility, author role, language, tag.
 */
object DocumentFilterSorter {

    fun filter(
        documents: List<DocumentModel>,
        favoriteIds: List<String>,
        readIds: List<String>,
        tags: List<DocumentTag>,
        filter: DocumentFilter,
        ignoreTags: Boolean = false,
    ): List<DocumentModel> {
        val from = filter.startDate?.let(::dayStart)
        val until = filter.endDate?.let(::dayStart)?.plus(DAY)
        val states = filter.documentState.orEmpty()
        val tagCodes = codes(filter.tags)
        return documents.filter { d ->
            val created = d.getAttachmentTimeMillis()
            (from == null || created >= from) && (until == null || created < until) &&
                (DocumentState.FAVOURITE !in states || d.id in favoriteIds) &&
                (DocumentState.UNREAD !in states || d.id !in readIds) &&
                matches(filter.securityLevel, d.security?.code) && matches(filter.documentType, d.type?.code) &&
                matches(filter.documentCategory, d.category?.code) && matches(filter.documentPractice, d.practice?.code) &&
                matches(filter.documentFacility, d.facility?.code) && matches(filter.authorType, d.author?.role?.code) &&
                matches(filter.language, d.attachment?.culture) &&
                (ignoreTags || tagCodes.isEmpty() || tags.any { it.documentId == d.id && it.tag in tagCodes })
        }
    }

    fun sort(documents: List<DocumentModel>, sorting: DocumentSorting): List<DocumentModel> = when (sorting) {
        DocumentSorting.NEWEST -> documents.sortedByDescending { it.getAttachmentTimeMillis() }
        DocumentSorting.OLDEST -> documents.sortedBy { it.getAttachmentTimeMillis() }
        DocumentSorting.A_TO_Z -> documents.sortedBy { it.getTitleDateKey() }
        DocumentSorting.Z_TO_A -> documents.sortedByDescending { it.getTitleDateKey() }
    }

    private const val DAY = 24 * 60 * 60 * 1000L

    private fun dayStart(date: String): Long? = date.takeIf { it.isNotBlank() }
        ?.let { DateFormatter.parseToMillis(it, "dd.MM.yyyy") ?: DateFormatter.parseToMillis(it, "yyyy-MM-dd") }

    private fun codes(values: List<Any>?): Set<String> =
        values.orEmpty().map { if (it is ValueTypeModel) it.code else it.toString() }.toSet()

    private fun matches(values: List<Any>?, code: String?): Boolean = codes(values).let { it.isEmpty() || code in it }
}

/** The list screen's documents: the request's filter, then its sort order. */
fun List<DocumentModel>.getFilteredDocuments(
    request: GetDocumentRequestDTO,
    favoriteIds: List<String>,
    readIds: List<String>,
    tags: List<DocumentTag>,
): List<DocumentModel> = DocumentFilterSorter.sort(DocumentFilterSorter.filter(this, favoriteIds, readIds, tags, request.filter), request.sorting)

/** The documents the filter keeps (unsorted), as the filter sheet counts them. */
fun List<DocumentModel>.documentList(
    favoriteIds: List<String>,
    readIds: List<String>,
    tags: List<DocumentTag>,
    filter: DocumentFilter,
): List<DocumentModel> = DocumentFilterSorter.filter(this, favoriteIds, readIds, tags, filter)
