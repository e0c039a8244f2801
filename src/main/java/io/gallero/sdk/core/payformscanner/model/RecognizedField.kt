package io.gallero.sdk.core.payformscanner.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Payform recognition field.
 */
@Keep
@Parcelize
data class RecognizedField(
    /** Token type for this field. */
    @JvmField val tokenType: TokenType,
    /** String containing the extracted value for this field. */
    @JvmField val value: String
) : Parcelable
