package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A document the SDK recognized (ID card, passport, check, ...), named by its type. */
@Parcelize
class GenericDocument(val type: Type) : Parcelable {

    @Parcelize
    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
        val listIndex: Int?
    ) : Parcelable
}
