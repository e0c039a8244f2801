/*
 * Adds the given tag names to one document through the local repository and returns its Flow of
 * Resource unchanged; no duplicate check happens here.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddDocumentTagsUseCase
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class AddDocumentTagsUseCaseImpl(private val local: NonEprLocalRepository) : AddDocumentTagsUseCase {
    override suspend fun invoke(documentId: String, tags: List<String>): Flow<Resource<*>> = local.addTag(documentId, tags)
}
