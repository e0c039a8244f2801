/*
 * Carries the DG2 record fields across a Parcel. writeToParcel writes all 21 fields in declaration
 * order with writeValue, and Creator reads 21 values back with readValue, casting each to Int? and
 * passing them by position to the constructor. Adding, removing or reordering a field means
 * changing values(), the count in Creator and the index list together.
 */
package io.gallero.sdk.ui.view.nfc.entity

import android.os.Parcel
import android.os.Parcelable

/** The passport chip's DG2 group (the holder's facial image record), field by field; null when the chip left it out. */
data class Dg2ScanningResult(
    val numberOfImages: Int?,
    val version: Int?,
    val lengthOfRecord: Int?,
    val numberOfFacialImages: Int?,
    val facialRecordDataLength: Int?,
    val numberOfFeaturePoints: Int?,
    val gender: Int?,
    val eyeColor: Int?,
    val hairColor: Int?,
    val faceFeatureMask: Int?,
    val expression: Int?,
    val poseAngle: Int?,
    val poseAngleUncertainty: Int?,
    val faceImageType: Int?,
    val imageDataType: Int?,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val imageColorspace: Int?,
    val sourceType: Int?,
    val deviceType: Int?,
    val quality: Int?
) : Parcelable {

    /**
     * Order shared with Creator; null entries are written as null values, so absent fields stay
     * null after the round trip.
     */
    private fun values() = listOf(
        numberOfImages, version, lengthOfRecord, numberOfFacialImages, facialRecordDataLength, numberOfFeaturePoints,
        gender, eyeColor, hairColor, faceFeatureMask, expression, poseAngle, poseAngleUncertainty, faceImageType,
        imageDataType, imageWidth, imageHeight, imageColorspace, sourceType, deviceType, quality
    )

    /** The fields in declaration order, each as a nullable value; createFromParcel reads them back in that order. */
    override fun writeToParcel(out: Parcel, flags: Int) = values().forEach { out.writeValue(it) }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Dg2ScanningResult> {
        override fun createFromParcel(parcel: Parcel): Dg2ScanningResult {
            val v = List(21) { parcel.readValue(Int::class.java.classLoader) as Int? }
            return Dg2ScanningResult(
                v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
                v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Dg2ScanningResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Dg2ScanningResult> = Creator()
    }
}
