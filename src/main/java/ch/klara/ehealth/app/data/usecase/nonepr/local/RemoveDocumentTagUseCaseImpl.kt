/*
 * Removes the given DocumentTag rows through the local repository and returns its Flow unchanged.
 * As SetDocumentTagUseCaseImpl shows, an empty list can reach it.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.usecase.nonepr.local.RemoveDocumentTagUseCase
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class RemoveDocumentTagUseCaseImpl(private val local: NonEprLocalRepository) : RemoveDocumentTagUseCase {
    override suspend fun invoke(tags: List<DocumentTag>): Flow<Resource<*>> = local.removeDocumentTag(tags)
}
