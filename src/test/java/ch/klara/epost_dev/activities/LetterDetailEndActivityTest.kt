package ch.klara.epost_dev.activities

import android.content.Intent
import android.view.View
import app.apierror.ApiClient
import app.apierror.Result2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.gson.Gson
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * A letter opened the way the letter box opens it (the letter as "detailJson") stops in the detail's
 * onCreate at the scanner SDK's image processor: without a scanner licence the SDK never gets its
 * image-processing settings, so reading a letter stays behind the licence.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LetterDetailEndActivityTest {

    @Test
    fun anOpenedLetterStopsAtTheScannerLicence() {
        val tenantId = Device.signIn()
        val repository = KlaraRepository(ApiClient.createApiCalls(), AppState.baseUrl)
        val letter = (runBlocking { repository.getLetterBoxCardList(tenantId, 0, 20) } as Result2.Success).data!!.letters.first()
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterDetailEndActivity::class.java)
            .putExtra("detailJson", Gson().toJson(letter))

        val detail = Robolectric.buildActivity(LetterDetailEndActivity::class.java, intent)
        assertThrows(ImageProcessorConfigurationMissingException::class.java) { detail.setup() }

        // The screen's views as far as it set them, laid out on a phone's screen.
        val decor = detail.get().window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 2280)
        Screenshots.save(detail.get(), "letters-LetterDetailEnd-unlicensed")
    }
}
