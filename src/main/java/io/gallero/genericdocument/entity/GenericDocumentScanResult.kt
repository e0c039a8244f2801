package io.gallero.genericdocument.entity

import android.graphics.Bitmap

/** What the native generic document scanner returns for a frame. */
class GenericDocumentScanResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) {
    enum class RecognitionStatus { Success, SuccessFound, ErrorNothingFound, ErrorBadCrop, ErrorTooBlurry }

    enum class DocumentType { DeIdFront, DeIdBack, DePassport, DeDriverLicenseFront, DeDriverLicenseBack }
}
