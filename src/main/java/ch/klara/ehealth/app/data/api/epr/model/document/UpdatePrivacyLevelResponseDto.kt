/*
 * Reply to a privacy-level update: the ids that succeeded and failed, plus documents read from the
 * key metadata, which may be null.
 */
package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName

data class UpdatePrivacyLevelResponseDto(
    @SerializedName("success")
    val success: List<String>,
    @SerializedName("fail")
    val fail: List<String>,
    @SerializedName("metadata")
    val documents: List<DocumentItemDTO>?
)
