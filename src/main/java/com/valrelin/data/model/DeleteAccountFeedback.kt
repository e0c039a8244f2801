/*
 * Holds three nullable strings; tenant_id and reason default to null, and comment must always be
 * passed.
 */
package com.valrelin.data.model

data class DeleteAccountFeedback(
    val tenant_id: String? = null,
    val reason: String? = null,
    val comment: String?
)
