package com.valrelin.data.model

import pa.c_2

/**
 * Both values have no default and can't be null, so callers must supply them.
 */
data class TenantIDData(
    @c_2("tenantId")
    var tenantId: String,
    @c_2("username")
    var username: String
)
