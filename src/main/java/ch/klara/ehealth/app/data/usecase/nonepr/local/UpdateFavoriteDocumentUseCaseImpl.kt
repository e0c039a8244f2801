/*
 * Sets one favorite flag on every listed document id in a single local repository call and returns
 * its Flow of Resource; an empty list goes through as it is.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateFavoriteDocumentUseCase
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class UpdateFavoriteDocumentUseCaseImpl(private val local: NonEprLocalRepository) : UpdateFavoriteDocumentUseCase {
    override suspend fun invoke(documentIds: List<String>, favorite: Boolean): Flow<Resource<*>> =
        local.updateFavoriteDocument(documentIds, favorite)
}
