/*
 * Holds three mutable id lists, for letters, custom folders and destination directories.
 */
package com.valrelin.data.model

data class RestoreMultipleLettersAndFolders(
    val letterIds: MutableList<String>,
    val customFolderIds: MutableList<String>,
    val destinationDirectoryIds: MutableList<String>
)
