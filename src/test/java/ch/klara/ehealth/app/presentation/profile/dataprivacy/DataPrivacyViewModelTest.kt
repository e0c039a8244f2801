/*
 * Checks that the data-privacy model loads feature switches from the server into the session's
 * switch manager and lists the doctors, with both results read from its two state holders after
 * polling. It also checks that a doctor filter saved through one model is restored by a second
 * model built over the same SavedStateHandle. The test must sign in first, put the user in the
 * session, then build the model, start both loads, and only then poll and assert. The
 * nonEprRepository helper at the end builds the repository the same way for other tests in this
 * package tree.
 */
package ch.klara.ehealth.app.presentation.profile.dataprivacy

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.nonepr.ConsentAPI
import ch.klara.ehealth.app.data.api.nonepr.MeDataAPI
import ch.klara.ehealth.app.data.api.nonepr.ProfileAPI
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI
import ch.klara.ehealth.app.data.api.nonepr.SwitchesFeatureAPI
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.data.repository.epr.patient.PatientRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.NonEprRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.consent.ConsentRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.data.repository.nonepr.local.LocalRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.profile.MeDataRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.profile.MockProfileRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.switches.FeatureSwitchSwitchRepositoryImpl
import ch.klara.ehealth.app.data.repository.user.UserRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.medata.GetDoctorListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.switches.GetFeatureSwitchUseCaseImpl
import ch.klara.ehealth.app.domain.model.DoctorModel
import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.core.data.LocalCacheImpl
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.APIProvider
import featureswitch.FeatureSwitchManager
import passphrase.PassphraseProviderImpl
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import session.EHealthAppSession

/** The data-privacy screen's model: the server's feature switches reach the session, the doctors to block are listed, the doctor filter survives. */
@RunWith(RobolectricTestRunner::class)
class DataPrivacyViewModelTest {
    /**
     * Robolectric's application context, which backs the shared preferences and the encrypted
     * non-EPR database.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun loadsSwitchesAndDoctorsAndKeepsTheDoctorFilter() {
        // Sign-in runs before any client or request below is made, so the calls that follow go out
        // signed in.
        runBlocking { signedInRepository() }
        val retrofit = APIProvider.provideRetrofit()
        val switches = FeatureSwitchManager()
        // The same FeatureSwitchManager is handed to the session and kept here, so the assertion
        // on temporary access reads the manager that the switch load updated through the session.
        val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), switches)
        // last() collects the user flow to its final emission, and the cast makes any non-success
        // result fail the test here. The user is set before the repositories that take the session
        // are built and used.
        session.setUser((runBlocking { PatientRepositoryImpl(retrofit.create(PatientAPI::class.java)).getUser().last() } as Resource.Success).data)
        val nonEpr = nonEprRepository(session)
        // One SavedStateHandle is kept so that a second model can be built over it later to check
        // the filter restore.
        val state = SavedStateHandle()
        val model = DataPrivacyViewModel(GetDoctorListUseCaseImpl(nonEpr), GetFeatureSwitchUseCaseImpl(nonEpr, session), session, state)

        // Both loads are started before polling, so they run at the same time.
        model.loadSwitchesFeatures()
        model.loadDoctorList()
        // All 400 rounds always run, but a round only idles the main looper and sleeps while
        // either state is not yet Success. That allows about 400 × 25 ms = 10 s of waiting before
        // the casts below fail the test.
        repeat(400) {
            if (model.getSwitchesState().value !is Resource.Success || model.getDoctorListState().value !is Resource.Success) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25)
            }
        }
        assertTrue(switches.isEnabled(Feature.temporaryAccess()))
        // If the load never succeeded, this cast throws and fails the test.
        val doctors = (model.getDoctorListState().value as Resource.Success).data as List<*>
        // The expected order is the order in which the doctor list arrives, so a reordering also
        // fails the test.
        assertEquals(listOf("Meier", "Keller"), doctors.map { (it as DoctorModel).lastName })

        // The filter is written into the shared SavedStateHandle, with 1 as the second part and
        // the array [2] as the third.
        model.saveDoctorFilter("SELECTED_PEOPLE", 1, intArrayOf(2))
        // A fresh model over the same handle stands in for the screen being rebuilt after its
        // state was saved.
        val restored = DataPrivacyViewModel(GetDoctorListUseCaseImpl(nonEpr), GetFeatureSwitchUseCaseImpl(nonEpr, session), session, state)
        restored.restoreFilteringState()
        // Idling runs anything the restore posted to the main looper before filteringState is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, restored.filteringState.value.second)
        assertArrayEquals(intArrayOf(2), restored.filteringState.value.third)
    }
}

/** The non-EPR repository (me-data, consent, profile, feature switches, device store) as the app's graph builds it, on the signed-in client. */
internal fun nonEprRepository(session: EHealthAppSession, retrofit: Retrofit = APIProvider.provideRetrofit()) = NonEprRepositoryImpl(
    MeDataRepositoryImpl(retrofit.create(MeDataAPI::class.java), retrofit.create(RealProfileAPI::class.java), UserRepositoryImpl(), session),
    ConsentRepositoryImpl(retrofit.create(ConsentAPI::class.java)),
    MockProfileRepositoryImpl(retrofit.create(ProfileAPI::class.java), UserRepositoryImpl()),
    FeatureSwitchSwitchRepositoryImpl(retrofit.create(SwitchesFeatureAPI::class.java), session),
    LocalRepositoryImpl(NonEPRDatabase.getDatabase(RuntimeEnvironment.getApplication(), PassphraseProviderImpl(RuntimeEnvironment.getApplication())), session))
