/*
 * A recognizer that finds nothing: recognize always returns null, and the other members only store
 * values or do nothing. Its empty accepted-type list means GenericDocumentRecognizerFrameHandler
 * runs no license checks.
 */
package genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

class NullGenericDocumentRecognizer : GenericDocumentRecognizer {

  override var sharpnessScore: Float = 0f
  override var acceptedDocumentTypes: List<RootDocumentType> = listOf()
  private var excludedFieldTypes: Set<String> = setOf()

  override fun recognize(
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int,
    finderRect: Rect?,
    shouldRecognize: Boolean
  ): GenericDocumentRecognitionResult? = null

  override fun clear() {}

  override fun setExcludedFieldTypes(value: Set<String>) {
    excludedFieldTypes = value
  }
}
