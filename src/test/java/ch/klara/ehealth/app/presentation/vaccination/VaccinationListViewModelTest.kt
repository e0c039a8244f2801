/*
 * Builds the vaccination list model over the signed-in documents and checks what it makes of the
 * server's FHIR vaccination record: immunization labels, dates and issuer, the validated and
 * non-validated filters, the replacement of a record by its identifier, and past illnesses and
 * allergies without a recorder. Data moves from the server's documents through
 * VaccinationRepositoryImpl and the records use case into the model's uiState, and each test waits
 * on uiState until the expected records appear. Tests that need their own records upload FHIR
 * bundles with an authorised OkHttp request and delete them in a finally block. The server is
 * shared by all tests, so leftover uploads would change other tests' lists. The
 * vaccinationListModel helper accepts a wrapper around the records use case, so a test can alter
 * records before the model sees them.
 */
package ch.klara.ehealth.app.presentation.vaccination

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import ch.klara.ehealth.app.presentation.vaccination.details.VaccinationRecordDetailsComposeBottomSheetFragment
import ch.klara.epost_dev.Screenshots
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.APIProvider
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.GetExternalUrlUseCase
import usecase.GetVaccinationRecordsUseCase
import auth.TokenStore
import ca.uhn.fhir.context.FhirContext
import ch.klara.epost_dev.Device
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.hl7.fhir.r4.model.AllergyIntolerance
import org.hl7.fhir.r4.model.Bundle
import org.hl7.fhir.r4.model.Composition
import org.hl7.fhir.r4.model.Condition
import org.hl7.fhir.r4.model.DateTimeType
import org.hl7.fhir.r4.model.Identifier
import org.hl7.fhir.r4.model.Immunization
import org.hl7.fhir.r4.model.Reference

/** The vaccination screen's model reads the immunizations of the FHIR vaccination record the server holds; a record's details sheet shows one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VaccinationListViewModelTest {
    /**
     * Robolectric's application context, passed to the vaccination repository and value-type
     * stores.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "h900dp") // the whole screen in its PNG
    fun listsTheImmunizationsOfTheServersFhirRecord() {
        val model = vaccinationListModel(app, SignedInDocuments(app))

        // Waits until the records list is non-empty, so the assertions read a fully loaded state.
        val records = model.uiState.await { !it.data?.vaccinationRecords.isNullOrEmpty() }.data!!.vaccinationRecords!!
        val immunizations = records.filterIsInstance<VaccinationRecordModel.ImmunizationRecord>()
        // Labels are compared in list order, so Tetanus must come before Measles.
        assertEquals(listOf("Tetanus", "Measles"), immunizations.map { it.label })
        // Occurrence dates appear as day.month.year, for example 05.03.2021 for the Tetanus dose.
        assertEquals(listOf("05.03.2021", "12.06.1990"), immunizations.map { it.summary })
        assertEquals("Praxis Meier", immunizations.first().description)

        // the record's details sheet (embedded in a screen, as a sheet draws in its own window)
        val screen = Robolectric.buildActivity(TemporaryAccessActivity::class.java).setup().get() // Hilt fragments need an @AndroidEntryPoint activity
        screen.requireViewById<View>(R.id.nav_host_fragment).visibility = View.GONE // the picture shows the sheet alone
        // The first immunization record is handed to the sheet under the "VACCINE_DETAILS"
        // argument key.
        val sheet = VaccinationRecordDetailsComposeBottomSheetFragment().apply { arguments = bundleOf("VACCINE_DETAILS" to immunizations.first()) }
        // commitNow attaches the sheet synchronously, so its view model holds the record before
        // the next line reads it.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        // The sheet's details state must equal the record passed in, which shows the argument
        // reached its view model unchanged.
        assertEquals(immunizations.first(), sheet.viewModel.recordDetailsState.value.data)
        Screenshots.save(screen, "ehealth-VaccinationRecordDetails")
    }

    @Test
    fun showingOnlyValidatedAndNonValidatedVaccinesListsBoth() {
        // the server's immunizations, Measles as one no practitioner validated
        val model = vaccinationListModel(app, SignedInDocuments(app)) { records -> object : GetVaccinationRecordsUseCase {
            // Non-success results pass through untouched. In a success, only the Measles
            // immunization is copied with validated set to false, and every other record stays as
            // it is.
            override suspend fun invoke() = records().map { result -> if (result !is Resource.Success) result else Resource.Success(result.data.map {
                if (it is VaccinationRecordModel.ImmunizationRecord && it.label == "Measles") it.copy(detail = it.detail.copy(validated = false)) else it }) }
        } }
        // Flattens all groups of the displayed records into one list of labels.
        fun shown() = model.uiState.value.data?.displayRecord.orEmpty().values.flatten().map { it.label }
        // Waiting for a non-empty display makes sure the filters below act on loaded data.
        model.uiState.await { !it.data?.displayRecord.isNullOrEmpty() }

        // A show-only choice takes effect only when FilterApplied follows, so each change is
        // paired with it.
        model.onEvent(DocumentListAction.ShowOnlyChanged(VaccinationShowOnly.NON_VALIDATED_VACCINE, true))
        model.onEvent(DocumentListAction.FilterApplied)
        // With only the non-validated choice on, Measles is the one label left, since the wrapper
        // made it the only non-validated record.
        model.uiState.await { shown() == listOf("Measles") }
        model.onEvent(DocumentListAction.ShowOnlyChanged(VaccinationShowOnly.VALIDATED_VACCINE, true))
        model.onEvent(DocumentListAction.FilterApplied)
        // With both choices on, both records show. They are sorted because their order across
        // groups is not checked.
        model.uiState.await { shown().sorted() == listOf("Measles", "Tetanus") }
    }

    @Test
    fun aRecordThatReplacesAnotherByItsIdentifierListsOnlyTheNewImmunization() {
        val signedIn = SignedInDocuments(app)
        // a record, then its correction, which replaces it by the record's identifier (both from another device)
        val ids = listOf(fhirRecord("urn:uuid:record-1", null, "2019-01-10"), fhirRecord("urn:uuid:record-2", "urn:uuid:record-1", "2019-01-11")).map { record ->
            OkHttpClient().newCall(server("api/mhd/v1/documents").post(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Title", "Hepatitis B")
                .addFormDataPart("File", "record.json", record.toRequestBody("application/fhir+json".toMediaType())).build()).build()).execute()
                .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("documentId").asString }
        }
        // The finally block deletes the uploads even when an assertion fails.
        try {
            val model = vaccinationListModel(app, signedIn)
            // The wait ends once the second record's date, 11.01.2019, appears among the
            // summaries.
            val records = model.uiState.await { it.data?.vaccinationRecords.orEmpty().any { r -> r.summary == "11.01.2019" } }.data!!.vaccinationRecords!!
            // Keeping only 2019 dates leaves out other immunizations, such as Tetanus in 2021 and
            // Measles in 1990. Only 11.01.2019 remains, so the replaced record's 10.01.2019 dose
            // is not listed.
            assertEquals(listOf("11.01.2019"), records.filterIsInstance<VaccinationRecordModel.ImmunizationRecord>().map { it.summary }.filter { it.endsWith("2019") })
        } finally {
            ids.forEach { OkHttpClient().newCall(server("api/mhd/v1/documents/$it").delete().build()).execute().close() } // the server is one for all tests
        }
    }

    @Test
    fun aPastIllnessAndAnAllergyWithoutARecorderAreListed() {
        val signedIn = SignedInDocuments(app)
        // a record whose past illness and allergy name no recorder (the resource leaves it optional)
        val composition = Composition().setTitle("Vaccination record").setIdentifier(Identifier().setValue("urn:uuid:record-3"))
        composition.addSection().setId("pastillnesses")
        // The reference "Condition/illness-1" points to the condition given the id illness-1
        // below.
        composition.section.first().addEntry(Reference("Condition/illness-1"))
        val illness = Condition().setSubject(Reference("Patient/patient-1")).setOnset(DateTimeType("2005-04-02"))
        illness.setId("illness-1")
        illness.code.addCoding().setSystem("http://snomed.info/sct").setCode("38907003").setDisplay("Varicella")
        // The recorded date is set from the DateTimeType's Date value, and no recorder is set on
        // either resource.
        val allergy = AllergyIntolerance().setPatient(Reference("Patient/patient-1")).setRecordedDate(DateTimeType("2010-08-20").value)
        allergy.code.addCoding().setSystem("http://snomed.info/sct").setCode("294505008").setDisplay("Amoxicillin allergy")
        val bundle = Bundle().setType(Bundle.BundleType.DOCUMENT)
        listOf(composition, illness, allergy).forEach { bundle.addEntry().setResource(it) }
        // The bundle is encoded to FHIR JSON with a cached R4 context and uploaded as the file
        // part, as in the test above.
        val record = FhirContext.forR4Cached().newJsonParser().encodeResourceToString(bundle).toByteArray()
        val id = OkHttpClient().newCall(server("api/mhd/v1/documents").post(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Title", "Varicella")
            .addFormDataPart("File", "record.json", record.toRequestBody("application/fhir+json".toMediaType())).build()).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("documentId").asString }
        // Deleting in finally keeps the shared server free of this record whether or not the
        // assertions pass.
        try {
            val model = vaccinationListModel(app, signedIn)
            // The wait ends once a past-illness record showing "Varicella" appears.
            val records = model.uiState.await { it.data?.vaccinationRecords.orEmpty().any { r -> r is VaccinationRecordModel.InfectiousDiseaseRecord && r.detail.diseaseDisplays == "Varicella" } }.data!!.vaccinationRecords!!
            // Exactly one past illness and one adverse event are expected, which shows that
            // neither was dropped for lacking a recorder.
            assertEquals(listOf("Varicella"), records.filterIsInstance<VaccinationRecordModel.InfectiousDiseaseRecord>().map { it.detail.diseaseDisplays })
            assertEquals(listOf("Amoxicillin allergy"), records.filterIsInstance<VaccinationRecordModel.AdverseEventsRecord>().map { it.detail.eventNames })
        } finally {
            OkHttpClient().newCall(server("api/mhd/v1/documents/$id").delete().build()).execute().close() // the server is one for all tests
        }
    }

    /**
     * Builds a request on the device's server base URL with the current bearer token. The !! needs
     * a token to exist, which is why each test builds SignedInDocuments before its first upload.
     */
    private fun server(path: String) = Request.Builder().url(Device.server.baseUrl() + path).header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken)

    /** A FHIR document bundle whose composition has [identifier] and replaces the record [replaces] (if any): one hepatitis B dose on [date]. */
    private fun fhirRecord(identifier: String, replaces: String?, date: String): ByteArray {
        val composition = Composition().setTitle("Vaccination record").setIdentifier(Identifier().setValue(identifier))
        // Only a correction gets a REPLACES relation, and it points at the replaced record's
        // identifier.
        if (replaces != null) composition.addRelatesTo().setCode(Composition.DocumentRelationshipType.REPLACES).setTarget(Identifier().setValue(replaces))
        val immunization = Immunization().setPatient(Reference("Patient/patient-1")).setOccurrence(DateTimeType(date))
        immunization.vaccineCode.addCoding().setCode("V3").setDisplay("Engerix-B")
        // The dose's target disease is given as one SNOMED coding with a display text.
        immunization.addProtocolApplied().addTargetDisease().addCoding().setSystem("http://snomed.info/sct").setCode("66071002").setDisplay("Hepatitis B (disorder)")
        val bundle = Bundle().setType(Bundle.BundleType.DOCUMENT)
        // The composition goes into the bundle first, followed by the immunization.
        bundle.addEntry().setResource(composition)
        bundle.addEntry().setResource(immunization)
        return FhirContext.forR4Cached().newJsonParser().encodeResourceToString(bundle).toByteArray()
    }
}

/** The vaccination list's model as the app's graph builds it, over the signed-in documents. */
internal fun vaccinationListModel(app: Context, signedIn: SignedInDocuments,
    records: (GetVaccinationRecordsUseCase) -> GetVaccinationRecordsUseCase = { it }): VaccinationListViewModel {
    // The signed-in parts are reused, so the model sees the same repository, session, cache and
    // local store as the test.
    val (repository, session, cache, local) = signedIn
    val retrofit = APIProvider.provideRetrofit()
    // The repository reads vaccinations through the vaccination API and the document API, with a
    // fresh VaccinationCache, the shared document cache and the session.
    val vaccinations = VaccinationRepositoryImpl(app, retrofit.create(VaccinationAPI::class.java),
        retrofit.create(SwissPostDocumentAPI::class.java), VaccinationCache(), cache, session)
    // Any request for an external URL throws AssertionError, which fails any test that opens a
    // link.
    val unusedUrls = object : GetExternalUrlUseCase { override fun invoke(type: URLType) = throw AssertionError("no link opened") }
    // The real records use case goes through the records wrapper, which by default returns it
    // unchanged.
    return VaccinationListViewModel(documentActions(repository, cache, local), records(GetVaccinationRecordsUseCaseImpl(vaccinations)),
        GetAllDocumentUseCaseImpl(repository), unusedUrls, session)
}
