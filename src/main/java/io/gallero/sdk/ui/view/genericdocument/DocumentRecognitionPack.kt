/*
 * Holds the root types expected for a one- or two-sided document and tests whether a detected type
 * belongs to them.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType

internal sealed class DocumentRecognitionPack(val allTypes: Set<RootDocumentType>) {
    class OneSidedPack(val frontType: RootDocumentType): DocumentRecognitionPack(setOf(frontType))
    class TwoSidedPack(val frontType: RootDocumentType, val backType: RootDocumentType): DocumentRecognitionPack(setOf(frontType, backType))

    operator fun contains(type: GenericDocument.Type): Boolean {
        /**
         * Compares each root type's wrapped type, so plain GenericDocument.Type values work with
         * the in operator.
         */
        return allTypes.find { it.type == type } != null
    }
}
