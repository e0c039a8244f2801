package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A document the SDK recognized (ID card, passport, check, ...), named by its type. */
@Parcelize
class GenericDocument(
    val type: Type,
    val fields: List<Field> = emptyList(),
    val children: List<GenericDocument> = emptyList(),
    val confidence: Double = 0.0,
    val confidenceWeight: Double = 0.0
) : Parcelable {

    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
        val listIndex: Int?
    ) : Parcelable
}
