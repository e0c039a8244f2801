package io.gallero.sdk.pdf

/**
 * The PDF images extractor settings.
 * @property extractorType The type of the images extractor.
 * See [PdfImagesExtractor.Type].
 */
data class PdfImagesExtractorSettings(val extractorType: PdfImagesExtractor.Type)
