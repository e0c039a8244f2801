/*
 * Holds a boolean flag per document type for one sender tenant; zip code and city are optional.
 */
package com.valrelin.data.model

data class SenderDocumentTypeBlockData(
    val senderTenantId: String,
    val zipCode: String? = null,
    val city: String? = null,
    val documentTypes: Map<String, Boolean>
)
