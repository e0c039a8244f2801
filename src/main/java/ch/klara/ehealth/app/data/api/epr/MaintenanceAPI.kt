package ch.klara.ehealth.app.data.api.epr

import c60.v

import ch.klara.ehealth.app.data.api.epr.model.maintenance.MaintenanceResponseDto

import g60.f_2
import g60.s_2

/**
 * The response is a list, so callers must handle zero or several maintenance entries.
 */
interface MaintenanceAPI {
    @f_2("/api/v{version}/maintenance")
    suspend fun getMaintenanceStatus(
        @s_2("version") version: String
    ): v<List<MaintenanceResponseDto>>
}
