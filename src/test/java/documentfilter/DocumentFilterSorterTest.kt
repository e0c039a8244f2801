/*
 * Checks DocumentFilterSorter.filter and sort, and the getFilteredDocuments list extension, on
 * three documents. ids() always passes the same two id lists and one check-up tag, and returns the
 * kept ids in order.
 */
package documentfilter

import ch.klara.ehealth.app.data.api.epr.request.document.GetDocumentRequestDTO
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.model.document.DocumentAttachmentModel
import ch.klara.ehealth.app.domain.model.document.DocumentFilter
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.domain.model.document.DocumentState
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The document list's filter rules (every set criterion, any of its values) and sort orders. */
@RunWith(RobolectricTestRunner::class)
class DocumentFilterSorterTest {
    /**
     * Only the id, title, type code and attachment creation date are set; everything else keeps
     * DocumentModel's defaults.
     */
    private fun doc(id: String, title: String, created: String, type: String) = DocumentModel(id = id, title = title,
        type = ValueTypeModel(code = type), attachment = DocumentAttachmentModel(creationDate = created))

    private val lab = doc("1", "Blood test", "2024-03-10T09:00:00", "LAB")
    private val xray = doc("2", "X-ray", "2024-03-11T23:30:00", "IMG")
    private val vaccine = doc("3", "Vaccines", "2024-05-01T10:00:00", "LAB")
    private val all = listOf(lab, xray, vaccine)

    private fun ids(filter: DocumentFilter, ignoreTags: Boolean = false) =
        DocumentFilterSorter.filter(all, listOf("2", "3"), listOf("3"), listOf(DocumentTag("1", "check-up", "u")), filter, ignoreTags).map { it.id }

    @Test
    fun keepsDocumentsMeetingEveryCriterionAndSorts() {
        assertEquals(listOf("1", "2", "3"), ids(DocumentFilter()))
        // the end day counts whole; both date forms the pickers give
        assertEquals(listOf("1", "2"), ids(DocumentFilter(startDate = "10.03.2024", endDate = "2024-03-11")))
        assertEquals(listOf("1", "3"), ids(DocumentFilter(documentType = listOf(ValueTypeModel(code = "LAB")))))
        // With the id lists that ids() passes, only document 2 passes the FAVOURITE and UNREAD
        // states.
        assertEquals(listOf("2"), ids(DocumentFilter(documentState = listOf(DocumentState.FAVOURITE, DocumentState.UNREAD))))
        // Criteria combine: of the LAB documents 1 and 3, only 3 also passes FAVOURITE.
        assertEquals(listOf("3"), ids(DocumentFilter(documentState = listOf(DocumentState.FAVOURITE), documentType = listOf(ValueTypeModel(code = "LAB")))))
        assertEquals(listOf("1"), ids(DocumentFilter(tags = listOf(ValueTypeModel.create("check-up")))))
        // ignoreTags drops the tag criterion, so all three documents stay.
        assertEquals(listOf("1", "2", "3"), ids(DocumentFilter(tags = listOf(ValueTypeModel.create("check-up"))), ignoreTags = true))

        val byName = all.getFilteredDocuments(GetDocumentRequestDTO(100, 0, DocumentFilter(), DocumentSorting.Z_TO_A), emptyList(), emptyList(), emptyList())
        // Z_TO_A orders by title, descending.
        assertEquals(listOf("X-ray", "Vaccines", "Blood test"), byName.map { it.title })
        // NEWEST puts the latest creation date first.
        assertEquals(listOf("3", "2", "1"), DocumentFilterSorter.sort(all, DocumentSorting.NEWEST).map { it.id })
    }
}
