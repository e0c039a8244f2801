/*
 * Streams the favorite-status rows from the local repository's getFavoriteDocuments unchanged.
 * Each emission is a whole list, not a change to one row.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllFavoriteDocumentUseCase
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class GetAllFavoriteDocumentUseCaseImpl(private val local: NonEprLocalRepository) : GetAllFavoriteDocumentUseCase {
    override fun invoke(): Flow<List<DocumentFavoriteStatus>> = local.getFavoriteDocuments()
}
