/*
 * Sender company record where only tenantId is required; the other fields default to null, and
 * most can be reassigned.
 */
package com.valrelin.data.model

data class SenderManagementCompanyData(
    val tenantId: String,
    val companyId: String? = null,
    var senderName: String? = null,
    var companyName: String?= null,
    var href: String? = null,
    var status: String? = null
)
