/*
 * Uploads two solid-colour PNGs through the documents tab: they are handed to the picker's result
 * as one multi-item ClipData, merged by the strategy step, and walked through the wizard. The test
 * then downloads the stored content and checks that it is one PDF with two pages.
 * ShadowPdfDocument is registered through @Config and takes over PdfDocument's page, close and
 * write calls. startPage keeps a white bitmap for each page and hands back a Page whose Canvas
 * draws on it. writeTo serialises the kept bitmaps, so all drawing has to happen before writeTo is
 * called.
 */
package ch.klara.ehealth.app.presentation.main

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import auth.TokenStore
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.di.AppInitializer
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentComposeBottomSheet
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentSteps
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Two pictures picked on the documents tab, merged into one PDF by the upload wizard's strategy step and uploaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfDocument::class])
class EHealthUploadPicturesTest {
    private val flow = EHealthFlowTest()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun twoPicturesAreMergedIntoOnePdfAndUploaded() {
        Device.prepare()
        AppInitializer().initializeApp(app) // the value sets the wizard's steps offer
        val main = flow.signIn("mia.merge@example.test")
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        flow.shown<DocumentListComposeFragment>(main)
        flow.click(app.getString(R.string.upload_now))
        // This writes knee-0.png (red) and knee-1.png (blue), each 40×30, into the app's files
        // directory.
        val pictures = listOf(Color.RED, Color.BLUE).mapIndexed { i, colour -> Uri.fromFile(File(app.filesDir, "knee-$i.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }) }
        // The first URI starts the ClipData and the second is added as an item, giving the two
        // items of a multi-select pick.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", pictures[0]).apply { addItem(ClipData.Item(pictures[1])) } }
        shadowOf(main).receiveResult(flow.next(), Activity.RESULT_OK, picked)
        val upload = flow.shown<UploadingDocumentComposeBottomSheet>(main)
        val model = upload.viewModel
        // This is the label the strategy step shows for two files, formatted with the count 2.
        val merge = app.getString(R.string.mergeDocumentsLabel, 2)
        Device.await { flow.nodes(upload.dialog!!.window!!.decorView).firstOrNull { merge in flow.own(it) } } // the strategy step laid out
        Screenshots.save(upload.dialog!!.window!!, "ehealth-UploadStrategy")
        flow.click(merge)
        // Choosing merge moves the model to BASIC_INFORMATION, and uploadSteps starts from that
        // step.
        Device.await { model.stepFlow.value.takeIf { it == UploadingDocumentSteps.BASIC_INFORMATION } }
        flow.uploadSteps(model, "Knee photos")
        // one document on the server: a PDF with a page for each picture
        val pdf = OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/mhd/v1/documents/" + flow.serverTitles("id").single() + "/content")
            .header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken).build()).execute().use { it.body!!.bytes().toString(Charsets.ISO_8859_1) }
        // The \b keeps "/Type /Pages" out of the count, because the s after Page is a word
        // character. The shadow writes one /Pages and two /Page objects, so the count is 2.
        assertEquals(listOf("%PDF", "2"), listOf(pdf.take(4), Regex("/Type /Page\\b").findAll(pdf).count().toString()))
    }
}

/**
 * Stand-in for the phone's PDF writer (android.graphics.pdf.PdfDocument draws and writes in native code that Robolectric
 * lacks): each page is drawn on a bitmap's Canvas and written as a JPEG image page of a plain PDF 1.4 file.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Pages are kept in startPage order, and writeTo numbers them in this order.
     */
    private val pages = mutableListOf<Pair<PdfDocument.PageInfo, Bitmap>>()

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        // The white fill means any area left unpainted comes out white in the JPEG.
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        pages += info to bitmap
        // Page has no public constructor, so it is built reflectively. Whatever the caller draws
        // on its Canvas lands in the kept bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo::class.java, info))
    }

    /**
     * Nothing needs doing here, because the bitmap is already held from startPage.
     */
    @Implementation
    fun finishPage(page: PdfDocument.Page) = Unit

    @Implementation
    fun getPages(): List<PdfDocument.PageInfo> = pages.map { it.first }

    @Implementation
    fun close() = Unit

    /**
     * Objects are numbered from 1 in list order: the catalog is 1 and the page tree is 2. Page i
     * gets its page object at 3+3i, its content stream at 4+3i and its image at 5+3i. With two
     * pages the Kids array is [3 0 R 6 0 R], and the last image is object 8.
     */
    @Implementation
    fun writeTo(out: OutputStream) {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>".toByteArray(),
            ("<< /Type /Pages /Kids [" + pages.indices.joinToString(" ") { "${3 + 3 * it} 0 R" } + "] /Count ${pages.size} >>").toByteArray())
        for ((i, page) in pages.withIndex()) {
            val (w, h) = page.first.pageWidth to page.first.pageHeight
            // JPEG bytes can be embedded unchanged because the image object declares /DCTDecode.
            val jpeg = ByteArrayOutputStream().also { page.second.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            // The cm operator scales the image's unit square to w×h, so the image fills the
            // MediaBox. q and Q save and restore the graphics state around it.
            val draw = "q $w 0 0 $h 0 0 cm /Im Do Q"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im ${5 + 3 * i} 0 R >> >> /Contents ${4 + 3 * i} 0 R >>".toByteArray()
            // draw is ASCII only, so its char length equals its byte length.
            objects += "<< /Length ${draw.length} >>\nstream\n$draw\nendstream".toByteArray()
            objects += "<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n".toByteArray() +
                jpeg + "\nendstream".toByteArray()
        }
        val file = ByteArrayOutputStream().apply { write("%PDF-1.4\n".toByteArray()) }
        // Each offset is the file size just before its object is written, which is the byte
        // position the xref needs.
        val offsets = objects.mapIndexed { i, o -> file.size().also { file.write("${i + 1} 0 obj\n".toByteArray() + o + "\nendobj\n".toByteArray()) } }
        val xref = file.size()
        // Entry 0 is the free head with generation 65535. Each entry is exactly 20 bytes: ten
        // digits, space, five digits, space, n, space, newline. startxref points at the xref's own
        // offset.
        file.write(("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) } +
            "trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toByteArray())
        file.writeTo(out)
    }
}
