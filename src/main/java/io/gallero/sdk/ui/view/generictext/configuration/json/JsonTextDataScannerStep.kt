/*
 * Holds one scanning step in the form Gson reads from JSON, with numbers as Double and symbols as
 * one string; TextDataScannerStep.fromJson converts it to SDK types.
 */
package io.gallero.sdk.ui.view.generictext.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio

/**
 * fromJson reads every field, and it turns allowedSymbols into a character set, so "aab" becomes
 * {a, b}.
 */
internal data class JsonTextDataScannerStep(
    var guidanceText: String,
    var pattern: String,
    var shouldMatchSubstring: Boolean,
    var preferredZoom: Double,
    var aspectRatio: JsonFinderAspectRatio,
    var unzoomedFinderHeight: Double,
    var allowedSymbols: String,
    var textFilterStrategy: JsonTextFilterStrategy,
    var significantShakeDelay: Long
)
