/*
 * Wraps DocumentDao as a document cache with inserts, full replacement, lookups and a merge-style
 * metadata update. updateDocumentById reads the current row once, overlays the new metadata and
 * writes the row back.
 */
package ch.klara.ehealth.app.data.repository.epr.document.cache

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class InMemoryDocumentCache(private val documentDao: DocumentDao) {

    fun addDocuments(documents: List<DocumentModel>) {
        documentDao.insertDocuments(documents)
    }

    suspend fun addAllDocuments(documents: List<DocumentModel>) {
        // Existing rows are deleted first, so afterwards the cache holds just the given list.
        documentDao.deleteAllDocuments()
        addDocuments(documents)
    }

    suspend fun addDocument(model: DocumentModel) {
        documentDao.insertDocuments(listOf(model))
    }

    fun replaceDocuments(documents: List<DocumentModel>) {
        documentDao.updateDocuments(documents)
    }

    suspend fun getAllDocuments(): List<DocumentModel> = documentDao.getAllDocuments()

    suspend fun getDocumentById(id: String): Flow<DocumentModel?> = documentDao.getDocumentById(id)

    suspend fun countDocuments(): Int = documentDao.countDocuments()

    fun getDocuments(): Flow<List<DocumentModel>> = documentDao.getDocuments()

    suspend fun updateDocumentById(id: String, metadata: DocumentMetadataModel): Boolean {
        var documentUpdated = false

        documentDao
            .getDocumentById(id)
            .first()
            ?.let {
                // A null or blank title or description keeps the stored value, so a title of "  "
                // leaves the old title. Other nullable fields fall back to the stored values.
                // Author and authorType are always replaced. Culture is set, even to null, only
                // when an attachment exists.
                val updatedDocument =
                    it.copy(
                        title = metadata.documentTitle.takeIf { doc -> doc.isNullOrBlank().not() } ?: it.title,
                        description =
                        metadata.documentDescription.takeIf { doc -> doc.isNullOrBlank().not() }
                            ?: it.description,
                        author = metadata.toAuthorModel(),
                        authorType = metadata.authorType,
                        type = metadata.documentType ?: it.type,
                        category = metadata.documentCategory ?: it.category,
                        security = metadata.documentSecurity ?: it.security,
                        facility = metadata.documentFacilityType ?: it.facility,
                        practice = metadata.documentPractice ?: it.practice,
                        attachment = it.attachment?.copy(culture = metadata.documentCulture?.code),
                    )
                documentDao.updateDocument(updatedDocument)
                documentUpdated = true
            }
        return documentUpdated
    }
}
