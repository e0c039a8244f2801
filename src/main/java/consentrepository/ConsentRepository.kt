package consentrepository

import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest
import ch.klara.ehealth.core.domain.Resource
import consent.ConsentData
import kotlinx.coroutines.flow.Flow

/** The patient's EPR data-sharing consent on the consent API: read, create, update. */
interface ConsentRepository {
    fun updateUserConsent(patientId: String, updateConsentRequest: UpdateConsentRequest): Flow<Resource<ConsentData>>

    fun createNewConsent(userConsentModel: ConsentData): Flow<Resource<ConsentData>>

    fun getConsentByPatientId(patientId: String): Flow<Resource<ConsentData>>
}
