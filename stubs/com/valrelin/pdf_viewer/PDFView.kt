// Stand-in for the PDF viewer widget the app binds as com.valrelin.pdf_viewer.PDFView (a PDF viewer
// library not in the tree). Pages are drawn by android.graphics.pdf.PdfRenderer where it runs; where
// it does not (Robolectric), each page is a white sheet showing the text strings of its uncompressed
// content stream. Pages stack vertically and scroll by dragging. Only the members the app calls.
package com.valrelin.pdf_viewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import pdfevent.PdfLinkEvent
import pdflink.PdfLinkHandler
import java.io.File

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private class Page(val size: SizeF, val bitmap: Bitmap?, val lines: List<String>)

    private var pages: List<Page> = emptyList()
    private var config: Configurator? = null
    private var lastY = 0f
    private var dragged = false

    var zoom: Float = 1f
        private set
    var currentXOffset: Float = 0f
        private set
    var currentYOffset: Float = 0f
        private set
    val pageCount: Int get() = pages.size
    val pdfFile = PdfFile()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 28f }
    private val sheetPaint = Paint().apply { color = Color.WHITE }

    fun fromBytes(bytes: ByteArray?): Configurator = Configurator(bytes ?: ByteArray(0))

    fun isSwipeVertical(): Boolean = true

    fun getPageSize(pageIndex: Int): SizeF = pages.getOrNull(pageIndex)?.size ?: SizeF(0f, 0f)

    fun toRealScale(size: Float): Float = size / zoom

    fun jumpTo(page: Int, withAnimation: Boolean = false) {
        currentYOffset = -pdfFile.getPageOffset(page.coerceIn(0, maxOf(pages.size - 1, 0)), zoom)
        invalidate()
    }

    /** Offsets of each page along the scroll axis (vertical) and across it. */
    inner class PdfFile {
        fun getPageOffset(pageIndex: Int, zoom: Float): Float =
            (0 until pageIndex.coerceAtMost(pages.size)).sumOf { scaledHeight(it).toDouble() }.toFloat() * zoom

        fun getSecondaryPageOffset(pageIndex: Int, zoom: Float): Float = 0f
    }

    inner class Configurator(private val bytes: ByteArray) {
        internal var onLoad: ((Int) -> Unit)? = null
        internal var onDraw: ((Canvas, Float, Float, Int) -> Unit)? = null
        internal var onTap: ((MotionEvent) -> Boolean)? = null
        internal var onPageScroll: ((Int, Float) -> Unit)? = null
        internal var linkHandler: PdfLinkHandler? = null

        fun enableSwipe(enable: Boolean) = this
        fun enableAnnotationRendering(enable: Boolean) = this
        fun onLoad(listener: (Int) -> Unit) = apply { onLoad = listener }
        fun onDraw(listener: (Canvas, Float, Float, Int) -> Unit) = apply { onDraw = listener }
        fun onTap(listener: (MotionEvent) -> Boolean) = apply { onTap = listener }
        fun onPageScroll(listener: (Int, Float) -> Unit) = apply { onPageScroll = listener }
        fun linkHandler(handler: PdfLinkHandler) = apply { linkHandler = handler }

        fun load() {
            config = this
            pages = render(bytes)
            currentYOffset = 0f
            invalidate()
            onLoad?.invoke(pages.size)
        }
    }

    /** Hands a link the document points at to the configured handler. */
    fun openLink(uri: String) {
        config?.linkHandler?.handleLinkEvent(PdfLinkEvent(PdfLinkEvent.Link(uri)))
    }

    private fun render(bytes: ByteArray): List<Page> {
        val text = textStreams(bytes)
        try {
            val file = File.createTempFile("pdfview", ".pdf", context.cacheDir)
            file.writeBytes(bytes)
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer ->
                    if (renderer.pageCount > 0) {
                        return (0 until renderer.pageCount).map { i ->
                            renderer.openPage(i).use { page ->
                                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                                bitmap.eraseColor(Color.WHITE)
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                Page(SizeF(page.width.toFloat(), page.height.toFloat()), bitmap, text.getOrElse(i) { emptyList() })
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // No renderer here: the plain sheets below.
        } catch (e: LinkageError) {
        }
        val count = maxOf(Regex("/Type\\s*/Page(?![s\\w])").findAll(String(bytes, Charsets.ISO_8859_1)).count(), text.size, 1)
        return (0 until count).map { Page(SizeF(595f, 842f), null, text.getOrElse(it) { emptyList() }) }
    }

    /** The strings shown by Tj in each uncompressed content stream, one list per stream. */
    private fun textStreams(bytes: ByteArray): List<List<String>> {
        val all = String(bytes, Charsets.ISO_8859_1)
        return Regex("stream\\r?\\n(.*?)endstream", RegexOption.DOT_MATCHES_ALL).findAll(all)
            .map { s -> Regex("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj").findAll(s.groupValues[1]).map { it.groupValues[1].replace(Regex("\\\\(.)"), "$1") }.toList() }
            .filter { it.isNotEmpty() }.toList()
    }

    private fun scaledHeight(i: Int): Float {
        val size = pages[i].size
        return if (size.width > 0 && width > 0) size.height * width / size.width else size.height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var top = currentYOffset
        pages.forEachIndexed { i, page ->
            val h = scaledHeight(i)
            val w = if (width > 0) width.toFloat() else page.size.width
            canvas.save()
            canvas.translate(currentXOffset, top)
            if (page.bitmap != null) {
                canvas.drawBitmap(page.bitmap, null, android.graphics.RectF(0f, 0f, w, h), null)
            } else {
                canvas.drawRect(0f, 0f, w, h - 8f, sheetPaint)
                page.lines.forEachIndexed { n, line -> canvas.drawText(line, 32f, 64f + n * 40f, textPaint) }
            }
            config?.onDraw?.invoke(canvas, w, h, i)
            canvas.restore()
            top += h
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastY = event.y; dragged = false }
            MotionEvent.ACTION_MOVE -> {
                val total = pdfFile.getPageOffset(pages.size, 1f)
                currentYOffset = (currentYOffset + event.y - lastY).coerceIn(minOf(0f, height - total), 0f)
                lastY = event.y; dragged = true
                val page = pages.indices.lastOrNull { pdfFile.getPageOffset(it, 1f) <= -currentYOffset } ?: 0
                config?.onPageScroll?.invoke(page, if (total > height) -currentYOffset / (total - height) else 0f)
                invalidate()
            }
            MotionEvent.ACTION_UP -> if (!dragged) config?.onTap?.invoke(event)
        }
        return true
    }
}
