/*
 * Account status returned by the individual-account status call; every field defaults to null, and
 * @Keep guards the class against minification.
 */
package com.valrelin.data.model.response

import androidx.annotation.Keep

@Keep
data class AccountStatus(
    var id: Int? = null,
    var tenantId: String? = null,
    var username: String? = null,
    var epostStatus: String? = null,
    var origin: String? = null,
    var hasLettersOrFolders: Boolean? = null
)
