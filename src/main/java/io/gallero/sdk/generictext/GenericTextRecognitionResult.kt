/*
 * Immutable Parcelable record of recognized text and its word boxes.
 */
package io.gallero.sdk.generictext

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and the CREATOR from the constructor properties.
 */
@Parcelize
data class GenericTextRecognitionResult(
    val rawText: String,
    val confidenceValue: Double,
    val wordBoxes: List<GenericTextWordBox>,
    val validationSuccessful: Boolean
) : Parcelable
