/*
 * Pairs a tenant id with a bank name; both may be null.
 */
package com.valrelin.data.model

data class BankFeedback (
    val tenant_id: String? = null,
    val bank_name: String? = null
)
