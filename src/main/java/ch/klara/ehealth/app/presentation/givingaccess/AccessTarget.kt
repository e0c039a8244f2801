package ch.klara.ehealth.app.presentation.givingaccess

import java.io.Serializable

/** Who a temporary access is for: everyone, nobody, or one doctor (by id). */
sealed class AccessTarget : Serializable {
    data object EveryoneTarget : AccessTarget()
    data object NoneTarget : AccessTarget()
    data class IndividualTarget(val doctorId: Int) : AccessTarget()
}
