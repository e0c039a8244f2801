/*
 * Serves the allergy, disease and blood-type lists with one class. Each factory below binds a
 * different NonEprValueTypeRepository method as fetch, and the shared invoke gates it on the
 * session's consent flag.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.valuetypes

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import preferences.PreferencesDataSource
import ra.NonEprValueTypeRepository
import session.EHealthAppSession

/**
 * The value lists of the medical info (allergies, diseases, blood types), in the app's language and
 * only with the patient's consent; [fetch] is the repository call of the list.
 */
class GetMedicalValueListUseCaseImpl(
    private val appSession: EHealthAppSession,
    private val fetch: (language: String, isProfessional: Boolean) -> Flow<Resource<List<ValueTypeModel>>>,
) : GetAllergyListUseCase, GetDiseaseListUseCase, GetBloodTypeListUseCase {
    /**
     * Read from the session on every call, so a consent given later takes effect at the next
     * invoke.
     */
    override fun consentAccepted() = appSession.isConsentAccepted

    /**
     * The consent check and the locale are read when invoke is called, not when the Flow is
     * collected. For example, with locale de_CH it calls fetch("de", false); without consent the
     * repository is never called.
     */
    override fun invoke(): Flow<Resource<List<ValueTypeModel>>> =
        if (consentAccepted()) fetch(PreferencesDataSource.getLocale().language, false) else consentDeclinedError()
}

/**
 * These functions are named like classes, so call sites read like constructor calls while all
 * three use cases share one implementation.
 */
fun GetAllergyListUseCaseImpl(repository: NonEprValueTypeRepository, appSession: EHealthAppSession): GetAllergyListUseCase =
    GetMedicalValueListUseCaseImpl(appSession, repository::fetchAllergyList)

fun GetDiseaseListUseCaseImpl(repository: NonEprValueTypeRepository, appSession: EHealthAppSession): GetDiseaseListUseCase =
    GetMedicalValueListUseCaseImpl(appSession, repository::fetchDiseaseList)

fun GetBloodTypeListUseCaseImpl(repository: NonEprValueTypeRepository, appSession: EHealthAppSession): GetBloodTypeListUseCase =
    GetMedicalValueListUseCaseImpl(appSession, repository::fetchBloodType)
