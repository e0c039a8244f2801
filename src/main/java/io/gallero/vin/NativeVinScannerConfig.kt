/*
 * Scanner settings sent to native code. @JvmField exposes each value as a public Java field.
 */
package io.gallero.vin

import kotlin.jvm.JvmField

data class NativeVinScannerConfig(
    @JvmField val minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int,
    @JvmField val maximumNumberOfAccumulatedFrames: Int,
    @JvmField val ocrResolutionLimit: Int
)
