package io.gallero.textrecognition

import android.graphics.Rect
import document.Language

/**
 * A [GenericTextRecognizer] that recognizes nothing and ignores all configuration.
 */
@Suppress("unused")
class NoOpTextRecognizer : GenericTextRecognizer {
    /**
     * Always returns null, so TextRecognitionFrameHandler dispatches nothing and reports the frame
     * as not handled.
     */
    override fun recognize(
        nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?
    ): GenericTextRecognitionResult? {
        return null
    }

    /**
     * Setters store nothing, so configuring this recognizer has no effect.
     */
    override fun setMaxWordLength(value: Int) {
    }

    override fun setPageSegMode(value: Int) {
    }

    override fun setMinWordHeight(value: Int) {
    }

    override fun setValidationEnabled(value: Boolean) {
    }

    override fun setLanguages(value: Set<Language>) {
    }

    override fun setLanguage(language: String?, callback: GenericTextRecognizer.RecognizerCallback?) {}

    override fun applyConfiguration(callback: GenericTextRecognizer.RecognizerObserver?) {}

    override fun setCharWhitelist(value: Set<Char>) {
    }


    override fun setFilterStrategy(value: TextFilterStrategy) {
    }


}
