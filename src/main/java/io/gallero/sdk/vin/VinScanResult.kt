/*
 * Parcelable VIN scan result that can be put into an Intent or Bundle.
 */
package io.gallero.sdk.vin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VinScanResult(
    val rawText: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean
) : Parcelable
