/*
 * Retrofit calls that read the user resource and link it to a patient. Both return the raw
 * Response wrapping a UserResponseDto, so callers check the HTTP status themselves.
 */
package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.model.patient.UserResponseDto
import ch.klara.ehealth.app.data.api.epr.request.LinkPatientRequestDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PatientAPI {

    @GET("/api/v{version}/user")
    suspend fun getUser(
        @Path("version") version: String
    ): Response<UserResponseDto>

    /**
     * LinkPatientRequestDto is serialized as the request body, and the reply has the same shape as
     * getUser.
     */
    @POST("/api/v{version}/user/link-to-patient")
    suspend fun linkPatient(
        @Path("version") version: String,
        @Body request: LinkPatientRequestDto
    ): Response<UserResponseDto>

}
