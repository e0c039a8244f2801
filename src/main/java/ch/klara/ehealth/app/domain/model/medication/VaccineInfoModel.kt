/*
 * Carries a vaccine's id, expiry, brand and lot number as plain strings.
 */
package ch.klara.ehealth.app.domain.model.medication

import java.io.Serializable

data class VaccineInfoModel (
    val vaccineId: String,
    val expiredDate: String,
    val brandName: String,
    val lotNumber: String
) : Serializable
