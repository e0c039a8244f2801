/*
 * Retrofit interface that reads the service's maintenance status as a list of entries.
 */
package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response

import ch.klara.ehealth.app.data.api.epr.model.maintenance.MaintenanceResponseDto

import retrofit2.http.GET
import retrofit2.http.Path

interface MaintenanceAPI {
    /**
     * The version argument fills the path, so "1" requests /api/v1/maintenance.
     */
    @GET("/api/v{version}/maintenance")
    suspend fun getMaintenanceStatus(
        @Path("version") version: String
    ): Response<List<MaintenanceResponseDto>>
}
