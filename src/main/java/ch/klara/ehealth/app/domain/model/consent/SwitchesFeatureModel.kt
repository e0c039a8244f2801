/*
 * Serializable feature-switch record in which only featureName is required; every other field,
 * from audit stamps to scoping values, may be null.
 */
package ch.klara.ehealth.app.domain.model.consent

import java.io.Serializable

data class SwitchesFeatureModel(
    val id: String?,
    val createDate: String?,
    val createBy: String?,
    val updateDate: String?,
    val updateBy: String?,
    val featureName: String,
    val patientId: String?,
    val usernameRegex: String?,
    val platform: String?,
):Serializable
