/*
 * Pairs a possibly null detected form with the frame bytes and size it was checked against.
 */
package io.gallero.sdk.core.payformscanner

import androidx.annotation.Keep
import io.gallero.sdk.core.payformscanner.model.DetectedForm

@Keep
data class DetectionResult(
    @JvmField val form: DetectedForm?,
    @JvmField val lastFrame: ByteArray,
    @JvmField val frameWidth: Int,
    @JvmField val frameHeight: Int,
)
