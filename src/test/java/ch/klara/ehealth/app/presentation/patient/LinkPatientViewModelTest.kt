/*
 * Links a patient through the view model against the server's patient API, using a session built
 * over the app's "ehealth" shared preferences after signedInRepository has run. After linkPatient,
 * the test polls the model's state. It then checks the linked id against both the session's
 * current user and the server's record for user "1", so the link is shown in memory and on the
 * server.
 */
package ch.klara.ehealth.app.presentation.patient

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.data.repository.epr.patient.PatientRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.patient.LinkPatientUseCaseImpl
import ch.klara.ehealth.core.data.LocalCacheImpl
import ch.klara.ehealth.oauth.data.APIProvider
import featureswitch.FeatureSwitchManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Linking the signed-in account to its patient by OASI number: the sheet's model gets the patient the server linked. */
@RunWith(RobolectricTestRunner::class)
class LinkPatientViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theOasiNumberLinksTheUserToItsPatient() {
        runBlocking { signedInRepository() }
        // Mode 0 is MODE_PRIVATE, and the same preferences name is read by the session the use
        // case updates.
        val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
        val patients = APIProvider.provideRetrofit().create(PatientAPI::class.java)
        val model = LinkPatientViewModel(LinkPatientUseCaseImpl(PatientRepositoryImpl(patients), session), SavedStateHandle())

        model.linkPatient("7561234567897")
        // Polls at most 400 times. Each pass idles the main looper and sleeps 25 ms while no data
        // has arrived, so the wait is bounded to roughly 10 s before the assertions run.
        repeat(400) { if (model.state.value.data == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val linked = model.state.value.data
        assertNotNull(linked)
        assertEquals(linked!!.id, session.currentUser()?.patient?.id)
        // Reads the user straight from the API, so the link is checked where it is stored on the
        // server and not only in the session.
        assertEquals(linked.id, runBlocking { patients.getUser("1").body()!!.patient!!.id })
    }
}
