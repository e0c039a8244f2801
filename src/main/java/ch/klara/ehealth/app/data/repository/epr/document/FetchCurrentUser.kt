package ch.klara.ehealth.app.data.repository.epr.document

import retrofit2.Response
import ch.klara.ehealth.app.data.api.epr.model.patient.UserResponseDto
import config.AppConfig

/**
 * Fetches the current user profile from the patient API.
 *
 * @return the API response with the user data.
 */
suspend fun DocumentRepositoryImpl.fetchCurrentUser(): Response<UserResponseDto> {
    // The API version is read on each call, so the current environment is used.
    val sessionId = AppConfig.current().tenantId()
    return patientAPI.getUser(sessionId)
}
