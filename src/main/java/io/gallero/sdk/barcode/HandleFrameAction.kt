/*
 * Passes one frame to every registered handler while holding the lock on the handler list, and
 * returns true if any handler returned true.
 */
package io.gallero.sdk.barcode

import frames.Frame

class HandleFrameAction(private val frameHandler: BarcodeDetectorFrameHandler, private val frame: Frame) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        synchronized(frameHandler.handlers) {
            var result = false

            for (handler in frameHandler.handlers) {
                // The non-short-circuit or keeps calling later handlers after one has returned
                // true.
                result = result or handler.handle(frame)
            }

            return result
        }
    }
}
