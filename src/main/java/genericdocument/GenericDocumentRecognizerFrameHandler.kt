/*
 * Runs a GenericDocumentRecognizer on camera preview frames and forwards the results to registered
 * handlers. For each frame, handleFrame first checks the enabled flag. It then checks the license
 * feature for every accepted document type and turns the finder rect into a centered square. Next
 * it calls recognize and wraps a non-null result as DetectionSuccess for the handlers. A license
 * failure is sent to the handlers as Failure instead. The handler set is guarded by its own lock,
 * while handleFrame locks the instance.
 */
package genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sap.SapManager
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import licensing.LicenseManager
import license.LicenseFeature
import logging.LoggerFactory
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import kotlin.math.min

class GenericDocumentRecognizerFrameHandler(
  private val genericDocumentRecognizer: GenericDocumentRecognizer,
  private val shouldRecognize: Boolean
) : FrameHandler {

  /**
   * mutableSetOf keeps insertion order, and adding the same handler twice registers it once.
   */
  private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

  private val licenseManager: SapManager = LicenseManager.getSapManager()
  private val logger: Logger = LoggerFactory.getLogger()

  init {
    // This only logs a hint; a zero score is still accepted.
    if (genericDocumentRecognizer.sharpnessScore == 0.0f) {
      logger.d(
        "GenericDocumentRecognizerFrameHandler",
        "To use an GenericDocumentRecognizerFrameHandler it is recommended to set" +
            "the genericDocumentRecognizer.acceptedSharpnessScore > 0. Recommended value is 80"
      )
    }
  }

  /**
   * When false, handleFrame returns false at once, with no license check and no recognition.
   */
  var enabled: Boolean = true

  interface ResultHandler : io.gallero.sdk.camera.ResultHandler<GenericDocumentRecognitionResult, LicenseException>

    /**
   * Returns a square rectangle around the center of the input rectangle.
   * The square's side is the minimum of [width] and [height]; it is clipped to the frame.
   */
  fun toCenteredRect(width: Int, height: Int, changeOrientation: Boolean, origRect: Rect): Rect {
    val centerX = origRect.centerX()
    val centerY = origRect.centerY()
    val sortedRect = Rect(centerX, centerY, centerX, centerY)
    /**
     * The offset is half the shorter frame side. For example, a 1280x720 frame with center (640,
     * 360) gives offset 360 and rect (280, 0, 1000, 720). Near the edges, clipping can make the
     * result narrower than a square.
     */
    val offset = min(width, height) / 2
    sortedRect.left = (centerX - offset).coerceAtLeast(0)
    /**
     * For orientations 90 and 270 the limits are swapped: height bounds the horizontal side and
     * width bounds the vertical side.
     */
    sortedRect.right = (centerX + offset).coerceAtMost(if (changeOrientation) height else width)
    sortedRect.top = (centerY - offset).coerceAtLeast(0)
    sortedRect.bottom = (centerY + offset).coerceAtMost(if (changeOrientation) width else height)

    return sortedRect
  }

  private fun notifyHandlers(
    result: ContourResult<GenericDocumentRecognitionResult, LicenseException>
  ): Boolean {
    var handled = false
    synchronized(this.resultHandlers) {
      for (resHandler in this.resultHandlers) {
        // Uses `or` rather than `||` so that every handler runs even after one returns true. The
        // result is true if any of them handled it.
        handled = handled or resHandler.handle(result)
      }
    }
    return handled
  }

  /**
   * Adds a new ResultHandler which will be notified when new results are available.
   */
  fun addResultHandler(resultHandler: ResultHandler) {
    synchronized(this.resultHandlers) {
      resultHandlers.add(resultHandler)
    }
  }

  fun clearResultHandlers() {
    synchronized(this.resultHandlers) {
      resultHandlers.clear()
    }
  }

  /**
   * Locks on the instance, which is separate from the resultHandlers lock, so frames are processed
   * one at a time.
   */
  @Synchronized
  override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
    logger.d("GenericDocumentRecognizerFrameHandler", "handleFrame")
    if (!this.enabled) {
      return false
    }
    // verify the specific license status depending on accepted document type:
    for(documentType: RootDocumentType in genericDocumentRecognizer.acceptedDocumentTypes) {
      val feature = when (documentType) {
        RootDocumentType.DeIdCardFront,
        RootDocumentType.DeIdCardBack,
        RootDocumentType.DePassport -> LicenseFeature.IdCardScanning
        RootDocumentType.DeDriverLicenseFront,
        RootDocumentType.DeDriverLicenseBack -> LicenseFeature.FeatureDriverLicenseRecognition
      }
      // The first unlicensed type stops the frame: handlers receive a Failure with the license
      // status message, and the method returns false.
      if (!licenseManager.checkLicenseStatus(feature)) {
        notifyHandlers(ContourResult.Failure(LicenseException(licenseManager.licenseStatus.statusMessage)))
        return false
      }
    }

    var sortedRect: Rect? = null
    val origRect = previewFrame.finderRect
    if (origRect != null) {
      sortedRect = toCenteredRect(
        previewFrame.width,
        previewFrame.height,
        (listOf(90, 270).contains(previewFrame.orientation)),
        origRect
      )
    }

    val simpleResult = genericDocumentRecognizer.recognize(
      previewFrame.data,
      previewFrame.width,
      previewFrame.height,
      previewFrame.orientation,
      sortedRect,
      shouldRecognize
    )
    // A null result returns true without notifying anyone. Otherwise the return value says whether
    // any handler handled the success.
    return if (simpleResult != null) {
      notifyHandlers(ContourResult.DetectionSuccess(simpleResult))
    } else {
      true
    }
  }

  companion object {
    /**
     * Attaches a [GenericDocumentRecognizerFrameHandler] to the provided [cameraView],
     * reusing a handler that is already attached.
     * @param cameraView                the camera view the handler should observe.
     * @param genericDocumentRecognizer an instance of [GenericDocumentRecognizer]
     * @return the attached [GenericDocumentRecognizerFrameHandler].
     */
    fun attachTo(
      cameraView: IGalleroCameraView,
      genericDocumentRecognizer: GenericDocumentRecognizer,
      shouldRecognize: Boolean = true
    ): GenericDocumentRecognizerFrameHandler {
      // An already attached handler is reused, and the recognizer and shouldRecognize passed here
      // are then ignored. addFrameHandler is called in both cases.
      val genericDocumentRecognizerFrameHandler = cameraView.getAttachedFrameHandler(GenericDocumentRecognizerFrameHandler::class.java)
          ?: GenericDocumentRecognizerFrameHandler(genericDocumentRecognizer, shouldRecognize)
      cameraView.addFrameHandler(genericDocumentRecognizerFrameHandler)
      return genericDocumentRecognizerFrameHandler
    }
  }
}
