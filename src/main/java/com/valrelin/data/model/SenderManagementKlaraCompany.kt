/*
 * Company record with a required name and ids; only status may be null or changed later.
 */
package com.valrelin.data.model

data class SenderManagementKlaraCompany(
    val companyName: String,
    val tenantId: String,
    val companyId: String,
    var status: String? =null
)
