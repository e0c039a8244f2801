/*
 * Marks the listed document ids read or unread in one local repository call and returns that Flow
 * of Resource unchanged.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateReadDocumentUseCase
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class UpdateReadDocumentUseCaseImpl(private val local: NonEprLocalRepository) : UpdateReadDocumentUseCase {
    override suspend fun invoke(documentId: List<String>, read: Boolean): Flow<Resource<*>> =
        local.updateReadDocument(documentId, read)
}
