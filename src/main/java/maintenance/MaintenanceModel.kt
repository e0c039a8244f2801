package maintenance

import java.io.Serializable
import java.time.LocalDateTime

/** A maintenance window of the backend (GET /api/v{version}/maintenance), description in the app's language. */
data class MaintenanceModel(
    val name: String?,
    val description: String?,
    val start: LocalDateTime?,
    val end: LocalDateTime?,
) : Serializable
