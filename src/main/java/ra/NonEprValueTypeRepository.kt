/*
 * Three value-list lookups, each keyed by a language and a professional flag, and each emitting
 * Resource states that wrap a ValueTypeModel list.
 */
package ra

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource as Resource2

/** Implemented by NonEprValueTypeRepositoryImpl. */
interface NonEprValueTypeRepository {
    fun fetchBloodType(language: String, isProfessional: Boolean): Flow<Resource2<List<ValueTypeModel>>>
    fun fetchAllergyList(language: String, isProfessional: Boolean): Flow<Resource2<List<ValueTypeModel>>>
    fun fetchDiseaseList(language: String, isProfessional: Boolean): Flow<Resource2<List<ValueTypeModel>>>
}
