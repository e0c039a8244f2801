/*
 * Serves document metadata code lists as flows, each backed by one shared in-memory list of value
 * types. fetchValueType loads that list from ValueTypeLocal, and every getter then looks up one
 * value type by its key, takes its concepts, maps them to models and emits a single
 * Resource.Success. The getters read the list only when collected, so they must run after
 * fetchValueType has finished, or they emit empty lists. All work runs on defaultDispatcher, which
 * is Dispatchers.IO unless another dispatcher is injected.
 */
package ch.klara.ehealth.app.data.repository.epr.valuetypes

import ch.klara.ehealth.app.data.api.epr.model.document.ValueTypeDTO
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import repository.EprRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ch.klara.ehealth.core.domain.Resource

internal class ValueTypeRepositoryImpl(
    private val valueTypeLocal: ValueTypeLocal,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : EprRepository {
    /**
     * Shared cache read by every getter; its only writer is fetchValueType, which appends without
     * clearing it first.
     */
    private val valueTypes = mutableListOf<ValueTypeDTO>()

    /**
     * These strings are compared with ValueTypeDTO.name in findConcepts, so each must match a
     * stored name exactly.
     */
    val confidentialityCodeKey = "DocumentEntry.confidentialityCode"
    val typeCodeKey = "DocumentEntry.typeCode"
    val classCodeKey = "DocumentEntry.classCode"

    val authorSpecialityKey = "DocumentEntry.authorSpeciality"

    val authorRoleKey = "DocumentEntry.author.authorRole"
    val facilityTypeCodeKey = "DocumentEntry.healthcareFacilityTypeCode"
    val practiceSettingCodeKey = "DocumentEntry.practiceSettingCode"

    val mimeTypeKey = "DocumentEntry.mimeType"

    val formatCodeKey = "DocumentEntry.formatCode"

    val languageCodeKey = "DocumentEntry.languageCode"
    val contentTypeCodeKey = "SubmissionSet.contentTypeCode"

    // Concepts of the first concept list of the first value set of the named value type.
    private fun findConcepts(name: String): List<ValueTypeModel> {
        // A missing match, null content or empty valueSet or conceptList ends the chain with null
        // and falls through to the empty list; when the name matches several entries, only the
        // first one is used.
        valueTypes.firstOrNull { it.name == name }
            ?.fileContent
            ?.valueSet
            ?.firstOrNull()
            ?.conceptList
            ?.firstOrNull()
            ?.concept
            ?.let { concepts ->
                return concepts.map { it.toModel() }
            }
        return emptyList()
    }

    /**
     * The flow is cold: findConcepts runs on each collection, so it reflects the cache at that
     * moment rather than when the flow was created.
     */
    override fun getFacilityType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(facilityTypeCodeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getMimeTypes(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(mimeTypeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getLanguageType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        // Keeps only two-letter codes; for example "de" is kept and a longer code such as "de-CH"
        // is dropped before sorting.
        val concepts = findConcepts(languageCodeKey).filter { it.code.length == 2 }
        // Ranks de, fr, it and en as "0" to "3", and the others by display name; for en, fr and
        // "Spanish" the result is fr, en, Spanish, since digit strings sort before letters.
        val sortedConcepts = concepts.sortedWith(
            LanguageCodeComparator()
        )
        emit(
            Resource.Success(
                sortedConcepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getPracticeType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(practiceSettingCodeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getRoleType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(authorRoleKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getAuthorSpecialityType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(authorSpecialityKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getDocumentType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(typeCodeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getContentType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(contentTypeCodeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun fetchValueType() = flow {
        // Reads every stored entry on the dispatcher, then emits the whole cache, including
        // entries added by earlier calls.
        valueTypes.addAll(valueTypeLocal.getAll())
        emit(Resource.Success(valueTypes))
    }.flowOn(defaultDispatcher)

    override fun getCategoryType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(classCodeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getSecurityType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(confidentialityCodeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)

    override fun getFormatCodeType(
        language: String,
        fetchFromRemote: Boolean
    ) = flow {
        val concepts = findConcepts(formatCodeKey)
        emit(
            Resource.Success(
                concepts
            )
        )
    }.flowOn(defaultDispatcher)
}
