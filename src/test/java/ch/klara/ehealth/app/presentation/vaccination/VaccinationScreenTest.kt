/*
 * Drives the vaccination list and its filter sheet under Robolectric through one shared list
 * model, reading the Compose semantics tree directly. The list and the filter are two ComposeViews
 * swapped into one activity, so the start date and apply on the filter act on the same model the
 * list then renders. Local helpers collect every node's text and content description, click the
 * nearest clickable ancestor of a matching node, and pump the main looper and layout until a
 * condition holds. Records tapped in the list land in opened, which the last assertion reads.
 */
package ch.klara.ehealth.app.presentation.vaccination

import android.content.Context
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.usecase.epr.document.CancelDownloadDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentsUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.PrepareShareDocumentUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.awaitUntil
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.epost_dev.Screenshots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

/** The vaccination screen over its models: it lists the records of the server's FHIR bundle, its filter sheet narrows them, a tapped record opens its details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VaccinationScreenTest {
    /**
     * Application context from Robolectric, used to build the signed-in fixtures and to resolve
     * the string resources the assertions look for.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    @Config(qualifiers = "h900dp") // the whole screen in its PNG
    fun listsFiltersAndOpensTheServersVaccinationRecords() {
        val signedIn = SignedInDocuments(app)
        val (repository, session) = signedIn
        val model = vaccinationListModel(app, signedIn)
        val files = filesUtils(app)
        // Download model built from repository-backed use cases and a fresh SavedStateHandle; the
        // screen takes it, but the test never starts a download.
        val downloads = DownloadDocumentViewModel(DownloadDocumentUseCaseImpl(repository), DownloadDocumentsUseCaseImpl(repository),
            CancelDownloadDocumentUseCaseImpl(repository), PrepareShareDocumentUseCaseImpl(files, session, app), files, SavedStateHandle())
        // Filled by the record-click callback, the fifth argument of VaccinationScreen; the other
        // callbacks are no-ops.
        val opened = mutableListOf<VaccinationRecordModel>()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = ComposeView(activity).apply {
            setContent {
                AppTheme {
                    VaccinationScreen(model, downloads, {}, {}, { opened += it }, {}, {}, {}, {}, {}, {}, {},
                        object : AnalyticService { override fun sendEvent(event: analytics.AnalyticsEvents) = Unit })
                }
            }
        }
        // The list is shown first; a later setContentView puts the filter in its place and then
        // brings back the same ComposeView.
        activity.setContentView(list)

        fun nodes(view: ComposeView): List<SemanticsNode> {
            // Depth-first walk that returns each node before its children, so the results follow
            // tree order.
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            // The ComposeView's first child is the Compose root; its unmerged tree keeps leaf
            // texts separate instead of merging them into their clickable parents.
            return all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        }
        // Every entry of a node's Text list counts, but only the first entry of its content
        // description; all texts come before all descriptions.
        fun texts(view: ComposeView) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } +
            nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() }
        fun click(view: ComposeView, text: String) {
            // Takes the first node in tree order whose text or description matches exactly; first
            // throws NoSuchElementException if none does.
            var node: SemanticsNode? = nodes(view).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true ||
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
            // Text nodes usually sit inside the clickable row, so this climbs parents until one
            // has OnClick; reaching the root without one makes the !! below throw.
            while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
            node!!.config[SemanticsActions.OnClick].action!!()
        }

        // Compose recomposes on frames and lays rows out when measured: both run until the screen shows what is awaited
        fun awaitFrames(view: ComposeView, done: () -> Boolean) = try { awaitUntil {
            // Each poll advances the main looper by 50 ms of virtual time and forces measure and
            // layout before checking done; on timeout the AssertionError is rethrown listing the
            // shown texts, the model's record groups by label and its show-only options.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); (view.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest(); done() }
        } catch (e: AssertionError) { throw AssertionError("shown: ${texts(view)}, groups: ${model.uiState.value.data?.displayRecord?.mapValues { it.value.map { r -> r.label } }}, options: ${model.showOnlyOptionsFlow.value}") }

        // the bundle's immunizations under their type's title
        val immunizations = app.getString(ch.klara.ehealth.app.R.string.first_title)
        // Waits for the immunization section title, so the bundle has loaded before the
        // screenshot.
        awaitFrames(list) { immunizations in texts(list) }
        Screenshots.save(activity, "ehealth-VaccinationList")

        // the filter sheet's content over the same model: a start date as its date field sends it (2000-01-01), then apply
        val filter = ComposeView(activity).apply { setContent { AppTheme { VaccinationFilterScreen(model) {} } } }
        // Both views share model, so whatever the filter sets is what the list shows when it comes
        // back.
        activity.setContentView(filter)
        val apply = app.getString(ch.klara.ehealth.app.R.string.applyButton)
        awaitFrames(filter) { apply in texts(filter) }
        Screenshots.save(activity, "ehealth-VaccinationFilter")
        // Sets the start date as epoch milliseconds through the model event the date field sends,
        // before apply reads it.
        model.onEvent(DocumentListAction.StartDateChanged(946684800000L))
        // Apply comes after the date event, so the filter uses that start date.
        click(filter, apply)

        // only the record given since then is listed; tapping it opens its details
        activity.setContentView(list)
        // Back on the list, the test waits for the expand icon's description and clicks it before
        // looking for any record date.
        awaitFrames(list) { "expandIcon" in texts(list) }
        click(list, "expandIcon")
        awaitFrames(list) { "05.03.2021" in texts(list) }
        // the practitioner-validated record's badge names its status
        assertEquals(1, texts(list).count { it == app.getString(ch.klara.ehealth.app.R.string.validated_vaccine) })
        // The 1990 record is older than the chosen start date, so its date must not appear
        // anywhere.
        assertFalse("12.06.1990" in texts(list))
        click(list, "05.03.2021")
        // Exactly one record reached the click callback, and it is the Tetanus one behind the
        // 05.03.2021 row.
        assertEquals(listOf("Tetanus"), opened.map { it.label })
    }
}
