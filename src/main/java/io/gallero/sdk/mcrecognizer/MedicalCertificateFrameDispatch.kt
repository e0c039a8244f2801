/*
 * Passes one frame to every registered frame handler while holding the handler list's lock.
 */
package io.gallero.sdk.mcrecognizer

import frame.Frame

class MedicalCertificateFrameDispatch(
    private val handler: MedicalCertificateFrameHandler,
    private val frame: Frame
) : () -> Boolean {
    override fun invoke() = synchronized(handler.frameHandlers) {
        var accepted = false
        // The non-short-circuit or lets later handlers still receive the frame after one accepts.
        handler.frameHandlers.forEach { accepted = accepted or it.handle( frame) }
        accepted
    }
}
