/*
 * Applies a single favourite flag to a whole list of document ids in one call and reports the
 * result as a Resource flow.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface UpdateFavoriteDocumentUseCase {
    suspend operator fun invoke(documentIds: List<String>, favorite: Boolean): Flow<Resource<*>>
}
