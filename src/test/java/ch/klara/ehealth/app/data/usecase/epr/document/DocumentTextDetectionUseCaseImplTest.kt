/*
 * Drives DocumentTextDetectionUseCaseImpl on one PNG file, with ShadowTextRecognition replacing ML
 * Kit's TextRecognition. The shadow's recognizer returns whatever lines the test sets. The use
 * case is expected to derive the document type code, the title and the date from those lines.
 * Those lines are a companion field shared by every recognizer the shadow creates, so the test
 * sets them before the use case runs.
 */
package ch.klara.ehealth.app.data.usecase.epr.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.app.presentation.document.valueSets
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Text detection on a picked picture: the lines read on it give the document type, its title and its date. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTextRecognition::class], instrumentedPackages = ["com.google.mlkit.vision.text"])
class DocumentTextDetectionUseCaseImplTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aLabReportPhotoGivesItsTypeTitleAndDate() {
        val photo = File(app.filesDir, "photo.png").apply {
            // A blank 60 by 80 bitmap saved as PNG is enough, because the result comes from the
            // shadow's lines and not from the pixels.
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        MlKitContext.initializeIfNeeded(app) // as ML Kit's manifest provider does in the app
        // The shadow turns these three strings into one text block of three lines.
        ShadowTextRecognition.lines = listOf("Laborbefund", "Dr. med. Hans Muster", "Bern, 12.03.2024")

        val detected = runBlocking {
            // The use case receives an empty first list and the photo's URI in the second, and
            // single fails unless exactly one detection comes back.
            DocumentTextDetectionUseCaseImpl(app, valueSets(app), filesUtils(app))(emptyList(), listOf(Uri.fromFile(photo)))
        }.single()
        // The type code expected for these lines, while the title is taken as the first line read.
        assertEquals("4241000179101", detected.documentType?.code)
        assertEquals("Laborbefund", detected.documentTitle)
        // The third line's day.month.year comes out year first, and the actual value is passed as
        // the assertion's message.
        assertTrue(detected.documentDate, detected.documentDate!!.startsWith("2024-03-12"))
    }
}

/** ML Kit's text recognizer is native code the host can't load: here it reads the lines the test says the picture shows. */
@Implements(TextRecognition::class)
class ShadowTextRecognition {
    companion object {
        /**
         * Read each time process is called, so a change applies to every later call.
         */
        var lines = emptyList<String>()

        /**
         * Replaces TextRecognition.getClient, ignoring the options and returning a dynamic proxy
         * that implements TextRecognizer, where any method other than process returns null.
         */
        @JvmStatic @Implementation
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer =
            Proxy.newProxyInstance(TextRecognizer::class.java.classLoader, arrayOf(TextRecognizer::class.java)) { _, method, _ ->
                if (method.name != "process") return@newProxyInstance null
                // Each string becomes a Text.Line with an empty Rect and empty lists, language tag
                // und and an identity Matrix.
                val rows = lines.map { Text.Line(it, Rect(), emptyList<Any?>(), "und", Matrix(), emptyList<Any?>(), 0f, 1f) }
                // process returns an already completed Task holding one TextBlock, whose text and
                // the whole text are the lines joined by newlines.
                Tasks.forResult(Text(lines.joinToString("\n"), listOf(Text.TextBlock(lines.joinToString("\n"), Rect(), emptyList<Any?>(), "und", Matrix(), rows))))
            } as TextRecognizer
    }
}
