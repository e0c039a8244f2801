/*
 * Fetches the feature switches for the patient named in the patient-id header, returned as the raw
 * Response.
 */
package ch.klara.ehealth.app.data.api.nonepr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.nonepr.model.consent.SwitchesFeatureDto

import retrofit2.http.GET
import retrofit2.http.Header

interface SwitchesFeatureAPI {

    @GET("/api/feature-switches")
    suspend fun getSwitchedFeatures(
        @Header("patient-id") patientId: String
    ): Response<List<SwitchesFeatureDto>>
}
