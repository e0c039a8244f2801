/*
 * Login-identifier reply: an existence flag and the list of login providers.
 */
package com.valrelin.data.model.response

import androidx.annotation.Keep

@Keep
data class LoginIdentifierResponse(
    val isExist: Boolean,
    val loginProviders: List<String>
)
