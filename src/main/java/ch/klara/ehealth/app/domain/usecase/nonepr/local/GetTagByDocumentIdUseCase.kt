/*
 * Streams the DocumentTag lists for one document id. Its signature matches that of
 * GetDocumentTagsUseCase exactly.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import kotlinx.coroutines.flow.Flow

interface GetTagByDocumentIdUseCase {
    operator fun invoke(documentId: String): Flow<List<DocumentTag>>
}
