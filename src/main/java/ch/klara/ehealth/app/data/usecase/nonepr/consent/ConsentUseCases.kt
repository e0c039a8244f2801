/*
 * Wraps consent creation, lookup by patient id and update behind the domain's use-case interfaces.
 * The return types are inferred from the ConsentRepository calls, so a change there changes these
 * signatures too.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.consent

import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.CreateNewConsentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.GetConsentByPatientIdUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.UpdateUserConsentUseCase
import consent.ConsentData
import consentrepository.ConsentRepository

/** The consent use cases, each one call of the consent repository. */
class CreateNewConsentUseCaseImpl(private val repository: ConsentRepository) : CreateNewConsentUseCase {
    override fun invoke(userConsentModel: ConsentData) = repository.createNewConsent(userConsentModel)
}

/**
 * If getConsentByPatientId changes its return type, this invoke's inferred type follows it and
 * must still match GetConsentByPatientIdUseCase.
 */
class GetConsentByPatientIdUseCaseImpl(private val repository: ConsentRepository) : GetConsentByPatientIdUseCase {
    override fun invoke(patientId: String) = repository.getConsentByPatientId(patientId)
}

class UpdateUserConsentUseCaseImpl(private val repository: ConsentRepository) : UpdateUserConsentUseCase {
    override fun invoke(patientId: String, updateConsentRequest: UpdateConsentRequest) =
        repository.updateUserConsent(patientId, updateConsentRequest)
}
