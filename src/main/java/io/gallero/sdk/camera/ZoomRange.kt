/*
 * Describes an allowed zoom-ratio interval that is clamped to [0.2, 100] and kept ordered so that
 * min never exceeds max. Construction clamps both values and then swaps them if they are reversed.
 * The setters are private, so the bounds still hold after construction. Unparcelling goes through
 * the same constructor, so values read from a Parcel are normalized again.
 */
package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The range of allowed zoom values.
 */
class ZoomRange(

    /** Minimum zoom-ratio threshold, coerced to the supported range `[0.2, 100.0]` */
    minZoomRatio: Float = 0.2f,
    /** Maximum zoom-ratio threshold, coerced to the supported range `[0.2, 100.0]` */
    maxZoomRatio: Float = 100f
) : Parcelable, Serializable {

    /** Minimum zoom-ratio threshold, coerced to the supported range `[0.2, 100.0]` */
    var minZoomRatio: Float = minZoomRatio
        private set

    /** Maximum zoom-ratio threshold, coerced to the supported range `[0.2, 100.0]` */
    var maxZoomRatio: Float = maxZoomRatio
        private set

    init {
        // Clamping happens before ordering. For example, ZoomRange(150f, 0.1f) first becomes min
        // 100 and max 0.2, and ensureBounds then swaps it to min 0.2 and max 100.
        this.minZoomRatio = minZoomRatio.coerceIn(0.2f, 100f)
        this.maxZoomRatio = maxZoomRatio.coerceIn(0.2f, 100f)
        ensureBounds()
    }

    private fun ensureBounds() {
        // Reversed arguments are swapped rather than rejected, so callers never get an error for
        // passing min and max the wrong way round.
        if (minZoomRatio > maxZoomRatio) {
            val min = minZoomRatio
            minZoomRatio = maxZoomRatio
            maxZoomRatio = min
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ZoomRange)
            return false
        if (minZoomRatio.compareTo(other.minZoomRatio) != 0)
            return false
        if (maxZoomRatio.compareTo(other.maxZoomRatio) != 0)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = minZoomRatio.hashCode()
        result = 31 * result + maxZoomRatio.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZoomRange(minZoomRatio=$minZoomRatio, maxZoomRatio=$maxZoomRatio)"
    }

    //region Parcelable implementation
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeFloat(minZoomRatio)
        writeFloat(maxZoomRatio)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoomRange> = object : Parcelable.Creator<ZoomRange> {
            override fun createFromParcel(parcel: Parcel): ZoomRange = with(parcel) {
                // The floats are read in write order, min then max. Passing them to the
                // constructor applies the clamping and swapping again.
                val minZoom = readFloat()
                val maxZoom = readFloat()
                ZoomRange(minZoom, maxZoom)
            }

            override fun newArray(size: Int): Array<ZoomRange?> = arrayOfNulls(size)
        }
    }
    //endregion
}
