package ch.klara.ehealth.app.presentation.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import auth.TokenStore
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A picture and a text document in the user's record (sent there by another client): each one's preview, opened from its list row, shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthPreviewKindsTest {
    private val flow = EHealthFlowTest()

    @Test
    fun anImageAndATextDocumentShowInTheirPreviews() {
        val signedIn = flow.signIn("ida.image@example.test")
        // the record's documents, uploaded through the MHD API as another client sends them
        val green = Color.rgb(0x20, 0xB0, 0x40)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(green) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        for ((title, file, type) in listOf(Triple("Knee photo", png, "image/png"), Triple("Discharge note", "Rest the knee for two weeks.".toByteArray(), "text/plain"))) {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Title", title).addFormDataPart("File", title, file.toRequestBody(type.toMediaType())).build()
            OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/mhd/v1/documents")
                .header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken).post(body).build()).execute().close()
        }
        // the main screen opened again (as at the app's next start) fetches the record's documents
        val main = Robolectric.buildActivity(EHealthAppActivity::class.java, signedIn.intent).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        flow.shown<DocumentListComposeFragment>(main)

        flow.click("Knee photo")
        flow.shown<DocumentPreviewComposeFragment>(main)
        // the decoded picture drawn on the screen: its green square in the preview
        Device.await { Screenshots.save(main, "ehealth-Preview-Image").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            .let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }.count { it == green }.takeIf { it > 32 * 32 } }
        flow.more(0) // back to the list

        flow.click("Discharge note")
        flow.shown<DocumentPreviewComposeFragment>(main)
        flow.more(1) // a text document is fetched when asked for (share), then shown
        Device.await { flow.windows().firstOrNull { w -> flow.nodes(w).any { "Rest the knee for two weeks." in flow.own(it) } } }
        Screenshots.save(main, "ehealth-Preview-Text")
    }
}
