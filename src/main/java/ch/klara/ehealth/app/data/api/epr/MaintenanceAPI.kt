package ch.klara.ehealth.app.data.api.epr

import retrofit2.Response as v

import ch.klara.ehealth.app.data.api.epr.model.maintenance.MaintenanceResponseDto

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

/**
 * The response is a list, so callers must handle zero or several maintenance entries.
 */
interface MaintenanceAPI {
    @f_2("/api/v{version}/maintenance")
    suspend fun getMaintenanceStatus(
        @s_2("version") version: String
    ): v<List<MaintenanceResponseDto>>
}
