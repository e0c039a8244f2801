/*
 * Feeds camera preview frames to a text recognizer and forwards the outcome to registered result
 * handlers. Each frame passes an enabled check and then a license check for text line recognition.
 * A failed license check sends a failure carrying the license status message. Recognitions are
 * sent as detection results, and the return value reports whether any handler took them.
 */
package io.gallero.textrecognition

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView
import licensing.LicenseManager

class TextRecognitionFrameHandler(
    private val recognizer: GenericTextRecognizer
): FrameHandler {

    @Suppress("ObjectPropertyName")
    companion object Factory {
        /**
         * Builds a handler and registers it with the camera view so it starts receiving frames.
         */
        fun createAndAttach(
            cameraView: IGalleroCameraView,
            recognizer: GenericTextRecognizer
        ): TextRecognitionFrameHandler {
            val frameHandler = TextRecognitionFrameHandler(recognizer)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }

    interface ResultHandler : io.gallero.sdk.camera.ResultHandler<GenericTextRecognitionResult, LicenseException>

    /**
     * Because this is a set, adding the same handler twice keeps one entry. Its own lock guards
     * both adds and dispatch.
     */
    private val resultHandlers : MutableSet<ResultHandler> = mutableSetOf()

    var isEnabled : Boolean = true

    protected val sapManager: SapManager = LicenseManager.getSapManager()

    fun dispatchResult(result: ContourResult<GenericTextRecognitionResult, LicenseException>): Boolean {
        var handled = false
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers) {
                // handle runs before the OR, so every handler receives the result even after one
                // has returned true.
                val wasHandled = resultHandler.handle(result)
                handled = handled || wasHandled
            }
        }
        return handled
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    /**
     * Synchronized on this instance, so frames are processed one at a time.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        if (!isEnabled) {
            return false
        }

        if (!sapManager.checkLicenseStatus(SdkFeature.TextLineRecognition)) {
            dispatchResult(ContourResult.Failure(LicenseException(sapManager.licenseStatus.statusMessage)))
            // The license failure is dispatched, but the frame is always reported as not handled.
            return false
        }
        val data = previewFrame.data
        val width = previewFrame.width
        val height = previewFrame.height
        val orientation = previewFrame.orientation
        val finderRect = previewFrame.finderRect

        val result = recognizer.recognize(data, width, height, orientation, finderRect)
        // A null result dispatches nothing and leaves the frame to the other handlers.
        return if (result != null) dispatchResult(ContourResult.DetectionSuccess(result)) else false
    }
}
