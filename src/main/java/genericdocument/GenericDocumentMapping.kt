/*
 * Converts scanner types into this package's types. Recognition statuses and root document types
 * map one-to-one. A nullable scan result becomes a GenericDocumentRecognitionResult with its
 * status converted and its cropped image and document passed through.
 */
package genericdocument

import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.RootDocumentType

fun toResultStatus(status: GenericDocumentScanResult.RecognitionStatus) = when(status) {
  GenericDocumentScanResult.RecognitionStatus.Success -> GenericDocumentRecognitionResult.Status.Success
  GenericDocumentScanResult.RecognitionStatus.SuccessFound -> GenericDocumentRecognitionResult.Status.SuccessFound
  GenericDocumentScanResult.RecognitionStatus.ErrorNothingFound -> GenericDocumentRecognitionResult.Status.ErrorNothingFound
  GenericDocumentScanResult.RecognitionStatus.ErrorBadCrop -> GenericDocumentRecognitionResult.Status.ErrorBadCrop
  GenericDocumentScanResult.RecognitionStatus.ErrorTooBlurry -> GenericDocumentRecognitionResult.Status.ErrorTooBlurry
}

/**
 * NativeGenericDocumentRecognizer uses this to send accepted types to the native scanner. For
 * example, DeIdCardFront becomes DeIdFront.
 */
fun toDocumentType(documentType: RootDocumentType): GenericDocumentScanResult.DocumentType = when (documentType) {
  RootDocumentType.DeIdCardBack -> GenericDocumentScanResult.DocumentType.DeIdBack
  RootDocumentType.DeIdCardFront -> GenericDocumentScanResult.DocumentType.DeIdFront
  RootDocumentType.DePassport -> GenericDocumentScanResult.DocumentType.DePassport
  RootDocumentType.DeDriverLicenseFront -> GenericDocumentScanResult.DocumentType.DeDriverLicenseFront
  RootDocumentType.DeDriverLicenseBack -> GenericDocumentScanResult.DocumentType.DeDriverLicenseBack
}

fun GenericDocumentScanResult?.toResult(): GenericDocumentRecognitionResult? {
  // A null scan result gives null, which GenericDocumentRecognizerFrameHandler treats as no
  // result.
  if (this == null) return null
  return GenericDocumentRecognitionResult(
    toResultStatus(this.status),
    this.croppedImage,
    this.document
  )
}
