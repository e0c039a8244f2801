/*
 * Plain holder for what the native VIN scan call returns.
 */
package io.gallero.vin

data class NativeVinScanResult(
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean
)
