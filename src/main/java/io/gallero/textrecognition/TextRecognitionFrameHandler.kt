package io.gallero.textrecognition

import io.gallero.sap.SapManager
import io.gallero.sdk.ui.camera.IGalleroCameraView
import yc.h0_2
import yc.i0_2

class TextRecognitionFrameHandler(
    private val recognizer: GenericTextRecognizer
): h0_2 {

    @Suppress("ObjectPropertyName")
    companion object Factory {
        /**
         * The handler is registered with the camera view before it is returned, and it starts out
         * enabled.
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

    interface ResultHandler : yc.b_2<GenericTextRecognitionResult, io.gallero.sdk.l_2>

    private val resultHandlers : MutableSet<ResultHandler> = mutableSetOf()

    private var enabled : Boolean = true

    protected val sapManager: SapManager = me.b_2.b()

    fun dispatchResult(result: i0_2<GenericTextRecognitionResult, io.gallero.sdk.l_2>): Boolean {
        var handled = false
        // Handlers run under the set's lock, so addResultHandler waits during a dispatch. Every
        // handler runs even after one has handled the result; the return is true if any did.
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers) {
                val wasHandled = resultHandler.handle(result)
                handled = handled || wasHandled
            }
        }
        return handled
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @Synchronized
    override fun handleFrame(previewFrame: h0_2.a_2): Boolean {
        // A disabled handler ignores the frame and reports it as unhandled.
        if (!enabled) {
            return false
        }

        // Without a valid license, handlers receive an error built from the license status, and
        // the frame is not recognized.
        if (!sapManager.checkLicenseStatus(pc.b_2.TextLineRecognition)) {
            dispatchResult(i0_2.a_2(io.gallero.sdk.l_2(sapManager.licenseStatus.a())))
            return false
        }
        val data = previewFrame.d()
        val width = previewFrame.h()
        val height = previewFrame.f()
        val orientation = previewFrame.e()
        val finderRect = previewFrame.c()

        val result = recognizer.recognize(data, width, height, orientation, finderRect)
        // A null result dispatches nothing but counts as handled.
        return if (result != null) dispatchResult(i0_2.b_2(result)) else true
    }
}
