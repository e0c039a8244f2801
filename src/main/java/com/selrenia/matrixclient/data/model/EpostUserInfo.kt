/*
 * Bundles ten non-null strings for a user, tenant, language, app and device; as a data class,
 * equality compares every field.
 */
package com.selrenia.matrixclient.data.model

data class EpostUserInfo(
    val firstName: String,
    val lastName: String,
    val email: String,
    val tenantId: String,
    val lang: String,
    val appId: String,
    val appDisplayName: String,
    val deviceDisplayName: String,
    val platform: String,
    val projectName: String
)
