/*
 * Holds the parameters for moving letters chosen through a search; every field except action is
 * nullable and defaults to null.
 */
package com.valrelin.data.model

/**
 * Only destinationDirectoryIds is a var, so it can be reassigned after construction.
 */
data class MoveInSearchForMultipleLetterRequest(
    val action: String = "MOVE",
    val letterIds: MutableSet<String>?=null,
    val selectedAll: Boolean?=null,
    val isStored:Boolean?=null,
    val excludeLetterIds: List<String>?=null,
    var destinationDirectoryIds: List<String>?=null,
    val searchValue: String?=null,
    val letterbox: Boolean?=null,
    val createDate: String?=null
)
