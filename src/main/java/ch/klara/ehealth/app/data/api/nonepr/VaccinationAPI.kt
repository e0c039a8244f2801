/*
 * Declares Retrofit endpoints that list a user's vaccinations, read one vaccination by numeric id
 * and fetch the vaccine plan list.
 */
package ch.klara.ehealth.app.data.api.nonepr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.nonepr.model.vaccine.VaccinationDto
import ch.klara.ehealth.app.data.api.nonepr.model.vaccine.VaccinationResponseDto
import ch.klara.ehealth.app.data.api.nonepr.model.vaccine.VaccineDto

import retrofit2.http.GET
import retrofit2.http.Path

interface VaccinationAPI {

    /**
     * These two paths have no leading slash, so Retrofit resolves them against the base URL's
     * path, while the swiss-vaccine path starts at the host root.
     */
    @GET("eh_swisshealth_service/api/vaccinations/user/{userId}")
    suspend fun getVaccinations(
        @Path("userId") userId: String
    ): Response<VaccinationResponseDto>

    @GET("eh_swisshealth_service/api/vaccinations/{id}")
    suspend fun getVaccinationDetails(
        @Path("id") id: Long
    ): Response<VaccinationDto>

    @GET("/eh_swisshealth_service/api/vaccinations/swiss-vaccine")
    suspend fun getSwissVaccinePlan(): Response<List<VaccineDto>>
}
