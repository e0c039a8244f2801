/*
 * Immutable value that holds a multi-letter download selection: included folder and letter id
 * sets, exclusion lists, a search value and filter flags.
 */
package com.valrelin.data.model

/**
 * Every property is nullable and defaults to null, so callers set only the fields they need.
 */
data class MultiLetterDownloadKeyRequest(
    val customFolderIds: Set<String>? = null,
    val brandedFolderIds: Set<String>? = null,
    val letterIds: Set<String>? = null,
    val createDate: String? = null,
    val selectedAll: Boolean? = null,
    val isStored: Boolean? = null,
    val excludeLetterIds: List<String>? = null,
    val searchValue: String? = null,
    val letterbox: Boolean? = null,
    val senderTenantId: String? = null,
    val excludeFolderIds: List<String>? = null,
    val parentFolderId: String? = null,
    val saveAllLetterVersions: Boolean? = null,
    val isFolderDownload: Boolean? = null
)
