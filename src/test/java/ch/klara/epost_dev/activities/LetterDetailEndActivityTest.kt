package ch.klara.epost_dev.activities

import android.content.Intent
import app.apierror.ApiClient
import app.apierror.Result2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import com.google.gson.Gson
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A letter opened the way the letter box opens it (the letter as "detailJson") stops in the detail's
 * onCreate at the scanner SDK's image processor: without a scanner licence the SDK never gets its
 * image-processing settings, so reading a letter stays behind the licence.
 */
@RunWith(RobolectricTestRunner::class)
class LetterDetailEndActivityTest {

    @Test
    fun anOpenedLetterStopsAtTheScannerLicence() {
        val tenantId = Device.signIn()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first()
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterDetailEndActivity::class.java)
            .putExtra("detailJson", Gson().toJson(letter))

        assertThrows(ImageProcessorConfigurationMissingException::class.java) {
            Robolectric.buildActivity(LetterDetailEndActivity::class.java, intent).setup()
        }
    }
}
