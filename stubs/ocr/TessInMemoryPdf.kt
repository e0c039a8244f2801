/*
 * Stand-in for the in-memory PDF output of the OCR engine build the SDK shipped (its fork of
 * tess-two). Here the PDF is rendered to a file in the temp folder and read back.
 */
package ocr

import com.googlecode.leptonica.android.Pix
import com.googlecode.leptonica.android.WriteFile
import com.googlecode.tesseract.android.TessBaseAPI
import com.googlecode.tesseract.android.TessPdfRenderer
import java.io.File

private val outputBases = HashMap<TessPdfRenderer, File>()

fun TessPdfRenderer(api: TessBaseAPI): TessPdfRenderer {
    val base = File.createTempFile("ocr", "")
    return TessPdfRenderer(api, base.path).also { outputBases[it] = base }
}

fun TessBaseAPI.getOutputBuffer(renderer: TessPdfRenderer): ByteArray =
    File(outputBases.remove(renderer)!!.path + ".pdf").readBytes()

fun TessBaseAPI.addPageToDocument(image: Pix, original: Pix, renderer: TessPdfRenderer): Boolean {
    val file = File.createTempFile("ocr-page", ".png")
    WriteFile.writeImpliedFormat(original, file)
    return addPageToDocument(image, file.path, renderer).also { file.delete() }
}
