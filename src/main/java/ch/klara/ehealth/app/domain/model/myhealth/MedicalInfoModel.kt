/*
 * Holds a patient's blood type code, integer height and weight, plus allergy and disease string
 * lists.
 */
package ch.klara.ehealth.app.domain.model.myhealth

import java.io.Serializable

data class MedicalInfoModel(
    val id: Int,
    val patientId: String,
    val bloodTypeShortCode: String,
    val height: Int,
    val weight: Int,
    val allergies: List<String>,
    val diseases: List<String>
): Serializable
