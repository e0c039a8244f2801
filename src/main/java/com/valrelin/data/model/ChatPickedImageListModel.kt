/*
 * Holds one picked image with its optional bitmap and source Uri. The caption starts as an empty
 * string, not null.
 */
package com.valrelin.data.model

import android.graphics.Bitmap
import android.net.Uri

data class ChatPickedImageListModel(
    var imageBitmap: Bitmap? = null, var caption: String? = "",
    var isSelected: Boolean = false, var timestamp: Long = 0, var id: Int = 0,var originalImageUri: Uri? = null
)
