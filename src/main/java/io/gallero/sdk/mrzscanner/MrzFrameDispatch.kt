/*
 * Hands one frame to every frame handler while holding the handler list's lock for the whole loop.
 */
package io.gallero.sdk.mrzscanner

import frame.Frame

class MrzFrameDispatch(
    private val handler: MRZScannerFrameHandler,
    private val frame: Frame
) : () -> Boolean {
    override fun invoke() = synchronized(handler.frameHandlers) {
        var accepted = false
        // The plain or runs every handler, and the result is true if any one accepted.
        handler.frameHandlers.forEach { accepted = accepted or it.handle( frame) }
        accepted
    }
}
