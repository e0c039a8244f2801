package io.gallero.sdk.ui.view.barcode

import android.graphics.Color
import barcodeui.BarcodeTextFormat
import java.io.Serializable

/**
 * Configuration for visual customization of the SelectionOverlay.
 *
 * @param overlayEnabled Enable or disable the SelectionOverlay.
 * @param textFormat A format of a barcode text that will be accompanied with a SelectionOverlay image.
 * @param polygonColor Color of a normal non-highlighted polygon (default Color.WHITE).
 * @param textColor Color of a text under a normal non-highlighted polygon (default Color.BLACK).
 * @param textContainerColor Color of a container background under the text of a normal non-highlighted polygon (default Color.WHITE).
 * @param highlightedPolygonColor Color of a highlighted polygon (default null).
 * @param highlightedTextColor Color of a text under a highlighted polygon (default null).
 * @param highlightedTextContainerColor Color of a container background under the text of a highlighted polygon (default null).
 */
data class SelectionOverlayConfiguration(
    var overlayEnabled: Boolean,
    var textFormat: BarcodeTextFormat = BarcodeTextFormat.CODE,
    var polygonColor: Int = Color.WHITE,
    var textColor: Int = Color.BLACK,
    var textContainerColor: Int = Color.WHITE,
    var highlightedPolygonColor: Int? = null,
    var highlightedTextColor: Int? = null,
    var highlightedTextContainerColor: Int? = null
) : Serializable
