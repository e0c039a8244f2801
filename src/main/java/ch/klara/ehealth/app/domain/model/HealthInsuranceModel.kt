/*
 * Serializable insurance policy that links a patient to an insurer model. Its validity dates are
 * plain strings, and isActive is stored as given rather than derived from those dates.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class HealthInsuranceModel(
    val id: String,
    val patientId: String,
    val policyNumber: String,
    val insuranceType: String,
    val insurer: HealthInsurerModel,
    val validFrom: String,
    val validTo: String,
    val isActive: Boolean,
) : Serializable
