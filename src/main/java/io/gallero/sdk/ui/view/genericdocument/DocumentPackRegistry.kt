/*
 * Defines the fixed set of document packs that a scanning session can accept: a one-sided passport
 * pack and two-sided ID card and driver license packs.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.RootDocumentType

internal object DocumentPackRegistry {

    /**
     * setOf keeps insertion order, and the session's find picks the first pack that contains a
     * type, so a type listed in two packs would resolve to the earlier one.
     */
    val packs: Set<DocumentRecognitionPack> = setOf(
        DocumentRecognitionPack.OneSidedPack(
            RootDocumentType.DePassport
        ),
        DocumentRecognitionPack.TwoSidedPack(
            RootDocumentType.DeIdCardFront,
            RootDocumentType.DeIdCardBack,
        ),
        DocumentRecognitionPack.TwoSidedPack(
            RootDocumentType.DeDriverLicenseFront,
            RootDocumentType.DeDriverLicenseBack,
        )
    )
}
