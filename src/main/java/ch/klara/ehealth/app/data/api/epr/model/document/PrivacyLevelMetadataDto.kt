package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as c_2

/**
 * The property is named privacy, but its annotated key is securityCode.
 */
data class PrivacyLevelMetadataDto(@c_2("securityCode") val privacy: String)
