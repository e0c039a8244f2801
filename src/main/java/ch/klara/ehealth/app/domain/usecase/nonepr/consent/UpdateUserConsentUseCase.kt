/*
 * Applies an UpdateConsentRequest to the consent of the given patient id. The outcome comes back
 * as a flow of Resource values with an unspecified payload type.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.consent

import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest
import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface UpdateUserConsentUseCase {
    operator fun invoke(patientId: String, updateConsentRequest: UpdateConsentRequest): Flow<Resource<*>>
}
