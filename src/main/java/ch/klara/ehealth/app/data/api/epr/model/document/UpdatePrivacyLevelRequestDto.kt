/*
 * Request body that applies one privacy-level metadata object to a list of document ids, sent
 * under the key uuids.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class UpdatePrivacyLevelRequestDto(
    @SerializedName("uuids")
    val documents: List<String>,
    @SerializedName("metadata")
    val metadata: PrivacyLevelMetadataDto
)
