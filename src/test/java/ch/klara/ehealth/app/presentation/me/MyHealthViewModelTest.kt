/*
 * Tests the my-health view model against repositories built on one Retrofit instance and a
 * signed-in document session. signIn loads the server's user into the session and marks it
 * authenticated with consent accepted. model() wires every use case around that session and signs
 * in first when no user is held. The first test seeds medical info on the server, reads it through
 * the model, renders the screen for a screenshot and round-trips an edit. The second test stores a
 * picture through the model and then clears it.
 */
package ch.klara.ehealth.app.presentation.me

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsEvents
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI
import ch.klara.ehealth.app.data.repository.epr.patient.PatientRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.valuetypes.NonEprValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.GetUserProfilePictureUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.SetUserProfilePictureUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.medata.GetMeDataUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.medata.UpdateMedicalInfoUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.switches.GetFeatureSwitchUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.valuetypes.GetAllergyListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.valuetypes.GetBloodTypeListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.valuetypes.GetDiseaseListUseCaseImpl
import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.app.presentation.profile.dataprivacy.nonEprRepository
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.APIProvider
import ch.klara.epost_dev.Screenshots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme
import java.io.File
import java.time.Duration

/** My health data: the screen shows the signed-in person's medical info, an edit is saved on the server; the profile picture is stored and read back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyHealthViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val docs = SignedInDocuments(app)
    /**
     * One session object is shared by the document helpers, the repositories and the model, so a
     * sign-in on it is seen by all of them.
     */
    private val session = docs.session
    private val retrofit = APIProvider.provideRetrofit()
    /**
     * nonEpr feeds the model's use cases and is also used directly to seed and read medical info,
     * so the test reads what the model saved.
     */
    private val nonEpr = nonEprRepository(session, retrofit)
    private val patients = PatientRepositoryImpl(retrofit.create(PatientAPI::class.java))

    private fun signIn() {
        // The last emission of the user flow is cast to Success, so any other final resource
        // throws a ClassCastException and fails the test at this point.
        runBlocking { session.setUser((patients.getUser().last() as Resource.Success).data) }
        session.setAuthenticated(true)
        session.setConsentAccepted(true)
    }

    private fun model(): MyHealthViewModel {
        // The user is fetched only when the session holds none, so calling model() after signIn()
        // does not load the user a second time.
        if (session.currentUser() == null) signIn()
        val values = NonEprValueTypeRepositoryImpl(retrofit.create(RealProfileAPI::class.java), session)
        val files = filesUtils(app)
        return MyHealthViewModel(documentActions(docs.repository, docs.cache, docs.local),
            GetMeDataUseCaseImpl(nonEpr, patients, session), GetDiseaseListUseCaseImpl(values, session),
            GetAllergyListUseCaseImpl(values, session), GetBloodTypeListUseCaseImpl(values, session), UpdateMedicalInfoUseCaseImpl(nonEpr),
            GetFeatureSwitchUseCaseImpl(nonEpr, session), SetUserProfilePictureUseCaseImpl(files, docs.local),
            GetUserProfilePictureUseCaseImpl(files, docs.local), SavedStateHandle(), files, session)
    }

    /**
     * Reads the server's stored medical info straight from the repository, bypassing the model, to
     * check that edits were uploaded.
     */
    private fun savedInfo() = runBlocking { (nonEpr.fetchMedicalInfo().last() as Resource.Success).data }

    @Test
    @Config(qualifiers = "h900dp") // the whole screen in its PNG
    fun showsAndEditsMyHealthData() {
        signIn()
        val patientId = session.currentUser()!!.patient!!.id
        // Gives the server a known base before the model loads: height 172, one allergy code and
        // one disease code, so the later edits have fixed numbers to compare against.
        val before = MedicalInfoModel(0, patientId, "A+", 172, 64, listOf("POLLEN"), listOf("ASTHMA"))
        runBlocking { nonEpr.updateMedicalInfo(before).last() }
        val model = model()

        val data = model.uiStateFlow.await { it.data?.dataInit != null }.data!!
        assertEquals("Anna", data.meData!!.profileModel.firstName)
        // The stored code "A+" comes back as the display value of the matching blood type entry.
        assertEquals("A Rh+", data.meData!!.bloodType!!.value)
        assertEquals(listOf("Pollen", "Penicillin"), data.dataInit!!.allergiesName)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                // The empty callbacks and the no-op analytics service make navigation and tracking
                // inert, so only the model drives what is rendered.
                MyHealthScreen(Modifier.fillMaxSize(), model, {}, {}, {}, {}, {}, {}, {}, {}, object : AnalyticService {
                    override fun sendEvent(event: AnalyticsEvents) = Unit
                })
            }
        }
        Screenshots.save(activity, "ehealth-MyHealth")

        // an edit is uploaded (debounced) while the fragment's sync collector runs; then undone
        val sync = CoroutineScope(Dispatchers.Unconfined).launch { model.syncHealthDataFlow.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        // HeightChanged carries a delta. Here 1f on top of the seeded 172 gives the 173 checked
        // below, and the later -1f brings it back to 172.
        model.onUiEvent(MeDataUiEvent.HeightChanged(1f))
        model.onUiEvent(MeDataUiEvent.AllergyAdded("PENICILLIN"))
        // Advancing the main looper's clock by 300 ms lets the debounce window pass, so the
        // pending upload is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Waiting until the sync flow shows the new allergy means the save has finished before the
        // server is read.
        model.syncHealthDataFlow.await { it.data?.allergies?.contains("PENICILLIN") == true }
        assertEquals(173, savedInfo().height)
        model.onUiEvent(MeDataUiEvent.HeightChanged(-1f))
        model.onUiEvent(MeDataUiEvent.AllergyRemoved("PENICILLIN"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The allergy list holding only the seeded code again marks the undo as saved.
        model.syncHealthDataFlow.await { it.data?.allergies == listOf("POLLEN") }
        assertEquals(172, savedInfo().height)
        // Cancelling the collector stops the job so it does not outlive the test.
        sync.cancel()
    }

    @Test
    fun setsAndReadsTheProfilePicture() {
        val model = model()
        // Three known bytes make the stored file easy to compare byte for byte.
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        model.saveProfileImage(Uri.fromFile(picked))
        // The flow yields a file path. Reading that file shows that the path holds the picked
        // bytes, and not merely that a uri was remembered.
        val shown = model.profilePictureFlow.await { it != null }!!
        assertTrue(File(shown).readBytes().contentEquals(byteArrayOf(1, 2, 3)))

        // Passing null removes the picture, and the flow returning to null confirms the removal.
        model.saveProfileImage(null)
        model.profilePictureFlow.await { it == null }
    }
}
