/*
 * Holds five mutable guidance strings for the check screen, one for each scanning state.
 */
package io.gallero.sdk.ui.view.check.configuration.json

data class JsonCheckUserGuidanceStrings(
    var startScanning: String,
    var scanning: String,
    var energySaving: String,
    var capturing: String,
    var processing: String
)
