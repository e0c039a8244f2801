/*
 * Document reads, writes and downloads, each answering as a Flow of Resource states: the reads
 * carry DocumentModel values, and every other call only a Boolean.
 */
package repository

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** Implemented by DocumentRepositoryImpl. */
interface DocumentRepository {
    /**
     * Takes several metadata changes at once, keyed by string, and answers with a single Boolean.
     */
    fun changeLevelAccessDocument(updateDocuments: Map<String, DocumentMetadataModel>): Flow<Resource<Boolean>>
    /**
     * Four calls here are suspend as well as returning a Flow, so obtaining the flow already needs
     * a coroutine.
     */
    suspend fun getDocumentById(id: String): Flow<Resource<DocumentModel>>
    suspend fun fetchListDocuments(): Flow<Resource<List<DocumentModel>>>
    suspend fun forceFetchListDocuments(): Flow<Resource<List<DocumentModel>>>
    suspend fun deleteDocuments(documents: List<DocumentModel>): Flow<Resource<Boolean>>
    fun cancelDownloadDocument(downloadId: Long?): Flow<Resource<Boolean>>
    fun downloadDocuments(documents: List<DocumentModel>): Flow<Resource<Boolean>>
    fun downloadDocument(document: DocumentModel): Flow<Resource<Boolean>>
    fun updateDocument(id: String, document: DocumentMetadataModel): Flow<Resource<Boolean>>
    fun uploadDocument(document: DocumentUpload): Flow<Resource<Boolean>>
}
