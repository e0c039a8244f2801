/*
 * Holds the texts, colours and display rules that the generic document screens read. Every member
 * is a public var or a mutable map, so a caller can change values after construction. The eight
 * strings come from the constructor. The colours, the two display maps and the exclusion set start
 * from the defaults set in the class body. prepareDefault fills the strings from the app's string
 * resources.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.graphics.Color
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.sdk.ui.genericdocument.R

/** Texts, colours and display rules shared by the generic document camera (tips) and its field list. */
class GenericDocumentViewConfiguration(
    var startScanningTitle: String,
    var scanBackSideTitle: String,
    var scanFrontSideTitle: String,
    var scannedEverythingTitle: String,
    var fieldsCountText: String,
    var confidenceValue: String,
    var imageTitle: String,
    var noDataTitle: String
) {
    var tipTextColor: Int = Color.WHITE
    /**
     * An alpha of 160 out of 255 makes the tip background a semi-transparent black.
     */
    var tipBackgroundColor: Int = Color.argb(160, 0, 0, 0)
    var fieldsCountTextColor: Int = Color.DKGRAY
    var fieldConfidenceHighColor: Int = Color.rgb(46, 125, 50)
    var fieldConfidenceModerateColor: Int = Color.rgb(249, 168, 37)
    var fieldConfidenceLowColor: Int = Color.rgb(198, 40, 40)
    var fieldConfidenceTextColor: Int = Color.WHITE
    /**
     * Both maps start empty and their references cannot be reassigned, so callers fill them in
     * place.
     */
    val fieldsDisplayMap: MutableMap<String, FieldProperties> = HashMap()
    val documentDisplayMap: MutableMap<String, DocumentProperties> = HashMap()
    var excludedFields: Set<String> = emptySet()

    companion object {
        // The strings are passed by position, so this order must match the constructor's parameter
        // order.
        fun prepareDefault(context: Context) = GenericDocumentViewConfiguration(
            context.getString(R.string.gallero_sdk_generic_document_start_scanning),
            context.getString(R.string.gallero_sdk_generic_document_scan_back_side),
            context.getString(R.string.gallero_sdk_generic_document_scan_front_side),
            context.getString(R.string.gallero_sdk_generic_document_scanned_everything),
            context.getString(R.string.gallero_sdk_generic_document_fields_count),
            context.getString(R.string.gallero_sdk_generic_document_confidence),
            context.getString(R.string.gallero_sdk_generic_document_image),
            context.getString(R.string.gallero_sdk_generic_document_no_data)
        )
    }
}
