/*
 * Groups a first and last name with a list of required action strings.
 */
package com.valrelin.data.model

data class UserDataRequest(
    val firstName: String,
    val lastName: String,
    val requiredActions: ArrayList<String>
)
