package scanner

import android.content.Context

/** Frame handler of the eHealth document scanner, made once at start for the application context. */
class BarcodeDetectorFrameHandler private constructor(val context: Context) {
    companion object {
        fun create(context: Context) = BarcodeDetectorFrameHandler(context.applicationContext)
    }
}
