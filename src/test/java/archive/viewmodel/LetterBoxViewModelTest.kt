/*
 * Drives LetterBoxViewModel against the local server as the seed user. signIn builds a fresh
 * repository and view model and stores the session token and tenant id where the app reads them.
 * Each test calls a view model method and waits on its live data through awaitValue. Results are
 * checked either in that live data or by loading the letter list again. firstLetter clears the
 * list live data before reloading, so an old page cannot satisfy the wait.
 */
package archive.viewmodel

import android.os.Looper
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.apierror.Result2
import app.repository.KlaraRepository
import app.prefs.SecurePreferences2
import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import ch.klara.epost_dev.Device
import kotlinx.coroutines.runBlocking
import com.valrelin.data.model.LetterboxModel
import com.valrelin.data.model.PaymentCustomRequestBeneficiaryPartyIBAN
import com.valrelin.data.model.PaymentCustomRequestModelIBAN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/**
 * The letter box, signed in as the server's seed user: the first page lists the letters the server
 * holds, newest first, and a listed letter's document comes back as its PDF; an opened letter is
 * no longer new, edited tags and a reminder are kept, an invoice is paid from a linked
 * account and a signed document carries the user's signature. It runs on the plain
 * Application: the app's own builds ApiClient before Device.prepare points the backend setting at
 * the local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LetterBoxViewModelTest {

    @Test
    fun theLetterBoxListsTheLettersTheServerHolds() {
        val (viewModel, tenantId) = signIn()

        viewModel.loadLetterBoxCardList(true, tenantId, 0, 20)
        val page = awaitValue { viewModel.letterBoxResponseLiveData.value }

        // totalCountRecords is the server's count of letters. The titles come in the server's
        // order, newest first.
        assertEquals(3, page.totalCountRecords)
        assertEquals(
            listOf("Tax return reminder", "Premium statement", "Electricity bill"),
            page.letters.map { it.title }
        )
    }

    @Test
    fun aListedLetterOpensOnItsPdf() {
        val (viewModel, tenantId) = signIn()
        viewModel.loadLetterBoxCardList(true, tenantId, 0, 20)
        val letter = awaitValue { viewModel.letterBoxResponseLiveData.value }.letters.first()

        viewModel.getPdfDoc(letter.referenceLink!!, true)
        // The stream posted to pdfStreamLiveData is read to the end.
        val pdf = awaitValue { viewModel.pdfStreamLiveData.value }.readBytes()

        // ISO-8859-1 maps each byte to one character, so binary content cannot break the decode. A
        // PDF file starts with %PDF.
        assertEquals("%PDF", String(pdf, 0, 4, Charsets.ISO_8859_1))
        // The letter's title in the raw bytes ties this PDF to the listed letter.
        assertTrue(String(pdf, Charsets.ISO_8859_1).contains(letter.title!!))
    }

    @Test
    fun anOpenedLetterIsNoLongerNew() {
        val (viewModel, tenantId) = signIn()
        val letter = firstLetter(viewModel, tenantId)
        // The seed data starts with the newest letter still marked new.
        assertTrue(letter.isNewLetter)

        viewModel.setLetterFlagAsRead(false, letter.id!!)
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "mark_letter_seen_success" } }

        // Reloaded from the server, so the read flag is checked where it is stored.
        assertFalse(firstLetter(viewModel, tenantId).isNewLetter)
    }

    @Test
    fun anEditedLetterKeepsItsTagsAndReminder() {
        val (viewModel, tenantId) = signIn()
        val letter = firstLetter(viewModel, tenantId)
        // The tags are changed on the local copy, and setLetter sends the whole model back.
        letter.tags = listOf("tax", "2026")

        viewModel.setLetter(tenantId, letter.id!!, letter)
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "update_letter_success" } }
        // The reminder time goes out as an ISO-8601 UTC string, and the test expects the same
        // string back.
        viewModel.createReminderOnServer(letter.id!!, "2030-01-15T08:00:00.000Z")
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "create_reminder_success" } }

        viewModel.getLetterDetailData(true, tenantId, letter.id!!)
        val saved = awaitValue { viewModel.letterBoxResponseLiveData.value }.letters.single()
        assertEquals(listOf("tax", "2026"), saved.tags)
        assertEquals("2030-01-15T08:00:00.000Z", saved.reminderAt)
    }

    @Test
    fun anInvoiceIsPaidFromALinkedAccount() {
        val (viewModel, tenantId) = signIn()
        val invoice = firstLetter(viewModel, tenantId)
        // Arguments are positional and all strings. invoice.id links the payment to the letter
        // being paid.
        val payment = PaymentCustomRequestModelIBAN(
            "A1", "CHF", "84.20", "2030-01-31", "IBAN", invoice.id, "",
            PaymentCustomRequestBeneficiaryPartyIBAN("Stadtwerke Bern", "Monbijoustrasse 11", "CH", "3011", "Bern", "CH9300762011623852957")
        )

        viewModel.setPaymentIBAN(tenantId, payment)
        // The only success signal is the toast key "payment", and the test ends once it arrives.
        awaitValue { viewModel.toastMessage.value?.takeIf { it == "payment" } }
    }

    @Test
    fun aSignedDocumentCarriesTheUsersSignature() {
        val (viewModel, tenantId) = signIn()
        val document = firstLetter(viewModel, tenantId)
        // The callback is empty. The profile lands in userProfile, which awaitValue polls for a
        // first address.
        viewModel.getUserProfile(tenantId) {}
        val address = awaitValue { viewModel.userProfile?.userAddressList?.firstOrNull() }

        // The signing call names the document and one of the user's stored addresses.
        viewModel.userSignDocument(document.id!!, address.id!!)
        val signed = awaitValue { viewModel.letterboxUpdateLiveData.value }

        val signature = signed.documentSignature!!.signatures.single()
        assertEquals(LocalServer.SEED_EMAIL, signature.user!!.email)
        // hasSesSignature must accept the letter model the server sent back after signing.
        assertTrue(LibUtilities.hasSesSignature(signed))
    }

    private fun firstLetter(viewModel: LetterBoxViewModel, tenantId: String): LetterboxModel {
        // Without this, awaitValue would return the previous page at once.
        viewModel.letterBoxResponseLiveData.value = null
        viewModel.loadLetterBoxCardList(true, tenantId, 0, 20)
        return awaitValue { viewModel.letterBoxResponseLiveData.value }.letters.first()
    }

    private fun signIn(): Pair<LetterBoxViewModel, String> {
        // Must run before baseUrl is read on the next lines, since it points the backend at the
        // local server.
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking {
            repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        // The refresh token from the login is what the client sends as the session.
        AppState.sessionToken = login.data.refreshToken
        SecurePreferences2.initialize(app)
        SecurePreferences2.setTenantId(login.data.userBasicInfo.tenantId)
        return LetterBoxViewModel(app, NetworkHelper(app), repository) to login.data.userBasicInfo.tenantId
    }

    /** Runs the main looper (where the view model's coroutines resume) until a value is there. */
    private fun <T> awaitValue(read: () -> T?): T {
        // Up to 200 rounds of idle plus a 25 ms sleep, about five seconds. The sleep lets network
        // threads finish, and idling delivers their results on the main looper.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
