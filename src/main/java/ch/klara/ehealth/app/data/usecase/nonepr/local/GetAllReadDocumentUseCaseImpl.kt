/*
 * Streams the read-status rows from getReadDocuments unchanged, one whole List<DocumentReadStatus>
 * per emission of the local repository.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllReadDocumentUseCase
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class GetAllReadDocumentUseCaseImpl(private val local: NonEprLocalRepository) : GetAllReadDocumentUseCase {
    override fun invoke(): Flow<List<DocumentReadStatus>> = local.getReadDocuments()
}
