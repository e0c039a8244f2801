/*
 * Builds the whole PDF in memory. addImage reads each JPEG and keeps its raw bytes, which are
 * embedded unchanged under the DCTDecode filter. writeTo emits the objects in a fixed order: the
 * catalog is object 1, the page tree is object 2, and each page takes three more objects (page,
 * image, content). It records each object's byte offset for the xref table. setSize must come
 * before the addImage it should affect, because the size is copied when the page is added.
 */
package pdf

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Writes a PDF of JPEG images, one page each: setSize gives the next page's size (in points),
 * addImage adds a page with the image filling it, writeTo writes the document.
 */
class PdfWriter {

    /**
     * width and height are page points for the MediaBox; pixel size and colour components come
     * from the JPEG's frame header.
     */
    private class PageImage(val width: Int, val height: Int, val jpeg: ByteArray, val pixelWidth: Int, val pixelHeight: Int, val components: Int)

    private val pages = mutableListOf<PageImage>()
    /**
     * Defaults are A4 in points (595×842 at 72 points per inch).
     */
    private var pageWidth = 595
    private var pageHeight = 842

    fun setSize(width: Int, height: Int) {
        pageWidth = width
        pageHeight = height
    }

    /** Adds a page showing the JPEG at [path], read through [open]. Rotation is not supported. */
    fun addImage(width: Int, height: Int, rotation: Int, path: String, open: (File) -> InputStream) {
        val jpeg = open(File(path)).use { it.readBytes() }
        val (pixelWidth, pixelHeight, components) = jpegFrame(jpeg)
        // A width or height of zero or less falls back to the setSize values, so after
        // setSize(300, 400) a call with width 0 and height 0 gives a 300×400 page. rotation is not
        // used.
        pages += PageImage(width.takeIf { it > 0 } ?: pageWidth, height.takeIf { it > 0 } ?: pageHeight, jpeg, pixelWidth, pixelHeight, components)
    }

    fun writeTo(out: OutputStream) {
        val body = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        // The object number is offsets.size after appending, so the first call makes object 1. The
        // offset is taken before writing, so the xref entry points at the "N 0 obj" line.
        fun obj(text: String, stream: ByteArray? = null) {
            offsets += body.size()
            body.write("${offsets.size} 0 obj\n$text".toByteArray())
            if (stream != null) {
                body.write("\nstream\n".toByteArray()); body.write(stream); body.write("\nendstream".toByteArray())
            }
            body.write("\nendobj\n".toByteArray())
        }
        body.write("%PDF-1.4\n".toByteArray())
        // Page i is object 3 + 3i, its image is 4 + 3i and its content is 5 + 3i; page 1, for
        // example, uses objects 6, 7 and 8.
        val kids = pages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>")
        pages.forEachIndexed { i, page ->
            val image = 4 + i * 3
            // The cm matrix scales the image's unit square to the full page, so the image is
            // stretched to fill the page and its aspect ratio is not kept.
            val content = "q ${page.width} 0 0 ${page.height} 0 0 cm /Im$i Do Q".toByteArray()
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${page.width} ${page.height}] " +
                "/Resources << /XObject << /Im$i $image 0 R >> >> /Contents ${image + 1} 0 R >>")
            // A single component means greyscale; any other count is declared as RGB.
            val colorSpace = if (page.components == 1) "/DeviceGray" else "/DeviceRGB"
            obj("<< /Type /XObject /Subtype /Image /Width ${page.pixelWidth} /Height ${page.pixelHeight} " +
                "/ColorSpace $colorSpace /BitsPerComponent 8 /Filter /DCTDecode /Length ${page.jpeg.size} >>", page.jpeg)
            obj("<< /Length ${content.size} >>", content)
        }
        // Byte position of the xref table, which the trailer repeats after startxref.
        val xref = body.size()
        // The count includes the free entry for object 0; each entry line, this one and those
        // below, is exactly 20 bytes.
        body.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { body.write("%010d 00000 n \n".format(it).toByteArray()) }
        body.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        body.writeTo(out)
    }

    /** Width, height and colour components from the JPEG's frame (SOF) header. */
    private fun jpegFrame(jpeg: ByteArray): Triple<Int, Int, Int> {
        // Starts at 2 to skip the SOI marker. Each segment's length counts its own two length
        // bytes, so the next marker is at i + 2 + length. Bytes other than 0xFF are stepped over
        // one at a time.
        var i = 2
        while (i + 9 < jpeg.size) {
            if (jpeg[i].toInt() and 0xFF != 0xFF) { i++; continue }
            val marker = jpeg[i + 1].toInt() and 0xFF
            val length = ((jpeg[i + 2].toInt() and 0xFF) shl 8) or (jpeg[i + 3].toInt() and 0xFF)
            // SOF markers are 0xC0–0xCF except 0xC4, 0xC8 and 0xCC, which are not frame headers.
            // After the length comes the precision byte, then height, width and the component
            // count.
            if (marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                val height = ((jpeg[i + 5].toInt() and 0xFF) shl 8) or (jpeg[i + 6].toInt() and 0xFF)
                val width = ((jpeg[i + 7].toInt() and 0xFF) shl 8) or (jpeg[i + 8].toInt() and 0xFF)
                return Triple(width, height, jpeg[i + 9].toInt() and 0xFF)
            }
            i += 2 + length
        }
        // Reached when no frame header is found before the end of the data.
        throw IllegalArgumentException("Not a JPEG image")
    }
}
