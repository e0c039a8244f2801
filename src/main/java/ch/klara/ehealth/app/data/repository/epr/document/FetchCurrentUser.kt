package ch.klara.ehealth.app.data.repository.epr.document

import ch.klara.ehealth.core.domain.Resource as ApiResponse
import ch.klara.ehealth.app.data.api.epr.model.patient.UserResponseDto
import config.AppConfig

/**
 * Fetches the current user profile from the patient API.
 *
 * @return the API response with the user data.
 */
suspend fun DocumentRepositoryImpl.fetchCurrentUser(): ApiResponse<UserResponseDto> {
    // The session id is read on each call, so the current session is used.
    val sessionId = AppConfig.current().sessionId()
    return patientApi.getUser(sessionId)
}
