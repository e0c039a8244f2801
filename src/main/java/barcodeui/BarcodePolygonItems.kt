package barcodeui

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import barcode2.BarcodeItem2
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.camera.FrameHandler

/** What the text under a barcode's polygon shows: nothing, the code, or its type and the code. */
enum class BarcodeTextFormat { NONE, CODE, CODE_AND_TYPE }

/** Makes the text view shown under each barcode polygon. */
class DefaultBarcodeItemViewFactory(private val polygonsView: BarcodePolygonsView) : BarcodePolygonsView.BarcodeItemViewFactory {
    override fun createView(): View = TextView(polygonsView.context).apply {
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(2 * padding, padding, 2 * padding, padding)
    }
}

/** Fills an item view with the barcode's text in the polygon view's text format and colours. */
class DefaultBarcodeItemViewBinder(private val polygonsView: BarcodePolygonsView) : BarcodePolygonsView.BarcodeItemViewBinder {
    override fun bindView(view: View, barcodeItem: BarcodeItem2, isHighlighted: Boolean) {
        val textView = view as TextView
        textView.visibility = if (polygonsView.textFormat == BarcodeTextFormat.NONE) View.GONE else View.VISIBLE
        textView.text = when (polygonsView.textFormat) {
            BarcodeTextFormat.CODE_AND_TYPE -> "${barcodeItem.barcodeFormat.name}: ${barcodeItem.textWithExtension}"
            else -> barcodeItem.textWithExtension
        }
        textView.setTextColor(if (isHighlighted) polygonsView.textHighlightedColor else polygonsView.textColor)
        textView.setBackgroundColor(if (isHighlighted) polygonsView.textContainerHighlightedColor else polygonsView.textContainerColor)
    }
}

/** Tells the polygon view the size, orientation and finder area of the frames the barcodes are found in. */
class DefaultFrameHandler(private val polygonsView: BarcodePolygonsView) : FrameHandler {
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        polygonsView.orientation = previewFrame.orientation
        polygonsView.imageWidth = previewFrame.width
        polygonsView.imageHeight = previewFrame.height
        polygonsView.frameRect = previewFrame.finderRect ?: Rect()
        return false
    }
}
