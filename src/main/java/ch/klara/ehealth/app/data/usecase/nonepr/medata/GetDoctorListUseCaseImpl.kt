/*
 * Returns the NonEprRepository's doctor-list call unchanged, with the return type inferred from
 * it.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.medata

import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDoctorListUseCase
import noneprrepository.NonEprRepository

class GetDoctorListUseCaseImpl(private val nonEprRepository: NonEprRepository) : GetDoctorListUseCase {
    override fun invoke() = nonEprRepository.getDoctorList()
}
