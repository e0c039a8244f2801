/*
 * Wraps a native recogniser. The constructor builds native state from the tess data and banks file
 * paths and keeps the returned handle. Each detection and recognition method passes that handle
 * and a raw frame to a native call, and finalize releases the state. The preVerify methods return
 * the detected form together with the input frame. The recognize methods turn a null native result
 * into an empty result.
 */
package io.gallero.sdk.core.payformscanner

import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import io.gallero.sdk.core.payformscanner.model.DetectedForm
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.core.payformscanner.model.RecognizedField

@Keep
class PayFormRecogniser(tessDataPath: String, banksFilePath: String) {
  /**
   * Handle from the native constructor that every native call receives, exposed to JVM code as a
   * plain field.
   */
  @JvmField
  val recognizerPtr: Long
  private external fun ctor(tessDataPath: String, banksFilePath: String): Long
  private external fun detect(recognizerPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): DetectedForm?
  private external fun detectBGR(recognizerPtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): DetectedForm?
  private external fun recognize(recognizerPtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): List<RecognizedField>?
  private external fun recognizeBGR(recognizerPtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): List<RecognizedField>?
  private external fun recognizeJPEG(recognizerPtr: Long, bgr: ByteArray, width: Int, height: Int, orientation: Int): List<RecognizedField>?
  private external fun dtor(recognizerPtr: Long)

  init {
    // Assigned once, so dtor in finalize frees the same native state that every earlier call used.
    this.recognizerPtr = ctor(tessDataPath, banksFilePath)
  }

  /**
   * Frees the native state behind recognizerPtr, so the object must not be used after this runs.
   */
  fun finalize() {
    dtor(recognizerPtr)
  }

	@WorkerThread
  fun preVerifyForm(image: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult {
    val form = detect(recognizerPtr, image, previewWidth, previewHeight, orientation)
    // Returns the same array object the caller passed, not a copy. The form in the result may be
    // null.
    return DetectionResult(form, image, previewWidth, previewHeight)
  }

	@WorkerThread
  fun preVerifyFormBGR(image: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int): DetectionResult {
    // Same as preVerifyForm, but the frame goes to the BGR native detector.
    val form = detectBGR(recognizerPtr, image, previewWidth, previewHeight, orientation)
    return DetectionResult(form, image, previewWidth, previewHeight)
  }

	@WorkerThread
  fun recognizeForm(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult {
    val results = recognize(recognizerPtr, nv21, width, height, orientation)
    // A null list from native code becomes a result with no fields, so callers never receive null.
    if(results != null) {
      return PayFormRecognitionResult(results)
    }
    return PayFormRecognitionResult()
  }

	@WorkerThread
  fun recognizeFormBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult {
    val results = recognizeBGR(recognizerPtr, bgr, width, height, orientation)
    if(results != null) {
      return PayFormRecognitionResult(results)
    }
    return PayFormRecognitionResult()
  }

	@WorkerThread
  fun recognizeFormJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult {
    // Same null handling as recognizeForm, applied to JPEG-encoded input.
    val results = recognizeJPEG(recognizerPtr, jpeg, width, height, orientation)
    if(results != null) {
      return PayFormRecognitionResult(results)
    }
    return PayFormRecognitionResult()
  }

}
