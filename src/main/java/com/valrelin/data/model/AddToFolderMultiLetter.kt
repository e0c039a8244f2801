/*
 * Holds a bulk request to place letters into destination folders, carrying sources, exclusions and
 * per-letter changes. Every field is optional except action, which defaults to "COPY".
 */
package com.valrelin.data.model

data class AddToFolderMultiLetter(
	val byUser: String? = null,
	var destinationDirectoryIds: List<String>? = null,
	val lettersModifications: Map<String, LetterModification>? = null,
	val action: String = "COPY",
	val excludeLetterIds: List<String>? = null,
	val excludeFolderIds: List<String>? = null,
	val sourceDirectoryIds: List<String>? = null,
	val parentFolderId: String? = null,
	val selectedAll: Boolean? = null,
	val senderTenantId: String? = null,
	val letterIds: Set<String>? = null,
	val createDate: String? = null
)
