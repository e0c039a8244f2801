/*
 * Looks up the Blood test document in the signed-in repository and builds the history view model
 * from its id, passed in a SavedStateHandle. It checks that the model resolves that same document,
 * with its type code, and then composes the details screen in an activity for a screenshot.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.domain.Resource
import ch.klara.epost_dev.Screenshots
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

/** The document details (history) sheet: it shows the document the list hands it by id, with its details and author. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentHistorySheetTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "h900dp") // the whole screen in its PNG
    fun showsTheDocumentHandedByItsId() {
        // Destructures the fixture into repository, session, cache and local store, the pieces the
        // document actions and the model need.
        val (repository, session, cache, local) = SignedInDocuments(app)
        // last() runs the fetch flow to completion; the final Success carries the list, and first
        // throws if no document is titled Blood test.
        val document = (runBlocking { repository.fetchListDocuments().last() } as Resource.Success).data.first { it.title == "Blood test" }
        // The model reads the id from the documentItemId key of its saved state.
        val model = HistoryDocumentViewModel(documentActions(repository, cache, local), SavedStateHandle(mapOf("documentItemId" to document.id)), session)

        // await blocks until the model's document has the given id; its type code must then be
        // LAB_REPORT.
        assertEquals("LAB_REPORT", model.document.await { it.id == document.id }.type?.code)
        val sheet = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        sheet.setContent {
            AppTheme {
                // The activity is passed as the screen's first argument, with no-op callbacks and
                // a no-op analytics service.
                DocumentHistoryScreen(sheet, model, filesUtils(app), {}, {}, {}, {}, {},
                    object : AnalyticService { override fun sendEvent(event: analytics.AnalyticsEvents) = Unit })
            }
        }
        // Saved after setContent; the screenshot is the only check on the rendered sheet.
        Screenshots.save(sheet, "ehealth-DocumentHistory")
    }
}
