/*
 * Contract for turning a PDF file into stored page images. renderPages returns one string per
 * rendered page, takes a default scaling of 2.0 and ARGB_8888 bitmaps, and can be cancelled or
 * report progress.
 */
package document.processing

import android.graphics.Bitmap
import io.gallero.sdk.exceptions.OperationCancelledException
import util.CancelCallback
import util.ProgressCallback
import java.io.File
import java.io.IOException

interface PdfImporter {
    /**
     * Render the images from a pdf file.
     */
    @Throws(IOException::class, OperationCancelledException::class)
    fun renderPages(
        pdfFile: File,
        scaling: Float = 2.0f,
        bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
        cancelCallback: CancelCallback? = null,
        progressCallback: ProgressCallback? = null
    ): MutableList<String>
}
