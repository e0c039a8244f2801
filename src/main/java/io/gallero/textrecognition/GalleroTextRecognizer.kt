/*
 * Wraps a native OCR engine for NV21 camera frames and keeps a Kotlin-side copy of every
 * recognition setting. Each setter stores its value and then rebuilds the whole native
 * configuration from all stored fields, so each push carries every current value rather than a
 * single change. Recognition calls the native scanner and shifts each word box by the finder
 * rectangle's corner before returning the result. Construction fails if the trained OCR data
 * directory cannot be resolved.
 */
package io.gallero.textrecognition

import android.graphics.Rect
import io.gallero.generictext.NativeGenericTextRecognizer
import io.gallero.generictext.NativeGenericTextRecognizerConfig
import io.gallero.generictext.NativeTextFilterStrategy
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.textrecognition.GenericTextRecognizer.RecognizerCallback
import io.gallero.textrecognition.GenericTextRecognizer.RecognizerObserver
import document.Language
import java.io.IOException

@Suppress("unused", "MemberVisibilityCanBePrivate")
class GalleroTextRecognizer(
    blobManager: app.blob.BlobManager
) : GenericTextRecognizer {

    /**
     * These defaults reach the native recognizer only once a setter or applyConfiguration runs,
     * because construction does not push a configuration.
     */
    private var pageSegMode = 2
    private var minWordHeight = 0
    private var maxWordLength = 3
    private var validationEnabled = false
    private var charWhitelist: Set<Char> = emptySet()
    private var language : String? = null
    private var validationCallback: RecognizerCallback? = null
    private var languages: Set<Language> = setOf(Language.ENG)
    private var filterStrategy: TextFilterStrategy = TextFilterStrategy.Document

    /**
     * An IOException while locating the OCR blob directory becomes an OcrBlobRuntimeException, so
     * construction fails instead of building a recognizer with no trained data path.
     */
    private var recognizer = NativeGenericTextRecognizer(
        try {
            blobManager.getOcrBlobsDirectory().path
        } catch (exception: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
    )


    fun getMaxWordLength(): Int {
        return maxWordLength
    }

    fun getPageSegMode(): Int {
        return pageSegMode
    }

    fun getMinWordHeight(): Int {
        return minWordHeight
    }

    fun isValidationEnabled(): Boolean {
        return validationEnabled
    }

    fun getLanguages(): Set<Language> {
        return languages
    }

    fun getCharWhitelist(): Set<Char> {
        return charWhitelist
    }



    fun getFilterStrategy(): TextFilterStrategy {
        return filterStrategy
    }



    override fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): GenericTextRecognitionResult? {
        val nativeResult = recognizer.scanNv21(nv21, width, height, orientation, finderRect)

        // Word rectangles are shifted by this rectangle's top-left corner. With no finder rect the
        // full frame is used, so the offset is zero. For example, a finder rect starting at (100,
        // 200) turns a word at (10, 5, 50, 25) into (110, 205, 150, 225).
        val offsetRect = finderRect ?: Rect(0, 0, width, height)

        // A null native result yields null, while the inner return leaves the function with the
        // converted result.
        return nativeResult?.let {
            return GenericTextRecognitionResult(
                it.rawString,
                it.confidenceValue,
                it.listOfWords.map { wordBox ->
                    val wordRect = wordBox.rect
                    GenericTextWordBox(
                        wordBox.text,
                        wordBox.confidenceValue,
                        Rect(
                            wordRect.left + offsetRect.left,
                            wordRect.top + offsetRect.top,
                            wordRect.right + offsetRect.left,
                            wordRect.bottom + offsetRect.top
                        )
                    )
                },
                it.validationSuccessful)
        }
    }

    override fun setMaxWordLength(value: Int) {
        maxWordLength = value
        updateNativeConfig()
    }

    override fun setPageSegMode(value: Int) {
        pageSegMode = value
        updateNativeConfig()
    }

    override fun setMinWordHeight(value: Int) {
        minWordHeight = value
        updateNativeConfig()
    }

    override fun setValidationEnabled(value: Boolean) {
        validationEnabled = value
        updateNativeConfig()
    }

    override fun setLanguages(value: Set<Language>) {
        languages = value
        updateNativeConfig()
    }

    override fun setCharWhitelist(value: Set<Char>) {
        charWhitelist = value
        updateNativeConfig()
    }

    /**
     * The string is the step's validation pattern; it and the callback are sent as the native
     * validation pattern and callback, apart from the languages set.
     */
    override fun setLanguage(language: String?, callback: RecognizerCallback?, ) {
        this.language = language
        this.validationCallback = callback
        updateNativeConfig()
    }


    /**
     * The observer is not used; this only pushes the current fields to the native recognizer
     * again.
     */
    override fun applyConfiguration(observer: RecognizerObserver?) {
        updateNativeConfig()
    }

    override fun setFilterStrategy(value: TextFilterStrategy) {
        filterStrategy = value
        updateNativeConfig()
    }

    // extension functions
    private fun TextFilterStrategy.toNativeFilterStrategy(): NativeTextFilterStrategy {
        // The when has no else branch, so adding a TextFilterStrategy value requires a matching
        // native mapping here.
        return when (this) {
            TextFilterStrategy.Document -> NativeTextFilterStrategy.Document
            TextFilterStrategy.LcdDotMatrixDisplay -> NativeTextFilterStrategy.LcdDotMatrixDisplay
            TextFilterStrategy.LicensePlateClassic -> NativeTextFilterStrategy.LicensePlateClassic
            TextFilterStrategy.LicensePlateML -> NativeTextFilterStrategy.LicensePlateML
        }
    }

    /**
     * Builds a new native config from every field on each call. The whitelist is joined with no
     * separator, so {'A', '1'} becomes "A1" in set order. Languages are joined by '+' from their
     * blob tags, so two languages become first tag, plus sign, second tag.
     */
    private fun updateNativeConfig() {
        val nativeConfig = NativeGenericTextRecognizerConfig(
            pageSegMode,
            maxWordLength,
            minWordHeight,
            validationEnabled,
            charWhitelist.joinToString(""),
            languages.joinToString("+") { it.ocrBlobLanguageTag },
            null,
            getFilterStrategy().toNativeFilterStrategy().nativeId,
            language,
            validationCallback
        )

        recognizer.setConfiguration(nativeConfig)
    }
}
