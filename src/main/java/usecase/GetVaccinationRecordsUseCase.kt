/*
 * Declares a suspending invoke whose Flow emits a Resource holding a list of
 * VaccinationRecordModel.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import ch.klara.ehealth.core.domain.Resource

/** Implemented by GetVaccinationRecordsUseCaseImpl. */
interface GetVaccinationRecordsUseCase {
    suspend operator fun invoke(): Flow<Resource<List<VaccinationRecordModel>>>
}
