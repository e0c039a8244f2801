/*
 * Holds one address for a request, with street-address fields and a separate post-office-box
 * group, each mapped to its JSON key by Gson.
 */
package com.valrelin.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null except type, which defaults to an empty string and is never null.
 */
data class SignDocAddressRequestData(

    @Expose
    @SerializedName("street")
    var street: String? = null,

    @Expose
    @SerializedName("houseNumber")
    var houseNumber: String? = null,

    @Expose
    @SerializedName("zipCode")
    var zipCode: String? = null,

    @Expose
    @SerializedName("city")
    var city: String? = null,

    @Expose
    @SerializedName("type")
    var type: String = "",

    @Expose
    @SerializedName("postOfficeBoxNumber")
    var postOfficeBoxNumber: String? = null,

    @Expose
    @SerializedName("postOfficeTownName")
    var postOfficeTownName: String? = null,

    @Expose
    @SerializedName("postOfficeZipCode")
    var postOfficeZipCode: String? = null
)
