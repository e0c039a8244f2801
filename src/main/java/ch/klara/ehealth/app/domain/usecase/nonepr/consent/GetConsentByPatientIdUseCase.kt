package ch.klara.ehealth.app.domain.usecase.nonepr.consent

import kotlinx.coroutines.flow.Flow
import resource.Resource

interface GetConsentByPatientIdUseCase {
    /**
     * Not suspend; the outcome arrives only through collecting the returned Flow.
     */
    operator fun invoke(patientId: String): Flow<Resource>
}
