/*
 * Runs the OASI consent view model against the backend that signedInRepository prepares. A patient
 * id is read from the patient API and passed to createOrUpdateConsent with approval true. The
 * model's consentEvents are collected on an unconfined scope while the main looper is pumped until
 * a Success arrives. The server is then asked for the consent again to check what it stored.
 */
package ch.klara.ehealth.app.presentation.view

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.nonepr.ConsentAPI
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.data.repository.epr.patient.PatientRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.consent.ConsentRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.patient.LinkPatientUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.consent.CreateNewConsentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.consent.UpdateUserConsentUseCaseImpl
import ch.klara.ehealth.core.data.LocalCacheImpl
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.APIProvider
import consent.ConsentData
import featureswitch.FeatureSwitchManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The OASI step's consent: a patient without a consent yet gives it, and the server then holds it as given. */
@RunWith(RobolectricTestRunner::class)
class OasiBottomSheetViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aFirstConsentIsCreatedAsGiven() {
        // Runs the sign-in setup before any API call below is made.
        runBlocking { signedInRepository() }
        val retrofit = APIProvider.provideRetrofit()
        val patients = retrofit.create(PatientAPI::class.java)
        val patientId = runBlocking { patients.getUser("1").body()!!.patient!!.id!! }
        val consents = ConsentRepositoryImpl(retrofit.create(ConsentAPI::class.java))
        // Session over a preferences file named ehealth, opened with mode 0 (private), used by the
        // link-patient use case.
        val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
        val model = OasiBottomSheetViewModel(LinkPatientUseCaseImpl(PatientRepositoryImpl(patients), session),
            CreateNewConsentUseCaseImpl(consents), UpdateUserConsentUseCaseImpl(consents), SavedStateHandle())
        val events = mutableListOf<Resource<*>>()
        // Unconfined runs the collector on this thread up to its first suspension, so it is
        // subscribed before createOrUpdateConsent emits.
        val subscription = CoroutineScope(Dispatchers.Unconfined).launch { model.consentEvents.collect { events += it } }

        model.createOrUpdateConsent("7561234567897", patientId, true)
        // Polls at most 400 times, idling the main looper and sleeping 25 ms each round, about 10
        // s in all; once a Success is in, the remaining rounds do nothing.
        repeat(400) { if (events.none { it is Resource.Success }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // Cancelled before the asserts, so the collector stops appending while events is read.
        subscription.cancel()
        // The last event must be the Success, and its consent must carry the patient id passed in;
        // the cast fails the test otherwise.
        assertEquals(patientId, ((events.last() as Resource.Success).data as ConsentData).patientId)
        // Reads the consent back from the server; last() waits for the flow to finish and keeps
        // its final emission.
        val held = runBlocking { consents.getConsentByPatientId(patientId).last() } as Resource.Success
        assertEquals(true, held.data.approved)
        assertEquals("7561234567897", held.data.ahvNumber)
    }
}
