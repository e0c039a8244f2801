/*
 * Builds the filter options for a document list by taking, for each metadata field, the distinct
 * values found in the cached documents. Culture and content type are the exception: for those it
 * keeps only the repository code lists whose codes appear in the documents. Those two code lists
 * are fetched once per call, before the flow is returned. Documents and tags come from two
 * combined flows, so the options are rebuilt whenever either flow emits.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.metadata.MetadataSetModel
import repository.EprRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import localrepository.NonEprLocalRepository
import ch.klara.ehealth.core.domain.Resource
import usecase.GetDocumentListValueTypeUseCase

internal class GetDocumentListValueTypeUseCaseImpl(
    private val cache: InMemoryDocumentCache,
    private val eprRepository: EprRepository,
    private val nonEprRepository: NonEprLocalRepository
) : GetDocumentListValueTypeUseCase {

    override suspend operator fun invoke(
        language: String,
        useCache: Boolean,
        excludeStructured: Boolean
    ): Flow<Resource<MetadataSetModel>> {
        // The repository flag is the inverse of useCache, and first() suspends until each list
        // emits, so invoke itself waits on both lookups.
        val contentTypesCode = eprRepository.getContentType(language, !useCache).first()
        val cultures = eprRepository.getLanguageType(language, !useCache).first()

        // Every emission is a Resource.Success; a lookup that carries no data only shows up as
        // empty culture and content-type lists through orEmpty.
        return combine(cache.getDocuments(), nonEprRepository.getAllTags()) { documents, tags ->
            val documents = if (excludeStructured) documents.filter{ !it.isStructuredContent} else documents

            val documentsLanguages = documents.mapNotNull { it.attachment?.culture}
            val documentsContentType = documents.mapNotNull { it.attachment?.contentType}

            val cultureList = cultures.data?.filter { it.code in documentsLanguages}.orEmpty()
            val contentTypes = contentTypesCode.data?.filter { it.code in documentsContentType}.orEmpty()

            val documentsIds = documents.map { it.id }
            // A tag is kept only if its document is still in the filtered list, so with
            // excludeStructured the tags of structured documents drop out.
            val tagsList = tags.filter { it.documentId in documentsIds}
            // Several tags that map to the same code give a single option.
            val tagsValueType = tagsList.map { ValueTypeModel.create(it.tag) }.distinctBy { it.code}

            // Each list is de-duplicated by code, so the first document carrying a given code
            // supplies the entry kept.
            val facilities = documents.mapNotNull { it.facility }.distinctBy { it.code }
            val typeList = documents.mapNotNull { it.type}.distinctBy { it.code }
            val formatList = documents.mapNotNull { it.attachment?.formatCode}.distinctBy { it.code }
            val culturesList = cultureList.distinctBy { it.code}
            val categories = documents.mapNotNull { it.category }.distinctBy { it.code }
            val securities = documents.mapNotNull { it.security }.distinctBy { it.code }
            val practices = documents.mapNotNull { it.practice }.distinctBy { it.code }
            val authorRoles = documents.mapNotNull { it.author?.role }.distinctBy { it.code }
            val authorSpeciality = documents.mapNotNull { it.author?.speciality }.distinctBy { it.code }

            val valueTypes = tagsValueType

            // This is always Success.
            Resource.Success(MetadataSetModel(
                documentFacilityType = facilities,
                documentType = typeList,
                documentFormatCode = formatList,
                documentCulture = culturesList,
                documentContentTypeCode = contentTypes,
                documentCategory = categories,
                documentSecurity = securities,
                documentPractice = practices,
                authorRole = authorRoles,
                authorSpeciality = authorSpeciality,
                tags = valueTypes
            ))

        }
    }

}
