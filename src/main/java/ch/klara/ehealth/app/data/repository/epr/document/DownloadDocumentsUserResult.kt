package ch.klara.ehealth.app.data.repository.epr.document

import retrofit2.Response as v

import ch.klara.ehealth.app.data.api.epr.model.patient.UserResponseDto

import config.AppConfig

/**
 * Get user response from api
 */
suspend fun DocumentRepositoryImpl.downloadDocumentsUserResult(): v<UserResponseDto> =
    patientApi.getUser(userId = AppConfig.instance.userId)
