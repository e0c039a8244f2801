package ch.klara.ehealth.app.data.usecase.epr.vaccination

import fa.EprRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import ch.klara.ehealth.core.domain.Resource
import usecase.GetVaccinationRecordsUseCase

class GetVaccinationRecordsUseCaseImpl(
    private val eprRepository: EprRepository,
) : GetVaccinationRecordsUseCase {

    /**
     * Each new status emission cancels the running records flow, so output always follows the
     * newest status.
     */
    override suspend fun invoke(): Flow<Resource<*>> =
        eprRepository.vaccinationStatus().flatMapLatest { vaccinationRecords ->
            when (vaccinationRecords) {
                is Resource.Success -> loadRecords(vaccinationRecords.data as List<*>)
                is Resource.Failure -> flow { emit(Resource.Failure(vaccinationRecords.error)) }
                else -> flow { emit(Resource.Loading) }
            }
        }

    private fun loadRecords(records: List<*>): Flow<Resource<*>> {
        return eprRepository.vaccinationRecords(records)
    }
}
