package archive.viewmodel

import android.os.Looper
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.apierror.Result2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * holds, newest first, and a listed letter's document comes back as its PDF. It runs on the plain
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
        val pdf = awaitValue { viewModel.pdfStreamLiveData.value }.readBytes()

        assertEquals("%PDF", String(pdf, 0, 4, Charsets.ISO_8859_1))
        assertTrue(String(pdf, Charsets.ISO_8859_1).contains(letter.title!!))
    }

    private fun signIn(): Pair<LetterBoxViewModel, String> {
        Device.prepare()
        val app = RuntimeEnvironment.getApplication()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val login = runBlocking {
            repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device", "phone", "15", false, "")
        } as Result2.Success
        AppState.sessionToken = login.data.refreshToken
        return LetterBoxViewModel(app, NetworkHelper(app), repository) to login.data.userBasicInfo.tenantId
    }

    /** Runs the main looper (where the view model's coroutines resume) until a value is there. */
    private fun <T> awaitValue(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("nothing arrived")
    }
}
