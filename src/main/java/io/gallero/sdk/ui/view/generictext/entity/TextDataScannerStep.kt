package io.gallero.sdk.ui.view.generictext.entity

import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.generictext.configuration.json.JsonTextDataScannerStep
import io.gallero.sdk.ui.view.generictext.configuration.json.toSdk
import io.gallero.textrecognition.GenericTextRecognizer.RecognizerCallback
import io.gallero.textrecognition.GenericTextRecognizer.RecognizerObserver
import io.gallero.textrecognition.TextFilterStrategy

/**
 * Describes a text scanning target.
 *
 * @param stepTag String value to identify the step.
 * @param title title of the scanning step.
 * @param guidanceText guidance text to suggest method of scanning. Should be clear to user.
 * @param pattern String pattern of text you want to scan from the camera. Is null by default.
 * @param shouldMatchSubstring Boolean flag to check substring also, not just exact match.
 * False by default.
 * @param validationCallback validation callback. Is null by default.
 * @param cleanRecognitionResultCallback recognition result callback. Is null by default.
 * @param preferredZoom recommended camera zoom to scan text. 1.4 by default.
 * @param aspectRatio recommended [FinderAspectRatio] of finder during scanning of the text. 4:1 by default.
 * @param unzoomedFinderHeight recommended height of the text box while unzoomed.
 * Is [DEFAULT_FINDER_HEIGHT] by default.
 * @param allowedSymbols Set of [Char] symbols that will be whitelisted in OCR process.
 * Empty set by default.
 * @param textFilterStrategy [TextFilterStrategy] filtering strategy applied to recognized text.
 * [TextFilterStrategy.Document] by default.
 * @param significantShakeDelay `-1L` by default.
 */
public data class TextDataScannerStep(
    val stepTag: String,
    val title: String,
    val guidanceText: String,
    val pattern: String? = null,
    val shouldMatchSubstring: Boolean = false,
    val validationCallback: RecognizerCallback? = null,
    val cleanRecognitionResultCallback: RecognizerObserver? = null,
    val preferredZoom: Float = 1.4f,
    val aspectRatio: FinderAspectRatio = FinderAspectRatio(4.0, 1.0),
    val unzoomedFinderHeight: Float = DEFAULT_FINDER_HEIGHT,
    val allowedSymbols: Set<Char> = emptySet(),
    val textFilterStrategy: TextFilterStrategy = TextFilterStrategy.Document,
    val significantShakeDelay: Long = SIGNIFICANT_DELAY_DEFAULT,
) {

    public companion object {
        /**
         * Default height for finder.
         */
        public const val DEFAULT_FINDER_HEIGHT: Float = -1F

        /**
         * Default significant shake delay.
         */
        public const val SIGNIFICANT_DELAY_DEFAULT: Long = -1L

        /**
         * Creates [TextDataScannerStep] from its JSON representation.
         *
         * @param input JSON representation of step object.
         * @return [TextDataScannerStep] object.
         */
        public fun fromJson(input: String): TextDataScannerStep {
            // JSON carries no tag, title or callbacks; those fields are filled with fixed values
            // below.
            val jsonStep = GsonHelper.prepareGson().fromJson(input, JsonTextDataScannerStep::class.java)

            val guidanceText: String = jsonStep.guidanceText
            // The JSON field is a non-null String, while the constructor also accepts null for
            // pattern.
            val pattern: String = jsonStep.pattern
            val shouldMatchSubstring = jsonStep.shouldMatchSubstring
            // Narrowing to Float can round, e.g. a JSON 1.4 becomes the nearest Float, 1.4f.
            val preferredZoom = jsonStep.preferredZoom.toFloat()
            val aspectRatio = jsonStep.aspectRatio.toSdk()
            val unzoomedFinderHeight = jsonStep.unzoomedFinderHeight.toFloat()
            // Each character of the string becomes one allowed symbol, and duplicates collapse.
            // For example, "00112A" gives {'0', '1', '2', 'A'}. An empty string gives the empty
            // set, the same as the default.
            val allowedSymbols = jsonStep.allowedSymbols.toCharArray().toSet()
            val textFilterStrategy = jsonStep.textFilterStrategy.toSdk()
            // Passed through unchanged, so a JSON -1 equals SIGNIFICANT_DELAY_DEFAULT.
            val significantShakeDelay = jsonStep.significantShakeDelay

            // Every step built from JSON gets the same stepTag and title, "stepFromJson", so the
            // tag cannot tell such steps apart. Both callbacks are null because JSON cannot carry
            // code.
            return TextDataScannerStep(
                stepTag = "stepFromJson",
                title = "stepFromJson",
                guidanceText = guidanceText,
                pattern = pattern,
                shouldMatchSubstring = shouldMatchSubstring,
                validationCallback = null,
                cleanRecognitionResultCallback = null,
                preferredZoom = preferredZoom,
                aspectRatio = aspectRatio,
                unzoomedFinderHeight = unzoomedFinderHeight,
                allowedSymbols = allowedSymbols,
                textFilterStrategy = textFilterStrategy,
                significantShakeDelay = significantShakeDelay,
            )
        }
    }
}
