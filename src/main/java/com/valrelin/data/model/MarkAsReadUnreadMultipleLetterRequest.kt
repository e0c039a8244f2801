package com.valrelin.data.model

/**
 * letterIds is a Set, so duplicate ids collapse; default Gson settings leave null options out.
 */
data class MarkAsReadUnreadMultipleLetterRequest(
    val markedAsUnread: Boolean,
    val letterIds: Set<String>,
    val createDate: String? = null,
    val selectedAll: Boolean? = null,
    val isStored: Boolean? = null,
    val excludeLetterIds: List<String>? = null,
    val searchValue: String? = null,
    val letterbox: Boolean? = null,
    val senderTenantId: String? = null,
    val excludeFolderIds: List<String>? = null,
    val parentFolderId: String? = null
)
{}
