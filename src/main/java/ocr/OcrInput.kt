package ocr

/**
 * This is a sealed set, so the renderer's when over it needs no else branch.
 */
internal sealed class OcrInput {
    abstract fun pageCount(): Int
}
