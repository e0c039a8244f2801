/*
 * Declares Retrofit endpoints that partially update a profile and upload an avatar file as a
 * single multipart part. The update uses the same partial profile path as
 * MeDataAPI.updateHealthData but sends an UpdateProfileRequestDTO body.
 */
package ch.klara.ehealth.app.data.api.nonepr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.request.UpdateProfileRequestDTO
import ch.klara.ehealth.app.data.api.nonepr.model.ProfileResponseDto

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import okhttp3.RequestBody

interface ProfileAPI {

    @PUT("/eh_swisshealth_service/api/user-management/profile/partial/{id}")
    suspend fun updateProfile(
        @Path("id") id: Int,
        @Body request :UpdateProfileRequestDTO
    ): Response<ProfileResponseDto>


    /**
     * Although it is named uploadDocument, this posts the file to the user's avatar path.
     */
    @Multipart
    @POST("/api/user-management/{id}/avatar")
    suspend fun uploadDocument(
        @Path("id") id : Int,
        @Part("file") file: RequestBody,
    ): Response<String>
}
