/*
 * Maps the JSON filter strategy onto the recognizer's TextFilterStrategy, case for case by the
 * same name.
 */
package io.gallero.sdk.ui.view.generictext.configuration.json

import io.gallero.textrecognition.TextFilterStrategy

internal fun JsonTextFilterStrategy.toSdk(): TextFilterStrategy {
    // This `when` has no else branch, so every JsonTextFilterStrategy case needs a mapping here or
    // the code won't compile.
    return when (this) {
        JsonTextFilterStrategy.Document -> TextFilterStrategy.Document
        JsonTextFilterStrategy.LcdDotMatrixDisplay -> TextFilterStrategy.LcdDotMatrixDisplay
    }
}
