/*
 * Streams the favourite status of a single document id. Unlike the profile-picture flow, its
 * elements are never null.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import kotlinx.coroutines.flow.Flow

interface GetFavoriteDocumentUseCase {
    operator fun invoke(documentId: String): Flow<DocumentFavoriteStatus>
}
