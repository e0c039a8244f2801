package patientrepository

import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** The patient API as the app uses it: the signed-in user, and linking the account to its patient (OASI number). */
interface PatientRepository {
    fun getUser(): Flow<Resource<UserModel>>

    fun linkPatient(securityCode: String): Flow<Resource<UserModel>>
}
