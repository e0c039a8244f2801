package io.gallero.sdk.pdf

interface PdfImagesExtractor {

    /**
     * Describes PDF extractor types to use.
     */
    enum class Type {
        ANDROID_PDF_WRITER,
        PDFIUM
    }

    /**
     * Empty companion so extensions can be declared on PdfImagesExtractor.Companion.
     */
    companion object {}
}
