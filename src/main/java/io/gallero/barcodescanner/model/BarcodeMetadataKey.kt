package io.gallero.barcodescanner.model

/** Extra values the scanner reports with a barcode. */
enum class BarcodeMetadataKey {
    UpcEanExtension
}
