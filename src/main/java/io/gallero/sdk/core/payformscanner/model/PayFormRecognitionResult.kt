package io.gallero.sdk.core.payformscanner.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Result for the payform recognition.
 * Consists of list of recognized fields.
 */
@Keep
@Parcelize
data class PayFormRecognitionResult(
    @JvmField val payformFields: List<RecognizedField> = emptyList()
) : Parcelable
