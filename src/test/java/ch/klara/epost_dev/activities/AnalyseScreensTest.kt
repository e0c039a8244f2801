/*
 * Checks the analysis screens that follow an upload, each test on a freshly added account whose
 * letter box starts empty. A test logs in through KlaraRepository, copies the refresh token into
 * AppState.sessionToken and the tenant id into SecurePreferences2, and only then builds
 * AnalyseInvoiceActivity with an intent that marks a PDF as shared from outside the app.
 * Device.await polls until the screen's fab button is visible, which the tests take as the end of
 * the upload, and the same repository then lists the letter box to see what arrived.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import app.apierror.ApiClient
import app.apierror.Result2
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The analysis screens after an upload: an invoice PDF shared into the app is uploaded by the
 * invoice analysis and then lies in the user's letter box; the document analysis returns to its
 * caller as done. A user of their own, so the seed user's letter box stays as it is.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AnalyseScreensTest {

    @Test
    fun aSharedInvoiceIsUploadedAndTheAnalysisReturnsDone() {
        // Device.prepare runs before the server is touched; the account added next starts with no
        // letters, so the list read later holds only this upload.
        Device.prepare()
        Device.server.addAccount("ben.analyse@example.test", "Letters-2024", "Ben", "Keller")
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        // The cast to Result2.Success throws if the login comes back as anything else, stopping
        // the test at the login rather than in the screen.
        val login = runBlocking { repository.userLogin("ben.analyse@example.test", "Letters-2024", "device", "phone", "15", false, "") } as Result2.Success
        // The refresh token from the login is what serves as the session token for later calls.
        AppState.sessionToken = login.data.refreshToken
        val tenantId = login.data.userBasicInfo.tenantId
        // SecurePreferences2 is initialized on the Robolectric application before the tenant id is
        // written into it.
        SecurePreferences2.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences2.setTenantId(tenantId)

        // A two-line file, a PDF header and an end marker, written to the app's files directory;
        // its path is passed as file_url.
        val pdf = File(RuntimeEnvironment.getApplication().filesDir, "Water bill.pdf").apply { writeBytes("%PDF-1.4\n%%EOF\n".toByteArray()) }
        // is_file_from_outside marks the shared-file path; detailJson carries the title and the
        // INVOICE type, and that title is the one the letter is expected to have.
        val intent = Intent(RuntimeEnvironment.getApplication(), AnalyseInvoiceActivity::class.java)
            .putExtra("is_file_from_outside", true).putExtra("file_url", pdf.path)
            .putExtra("detailJson", """{"title":"Water bill","types":["INVOICE"]}""") // the scan edit screen's document
        val invoice = Robolectric.buildActivity(AnalyseInvoiceActivity::class.java, intent).setup().get()
        // Polls until the fab button is visible, which the test takes as the upload being done.
        Device.await { invoice.findViewById<View>(R.id.fab_button)!!.takeIf { it.visibility == View.VISIBLE } }
        Screenshots.save(invoice, "letters-AnalyseInvoice")
        // First page, up to 20 letters; data!! fails the test if the server returns no body.
        val letters = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters
        // Exactly one letter, titled as in detailJson, so the upload neither failed nor ran twice.
        assertEquals(listOf("Water bill"), letters.map { it.title })

        // Built with no extras at all; a tap on its fab button alone must set RESULT_OK.
        val document = Robolectric.buildActivity(AnalyseDocumentActivity::class.java).setup().get()
        Screenshots.save(document, "letters-AnalyseDocument")
        Device.tap(document.findViewById(R.id.fab_button)!!)
        // shadowOf reads the result code the activity set, which is RESULT_OK after the tap.
        assertEquals(Activity.RESULT_OK, shadowOf(document).resultCode)
    }

    /** A shared invoice whose name ends in an upper-case ".PDF" is uploaded too; the screen does not fall over on its name. */
    @Test
    fun aSharedInvoiceWithAnUpperCaseExtensionIsUploaded() {
        Device.prepare()
        Device.server.addAccount("eva.analyse@example.test", "Letters-2024", "Eva", "Brun")
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking { repository.userLogin("eva.analyse@example.test", "Letters-2024", "device", "phone", "15", false, "") } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        val tenantId = login.data.userBasicInfo.tenantId
        SecurePreferences2.initialize(RuntimeEnvironment.getApplication())
        SecurePreferences2.setTenantId(tenantId)

        // Same two-line content as above; only the name differs, with its extension in upper case.
        val pdf = File(RuntimeEnvironment.getApplication().filesDir, "GAS.PDF").apply { writeBytes("%PDF-1.4\n%%EOF\n".toByteArray()) }
        val intent = Intent(RuntimeEnvironment.getApplication(), AnalyseInvoiceActivity::class.java)
            .putExtra("is_file_from_outside", true).putExtra("file_url", pdf.path)
            .putExtra("detailJson", """{"title":"GAS","types":["INVOICE"]}""")
        val invoice = Robolectric.buildActivity(AnalyseInvoiceActivity::class.java, intent).setup().get()
        Device.await { invoice.findViewById<View>(R.id.fab_button)!!.takeIf { it.visibility == View.VISIBLE } }
        val letters = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters
        // Only the count is checked: one letter arrived, whatever title it was given.
        assertEquals(1, letters.size)
    }
}
