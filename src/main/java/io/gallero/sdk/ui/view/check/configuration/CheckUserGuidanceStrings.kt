/*
 * Serializable holder for four optional guidance texts, stored together as one configuration
 * value.
 */
package io.gallero.sdk.ui.view.check.configuration

import java.io.Serializable

class CheckUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val capturing: String? = null,
    val processing: String? = null
) : Serializable
