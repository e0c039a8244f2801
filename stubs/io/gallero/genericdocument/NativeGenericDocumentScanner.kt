/*
 * Stand-in for the SDK's native generic document scanner (in the SDK's native library, which
 * can't be had). Only a valid licence reaches it (NativeGenericDocumentRecognizer); it finds nothing.
 */
package io.gallero.genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.GenericDocumentScanResult

class NativeGenericDocumentScanner(ocrBlobsPath: String, useMl: Boolean) {
    fun setAcceptedSharpnessScore(score: Float) = Unit
    fun setAcceptedDocumentTypes(types: List<GenericDocumentScanResult.DocumentType>) = Unit
    fun setExcludedFieldTypes(types: Set<String>) = Unit
    fun clear() = Unit

    fun scanNv21(
        nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean
    ): GenericDocumentScanResult? = null
}
