/*
 * Returns a callback that stores, for each non-blank letter id, a LetterModification built from
 * the folder model's directory ids and the given tags.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterModification
import com.valrelin.data.model.LetterboxModel

fun addToFolderLetterWithDirectories(
    letterFolderMap: MutableMap<String, LetterModification>,
    tags: List<String>
): (String?, LetterboxModel?) -> Unit {
    return { id, folderModel ->
        if (!id.isNullOrBlank()) {
            // Null and empty directory ids are dropped. A null model or id list gives an empty
            // folder list. A blank id writes nothing.
            letterFolderMap[id] = LetterModification(
                folderModel?.directoryIds?.map { it ?: "" }?.filter { it != "" } ?: emptyList(),
                tags
            )
        }
    }
}
