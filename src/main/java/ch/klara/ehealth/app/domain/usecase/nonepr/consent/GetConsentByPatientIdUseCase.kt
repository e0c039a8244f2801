/*
 * Looks up the consent for one patient id and reports the result as a flow of untyped Resource
 * values.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.consent

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.core.domain.Resource

interface GetConsentByPatientIdUseCase {
    operator fun invoke(patientId: String): Flow<Resource<*>>
}
