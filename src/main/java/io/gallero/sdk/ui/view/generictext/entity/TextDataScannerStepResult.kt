package io.gallero.sdk.ui.view.generictext.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The text read for one scanner step: the step's tag, the text and the recognizer's confidence. */
@Parcelize
data class TextDataScannerStepResult(
    val stepTag: String,
    val text: String,
    val confidence: Double
) : Parcelable
