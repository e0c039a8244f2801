/*
 * Holds the optional fields of a bulk letter deletion request; every field is nullable and
 * defaults to null, so a caller fills only those it needs.
 */
package com.valrelin.data.model

/**
 * Letter and folder ids are sets, so duplicates collapse, while the exclusion fields are lists
 * that keep order and repeats.
 */
data class DeleteMultipleLetterRequest(
    val letterIds: Set<String>? = null,
    val customFolderIds  : Set<String>? = null,
    val createDate: String? = null,
    val selectedAll: Boolean? = null,
    val isStored: Boolean? = null,
    val excludeLetterIds: List<String>? = null,
    val isPermanentDelete: Boolean? = null,
    val searchValue: String? = null,
    val letterbox: Boolean? = null,
    val senderTenantId: String? = null,
    val excludeFolderIds : List<String>? = null,
    val parentFolderId: String? = null,
)
