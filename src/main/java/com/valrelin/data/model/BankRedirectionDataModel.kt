/*
 * Holds four mutable, nullable strings that Gson maps to and from JSON keys with the same names as
 * the properties.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class BankRedirectionDataModel(
     @SerializedName("clientId")
     var clientId: String?,
     @SerializedName("clientRedirectionEndpointUrl")
     var clientRedirectionEndpointUrl: String?,
     @SerializedName("providerAuthEndpointUri")
     var providerAuthEndpointUri: String?,
     @SerializedName("state")
     var state: String?

)
