package io.gallero.sdk.licenseplate

import camera.Frame

/**
 * Implements () -> Boolean so one frame can be dispatched to the handler's listeners by a plain
 * function call.
 */
class LicensePlateFrameProcessor(private val handler: LicensePlateScannerFrameHandler, private val frame: Frame) : () -> Boolean {

    override fun invoke(): Boolean {
        // Every registered listener gets the frame; true if at least one of them handled it
        synchronized(handler.frameListeners) {
            var r = false
            // Non-short-circuit `or` still calls later listeners after one returns true; an empty
            // list yields false.
            handler.frameListeners.forEach { r = r or it.handle(frame) }
            return r
        }
    }
}
