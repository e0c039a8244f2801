// Stand-in for the PDF viewer view of io.github.afreakyelf:Pdf-Viewer (served by Maven Central as
// 2.1.1; its initWithFile throws under Robolectric SDK 35, where the platform PdfRenderer fails with
// NoSuchMethodError FileDescriptor.getOwnerId$). Renders each page of a PDF file into an image
// with the platform's PdfRenderer, one under the other; a file it can't read shows nothing.
package com.rajat.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import java.io.File

class PdfRendererView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun initWithFile(file: File) {
        removeAllViews()
        runCatching {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                for (index in 0 until renderer.pageCount) renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width.coerceAtLeast(1), page.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    addView(ImageView(context).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                }
            }
        }
    }
}
