package io.gallero.sdk.ui.configuration.json

import android.graphics.Color

data class JsonColor(val hexString: String) {
    /**
     * Color.parseColor throws IllegalArgumentException for an unknown or malformed string.
     */
    fun toSdk(): Int = Color.parseColor(hexString)
}
