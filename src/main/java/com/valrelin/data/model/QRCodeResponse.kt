/*
 * Describes a QR code response read by Gson: user address, branded folder data, error data and a
 * hashed token that defaults to null.
 */
package com.valrelin.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QRCodeResponse(
    @SerializedName("address")
    @Expose
    var address: UserAddressData,
    @SerializedName("brandedFolder")
    @Expose
    var brandedFolder: ArchiveBrandedUnbrandedFolderData,
    @SerializedName("error")
    @Expose
    var error: ErrorData,
    @SerializedName("hashedToken")
    @Expose
    var hashedToken: String? = null
)
