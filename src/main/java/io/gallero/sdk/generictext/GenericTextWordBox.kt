/*
 * Parcelable word with its confidence and bounding Rect.
 */
package io.gallero.sdk.generictext

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Works because Rect is itself Parcelable.
 */
@Parcelize
data class GenericTextWordBox(
    val word: String,
    val confidenceValue: Double,
    val boundingRect: Rect
) : Parcelable
