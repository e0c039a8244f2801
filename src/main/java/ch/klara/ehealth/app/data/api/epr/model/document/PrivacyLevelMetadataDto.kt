/*
 * Reads one JSON securityCode string into a property named privacy.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class PrivacyLevelMetadataDto(@SerializedName("securityCode") val privacy: String)
