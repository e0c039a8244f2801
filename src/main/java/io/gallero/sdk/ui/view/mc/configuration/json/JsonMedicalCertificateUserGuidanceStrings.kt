/*
 * Holds six mutable user-guidance strings; as a data class it gets value equality and copy().
 */
package io.gallero.sdk.ui.view.mc.configuration.json

data class JsonMedicalCertificateUserGuidanceStrings(
    var startScanning: String,
    var scanning: String,
    var energySaving: String,
    var capturing: String,
    var processing: String,
    var paused: String,
)
