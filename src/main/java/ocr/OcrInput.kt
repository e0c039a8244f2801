/*
 * Sealed base for OCR sources; each subtype reports its page count.
 */
package ocr

sealed class OcrInput {
    abstract fun pageCount(): Int
}
