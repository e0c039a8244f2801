/*
 * Declares Retrofit endpoints that read a user profile by numeric id, partially update its health
 * data and fetch the doctor list. The profile read and the update both answer with
 * ProfileResponseDto, so a caller can refresh its copy from the update's reply.
 */
package ch.klara.ehealth.app.data.api.nonepr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.nonepr.model.FamilyDoctors
import ch.klara.ehealth.app.data.api.nonepr.model.HealthDataRequestDto
import ch.klara.ehealth.app.data.api.nonepr.model.ProfileResponseDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface MeDataAPI {

    @GET("/eh_swisshealth_service/api/user-management/profile/{id}")
    suspend fun getProfile(
        @Path("id") id: Int
    ): Response<ProfileResponseDto>

    @PUT("/eh_swisshealth_service/api/user-management/profile/partial/{id}")
    suspend fun updateHealthData(
        @Path("id") id: Int,
        @Body body: HealthDataRequestDto
    ): Response<ProfileResponseDto>

    @GET("/eh_swisshealth_service/api/doctors/search")
    suspend fun getDoctorList(): Response<List<FamilyDoctors>>

}
