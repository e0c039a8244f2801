/*
 * Streams the DocumentTag list for one document id. Its signature is identical to that of
 * GetTagByDocumentIdUseCase.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import kotlinx.coroutines.flow.Flow

interface GetDocumentTagsUseCase {
    operator fun invoke(documentId: String): Flow<List<DocumentTag>>
}
