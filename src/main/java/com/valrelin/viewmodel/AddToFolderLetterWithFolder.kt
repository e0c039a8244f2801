/*
 * Returns a callback that maps each non-blank letter id to a LetterModification with one fixed
 * folder and the given tags. The folder model argument is ignored.
 */
package com.valrelin.viewmodel

import com.valrelin.data.model.LetterModification
import com.valrelin.data.model.LetterboxModel

fun addToFolderLetterWithFolder(
    letterFolderMap: MutableMap<String, LetterModification>,
    dirId: String,
    tags: List<String>
): (String?, LetterboxModel?) -> Unit {
    return { id, _ ->
        if (!id.isNullOrBlank()) {
            // A dirId of "-1" stores an empty folder list. Any other value becomes the only entry.
            letterFolderMap[id] =
                LetterModification(if (dirId == "-1") emptyList() else listOf(dirId), tags)
        }
    }
}
