/*
 * Checks that the personal-information model loads the signed-in person's profile from the server,
 * and keeps the edit field index that the SavedStateHandle supplied. It then renders the profile
 * screen and its edit view in a bare Compose activity and saves a screenshot of each. The model is
 * built from the shared nonEprRepository helper and a patient repository on one client, after
 * sign-in. The profile update use case is a stub that throws, so the test also shows that loading
 * and rendering never call it.
 */
package ch.klara.ehealth.app.presentation.profile.personalinformation

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.data.repository.epr.patient.PatientRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.medata.GetMeDataUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.UpdateProfileUseCase
import ch.klara.ehealth.app.presentation.profile.dataprivacy.nonEprRepository
import ch.klara.ehealth.core.data.LocalCacheImpl
import ch.klara.ehealth.oauth.data.APIProvider
import ch.klara.epost_dev.Screenshots
import featureswitch.FeatureSwitchManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

/** Personal information shows the signed-in person as the server knows them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalInformationViewModelTest {
    /**
     * Robolectric's application context, used for the session's shared preferences.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheSignedInPersonsProfile() {
        // Sign-in comes first so that the client and the me-data requests below are made signed
        // in.
        runBlocking { signedInRepository() }
        val retrofit = APIProvider.provideRetrofit()
        val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
        // One retrofit instance serves both the non-EPR repository and the patient API.
        val meData = GetMeDataUseCaseImpl(nonEprRepository(session, retrofit), PatientRepositoryImpl(retrofit.create(PatientAPI::class.java)), session)
        // Any call to updateProfile throws "not called" and fails the test, which shows that
        // loading and rendering never update the profile.
        val model = PersonalInformationViewModel(meData, object : UpdateProfileUseCase {
            override fun updateProfile(id: Int, updateProfileRequestDTO: ch.klara.ehealth.app.data.api.epr.request.UpdateProfileRequestDTO) = error("not called")
        }, SavedStateHandle(mapOf("PERSONAL_INFORMATION_EDIT_FIELD_IDX" to 3)), session)

        // Polls for up to 400 rounds of main-looper idling plus 25 ms of sleep, stopping the
        // waiting once data is non-null. The !! on the next line fails the test if it stays null.
        repeat(400) { if (model.uiState.value.data == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val profile = model.uiState.value.data!!
        assertEquals("Anna Muster", "${profile.firstName} ${profile.lastName}")
        assertEquals("anna.muster@example.test", profile.emailAddress)
        // The index 3 comes from the PERSONAL_INFORMATION_EDIT_FIELD_IDX key passed to the
        // SavedStateHandle above.
        assertEquals(3, model.editFieldIndex)

        // the screen as its fragment shows it, then its edit sheet
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // featureEnabled returns true for every feature, so every feature-gated part of the screen
        // is drawn.
        activity.setContent { AppTheme { PersonalInfoScreen(Modifier.fillMaxSize(), model, featureEnabled = { true }, onBackPress = {}) } }
        Screenshots.save(activity, "ehealth-PersonalInformation")
        // setContent replaces the first screen with the edit view, which is then saved as a second
        // picture.
        activity.setContent { AppTheme { EditPersonalInformationView(model) {} } }
        Screenshots.save(activity, "ehealth-EditPersonalInformation")
    }
}
