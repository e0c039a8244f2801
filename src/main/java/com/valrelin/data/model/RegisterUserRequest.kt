/*
 * Holds immutable user registration details: first and last name, email, username and an enabled
 * flag.
 */
package com.valrelin.data.model

data class RegisterUserRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val enabled: Boolean,
    val username: String,
)
