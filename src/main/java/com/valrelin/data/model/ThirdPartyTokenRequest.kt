package com.valrelin.data.model

import pa.c_2

/**
 * All fields are private and nullable, so they are set only through the constructor, and any may
 * be null.
 */
data class ThirdPartyTokenRequest(
    @c_2("participantId") private val participantId : String?,
    @c_2("aud") private val aud : String?,
    @c_2("email") private val email : String?,
    @c_2("iss") private val iss : String?,
    @c_2("senderTenantId") private val senderTenantId : String?
)
