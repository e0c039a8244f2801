/*
 * Fetches the configured user's record from the patient API and returns the unwrapped Retrofit
 * response.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import retrofit2.Response as v

import ch.klara.ehealth.app.data.api.epr.model.patient.UserResponseDto

import config.AppConfig

suspend fun DocumentRepositoryImpl.downloadDocumentsUser(): v<UserResponseDto> {
    return patientApi.getUser(userId = AppConfig.instance.userId)
}
