/*
 * Value sets read by language, each getter taking a fetchFromRemote flag and emitting Resource
 * states that wrap ValueTypeModel lists. fetchValueType alone takes no arguments and emits the raw
 * ValueTypeDTO list.
 */
package repository

import ch.klara.ehealth.app.data.api.epr.model.document.ValueTypeDTO
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** The EPR value sets the document screens pick from; implemented by ValueTypeRepositoryImpl. */
interface EprRepository {
    /**
     * Every getter below shares this signature of language plus fetchFromRemote, so callers can
     * treat them alike, for example through a function reference.
     */
    fun getFacilityType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getMimeTypes(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getLanguageType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getPracticeType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getRoleType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getAuthorSpecialityType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getDocumentType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getContentType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    /**
     * Takes no language or flag and returns API-layer DTOs rather than ValueTypeModel.
     */
    fun fetchValueType(): Flow<Resource<List<ValueTypeDTO>>>
    fun getCategoryType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getSecurityType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
    fun getFormatCodeType(language: String, fetchFromRemote: Boolean): Flow<Resource<List<ValueTypeModel>>>
}
