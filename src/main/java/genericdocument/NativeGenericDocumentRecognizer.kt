/*
 * Adapts the native scanner to GenericDocumentRecognizer. The constructor builds the scanner from
 * the OCR blob directory. Both property setters and setExcludedFieldTypes store the new value and
 * also forward it to the scanner. recognize passes the frame to scanNv21 and converts the result
 * with toResult.
 */
package genericdocument

import android.graphics.Rect
import app.blob.BlobManager
import io.gallero.genericdocument.NativeGenericDocumentScanner
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import java.io.IOException

class NativeGenericDocumentRecognizer(
  blobManager: BlobManager
) : GenericDocumentRecognizer {

  override var sharpnessScore: Float = 0f
    set(value) {
      field = value
      scanner.setAcceptedSharpnessScore(value)
    }

  override var acceptedDocumentTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES
    set(value) {
      field = value
      scanner.setAcceptedDocumentTypes(value.map(::toDocumentType))
    }
  private var excludedFieldTypes: Set<String> = setOf()

  private val scanner: NativeGenericDocumentScanner

  /**
   * Property initializers set the backing fields without running the setters, so the scanner,
   * which does not exist yet, is not touched. Here the default score and types are pushed to it
   * explicitly.
   */
  init {
    val path: String = try {
      blobManager.getOcrBlobsDirectory().path
    } catch (e: IOException) {
      throw OcrBlobRuntimeException("OCR trained data is not available.")
    }
    scanner = NativeGenericDocumentScanner(path, true)
    scanner.setAcceptedSharpnessScore(sharpnessScore)
    scanner.setAcceptedDocumentTypes(acceptedDocumentTypes.map(::toDocumentType))
  }

    override fun recognize(
      nv21: ByteArray,
      width: Int,
      height: Int,
      orientation: Int,
      finderRect: Rect?,
      shouldRecognize: Boolean
    ): GenericDocumentRecognitionResult? {
        return scanner.scanNv21(nv21, width, height, orientation, finderRect, shouldRecognize).toResult()
    }

    override fun clear() {
        scanner.clear()
    }
    override fun setExcludedFieldTypes(value: Set<String>) {
        excludedFieldTypes = value
        scanner.setExcludedFieldTypes(value)
    }
}
