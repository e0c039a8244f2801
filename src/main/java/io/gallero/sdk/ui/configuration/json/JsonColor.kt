/*
 * Keeps a colour as an unparsed string; toSdk converts it via Color.parseColor.
 */
package io.gallero.sdk.ui.configuration.json

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonColor(val hexString: String) : Parcelable {
    fun toSdk(): Int = Color.parseColor(hexString)
}
