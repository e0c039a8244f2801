package com.valrelin.data.model

/**
 * Source and destination id lists are passed as given; empty lists and duplicates are not checked.
 */
data class LetterModification(
    val sourceDirectoryIds: List<String>,
    val destinationDirectoryIds: List<String>
)

{}
