package ch.klara.ehealth.app.presentation.main

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.di.AppInitializer
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment
import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultBottomSheet
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentSteps
import ch.klara.ehealth.app.presentation.home.EHealthHomeComposeFragment
import ch.klara.ehealth.app.presentation.vaccination.VaccinationComposeFragment
import ch.klara.ehealth.app.presentation.vaccination.VaccinationFilterComposeBottomSheet
import ch.klara.ehealth.app.presentation.vaccination.details.VaccinationRecordDetailsComposeBottomSheetFragment
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The vaccination records of the seed user's FHIR bundle on the server, opened on the main screen after sign-in: the list, a record's details, the filter sheet and a vaccination document's preview; the add sheet's vaccination upload through the wizard, back to the screen; the list pulled down. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthVaccinationFlowTest {
    private val flow = EHealthFlowTest()

    /** Waits until the windows on screen show all of [texts]. */
    private fun shows(vararg texts: String) = try {
        Device.await { flow.windows().flatMap { v -> flow.nodes(v).flatMap { flow.own(it) } }.takeIf { it.containsAll(texts.toList()) } }
    } catch (e: IllegalStateException) { throw AssertionError(texts.toList().toString() + " not in " + flow.windows().flatMap { v -> flow.nodes(v).flatMap { flow.own(it) } }, e) }

    /** The screen's bottom card: its filter, scan and add-file buttons. */
    private fun bottomCard(main: Activity) =
        Device.await { flow.nodes(main.window.decorView).firstOrNull { n -> n.children.size == 3 && n.children.all { SemanticsActions.OnClick in it.config } } }.children

    /** Unfolds the screen's second group, its vaccination documents. */
    private fun openDocuments(main: Activity) =
        Device.await { flow.nodes(main.window.decorView).filter { "expandIcon" in flow.own(it) }.getOrNull(1) }.parent!!.config[SemanticsActions.OnClick].action!!()

    @Test
    @Config(qualifiers = "h900dp") // the whole screen in its PNG
    fun theVaccinationRecordsOfTheServersFhirBundleListAndOpenARecord() {
        val app = RuntimeEnvironment.getApplication()
        val main = flow.signIn(null) // the seed user, whose record holds a FHIR vaccination bundle
        flow.shown<EHealthHomeComposeFragment>(main) // the overview tab the main screen starts on
        shows(app.getString(R.string.homeSubtitle))
        Screenshots.save(main, "ehealth-Places-Overview")
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.vaccination_graph)
        flow.shown<VaccinationComposeFragment>(main)
        shows(app.getString(R.string.first_title)) // the bundle's immunizations under their type's title
        flow.click("expandIcon")
        shows("05.03.2021", "12.06.1990")
        Screenshots.save(main, "ehealth-Vaccination")
        flow.click("05.03.2021")
        val details = flow.shown<VaccinationRecordDetailsComposeBottomSheetFragment>(main)
        shows(app.getString(R.string.recordTypeImmunization), "Tetanus")
        Screenshots.save(details.dialog!!.window!!, "ehealth-VaccinationDetails")
        details.dismiss()
        // the screen's bottom card holds the filter, scan and add-file buttons: the filter button opens the filter sheet
        bottomCard(main)[0].config[SemanticsActions.OnClick].action!!()
        val filter = flow.shown<VaccinationFilterComposeBottomSheet>(main)
        shows(app.getString(R.string.applyButton))
        Screenshots.save(filter.dialog!!.window!!, "ehealth-Places-VaccinationFilter")
        filter.dismiss()
        // the seed's scanned vaccination card, under the vaccination documents: its row opens the document's preview (by the screen's deep link)
        flow.click("expandIcon") // folds the immunizations
        openDocuments(main)
        flow.click("Vaccination record")
        val preview = flow.shown<DocumentPreviewComposeFragment>(main)
        Device.await { flow.nodes(preview.requireView()).flatMap { flow.own(it) }.takeIf { "Vaccination record" in it } }
        Screenshots.save(main, "ehealth-Places-VaccinationDocumentPreview")
    }

    @Test
    fun theAnalyzeButtonKeepsTheScreenWhileTheServerSwitchesNoAnalysisOn() {
        val app = RuntimeEnvironment.getApplication()
        val main = flow.signIn(null) // the seed user, linked to a patient; the server's switches leave vaccination-analysis off
        flow.shown<EHealthHomeComposeFragment>(main)
        val navigation = Navigation.findNavController(main, R.id.nav_host_fragment)
        navigation.navigate(R.id.vaccination_graph)
        flow.shown<VaccinationComposeFragment>(main)
        shows(app.getString(R.string.first_title))
        flow.click(app.getString(R.string.analyze_vaccination))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.vaccinationFragment, navigation.currentDestination!!.id)
    }

    @Test
    fun theAddSheetsVaccinationUploadRunsThroughTheUploadWizardBackToTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        Device.prepare()
        AppInitializer().initializeApp(app) // the value sets the wizard's steps offer
        val main = flow.signIn(null)
        flow.shown<EHealthHomeComposeFragment>(main)
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.vaccination_graph)
        val screen = flow.shown<VaccinationComposeFragment>(main)
        shows(app.getString(R.string.first_title))
        bottomCard(main)[2].config[SemanticsActions.OnClick].action!!() // add file: the add sheet
        flow.click(app.getString(R.string.add_document_vaccination))
        val upload = flow.pickPdf(main) // the vaccination screen's picker leads to the documents' upload wizard
        assertEquals(UploadingDocumentSteps.values().size - 4, upload.viewModel.stepCount) // a vaccination record: no type step
        Screenshots.save(upload.dialog!!.window!!, "ehealth-Places-VaccinationUpload")
        Device.await { upload.viewModel.stepFlow.value.takeIf { it == UploadingDocumentSteps.BASIC_INFORMATION } }
        flow.uploadSteps(upload.viewModel, "Tetanus booster")
        assertTrue("Tetanus booster" in flow.serverTitles())
        // while the preview shows, the wizard fetches the document into the app's cache (its model's scope ends with the sheet): the screen behind has it
        Device.await { screen.getViewModel().uiState.value.data?.displayRecord?.values?.flatten()?.firstOrNull { it.label == "Tetanus booster" } }
        flow.click(app.getString(R.string.action_upload_full))
        flow.shown<UploadDocumentResultBottomSheet>(main).dialog!!.cancel() // tapped outside
        flow.shown<VaccinationComposeFragment>(main)
        // listed among the vaccination documents (the vaccination type and category the wizard set), without a refresh
        openDocuments(main)
        shows("Vaccination record", "Tetanus booster")
    }

    @Test
    fun pullingTheListDownListsAVaccinationDocumentTheServerGainedAndStaysOnTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val main = flow.signIn(null)
        flow.shown<EHealthHomeComposeFragment>(main)
        // an exception the app throws on its main thread ends it on a phone, while Device only prints it: kept here too
        val thrown = mutableListOf<Throwable>()
        val printing = Thread.getDefaultUncaughtExceptionHandler()!!
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            if (thread == Looper.getMainLooper().thread) thrown += error
            printing.uncaughtException(thread, error)
        }
        val navigation = Navigation.findNavController(main, R.id.nav_host_fragment)
        navigation.navigate(R.id.vaccination_graph)
        val screen = flow.shown<VaccinationComposeFragment>(main)
        shows(app.getString(R.string.first_title))
        // another vaccination card added from elsewhere (the type and category the screen's upload sets), listed once the list is pulled down
        flow.upload("Travel vaccinations", "Type" to "41000179103", "Category" to "184216000")
        EHealthDocumentsListPlacesTest().pull(screen.requireView(), app.getString(R.string.first_title))
        openDocuments(main)
        shows("Vaccination record", "Travel vaccinations")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen acts on the refresh's outcome 500 ms after it
        assertEquals(R.id.vaccinationFragment, navigation.currentDestination!!.id)
        assertEquals(emptyList<Throwable>(), thrown)
    }
}
