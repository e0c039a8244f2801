/*
 * Three tests around generic document recognition. The first launches the recognizer screen
 * through its contract, then inflates the screen's layout in a plain themed activity for a
 * screenshot. The second pushes recognition results straight into a scanning session and reads the
 * step from the state it exposes. The third wires a frame handler to the camera view model and
 * expects a licence failure to become the InvalidLicense navigation event. Native graphics mode
 * lets the inflated views draw real pixels.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import ch.klara.epost_dev.Screenshots
import android.os.Looper
import androidx.lifecycle.viewModelScope
import genericdocument.GenericDocumentRecognitionResult
import genericdocument.GenericDocumentRecognizerFrameHandler
import genericdocument.NullGenericDocumentRecognizer
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.LicenseException
import io.gallero.sdk.camera.ContourResult
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GenericDocumentRecognizerActivityTest {

    /** Without a licence key the SDK is never initialised: the screen closes at once as SDK-not-initialized. */
    @Test
    fun genericDocumentRecognizerClosesAsSdkNotInitialized() {
        val app = RuntimeEnvironment.getApplication()
        val configuration = GenericDocumentRecognizerConfiguration().apply {
            setAcceptedDocumentTypes(arrayListOf(RootDocumentType.DeIdCardFront, RootDocumentType.DeIdCardBack))
        }
        val contract = GenericDocumentRecognizerActivity.ResultContract()
        val activity = Robolectric.buildActivity(GenericDocumentRecognizerActivity::class.java, contract.createIntent(app, configuration)).create().get()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).let { contract.parseResult(it.resultCode, it.resultIntent) }
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        // What the screen shows once the SDK is initialized: camera, finder and the field list.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the instance before setup() creates the activity, so the layout's
        // themed attributes resolve when it is inflated.
        controller.get().setTheme(R.style.GalleroSdkGenericDocumentTheme)
        val host = controller.setup().get()
        host.setContentView(R.layout.gallero_sdk_activity_generic_document)
        Screenshots.save(host, "scanner-GenericDocumentRecognizer")
    }

    /** Both sides of one pack finish the scan only with a high average confidence; another pack's document is ignored. */
    @Test
    fun sessionStepsFollowThePackAndTheAverageConfidence() {
        // A null recognizer is enough because results are pushed by hand, not produced from
        // frames.
        val session = GenericDocumentScanningSession(NullGenericDocumentRecognizer())
        // Each pushed result is a successful find of one document with weight 1.0, so a weighted
        // average over documents equals their plain mean.
        fun push(type: RootDocumentType, confidence: Double) = session.pushNewDocumentRecognitionResult(
            GenericDocumentRecognitionResult(GenericDocumentRecognitionResult.Status.SuccessFound, null,
                GenericDocument(type.type, confidence = confidence, confidenceWeight = 1.0))
        )
        // The state is read right after each push without draining any looper, so the session must
        // update it synchronously.
        val state = session.observeDocumentRecognitionResults()
        push(RootDocumentType.DeIdCardFront, 0.95)
        assertEquals(DocumentRecognitionStep.FRONT_DONE, state.value.step)
        // A passport belongs to another pack than the ID card front, so it is ignored and only one
        // document stays held.
        push(RootDocumentType.DePassport, 0.99)
        assertEquals(1, state.value.documents.size)
        // A back at 0.5 beside a front at 0.95 averages 0.725, not enough to finish, and the step
        // reads SCANNING_FRONT again.
        push(RootDocumentType.DeIdCardBack, 0.5)
        assertEquals(DocumentRecognitionStep.SCANNING_FRONT, state.value.step)
        // A back at 0.95, matching the front, is enough to reach ALL_DONE.
        push(RootDocumentType.DeIdCardBack, 0.95)
        assertEquals(DocumentRecognitionStep.ALL_DONE, state.value.step)
    }

    /** Unlicensed, a camera frame gives a licence failure that closes the screen as licence-invalid. */
    @Test
    fun withoutALicenceAFrameEndsTheScanAsLicenceInvalid() {
        // Creates the SDK with the application but no licence key, so processing a frame reports a
        // licence failure.
        GalleRoSdk(RuntimeEnvironment.getApplication())
        val recognizer = NullGenericDocumentRecognizer().apply { acceptedDocumentTypes = listOf(RootDocumentType.DePassport) }
        // The session and the view model share one recognizer, the one the frame handler below
        // also uses.
        val viewModel = GenericDocumentCameraViewModel(GenericDocumentScanningSession(recognizer), recognizer)
        val events = mutableListOf<Event>()
        // Collects navigation events into a list on the view model's own scope.
        viewModel.navEvents.onEach { events += it }.launchIn(viewModel.viewModelScope)
        val handler = GenericDocumentRecognizerFrameHandler(recognizer, true)
        handler.addResultHandler(object : GenericDocumentRecognizerFrameHandler.ResultHandler {
            // Forwards every result, failure included, to the view model, and returns false so the
            // handler does not count the frame as taken.
            override fun handle(result: ContourResult<GenericDocumentRecognitionResult, LicenseException>) =
                false.also { viewModel.documentScanned(result) }
        })
        // The buffer is 64 × 48 × 3 / 2 = 4608 bytes, 12 bits per pixel as in 4:2:0 preview
        // formats.
        assertFalse(handler.handleFrame(FrameHandler.PreviewFrame(ByteArray(64 * 48 * 3 / 2), 64, 48, 90)))
        // Drains the main looper, so any event posted there reaches the list before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one event arrives, and it is InvalidLicense.
        assertEquals(listOf<Event>(CommonNavigationEvent.InvalidLicense), events)
    }
}
