/*
 * Renders the document list screen over a list model and a download model, then drives sorting and
 * selection through the list model's events. Both models use the repository and session of one
 * SignedInDocuments. The download model's share helper is built on a file helper whose cipher
 * throws if it is ever asked. Once two documents are shown, the test records their default order,
 * switches to A to Z and back, and expects the recorded order again. It then selects "Blood test"
 * and expects it to be the only selected document.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import android.content.Context
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Surface
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.usecase.epr.document.CancelDownloadDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentsUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.PrepareShareDocumentUseCaseImpl
import ch.klara.ehealth.app.domain.model.document.DocumentSorting
import ch.klara.ehealth.app.presentation.document.DocumentAction
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.listModel
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.epost_dev.Screenshots
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

/** The document list screen over its models: it lists the server's documents, sorts them as the header's chips ask and selects one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentListScreenTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listsSortsAndSelectsTheServersDocuments() {
        val docs = SignedInDocuments(app)
        // Destructuring with two names calls only component1 and component2, so this takes the
        // repository and the session.
        val (repository, session) = docs
        val model = docs.listModel(app)
        val files = filesUtils(app)
        val downloads = DownloadDocumentViewModel(DownloadDocumentUseCaseImpl(repository), DownloadDocumentsUseCaseImpl(repository),
            CancelDownloadDocumentUseCaseImpl(repository), PrepareShareDocumentUseCaseImpl(files, session, app), files, SavedStateHandle())
        val asked = mutableListOf<DocumentAction>()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        screen.setContent {
            AppTheme {
                Surface {
                    DocumentListScreen(viewModel = model, downloadDocumentViewModel = downloads, showFilterSetting = {}, scanDocument = {},
                        openFilePicker = {}, showErrorMessage = {}, shareDocuments = { _, _ -> }, previewDocument = {}, showMoreMenu = {},
                        onRefresh = {}, onScrollDirection = {}, onActionSelected = { asked += it },
                        firebaseAnalytics = object : AnalyticService { override fun sendEvent(event: analytics.AnalyticsEvents) = Unit })
                }
            }
        }

        // The default order is captured as displayed rather than written out, so the check after
        // switching back to NEWEST compares against it.
        val newest = model.documentDisplay.await { it.size == 2 }.map { it.title }
        Screenshots.save(screen, "ehealth-DocumentList")
        model.onUiEvent(DocumentListEvent.SortChanged(DocumentSorting.A_TO_Z))
        // The wait ends once "Blood test" comes first. With two documents, that means the A to Z
        // sort has reached documentDisplay, and the assertion then checks the full order.
        assertEquals(listOf("Blood test", "Vaccination record"), model.documentDisplay.await { it.first().title == "Blood test" }.map { it.title })
        model.onUiEvent(DocumentListEvent.SortChanged(DocumentSorting.NEWEST))
        // The wait is on the exact recorded list, so a stale A to Z order left in the flow is not
        // mistaken for the result.
        assertEquals(newest, model.documentDisplay.await { it.map { d -> d.title } == newest }.map { it.title })

        val blood = model.documentDisplay.value.first { it.title == "Blood test" }
        // Passing true selects the item. selectedDocuments must then equal a list holding just
        // this displayed item.
        model.onUiEvent(DocumentListEvent.DocumentSelected(blood, true))
        assertEquals(listOf(blood), model.selectedDocuments.await { it.isNotEmpty() })
        Screenshots.save(screen, "ehealth-DocumentListSelection")
    }
}
