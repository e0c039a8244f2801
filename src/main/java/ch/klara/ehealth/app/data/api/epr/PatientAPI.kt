package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response as v

import ch.klara.ehealth.app.data.api.epr.model.patient.UserResponseDto
import ch.klara.ehealth.app.data.api.epr.request.LinkPatientRequestDto

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface PatientAPI {

    @f_2("/api/v{version}/user")
    suspend fun getUser(
        @s_2("version") version: String
    ): v<UserResponseDto>

    /**
     * Answers with the same user type as getUser, so callers can use the result without fetching
     * the user again.
     */
    @o_2("/api/v{version}/user/link-to-patient")
    suspend fun linkPatient(
        @s_2("version") version: String,
        @a_2 request: LinkPatientRequestDto
    ): v<UserResponseDto>

}
