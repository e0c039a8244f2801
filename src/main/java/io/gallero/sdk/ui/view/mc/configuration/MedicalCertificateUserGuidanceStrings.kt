/*
 * Holds the four optional guidance texts as a single Serializable value for the configuration map.
 */
package io.gallero.sdk.ui.view.mc.configuration

import java.io.Serializable

class MedicalCertificateUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val capturing: String? = null,
    val processing: String? = null
) : Serializable
