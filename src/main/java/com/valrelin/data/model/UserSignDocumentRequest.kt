package com.valrelin.data.model

/**
 * No property carries a SerializedName tag, and all four are required and read-only.
 */
data class UserSignDocumentRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val address: SignDocAddressRequestData,
)
