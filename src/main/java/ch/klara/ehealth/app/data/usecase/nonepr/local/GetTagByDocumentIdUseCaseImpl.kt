/*
 * Makes the same getTagsByDocumentId call as GetDocumentTagsUseCaseImpl under a different use-case
 * interface, so both give the same lists.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetTagByDocumentIdUseCase
import kotlinx.coroutines.flow.Flow
import localrepository.NonEprLocalRepository

class GetTagByDocumentIdUseCaseImpl(private val local: NonEprLocalRepository) : GetTagByDocumentIdUseCase {
    override fun invoke(documentId: String): Flow<List<DocumentTag>> = local.getTagsByDocumentId(documentId)
}
