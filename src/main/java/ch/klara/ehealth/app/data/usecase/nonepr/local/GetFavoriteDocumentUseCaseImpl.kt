package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetFavoriteDocumentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import localrepository.NonEprLocalRepository

class GetFavoriteDocumentUseCaseImpl(private val local: NonEprLocalRepository) : GetFavoriteDocumentUseCase {
    // The flag of the signed-in user (the local repository keeps it per user).
    override fun invoke(documentId: String): Flow<DocumentFavoriteStatus> =
        local.getFavoriteStatus(documentId).map { DocumentFavoriteStatus(documentId, it, "") }
}
