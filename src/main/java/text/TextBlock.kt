package text

import android.graphics.Rect
import android.graphics.RectF

/** A block of recognized text (paragraph, line or word): its box in pixels and relative to the image. */
class TextBlock(
    val text: String,
    val relativeBox: RectF,
    val box: Rect,
    val confidence: Float,
    val blockType: BlockType
) {
    enum class BlockType { PARAGRAPH, LINE, WORD }
}
