package io.gallero.textrecognition

import android.graphics.Rect
import document.Language

@Suppress("unused", "MemberVisibilityCanBePrivate")
interface GenericTextRecognizer {

    /**
     * Recognizes a text on a supplied NV21 image.
     *
     * @param finderRect the boundary [Rect] to limit the text recognition to a certain bounding box
     * @return the recognition result, or null if nothing was returned by the recognizer
     */
    fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): GenericTextRecognitionResult?

    fun setMaxWordLength(value: Int)
    fun setPageSegMode(value: Int)
    fun setMinWordHeight(value: Int)
    fun setValidationEnabled(value: Boolean)
    fun setLanguages(value: Set<Language>)
    fun setLanguage(language: String?, callback: RecognizerCallback?)
    fun setCharWhitelist(value: Set<Char>)
    fun setFilterStrategy(value: TextFilterStrategy)
    /**
     * Pushes the current settings without changing any of them.
     */
    fun applyConfiguration(callback: RecognizerObserver?)

    /**
     * These marker interfaces have no members; implementations may ignore the passed instances.
     */
    interface RecognizerCallback
    interface RecognizerObserver
}
