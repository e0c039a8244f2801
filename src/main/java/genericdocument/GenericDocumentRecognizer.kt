package genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * recognize may return null; the frame handler then counts the frame as handled without notifying
 * its result handlers.
 */
interface GenericDocumentRecognizer {

  /**
   * Recognizes a document in the given image.
   *
   * @param nv21            The input image.
   * @param width           The image width.
   * @param height          The image height.
   * @param finderRect      An optional region to which the algorithm will be limited.
   *
   * @return GenericDocumentRecognitionResult
   */
  fun recognize(
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int,
    finderRect: Rect?,
    shouldRecognize: Boolean
  ): GenericDocumentRecognitionResult?

  fun clear()

  /**
   * Also tracked separately by each implementation.
   */
  fun setExcludedFieldTypes(value: Set<String>)

  /**
   * Defines the accepted sharpness score.
   */
  var sharpnessScore: Float

  /**
   * The list of document types that can be recognized.
   */
  var acceptedDocumentTypes: List<RootDocumentType>
}
