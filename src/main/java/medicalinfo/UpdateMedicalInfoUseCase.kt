package medicalinfo

import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import medata.MeDataModel

/** Saves the medical part of the user's own health data (blood type, height, weight, allergies, diseases). */
interface UpdateMedicalInfoUseCase {
    operator fun invoke(meData: MeDataModel): Flow<Resource<MedicalInfoModel>>
}
