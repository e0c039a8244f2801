/*
 * Wraps a list of directory ids in one request object.
 */
package com.valrelin.data.model

data class SelectedFoldersRequest(
    var directoryIds: List<String>
)
