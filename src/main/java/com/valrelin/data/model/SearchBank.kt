/*
 * Bank search entry whose bankLogo is an Int defaulting to 0 and whose name fields default to
 * null.
 */
package com.valrelin.data.model

data class SearchBank(
    val bankName: String? = null, val bankLogo: Int = 0, val bankFullName: String? = null
)
