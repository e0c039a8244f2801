package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One field of a recognized document: its type, the text read (or the image, for a photo or signature) and where it lies. */
@Parcelize
data class Field(
    val type: Type,
    val value: OcrResult?,
    val image: Bitmap?,
    val polygonInRoot: List<PointF>,
    val validationStatus: ValidationStatus?
) : Parcelable {

    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
        val commonType: CommonFieldType?,
        val listIndex: Int?
    ) : Parcelable
}

/** Text read from a field and how sure the recognizer is of it (0..1). */
@Parcelize
data class OcrResult(val text: String, val confidence: Double) : Parcelable

/** Field kinds shared by all document types. */
enum class CommonFieldType { Photo, Signature }

/** Outcome of a field's check (check digits, format). */
enum class ValidationStatus { INVALID, VALID, IGNORED }

/** How a field of the list shows: its label and when it shows. */
data class FieldProperties(val displayText: String?, val displayState: DisplayState) : java.io.Serializable {
    enum class DisplayState { AlwaysVisible, VisibleIfNotEmpty, Hidden }
}

/** How a document's section header of the list shows. */
data class DocumentProperties(val displayText: String?) : java.io.Serializable
