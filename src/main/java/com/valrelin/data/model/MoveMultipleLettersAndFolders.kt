/*
 * Describes a move of letters and custom folders between directories; action defaults to "MOVE"
 * and all other fields are nullable with null defaults.
 */
package com.valrelin.data.model

/**
 * Only destinationDirectoryIds is a var and can be set after construction; lettersModifications
 * maps String keys to LetterModification values.
 */
data class MoveMultipleLettersAndFolders(
    val letterIds: List<String>? = null,
    val customFolderIds: List<String>? = null,
    val sourceDirectoryIds: List<String>? = null,
    var destinationDirectoryIds: List<String>? = null,
    val byUser: String? = null,
    val action: String = "MOVE",
    val lettersModifications: Map<String, LetterModification>? = null,
    val excludeLetterIds: List<String>? = null,
    val excludeFolderIds: List<String>? = null,
    val parentFolderId: String? = null,
    val selectedAll: Boolean?=null
)
