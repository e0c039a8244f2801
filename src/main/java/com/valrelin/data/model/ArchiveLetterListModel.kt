/*
 * Wraps a list of LetterboxModel entries in one replaceable holder.
 */
package com.valrelin.data.model

data class ArchiveLetterListModel(var letters: List<LetterboxModel>)
