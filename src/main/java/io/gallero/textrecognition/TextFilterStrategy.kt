/*
 * Lists the text filter modes a recognizer can be configured with.
 */
package io.gallero.textrecognition

enum class TextFilterStrategy {
    Document,
    LicensePlateClassic,
    LicensePlateML,
    LcdDotMatrixDisplay;
}
