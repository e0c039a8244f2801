package io.gallero.sdk.process.model

/**
 * The analysis result of the processed page.
 *
 * Less score means bad image quality and more score means good image quality.
 * Result values can be compared numerically.
 */
enum class DocumentQualityResult {
    /**
     *  Image with no document or with document containing too few characters.
     *  The returned value in this case is 0.
     */
    NO_DOCUMENT,

    /**
     * The page is recognized, but almost nothing is recognized.
     * The returned value in this case is 1.
     * The error can only be fixed by rescanning the page.
     */
    VERY_POOR,

    /**
     * Almost nothing is recognized, but the page is at least identifiable as a special page.
     * The returned value in this case is 2.
     * The error can only be fixed by rescanning, or filtering, the page.
     */
    POOR,

    /**
     * Minimal possible quality.
     * The returned value in this case is 3.
     */
    REASONABLE,

    /**
     * Good page quality.
     * The returned value in this case is 4.
     */
    GOOD,

    /**
     * Best possible page quality.
     * The returned value in this case is 5.
     */
    EXCELLENT
}
