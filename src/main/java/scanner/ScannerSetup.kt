package scanner

/** Holds the frame handler the document scanner hands its camera frames to (set at start). */
object ScannerSetup {
    var frameHandler: BarcodeDetectorFrameHandler? = null
        private set

    fun setFrameHandler(handler: BarcodeDetectorFrameHandler) {
        frameHandler = handler
    }
}
