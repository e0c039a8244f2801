/*
 * Carries one health insurer's details as an immutable Serializable value.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

/**
 * Phone, legal form and activity area are untyped lists; only the two flags are nullable.
 */
data class HealthInsurerModel(
    val id: String,
    val uid: String,
    val address: String,
    val phone: List<Any?>,
    val email: String,
    val website: String,
    val legalForm: List<Any?>,
    val group: String,
    val activityLocalArea: List<Any?>,
    val logoUrl: String,
    val onlyDailyAllowanceInsurance: Boolean?,
    val isAuthorized: Boolean?,
): Serializable
