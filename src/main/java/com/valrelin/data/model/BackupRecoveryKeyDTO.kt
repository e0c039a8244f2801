/*
 * Holds the e2eeKey JSON field, which is an empty string when the key is missing.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class BackupRecoveryKeyDTO(
    @SerializedName("e2eeKey") val e2eeKey: String? = ""
)
