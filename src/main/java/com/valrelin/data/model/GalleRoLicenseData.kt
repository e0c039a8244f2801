/*
 * Carries three nullable licence strings, each bound by Gson to the JSON key of the same name.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class GalleRoLicenseData(
    @SerializedName("androidMylifeGalleroLicence") var androidMylifeGalleroLicence: String?,
    @SerializedName("androidEpostGalleroLicence") var androidEpostGalleroLicence: String?,
    @SerializedName("expiryDateGalleroLicence") var expiryDateGalleroLicence: String?
)
