/*
 * One whitelisted sender: its participant id, plus an optional company id and company name.
 */
package com.valrelin.data.model

data class WhitelistSenderData(
    val senderParticipantId: String,
    val companyId: String? = null,
    var companyName: String? = null
)
