package layout

import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sdk.process.PDFPageSize

/** Page sizes (in PDF points) for composed documents. */
object PageSizes {

    private const val A4_WIDTH = 595f
    private const val A4_HEIGHT = 842f

    /**
     * The page for an image of the given bounds: the image's own size for FROM_IMAGE; for AUTO an
     * A4 page turned like the image. The margin is added around the page.
     */
    @JvmStatic
    fun fitRect(size: PDFPageSize, imageBounds: Rect, margin: Int): RectF {
        val landscape = imageBounds.width() > imageBounds.height()
        val (width, height) = when (size) {
            PDFPageSize.FROM_IMAGE -> imageBounds.width().toFloat() to imageBounds.height().toFloat()
            PDFPageSize.AUTO -> if (landscape) A4_HEIGHT to A4_WIDTH else A4_WIDTH to A4_HEIGHT
        }
        return RectF(0f, 0f, width + 2 * margin, height + 2 * margin)
    }
}
