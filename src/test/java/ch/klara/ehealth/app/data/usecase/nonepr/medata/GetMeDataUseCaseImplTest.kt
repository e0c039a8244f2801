/*
 * Checks GetMeDataUseCaseImpl end to end. After signedInRepository signs in and links the patient,
 * the test sets the server's user, authentication and consent on a new session. It then saves
 * medical info through the non-EPR repository and expects the me-data to combine that info with
 * the profile. The session must hold the user before the patient id is read and before the use
 * case runs.
 */
package ch.klara.ehealth.app.data.usecase.nonepr.medata

import android.content.Context
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.data.repository.epr.patient.PatientRepositoryImpl
import ch.klara.ehealth.app.domain.model.myhealth.MedicalInfoModel
import ch.klara.ehealth.app.presentation.profile.dataprivacy.nonEprRepository
import ch.klara.ehealth.core.data.LocalCacheImpl
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.APIProvider
import featureswitch.FeatureSwitchManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import medata.MeDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My health data: with consent given, the me-data carries the medical info saved on the server beside the profile. */
@RunWith(RobolectricTestRunner::class)
class GetMeDataUseCaseImplTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun withConsentTheSavedMedicalInfoJoinsTheProfile() = runBlocking {
        // Called for its sign-in, token and environment setup, and the repository it returns is
        // not kept.
        signedInRepository()
        val retrofit = APIProvider.provideRetrofit()
        // A new session on the same preferences file the sign-in helper uses.
        val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
        val patients = PatientRepositoryImpl(retrofit.create(PatientAPI::class.java))
        // The user fetched from the server becomes the session's user, and its patient supplies
        // the id below.
        session.setUser((patients.getUser().last() as Resource.Success).data)
        session.setAuthenticated(true)
        // Consent is set because the session refuses other API paths without it.
        session.setConsentAccepted(true)
        val nonEpr = nonEprRepository(session, retrofit)
        val patientId = session.currentUser()!!.patient!!.id

        // Saves with id 0 for the current patient, and the saved result must echo the height.
        val saved = nonEpr.updateMedicalInfo(MedicalInfoModel(0, patientId, "A+", 172, 64, listOf("POLLEN"), listOf("ASTHMA"))).last()
        assertEquals(172, (saved as Resource.Success).data.height)
        // first with a predicate skips any earlier emissions and waits for the first Success.
        val meData = GetMeDataUseCaseImpl(nonEpr, patients, session)().first { it is Resource.Success }
        val model = (meData as Resource.Success).data as MeDataModel
        assertEquals("Muster", model.profileModel.lastName)
        // The stored whole-number height comes back as a float in the body measurements.
        assertEquals(172f, model.bodyMeasurements!!.height)
        assertEquals("A+", model.bloodType!!.value)
        // The allergy and disease codes come back as the entries' names.
        assertEquals(listOf("POLLEN"), model.allergies!!.map { it.name })
        assertEquals(listOf("ASTHMA"), model.diseases!!.map { it.name })
    }
}
