/*
 * Parcelable plate scan record with an optional cropped Bitmap.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A null croppedImage is written as null and read back as null.
 */
@Parcelize
data class LicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap?
    ) : Parcelable
