/*
 * Turns the vaccination documents from a download flow into a flow of vaccination record models.
 * Each download result is mapped to an inner flow, and flatMapLatest cancels the previous inner
 * flow whenever a new download result arrives.
 */
package ch.klara.ehealth.app.data.usecase.epr.vaccination

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import repository.VaccinationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import ch.klara.ehealth.core.domain.Resource
import usecase.GetVaccinationRecordsUseCase

class GetVaccinationRecordsUseCaseImpl(
    private val eprRepository: VaccinationRepository,
) : GetVaccinationRecordsUseCase {

    /**
     * Success hands the documents on for conversion. Failure is re-emitted with the same error but
     * the record list type. Any other state becomes Loading.
     */
    override suspend fun invoke(): Flow<Resource<List<VaccinationRecordModel>>> =
        eprRepository.downloadVaccinationRecordsDocuments().flatMapLatest { vaccinationRecords ->
            when (vaccinationRecords) {
                is Resource.Success -> loadRecords(vaccinationRecords.data)
                is Resource.Failure -> flow { emit(Resource.Failure(vaccinationRecords.error)) }
                else -> flow { emit(Resource.Loading) }
            }
        }

    /**
     * Conversion is left entirely to the repository, and its flow is returned as is.
     */
    private fun loadRecords(records: List<DocumentModel>): Flow<Resource<List<VaccinationRecordModel>>> {
        return eprRepository.getVaccinationRecords(records)
    }
}
