package ch.klara.ehealth.app.data.usecase.nonepr.local

import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetDocumentTagUseCase
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import localrepository.NonEprLocalRepository

class SetDocumentTagUseCaseImpl(private val local: NonEprLocalRepository) : SetDocumentTagUseCase {
    /** The document's tags become the given ones: stored tags not given are removed, given tags not stored are added. */
    override suspend fun invoke(documentId: String, tags: List<String>): Flow<Resource<*>> {
        val stored = local.getTagsByDocumentId(documentId).first()
        local.removeDocumentTag(stored.filter { it.tag !in tags }).collect()
        return local.addTag(documentId, tags.filter { tag -> stored.none { it.tag == tag } })
    }
}
