/*
 * Carries the parameters of a bulk letter request; every field is nullable and defaults to null,
 * except action, which defaults to "STORE".
 */
package com.valrelin.data.model

data class ArchiveMultipleLetterRequest(
    val action: String? = "STORE",
    val letterIds: Set<String>? = null,
    val createDate: String? = null,
    val selectedAll: Boolean? = null,
    val isStored: Boolean? = null,
    val excludeLetterIds: List<String>? = null,
    var destinationDirectoryIds: List<String>? = null,
    val searchValue: String? = null,
    val letterbox: Boolean? = null
)
