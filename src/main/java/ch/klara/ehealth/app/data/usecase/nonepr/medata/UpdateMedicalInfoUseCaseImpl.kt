/*
 * Turns the editable MeDataModel into the MedicalInfoModel that the repository sends.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.medata

import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import medata.MeDataModel
import medicalinfo.UpdateMedicalInfoUseCase
import noneprrepository.NonEprRepository

/**
 * Each missing part becomes an empty value: no blood type gives an empty code, no measurements
 * give a height and weight of 0, and null allergy or disease lists give empty lists. Only each
 * entry's name is sent, and the measurements go through toInt.
 */
class UpdateMedicalInfoUseCaseImpl(private val nonEprRepository: NonEprRepository) : UpdateMedicalInfoUseCase {
    // The server keys the record by the patient-id header; id and patientId are its own to set.
    override fun invoke(meData: MeDataModel) = nonEprRepository.updateMedicalInfo(
        MedicalInfoModel(
            id = 0,
            patientId = "",
            bloodTypeShortCode = meData.bloodType?.code.orEmpty(),
            height = meData.bodyMeasurements?.height?.toInt() ?: 0,
            weight = meData.bodyMeasurements?.weight?.toInt() ?: 0,
            allergies = meData.allergies.orEmpty().map { it.name },
            diseases = meData.diseases.orEmpty().map { it.name },
        )
    )
}
