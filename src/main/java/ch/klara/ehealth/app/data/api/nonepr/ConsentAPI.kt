/*
 * Declares the Retrofit endpoints for consent records: one call creates a consent from a
 * ConsentData body, and the other two read or replace the consent of the patient named in the
 * patient-id header. Each call suspends and returns the raw Response, so callers check the status
 * code and body themselves.
 */
package ch.klara.ehealth.app.data.api.nonepr

import consent.ConsentData

import retrofit2.Response

import ch.klara.ehealth.app.data.api.nonepr.model.consent.CreateConsentResponseDTO
import ch.klara.ehealth.app.data.api.nonepr.model.consent.UpdateUserConsentResponseDTO
import ch.klara.ehealth.app.data.api.nonepr.model.consent.UserConsentResponseDTO
import ch.klara.ehealth.app.data.api.request.consent.UpdateConsentRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface ConsentAPI {

    @POST("/api/consents")
    suspend fun createNewConsent(
        @Body request: ConsentData
    ): Response<CreateConsentResponseDTO>

    @PUT("/api/consents/patient")
    suspend fun updateConsentData(
        @Header("patient-id") patient: String,
        @Body request: UpdateConsentRequest
    ): Response<UpdateUserConsentResponseDTO>


    @GET("/api/consents/patient")
    suspend fun getConsentByPatientId(
        @Header("patient-id") patient: String
    ): Response<UserConsentResponseDTO>
}
