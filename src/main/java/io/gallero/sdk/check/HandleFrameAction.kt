/*
 * Passes one frame to every registered handler while holding that list's lock, and reports whether
 * any handler returned true.
 */
package io.gallero.sdk.check

import camera.Frame

internal class HandleFrameAction(private val handler: CheckRecognizerFrameHandler, private val frame: Frame): () -> Boolean {
    override fun invoke(): Boolean {
        var handled = false
        synchronized(handler.getFrameHandlers()) {
            for (frameHandler in handler.getFrameHandlers()) {
                // The `or` operator does not short-circuit, so later handlers still run.
                handled = handled or frameHandler.handle(frame)
            }
        }

        return handled
    }
}
