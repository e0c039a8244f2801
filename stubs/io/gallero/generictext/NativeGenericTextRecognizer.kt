/*
 * Stand-in for the SDK's native generic text recognizer (in the SDK's native library, which can't
 * be had). Only a valid licence reaches it (GalleroTextRecognizer); it reads no text.
 */
package io.gallero.generictext

import android.graphics.Rect

class NativeGenericTextRecognizer(ocrBlobsPath: String) {

    class WordBox(val text: String, val confidenceValue: Double, val rect: Rect)

    class Result(
        val rawString: String,
        val confidenceValue: Double,
        val listOfWords: List<WordBox>,
        val validationSuccessful: Boolean
    )

    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): Result? = null

    fun setConfiguration(config: NativeGenericTextRecognizerConfig) = Unit
}

class NativeGenericTextRecognizerConfig(
    val pageSegMode: Int,
    val maxWordLength: Int,
    val minWordHeight: Int,
    val validationEnabled: Boolean,
    val charWhitelist: String,
    val languages: String,
    val language: String?,
    val filterStrategy: Int,
    val validationPattern: String?,
    val validationCallback: Any?
)

enum class NativeTextFilterStrategy {
    Document, LcdDotMatrixDisplay, LicensePlateClassic, LicensePlateML;

    val nativeId: Int
        get() = ordinal
}
