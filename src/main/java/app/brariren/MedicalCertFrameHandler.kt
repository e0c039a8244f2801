/*
 * Runs medical certificate recognition on camera preview frames and passes each outcome to the
 * registered FrameResultHandlers, such as the one AutoSnapMedicalCert adds. handleFrame checks the
 * enabled flag and the license, turns the frame's rectOfInterest into a pixel rectangle, and calls
 * recognizeNv21WithRect with the current option flags. It dispatches a success only when the
 * recognizer returns a result. handleFrame is synchronized on the instance, while the handler set
 * has its own lock, so handlers can be added or removed during recognition.
 */
package app.brariren

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import app.alrador.MedicalCertificateRecognizerResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import licensing.LicenseManager
import license.LicenseFeature
import logging.LoggerFactory
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ResultHandler

class MedicalCertFrameHandler(
    private val medicalCertificateRecognizer: McRecognizer
) : FrameHandler {

    companion object {
        fun attach(
            cameraView: IGalleroCameraView,
            medicalCertificateRecognizer: McRecognizer
        ): MedicalCertFrameHandler {
            // Reuses a handler of this class that is already attached to the camera, so repeated
            // attach calls share one instance and one handler set. addFrameHandler is still called
            // on the reused instance.
            val attachedFrameHandler = cameraView.getAttachedFrameHandler(MedicalCertFrameHandler::class.java)
                ?: MedicalCertFrameHandler(medicalCertificateRecognizer)
            cameraView.addFrameHandler(attachedFrameHandler)
            return attachedFrameHandler
        }
    }

    fun interface FrameResultHandler :
        ResultHandler<MedicalCertificateRecognizerResult, LicenseException>

    private val handlers = mutableSetOf<FrameResultHandler>()
    private val sapManager = LicenseManager.getSapManager()
    private val logger = LoggerFactory.getLogger()

    /**
     * These three flags are read on every frame, so a change applies from the next frame on.
     */
    var recognizePatientInfo = false
    var returnCroppedDocument = false

    var recognizeBarcode = false

    private var enabled = true

    // Scales the frame's relative bounding rect to pixels of the rotated preview size.
    private fun FrameHandler.PreviewFrame.toVisibleRect(): Rect? {
        val bounds = rectOfInterest ?: return null
        var rect = RectF(bounds)
        var visibleScreenRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val matrix = Matrix()
        matrix.setRotate(orientation.toFloat(), 0.5f, 0.5f)
        matrix.mapRect(rect)
        matrix.setRotate(orientation.toFloat(), visibleScreenRect.width() / 2, visibleScreenRect.height() / 2)
        // For a 1280x720 frame at orientation 90, the rotated screen rect is 720 wide and 1280
        // high, so bounds 0.1, 0.2, 0.9, 0.8 become 72, 256, 648, 1024.
        matrix.mapRect(visibleScreenRect)

        val left = (visibleScreenRect.width() * bounds.left).toInt()
        val top = (visibleScreenRect.height() * bounds.top).toInt()
        val right = (visibleScreenRect.width() * bounds.right).toInt()
        val bottom = (visibleScreenRect.height() * bounds.bottom).toInt()
        return Rect(left, top, right, bottom)
    }

    private fun dispatchResult(result: ContourResult<MedicalCertificateRecognizerResult, LicenseException>): Boolean {
        var anyResSuccessful = false
        synchronized(handlers) {
            handlers.forEach {
                // Uses or rather than ||, so every handler is called even after one has returned
                // true.
                anyResSuccessful = anyResSuccessful or it.handle(result)
            }
        }

        return anyResSuccessful
    }

    fun addHandler(handler: FrameResultHandler) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    fun removeHandler(handler: FrameResultHandler) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }

    fun setEnabled(e: Boolean) {
        enabled = e
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.d("MedicalCertFrameHandler", "handleFrame")

        // A disabled handler skips even the license check.
        if (!enabled) {
            return false
        }

        // A license failure is dispatched as Failure, and the frame is not recognized.
        if (!sapManager.checkLicenseStatus(LicenseFeature.MedicalCertRecognition)) {
            dispatchResult(
                result = ContourResult.Failure(
                    LicenseException(sapManager.licenseStatus.statusMessage)
                ),
            )
            return false
        }

        val boundingRect = previewFrame.toVisibleRect()

        val result = medicalCertificateRecognizer.recognizeNv21WithRect(
            previewFrame.data,
            previewFrame.width,
            previewFrame.height,
            previewFrame.orientation,
            recognizePatientInfo, returnCroppedDocument, recognizeBarcode,
            visibleRect = boundingRect ?: Rect()
        )

        // A null recognition result dispatches nothing and reports false.
        val dispatchSuccess = result?.let {
            dispatchResult(
                result = ContourResult.DetectionSuccess(result),
            )
        } ?: false

        return dispatchSuccess
    }
}
