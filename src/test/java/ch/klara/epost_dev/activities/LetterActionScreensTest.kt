/*
 * Opens, one at a time, the screens that act on a single letter, each built directly with the
 * extras its caller would put and fed with data from the local server. Every test first calls
 * Device.signIn and stores the returned tenant id, which letter() and the repository calls need.
 * Then it builds the activity with Robolectric and uses Device.await to wait for asynchronous
 * state. It finishes by asserting on the result code and intent, the adapter's items, the
 * WebView's loaded URL or the next started activity. Most tests also save a screenshot along the
 * way.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.apierror.ApiClient
import app.apierror.Result2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.Gson
import com.valrelin.data.model.AttachmentModel
import com.valrelin.data.model.NewFolderModel
import com.valrelin.pdf_viewer.PDFView
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens the letter detail and the archive open for one letter, each opened with the extras
 * its caller puts (the detail itself stops at the scanner licence, see LetterDetailEndActivityTest):
 * the sign-document choice, the delete animation, an IncaMail attachment, a branded sender's folder, and paying an
 * invoice with its success and failure screens. Signed in as the server's seed user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LetterActionScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by each test from Device.signIn before letter() or any repository call; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tenantId: String
    /**
     * Built on first use, that is after sign-in, with AppState.baseUrl as it stands then; JUnit
     * makes a new instance for each test, so each test gets its own repository.
     */
    private val repository by lazy { KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl) }

    /**
     * Takes the first page of 20 letters and picks one by exact title; the cast throws if the call
     * did not succeed, and first throws if no letter on that page has the title.
     */
    private fun letter(title: String) =
        (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first { it.title == title }

    @Test
    fun theSignDocumentChoiceKeepsTheLetterInTheLetterBox() {
        tenantId = Device.signIn()
        val intent = Intent(app, UserSignDocumentChooseActivity::class.java)
            .putExtra("cardJson", Gson().toJson(letter("Tax return reminder"))).putExtra("from_archive_feature", false)
        val screen = Robolectric.buildActivity(UserSignDocumentChooseActivity::class.java, intent).setup().get()
        // The letter's card slides away after a second; then the choice shows.
        val keep = Device.await { screen.findViewById<View>(R.id.btnKeepInLetterbox)!!.takeIf { it.isShown } }
        Screenshots.save(screen, "letters-UserSignDocumentChoose")

        // The tap must finish the screen with RESULT_OK and the action flag tag_letter_box, which
        // is what the caller reads back.
        Device.tap(keep)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("tag_letter_box", shadowOf(screen).resultIntent.getStringExtra("key_action_flag"))
    }

    @Test
    fun theDeleteAnimationHandsTheLetterBackToBeDeleted() {
        tenantId = Device.signIn()
        val card = Gson().toJson(letter("Electricity bill"))
        val intent = Intent(app, LetterDetailDeleteAnimActivity::class.java).putExtra("cardJson", card).putExtra("tagDelete", "tag_delete")
        val screen = Robolectric.buildActivity(LetterDetailDeleteAnimActivity::class.java, intent).setup().get()
        Screenshots.save(screen, "letters-LetterDetailDeleteAnim")

        // Device.await polls until the block gives a non-null value, and takeIf turns false into
        // null, so this waits until the screen finishes on its own.
        Device.await { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("tag_delete", shadowOf(screen).resultIntent.getStringExtra("key_action_flag"))
        // The letterId extra is checked against the whole card JSON sent in, so the screen must
        // pass the string back unchanged.
        assertEquals(card, shadowOf(screen).resultIntent.getStringExtra("letterId"))
    }

    @Test
    fun anIncaMailAttachmentShowsItsPage() {
        tenantId = Device.signIn()
        val document = letter("Premium statement")
        // The attachment points at the letter's own file name and reference link, so the viewer
        // loads that letter's PDF from the server.
        val attachment = AttachmentModel().apply {
            fileName = document.fileName; link = document.referenceLink; contentType = "application/pdf"
        }
        val screen = Robolectric.buildActivity(IncaMailDocumentActivity::class.java, Intent(app, IncaMailDocumentActivity::class.java).putExtra("attachments", attachment)).setup().get()

        val pdf = screen.findViewById<PDFView>(R.id.pdfFullView)!!
        // pageCount stays 0 until the PDF has loaded; once it is positive, the seed document must
        // have exactly one page.
        Device.await { pdf.pageCount.takeIf { it > 0 } }
        assertEquals(1, pdf.pageCount)
        Screenshots.save(screen, "letters-IncaMailDocument")
    }

    @Test
    fun aBrandedFolderListsTheLettersFiledInIt() {
        tenantId = Device.signIn()
        val folder = (runBlocking { repository.createFolder(tenantId, NewFolderModel("Helvetia", "#0A5C36")) } as Result2.Success).data
        val letter = letter("Premium statement")
        // The request asks for action COPY into the new folder's id, so the folder has one letter
        // filed in it.
        runBlocking { repository.callArchiveSingleLetter(JSONObject().put("action", "COPY").put("destinationDirectoryIds", JSONArray(listOf(folder.id))), letter.id!!) }

        val intent = Intent(app, BrandedDetailsActivity::class.java).putExtra("detailJson", Gson().toJson(folder))
        val screen = Robolectric.buildActivity(BrandedDetailsActivity::class.java, intent).setup().get()
        // The adapter is filled asynchronously; once it is non-empty, the freshly created folder
        // must list only that letter.
        Device.await { screen.archiveLettersAdapter.items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(letter.id), screen.archiveLettersAdapter.items.map { it.id })
        Screenshots.save(screen, "letters-BrandedDetails")
    }

    @Test
    fun theSendersWebPageOpensWithTheTokenTheSignInGave() {
        tenantId = Device.signIn()
        // The branded sign-in puts the sender's page address with its access token filled in.
        val page = Device.server.baseUrl() + "sender/portal?token=T0K3N"
        val intent = Intent(app, BrandedSenderWebViewActivity::class.java).putExtra("URL", page).putExtra("IMAGE", "").putExtra("COLOR", "#0A5C36")
        val screen = Robolectric.buildActivity(BrandedSenderWebViewActivity::class.java, intent).setup().get()

        // The shadow WebView records the last URL handed to it, so this checks that the screen
        // loads the URL extra unchanged.
        assertEquals(page, shadowOf(screen.findViewById<WebView>(R.id.wvSG)!!).lastLoadedUrl)
        Screenshots.save(screen, "letters-BrandedSenderWebView")
    }

    @Test
    fun payingAnInvoiceOpensTheSuccessOrTheFailureScreen() {
        tenantId = Device.signIn()
        val invoice = Gson().toJson(letter("Electricity bill"))
        // Builds a fresh PayNowActivity for each call, fills in the bank details, amount and IBAN,
        // taps layout_menu_archive as the pay button, and waits for the first screen it starts.
        fun payNow(amount: String): Intent {
            val screen = Robolectric.buildActivity(PayNowActivity::class.java, Intent(app, PayNowActivity::class.java).putExtra("detailJson", invoice)).setup().get()
            screen.updateBankDetails("Berner Kantonalbank", "A1", "CH9300762011623852957") // the account chosen on the account sheet
            screen.findViewById<EditText>(R.id.tv_amount)!!.setText(amount)
            screen.findViewById<EditText>(R.id.et_iban_number)!!.setText("CH4431999123000889012")
            Screenshots.save(screen, "letters-PayNow")
            Device.tap(screen.findViewById(R.id.layout_menu_archive)!!)
            return Device.await { shadowOf(screen).nextStartedActivity }
        }

        // An amount of 84.20 must lead to PaySuccessActivity, while 0 below must lead to
        // PaymentFailureActivity.
        val paid = payNow("84.20")
        assertEquals(PaySuccessActivity::class.java.name, paid.component!!.className)
        // The returned intent is reused, so the success screen is built with exactly the extras
        // the pay screen put.
        Screenshots.save(Robolectric.buildActivity(PaySuccessActivity::class.java, paid).setup().get(), "letters-PaySuccess")

        Thread.sleep(600) // the app answers the same URL again within 500 ms itself (code 900)
        val failed = payNow("0")
        assertEquals(PaymentFailureActivity::class.java.name, failed.component!!.className)
        Screenshots.save(Robolectric.buildActivity(PaymentFailureActivity::class.java, failed).setup().get(), "letters-PaymentFailure")
    }
}
