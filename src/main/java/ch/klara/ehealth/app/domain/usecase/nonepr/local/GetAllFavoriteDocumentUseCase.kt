/*
 * Streams the DocumentFavoriteStatus of all documents as lists. It takes no arguments and has no
 * Resource wrapper around the result.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import kotlinx.coroutines.flow.Flow

interface GetAllFavoriteDocumentUseCase {
    operator fun invoke() : Flow<List<DocumentFavoriteStatus>>
}
