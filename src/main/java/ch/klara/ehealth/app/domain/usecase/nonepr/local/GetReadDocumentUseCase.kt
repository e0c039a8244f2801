/*
 * Streams the read status of one document id as non-null DocumentReadStatus values, with no
 * Resource wrapper.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import kotlinx.coroutines.flow.Flow

interface GetReadDocumentUseCase {
    operator fun invoke(documentId: String): Flow<DocumentReadStatus>
}
