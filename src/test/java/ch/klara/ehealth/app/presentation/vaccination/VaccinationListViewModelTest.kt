package ch.klara.ehealth.app.presentation.vaccination

import android.content.Context
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI
import ch.klara.ehealth.app.data.api.nonepr.VaccinationAPI
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccinationCache
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccinationRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetAllDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.vaccination.GetVaccinationRecordsUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.common.URLType
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.oauth.data.APIProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.GetExternalUrlUseCase

/** The vaccination screen's model: it reads the immunizations of the FHIR vaccination record the server holds. */
@RunWith(RobolectricTestRunner::class)
class VaccinationListViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheImmunizationsOfTheServersFhirRecord() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        val retrofit = APIProvider.provideRetrofit()
        val vaccinations = VaccinationRepositoryImpl(app, retrofit.create(VaccinationAPI::class.java),
            retrofit.create(SwissPostDocumentAPI::class.java), VaccinationCache(), cache, session)
        val unusedUrls = object : GetExternalUrlUseCase { override fun invoke(type: URLType) = throw AssertionError("no link opened") }
        val model = VaccinationListViewModel(documentActions(repository, cache, local), GetVaccinationRecordsUseCaseImpl(vaccinations),
            GetAllDocumentUseCaseImpl(repository), unusedUrls, session)

        val records = model.uiState.await { !it.data?.vaccinationRecords.isNullOrEmpty() }.data!!.vaccinationRecords!!
        val immunizations = records.filterIsInstance<VaccinationRecordModel.ImmunizationRecord>()
        assertEquals(listOf("Tetanus", "Measles"), immunizations.map { it.label })
        assertEquals(listOf("05.03.2021", "12.06.1990"), immunizations.map { it.summary })
        assertEquals("Praxis Meier", immunizations.first().description)
    }
}
