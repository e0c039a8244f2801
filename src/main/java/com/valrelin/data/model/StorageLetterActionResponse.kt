/*
 * Holds one nullable modificationId, which defaults to null.
 */
package com.valrelin.data.model

data class StorageLetterActionResponse(
        var modificationId: String? = null
)
