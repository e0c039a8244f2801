/*
 * Offers one frame to every handler in the registry while holding its list lock, and reports
 * whether any handler handled it.
 */
package io.gallero.sdk.vin

import frame.Frame

class FrameHandlerAction(
    private val handler: FrameHandlerRegistry,
    private val frame: Frame
) : () -> Boolean {

    override fun invoke(): Boolean {
        var hasHandledFrame = false

        synchronized(handler.handlers) {
            handler.handlers.forEach {
                // Non-short-circuit `or`, so later handlers still get the frame after one returns
                // true.
                hasHandledFrame = hasHandledFrame or it.handle(frame)
            }
        }

        return hasHandledFrame
    }
}
