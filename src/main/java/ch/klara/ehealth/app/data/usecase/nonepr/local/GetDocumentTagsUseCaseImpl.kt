/*
 * Streams the tags stored for one document id from the local repository, a whole list per
 * emission. GetTagByDocumentIdUseCaseImpl makes the same call.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetDocumentTagsUseCase
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class GetDocumentTagsUseCaseImpl(private val local: NonEprLocalRepository) : GetDocumentTagsUseCase {
    override fun invoke(documentId: String): Flow<List<DocumentTag>> = local.getTagsByDocumentId(documentId)
}
