package controller

import android.view.View
import app.barcode.BarcodeFilter
import barcode2.BarcodeItem2
import barcodeui.BarcodeTextFormat
import io.gallero.sdk.barcode.ui.BarcodePolygonsView

/** Drives the barcode scanner view's camera, its barcode scanning and its auto-snapping. */
interface ViewController {
    /** Milliseconds between two scanned frames; the scanner takes it when the camera opens. */
    var delayMs: Long
    fun closeCamera()
    fun continuousFocus()
    fun getAutoSnappingEnabled(): Boolean
    fun isFrameProcessingEnabled(): Boolean
    fun onPause()
    fun onResume()
    fun restartPreview()
    fun setAutoSnappingEnabled(value: Boolean)
    fun setAutoSnappingSensitivity(sensitivity: Float)
    fun setBarcodeFilter(filter: BarcodeFilter?)
    fun setFrameProcessingEnabled(value: Boolean)
    fun startPreview()
    fun stopPreview()
    fun takePicture(doAutoSnapping: Boolean)
    fun useFlash(on: Boolean)

    /** The least time between two scans that find barcodes. */
    fun setSuccessfulDetectionInterval(interval: Long) {
        delayMs = interval
    }
}

/** The finder of the barcode scanner view, with room for views above, inside and below it. */
interface FinderViewController : scannerview.FinderViewController {
    fun addTopPlaceholder(view: View)
    fun addBottomPlaceholder(view: View)
    fun setFinderMinPadding(padding: Int)
}

/** The polygons and texts the barcode scanner view draws over the barcodes it finds. */
interface SelectionOverlayController {
    fun setEnabled(enabled: Boolean)
    fun setStrokeColor(color: Int)
    fun setStrokeHighlightedColor(color: Int)
    fun setTextColor(color: Int)
    fun setTextHighlightedColor(color: Int)
    fun setTextContainerColor(color: Int)
    fun setTextContainerHighlightedColor(color: Int)
    fun setTextFormat(format: BarcodeTextFormat)
    fun setBarcodeHighlightedDelegate(delegate: BarcodePolygonsView.BarcodeHighlightDelegate?)
}

/** What the barcode scanner view reports: the camera's events and a tap on a barcode's polygon. */
interface BarcodeScannerViewCallback : scannerview.CameraCallback {
    fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem2)
}
