package com.valrelin.data.model

import pa.c_2

data class ThirdPartyLoginTokenRequest(
    @c_2("senderName")
    private val senderName: String?,
    @c_2("senderTenantId")
    private val senderTenantId: String?,
    @c_2("senderCompanyId")
    private val senderCompanyId: Int?,
    @c_2("token")
    private val token: String?
)
