package ch.klara.ehealth.app.presentation.utils.compose

import androidx.compose.ui.node.ModifierNodeElement

/**
 * As a data class, equality covers radius and downscale, which Compose uses to decide whether
 * update is called.
 */
internal data class RsBlurElement(
    val radius: Float,
    val downscale: Float
) : ModifierNodeElement<RsBlurNode>() {
    override fun create(): RsBlurNode {
        return RsBlurNode(radius, downscale)
    }

    override fun update(node: RsBlurNode) {
        node.setBlurRadius(radius)
        // Buffers depend on the scale factor, so rebuild them only when it changes.
        if (node.getScaleFactor() != downscale) {
            node.setScaleFactor(downscale)
            node.recreateBuffers()
        }
    }
}
