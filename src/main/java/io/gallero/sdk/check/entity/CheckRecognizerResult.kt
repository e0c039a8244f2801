/*
 * Holds the outcome of check recognition: a status, the recognized document if one was found, and
 * an optional cropped image that is set only through the internal constructor. Equality and
 * hashing cover only status and check, so two results with different crops compare equal.
 */
package io.gallero.sdk.check.entity

import android.graphics.Bitmap
import android.os.Parcelable
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize

@Parcelize
class CheckRecognizerResult private constructor(
        /** check-recognizer status **/
        val status: CheckRecognizerStatus,

        /** The check that was found on the input image. **/
        val check: GenericDocument?,
) : Parcelable {

    var croppedImage : Bitmap? = null
        private set

    internal constructor(status: CheckRecognizerStatus, check: GenericDocument?, croppedImage: Bitmap?) : this(status, check) {
        this.croppedImage = croppedImage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is CheckRecognizerResult)
            return false
        if (status != other.status)
            return false
        if (check != other.check)
            return false

        return true
    }

    override fun hashCode(): Int {
        return status.hashCode() * 31 + (check?.hashCode() ?: 0)
    }

    override fun toString(): String {

        return "CheckRecognizerResult(status=$status, check=$check)"
    }
    
}
