package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetReadDocumentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import localrepository.NonEprLocalRepository

class GetReadDocumentUseCaseImpl(private val local: NonEprLocalRepository) : GetReadDocumentUseCase {
    // The flag of the signed-in user (the local repository keeps it per user).
    override fun invoke(documentId: String): Flow<DocumentReadStatus> =
        local.getReadStatus(documentId).map { DocumentReadStatus(documentId, it, "") }
}
