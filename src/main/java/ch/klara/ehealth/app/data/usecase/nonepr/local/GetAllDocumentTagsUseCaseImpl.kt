/*
 * Streams the local repository's getAllTags list as it emits it; nothing is filtered or mapped
 * here.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllDocumentTagsUseCase
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class GetAllDocumentTagsUseCaseImpl(private val local: NonEprLocalRepository) : GetAllDocumentTagsUseCase {
    override fun invoke(): Flow<List<DocumentTag>> = local.getAllTags()
}
