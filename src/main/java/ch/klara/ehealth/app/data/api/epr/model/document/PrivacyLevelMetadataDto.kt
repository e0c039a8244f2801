package ch.klara.ehealth.app.data.api.epr.model.document

import mp.c_2

/**
 * The property is named privacy, but its annotated key is securityCode.
 */
data class PrivacyLevelMetadataDto(@c_2("securityCode") val privacy: String)
